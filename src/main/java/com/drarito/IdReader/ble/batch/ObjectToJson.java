package com.drarito.IdReader.ble.batch;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 对象的 JSON 文本
 */
public class ObjectToJson {

    public static String JSONRepresentationEx(Object object) {
        if (object instanceof HCEntity) {
            try {
                return ((HCEntity) object).toJson();
            } catch (IOException e) {
                LogHelper.e("JSONRepresentationEx", e);
                return null;
            }
        }
        Object wrapped = JSONObject.wrap(object);
        return wrapped == null ? null : wrapped.toString();
    }
}
