package com.drarito.IdReader.ble.batch.database.converters;

import com.drarito.IdReader.ble.batch.HCEntity;

/**
 * 按字段类型给出转换器：布尔、枚举、CGSize、CMTime、HCEntity 经转换器，数字和文本直接存取
 */
public class ColumnConverterFactory {

    public static boolean isSuport(Class<?> type) {
        return type.isPrimitive() || Number.class.isAssignableFrom(type) || type == String.class
                || type == Boolean.class || getConverter(type) != null;
    }

    /** 无需转换的类型返回 null */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static IColumnConverter getConverter(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return new BooleanConverter();
        if (type.isEnum()) return new EnumConverter(type);
        if (type == CGSize.class) return new CGSizeConverter();
        if (type == CMTime.class) return new CMTimeConverter();
        if (HCEntity.class.isAssignableFrom(type)) return new HCEntityConverter(type);
        return null;
    }
}
