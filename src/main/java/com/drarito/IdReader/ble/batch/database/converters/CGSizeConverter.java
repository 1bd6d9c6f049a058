/*
 * Stores a CGSize as "WIDTHxHEIGHT" text in a TEXT column and parses that text back. The JSON form
 * reuses the same string.
 */
package com.drarito.IdReader.ble.batch.database.converters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CGSizeConverter extends BaseConverter {
    
    @Override
    public Object toSqlValue(Object javaValue) {
        if (null == javaValue) {
            return  null;
        }
        CGSize size = (CGSize) javaValue;
        // For example, width 640 and height 480 give "640x480".
        return  String.format ("%dx%d", size.getWidth (), size.getHeight ());
    }
    
    @Override
    public CGSize toJavaValue(Object sqlValue) {
        if (sqlValue instanceof String) {
            // Two digit runs separated by exactly one whitespace, '*', 'x', 'X' or ',' character,
            // so "640x480", "640,480" and "640*480" parse but "640 x 480" does not. Because find()
            // is used, surrounding text is ignored. The pattern has no minus sign, so "-5x3" reads
            // as 5 by 3.
            Matcher matcher = Pattern.compile ("(\\d+)[\\s*xX\\,](\\d+)", Pattern.CASE_INSENSITIVE).matcher ((String) sqlValue);
            if (matcher.find ()) {
                int w = Integer.parseInt (matcher.group (1));
                int h = Integer.parseInt (matcher.group (2));
                return  new CGSize (w, h);
            } else {
                // Text with no matching pair gives null rather than an exception.
                return  null;
            }
        } else {
            // A non-string input is cast, so a null input returns null and any other type throws
            // ClassCastException.
            return  (CGSize) sqlValue;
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
