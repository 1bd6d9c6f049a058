// Stands in for ksoap2-android: the envelope whose answer is read as the result property of the response element.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The first property of the response element (text or SoapObject), or null when it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        return getResult();
    }

    public Object getResult() {
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        for (Object value : ((SoapObject) bodyIn).getProperties().values()) {
            return value;
        }
        return null;
    }
}
