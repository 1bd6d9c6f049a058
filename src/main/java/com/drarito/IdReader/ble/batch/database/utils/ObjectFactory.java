/*
 * Creates instances of one type, trying the no-argument constructor first and switching to
 * UnsafeAllocator for good once that fails.
 */
package com.drarito.IdReader.ble.batch.database.utils;

public class ObjectFactory<T> {

    private Class<T> type;
    private boolean isDefault;

    public ObjectFactory(Class<T> type) {
        this.type = type;
        this.isDefault = true;
    }

    public T newInstance() throws Exception {
        if (isDefault) {
            try {
                return type.newInstance();
            } catch (Exception e) {
                // Remembering the failure makes later calls skip the constructor attempt.
                this.isDefault = false;
                return (T) UnsafeAllocator.getUnsafeAllocator().newInstance(type);
            }
        }

        return (T) UnsafeAllocator.getUnsafeAllocator().newInstance(type);
    }

}
