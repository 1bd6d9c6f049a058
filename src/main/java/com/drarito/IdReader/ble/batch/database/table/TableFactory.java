/*
 * Builds a Table for a class by reflection and caches it per class in a static map, with getTable
 * synchronized so lookup and insertion happen under one lock. createTable walks from the class up
 * through each superclass to Object, turning supported or JSON-annotated fields into columns,
 * collecting the id columns and choosing the JSON fields separately at each class level. The table
 * name comes from the Table annotation or else from the class's canonical name.
 */
package com.drarito.IdReader.ble.batch.database.table;

import com.drarito.IdReader.ble.batch.database.annoations.Id;
import com.drarito.IdReader.ble.batch.database.annoations.Json;
import com.drarito.IdReader.ble.batch.database.converters.ColumnConverterFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TableFactory {

    private static Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

    public static synchronized Table getTable(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = createTable(clazz);
            tables.put(clazz, table);
        }
        return table;
    }

    private static Table createTable(Class<?> clazz) {
        // Starts true and is overwritten by each id field found, so the last id field seen
        // decides; with no id field it stays true, though Table.isAutoIncrement still reports
        // false.
        boolean isAutoIncrement = true;
        String tableName = getTableName(clazz);
        Map<String, Column> columns = new HashMap<String, Column>();
        Map<String, Column> allColumns = new HashMap<String, Column>();
        ArrayList<Column> ids = new ArrayList<Column>();
        ArrayList<Column> jsonFields = new ArrayList<Column>();
        ArrayList<Method> methodList = null;

        Class<?> currentClass = clazz;

        // Subclass fields are visited before superclass fields, so when two levels map to the same
        // column name the containsKey check keeps the subclass's field.
        while (!Object.class.equals(currentClass)) {

            ArrayList<Column> jsonFieldsTemp = new ArrayList<Column>();
            ArrayList<Column> restTemp = new ArrayList<Column>();

            for (Field field : currentClass.getDeclaredFields()) {
                // Transient fields pass only when they are JSON fields; they land in allColumns
                // and jsonFields but never in columns.
                if (!ColumnUtils.isTransient(field) || ColumnUtils.isJsonField(field)) {
                    if (ColumnConverterFactory.isSuport(field.getType()) || ColumnUtils.isJsonField(field)) {

                        String columnName = ColumnUtils.getColumnName(field);
                        // A null or empty annotated name falls back to the Java field name.
                        if (columnName == null || columnName.length() == 0) {
                            columnName = field.getName();
                        }

                        if (!columns.containsKey(columnName)) {
                            Column column = new Column(field, columnName);
                            if (ColumnUtils.isId(field)) {
                                isAutoIncrement = column.getColumnField().getAnnotation(Id.class).autoIncrement();
                                ids.add(column);

                            }

                            if (ColumnUtils.isJsonField(field)) {
                                Json json = field.getAnnotation(Json.class);
                                String jsonName = json.name();

                                if (jsonName != null && jsonName.length() > 0) {
                                    column.setJsonName(jsonName);
                                } else {
                                    column.setJsonName(columnName);
                                }

                                jsonFieldsTemp.add(column);
                            } else {
                                restTemp.add(column);
                            }

                            // Lets reflection reach the field even when it is private.
                            field.setAccessible(true);
                            if (!ColumnUtils.isTransient(field)) {
                                columns.put(columnName, column);
                            }
                            allColumns.put(columnName, column);
                        }
                    }
                }
            }

            // At a class level with no JSON-annotated field, every plain column of that level
            // counts as a JSON field; once any field there is annotated, only annotated ones
            // count.
            if (jsonFieldsTemp.size() == 0) {
                jsonFieldsTemp.addAll(restTemp);
                restTemp.clear();
            }

            jsonFields.addAll(jsonFieldsTemp);


            currentClass = currentClass.getSuperclass();
        }

        return new Table(clazz, tableName, columns,allColumns, ids, jsonFields, methodList, isAutoIncrement);
    }


    public static String getTableName(Class<?> clazz) {
        com.drarito.IdReader.ble.batch.database.annoations.Table table = clazz.getAnnotation(com.drarito.IdReader.ble.batch.database.annoations.Table.class);
        if (table != null) {
            return table.name();
        }
        // For example, an unannotated class a.b.User maps to a_b_User.
        return clazz.getCanonicalName().replace('.', '_');
    }
}
