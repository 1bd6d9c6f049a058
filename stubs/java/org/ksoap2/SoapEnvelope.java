// Stands in for ksoap2-android: a SOAP 1.1 envelope that writes its request body as XML and reads the body of the answer.
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The SoapObject sent. */
    public Object bodyOut;
    /** The SoapObject or SoapFault received. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public String toXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header/><v:Body>");
        SoapObject request = (SoapObject) bodyOut;
        xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
        for (Map.Entry<String, Object> property : request.getProperties().entrySet()) {
            xml.append('<').append(property.getKey()).append('>')
                    .append(escape(String.valueOf(property.getValue())))
                    .append("</").append(property.getKey()).append('>');
        }
        return xml.append("</n0:").append(request.getName()).append("></v:Body></v:Envelope>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads an answer envelope into bodyIn; a SOAP fault is thrown as SoapFault. */
    public void parse(InputStream in) throws IOException {
        Element envelope;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("not a SOAP envelope: " + e.getMessage(), e);
        }
        Element body = firstChild(envelope, "Body");
        Element content = body == null ? null : firstChild(body, null);
        if (content == null) {
            throw new IOException("SOAP envelope without a body");
        }
        if ("Fault".equals(content.getLocalName())) {
            Element code = firstChild(content, "faultcode");
            Element text = firstChild(content, "faultstring");
            SoapFault fault = new SoapFault(code == null ? "" : code.getTextContent(), text == null ? "" : text.getTextContent());
            bodyIn = fault;
            throw fault;
        }
        bodyIn = read(content);
    }

    private static SoapObject read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element child = (Element) n;
                object.addProperty(child.getLocalName(), firstChild(child, null) != null ? read(child) : child.getTextContent());
            }
        }
        return object;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }
}
