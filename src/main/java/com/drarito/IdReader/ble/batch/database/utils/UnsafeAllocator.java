package com.drarito.IdReader.ble.batch.database.utils;

/**
 * 不经构造方法创建对象，借用 Gson 的实现
 */
public abstract class UnsafeAllocator {

    public abstract <T> T newInstance(Class<T> c) throws Exception;

    public static UnsafeAllocator getUnsafeAllocator() {
        final com.google.gson.internal.UnsafeAllocator allocator = com.google.gson.internal.UnsafeAllocator.create();
        return new UnsafeAllocator() {
            @Override
            public <T> T newInstance(Class<T> c) throws Exception {
                return allocator.newInstance(c);
            }
        };
    }
}
