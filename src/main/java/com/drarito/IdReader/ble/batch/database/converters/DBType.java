package com.drarito.IdReader.ble.batch.database.converters;

/**
 * 列的 SQL 类型
 */
public enum DBType {
    SMALLINT, INTEGER, REAL, TEXT, BLOB
}
