package com.drarito.IdReader.ble.batch.database.table;

import java.lang.reflect.Field;

/**
 * 一列：对应的字段、列名和 JSON 名
 */
public class Column {

    private final Field columnField;
    private final String name;
    private String jsonName;

    public Column(Field columnField, String name) {
        this.columnField = columnField;
        this.name = name;
        this.jsonName = name;
    }

    public Field getColumnField() {
        return columnField;
    }

    public String getName() {
        return name;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }
}
