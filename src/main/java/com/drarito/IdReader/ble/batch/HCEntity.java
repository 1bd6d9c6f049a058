package com.drarito.IdReader.ble.batch;

import android.util.JsonWriter;

import com.drarito.IdReader.ble.batch.database.converters.ColumnConverterFactory;
import com.drarito.IdReader.ble.batch.database.converters.IColumnConverter;
import com.drarito.IdReader.ble.batch.database.table.Column;
import com.drarito.IdReader.ble.batch.database.table.TableFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 可与 JSON、字典互转的实体：参与转换的字段由 TableFactory 给出
 */
public class HCEntity {

    public String toJson() throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        for (Column column : TableFactory.getTable(getClass()).getJsonFields()) {
            Object value;
            try {
                value = column.getColumnField().get(this);
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
            writer.name(column.getJsonName());
            IColumnConverter converter = ColumnConverterFactory.getConverter(column.getColumnField().getType());
            if (value == null) {
                writer.nullValue();
            } else if (value instanceof Number) {
                writer.value((Number) value);
            } else if (converter != null) {
                writer.value(converter.toJsonString(value));
            } else {
                writer.value(value.toString());
            }
        }
        writer.endObject();
        writer.close();
        return out.toString();
    }

    public void initWithJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.isNull(key) ? null : object.get(key));
        }
        initWithDictionary(map);
    }

    /**
     * 按 JSON 名取值赋给字段；字典里没有的字段不变
     */
    public void initWithDictionary(Map<String, Object> map) {
        for (Column column : TableFactory.getTable(getClass()).getJsonFields()) {
            if (!map.containsKey(column.getJsonName())) continue;
            Field field = column.getColumnField();
            try {
                field.set(this, toFieldValue(field.getType(), map.get(column.getJsonName())));
            } catch (Exception e) {
                LogHelper.e("initWithDictionary: " + column.getJsonName(), e);
            }
        }
    }

    private static Object toFieldValue(Class<?> type, Object value) {
        IColumnConverter converter = ColumnConverterFactory.getConverter(type);
        if (converter != null) {
            return converter.toJavaValue(value);
        }
        if (value == null || type == String.class) {
            return value == null ? null : value.toString();
        }
        String text = value.toString().trim();
        if (type == int.class || type == Integer.class) return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
        if (type == long.class || type == Long.class) return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text);
        if (type == short.class || type == Short.class) return value instanceof Number ? ((Number) value).shortValue() : Short.parseShort(text);
        if (type == byte.class || type == Byte.class) return value instanceof Number ? ((Number) value).byteValue() : Byte.parseByte(text);
        if (type == double.class || type == Double.class) return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
        if (type == float.class || type == Float.class) return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text);
        return value;
    }
}
