/*
 * Builds and unpacks SOAP messages. dealReqResult turns a raw response into its payload by
 * unescaping &quot;, replacing empty values with null, cutting out the text inside <return> and
 * decoding &#x entities through ascii2native. setCalWeight builds a request envelope carrying a
 * waybill number, weight and date as a JSON-like params string. One lazily created instance serves
 * all callers and holds no state.
 */
package com.example.zto.zto56pdaunity.tool;

public class WebServiceUtil {
    // 记录实例
    private static WebServiceUtil webServiceHttp;

    private WebServiceUtil() {

    }

    //获取单例
    public static WebServiceUtil getInstance() {
        // Created on the first call and returned unchanged afterwards.
        if (webServiceHttp == null) {
            webServiceHttp = new WebServiceUtil();

        }
        return webServiceHttp;
    }

    /**
     * 把请求到的数据转换
     *
     * @param resultStr
     * @return
     */
    public String dealReqResult(String resultStr) {
        // Null or empty input is returned as it is.
        if (resultStr == null || resultStr.length() == 0) {
            return resultStr;
        }

        if (resultStr.contains("&quot;")) {
            resultStr = resultStr.replace("&quot;", "\"");
        }

        // Fills empty values that are followed by a comma, e.g. {"a":,"b":1} becomes
        // {"a":null,"b":1}; an empty last value before "}" is left as it is.
        resultStr = resultStr.replace(":,", ":null,");

        int start = resultStr.indexOf("<return>");
        int end = resultStr.indexOf("</return>");
        // Both tags must be present, the opening tag must not be at index 0, and the closing tag
        // must come after it; otherwise the whole string is returned without entity decoding.
        if (start > 0 && end > 0 && end > start) {
            // Only the text between the tags is kept, e.g. "x<return>{..}</return>" gives "{..}",
            // and then its entities are decoded.
            resultStr = resultStr.substring(start + "<return>".length(), end);
            resultStr = ascii2native(resultStr);
        }
        return resultStr;

    }

    /**
     * Decodes "&#x" entities with exactly four hex digits and an optional ';', e.g. "&#x0041;"
     * gives "A". On bad hex, NumberFormatException is caught and output stops at that point.
     */
    public String ascii2native(String ascii) {
        int n = ascii.length();
        StringBuilder sBuilder = new StringBuilder(n);
        int i = 0;
        try {
            label:
            while (i < n) {
                // When three or fewer characters remain, each is copied as it is, since no
                // complete entity can start there.
                if (i + 3 < n) {
                    if (i + 7 <= n && ascii.substring(i, i + 3).equals("&#x")) {
                        sBuilder.append((char) Integer.parseInt(ascii.substring(i + 3, i + 7),
                                16));
                        i += 7;

                        // A ';' after the four hex digits is skipped, so "&#x0042;x" and
                        // "&#x0042x" both yield "Bx".
                        if (i < n && ascii.substring(i, i + 1).equals(";")) {
                            i += 1;
                        }
                        continue label;
                    } else {
                        sBuilder.append(ascii.substring(i, i + 1));
                        i += 1;
                        continue label;
                    }
                } else {
                    sBuilder.append(ascii.substring(i, i + 1));
                    i += 1;
                    continue label;
                }
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return sBuilder.toString();
    }

    /**
     * 设置计费重量接口
     * @param ewbNo               运单号
     * @param calWeight           计费重量
     * @param ewbDate             下单时间
     * @return
     */
    public String setCalWeight(String ewbNo, double calWeight, String ewbDate) {
        // ewbNo and ewbDate go inside single quotes and calWeight is written as a bare number
        // through Double's string form, e.g. 12.5 gives 'calWeight':12.5.
        String setCalWeight = "<?xml version='1.0' encoding='utf-8'?>" +
                "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:pm='http://web.operation.ne.example/'>" +
                "<soapenv:Header></soapenv:Header>" +
                "<soapenv:Body>" +
                "<pm:callNE8LogicToString>" +
                "<arg0><ip></ip>" +
                "<loginPwd>PASSWORD_PLACEHOLDER</loginPwd>" +
                "<loginUser>USER_PLACEHOLDER</loginUser>" +
                "<params>{'ewbNo':'" + ewbNo + "'," +
                "'calWeight':" + calWeight + "," +
                "'ewbDate':'" + ewbDate + "'}</params>" +
                "<serverCode>20201109</serverCode>" +
                "<states></states></arg0>" +
                "</pm:callNE8LogicToString>" +
                "</soapenv:Body>" +
                "</soapenv:Envelope>";

        // 日志中不输出含登录密码的报文
        Log.d("--------->setCalWeight " + ewbNo);
        // Only returns the envelope text; sending it is up to the caller.
        return setCalWeight;
    }

}
