/*
 * Stores a Boolean in a SMALLINT column as 1 or 0 and reads it back from a string, a number or a
 * Boolean. The JSON form is the same 1 or 0 that toSqlValue produces, as text.
 */
package com.drarito.IdReader.ble.batch.database.converters;

class BooleanConverter implements IColumnConverter {
    
    @Override
    public Integer toSqlValue(Object javaValue) {
        return javaValue == null ? null : ((Boolean)javaValue?1:0);
    }
    
    @Override
    public Boolean toJavaValue(Object sqlValue) {
        Boolean result = true;
        // Strings are false only for "false" in any case, "0" or the empty string, so "no" or
        // "off" read as true. Numbers go through intValue, so 0.5 truncates to 0 and reads as
        // false. Any other input is cast directly, so a null input returns null.
        if (sqlValue instanceof String) {
            String str = (String)sqlValue;
            result = str.equalsIgnoreCase("false")
                    || str.equals("0")
                    || str.length()==0
                    ?false:true;
        } else if (sqlValue instanceof Number) {
            result = ((Number)sqlValue).intValue()==0?false:true;
        } else {
            result = (Boolean)sqlValue;
        }
        return result;
    }
    
    @Override
    public DBType getDBType() {
        return DBType.SMALLINT;
    }
    
    @Override
    public String toJsonString (Object javaValue) 
    {
        String result = null;
        
        if (javaValue != null) 
        {
            // javaValue is non-null here, so toSqlValue yields an Integer 1 or 0 for toString to
            // work on.
            result = toSqlValue (javaValue).toString();
        }
        
        return result;
    }
    
}
