/*
 * Stores a CMTime as "value,timeScale" text in a TEXT column. Reading rebuilds it through the
 * two-argument constructor, so isValid follows from the parsed timescale. The JSON form reuses the
 * same text.
 */
package com.drarito.IdReader.ble.batch.database.converters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CMTimeConverter extends BaseConverter {
    
    @Override
    public Object toSqlValue(Object javaValue) {
        if (null == javaValue) {
            return  null;
        }
        CMTime val = (CMTime) javaValue;
        // For example, (900,600) is written as "900,600", which toJavaValue's pattern reads back.
        return  String.format ("%d,%d", val.getValue (), val.getTimeScale ());
    }
    
    @Override
    public CMTime toJavaValue(Object sqlValue) {
        if (sqlValue instanceof String) {
            // Two digit runs separated by one comma or one whitespace character. There is no minus
            // sign in the pattern, so find() reads "-5,600" as value 5. Digit runs too large for
            // long or int make the parse calls throw NumberFormatException.
            Matcher matcher = Pattern.compile ("(\\d+)[\\s\\,](\\d+)", Pattern.CASE_INSENSITIVE).matcher ((String) sqlValue);
            if (matcher.find ()) {
                long val = Long.parseLong (matcher.group (1).toString ());
                int timescale = Integer.parseInt (matcher.group (2).toString ());
                return  new CMTime (val, timescale);
            } else {
                return  null;
            }
        } else {
            // A non-string input is cast, so null returns null and any other type throws
            // ClassCastException.
            return  (CMTime) sqlValue;
        }
    }
    
    @Override
    public DBType getDBType() {
        return DBType.TEXT;
    }
    
    @Override
    public String toJsonString(Object javaValue) {
        return  (String) toSqlValue (javaValue);
    }
}
