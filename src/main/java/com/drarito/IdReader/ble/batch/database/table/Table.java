/*
 * Holds one class's table mapping as TableFactory built it: the name, persisted and all columns,
 * id columns and JSON fields. The maps and the JSON list are wrapped as unmodifiable views, and
 * the ids are copied into an array in the order given.
 */
package com.drarito.IdReader.ble.batch.database.table;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {

    private Class<?> tableClass;

    private String tableName;

    private Map<String, Column> columns;

    private Map<String, Column> allColumns;

    private List<Column> jsonFields;

    private List<Method> methodList;

    private boolean isAutoIncrement;

    private Column[] ids;

    Table(Class<?> tableClass, String tableName, Map<String, Column> columns, Map<String, Column> allColumns, ArrayList<Column> idsList, ArrayList<Column> jsonFields, ArrayList<Method> methodList,
          boolean isAutoIncrement) {
        this.tableClass = tableClass;
        this.tableName = tableName;
        this.columns = Collections.unmodifiableMap(columns);
        this.allColumns = Collections.unmodifiableMap(allColumns);
        this.jsonFields = Collections.unmodifiableList(jsonFields);
        // When methodList is null the field stays null, so getMethodList returns null rather than
        // an empty list.
        if (methodList != null) {
            this.methodList = Collections.unmodifiableList(methodList);
        }
        this.isAutoIncrement = isAutoIncrement;

        Column[] ids = new Column[idsList.size()];
        for (int i = 0; i < idsList.size(); i++) {
            ids[i] = idsList.get(i);
        }

        this.ids = ids;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getTableName() {
        return tableName;
    }

    public Column[] getIds() {
        return ids;
    }

    public List<Column> getJsonFields() {
        return jsonFields;
    }

    public List<Method> getMethodList() {
        return methodList;
    }

    public Map<String, Column> getColumns() {
        return columns;
    }

    public Map<String, Column> getAllColumns() {
        return allColumns;
    }

    public Map<String, Column> getWhitoutIdColumns() {
        // Starts from columns, not allColumns, so transient JSON columns never appear; removing
        // ids by name works on a fresh copy and leaves the shared map untouched.
        Map<String, Column> withoutId = new HashMap<String, Column>(columns);
        for (Column id : ids) {
            withoutId.remove(id.getName());
        }
        return withoutId;
    }

    public boolean isAutoIncrement() {
        // True only with exactly one id column, e.g. a key of two id columns gives false even when
        // the flag is true, and no id column also gives false.
        return ids != null && ids.length == 1 && isAutoIncrement;
    }

}
