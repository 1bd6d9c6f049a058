package com.drarito.IdReader.ble.batch.database.converters;

public abstract class BaseConverter implements IColumnConverter {
}
