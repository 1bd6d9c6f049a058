/*
 * Stores an HCEntity object as JSON text in a TEXT column. Writing goes through
 * ObjectToJson.JSONRepresentationEx. Reading creates a new instance of clazz and fills it with
 * initWithJson. The JSON form is the same text as the stored value.
 */
package com.drarito.IdReader.ble.batch.database.converters;

import com.drarito.IdReader.ble.batch.HCEntity;
import com.drarito.IdReader.ble.batch.LogHelper;
import com.drarito.IdReader.ble.batch.ObjectToJson;

public class HCEntityConverter<T> extends BaseConverter {
    
    /**
     * Must be set through the one-argument constructor, and the class needs an accessible
     * no-argument constructor, for strings to be read back.
     */
    Class<T> clazz = null;
    
    public HCEntityConverter() {
        
    }
    
   public HCEntityConverter (Class<T> clazz) {
      this.clazz = clazz;
   }

    @Override
    public Object toSqlValue(Object javaValue) {
        if (null == javaValue)
            return null;
        
        return ObjectToJson.JSONRepresentationEx(javaValue);
    }
    
    @Override
    public T toJavaValue(Object sqlValue) {
        // A value that is already an entity is returned as is, through an unchecked cast.
        if (sqlValue instanceof HCEntity) {
            return (T) sqlValue;
            
        }
        
        if (sqlValue instanceof String) {
            try {
                // With clazz null, or a class that is not an HCEntity, this throws inside the try
                // block.
                T valueT = (T)clazz.newInstance();
                ((HCEntity)valueT).initWithJson(sqlValue.toString());
                return valueT;
            } catch (Exception ste) {
                // Any failure in creating, casting or parsing is logged under the "JSON" tag, and
                // the method falls through to return null.
                LogHelper.e ("JSON", "toJavaValue: " + ste.getLocalizedMessage (), ste);
            }
        }
        
        return null;
    }
    
    @Override
    public DBType getDBType() {
        return DBType.TEXT;
    }
    @Override
    public String toJsonString (Object javaValue)
    {
        return (String) toSqlValue (javaValue);
    }
}
