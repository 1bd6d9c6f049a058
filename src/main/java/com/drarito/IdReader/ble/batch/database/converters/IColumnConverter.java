package com.drarito.IdReader.ble.batch.database.converters;

/**
 * 字段值与库值、JSON 文本之间的转换
 */
public interface IColumnConverter {

    Object toSqlValue(Object javaValue);

    Object toJavaValue(Object sqlValue);

    DBType getDBType();

    String toJsonString(Object javaValue);
}
