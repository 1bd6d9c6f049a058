package com.drarito.IdReader.ble.batch.database.table;

import com.drarito.IdReader.ble.batch.database.annoations.Id;
import com.drarito.IdReader.ble.batch.database.annoations.Json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ColumnUtils {

    public static boolean isTransient(Field field) {
        return Modifier.isTransient(field.getModifiers()) || Modifier.isStatic(field.getModifiers());
    }

    public static boolean isJsonField(Field field) {
        return field.isAnnotationPresent(Json.class);
    }

    public static boolean isId(Field field) {
        return field.isAnnotationPresent(Id.class);
    }

    /** 列名即字段名 */
    public static String getColumnName(Field field) {
        return field.getName();
    }
}
