/*
 * Converts enum constants to INTEGER column values and back, using reflection on the enum class.
 * getMethodForAll finds and caches the values, ordinal, getValue and valueOf methods on first use,
 * whenever getMethod is still null. toSqlValue writes a constant's getValue result if the enum
 * declares one, and its ordinal otherwise. toJavaValue sends numbers and digit strings to the
 * integer lookup and other strings to a case-insensitive name match. A converter built without a
 * class returns null from both lookups.
 */
package com.drarito.IdReader.ble.batch.database.converters;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EnumConverter<T> extends BaseConverter {
    /**
     * Reflective handles cached by getMethodForAll; a null getMethod is the signal that the cache
     * has not been filled yet.
     */
    Class<T> clazz = null;
    Method getMethod = null;
    Method getValueMethod = null;
    Method getOrdinalMethod = null;
    Method initWithNameMethod = null;

    public EnumConverter () {

    }

    public EnumConverter (Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Object toSqlValue(Object javaValue) {
        if (javaValue == null) return  null;

        try {
            if (getMethod == null) {
                this.getMethodForAll();
            }

            if (this.getValueMethod != null) {
                // The getValue result goes through toString and parseInt, so its text must be an
                // integer. For example, a constant whose getValue returns 7 is stored as "7".
                return String.format ("%d", Integer.parseInt(getValueMethod.invoke(javaValue).toString()));
            } else if (this.getOrdinalMethod != null) {
                return String.format ("%d", Integer.parseInt(getOrdinalMethod.invoke(javaValue).toString()));
            } else
                return  String.format ("%d", ((Enum<?>)javaValue).ordinal ());

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }



        // Reached only after a reflection exception, falling back to the built-in ordinal.
        return  String.format ("%d", ((Enum<?>)javaValue).ordinal ());
    }

    @Override
    public Object toJavaValue(Object sqlValue) {
        if (sqlValue instanceof String) {
            String value = sqlValue.toString ();
            // A string made only of digits is treated as a stored number. Any other string is
            // matched against the constant names.
            if (value.matches ("^\\s*\\d+\\s*$")) {
                return this.getEnumObject(Integer.parseInt (value));
            } else {
                return this.getEnumObject(value);
            }


        } else if (sqlValue instanceof Number) {
            return this.getEnumObject(((Number)sqlValue).intValue ());
        } else {
            // Other types, including null, are returned unchanged.
            return  sqlValue;
        }
    }

    public Object getEnumObject(String strValue) {
        if (this.clazz == null) return  null;
        if (strValue == null) return  null;

        try {
            if (getMethod == null) {
                this.getMethodForAll();
            }

            if (getMethod != null) {
                // values() is static, so the receiver passed to invoke is ignored. Names are
                // compared case-insensitively against toString, so "red" finds RED. The first
                // match wins, and no match returns null.
                Object[] values = (Object[]) getMethod.invoke(this.clazz);
                for (Object item : values) {
                    String key = item.toString();
                    if (key.equalsIgnoreCase(strValue)) {
                        return  item;
                    }
                }
            }
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        }
        catch (InvocationTargetException ex2)
        {
            ex2.printStackTrace ();
        }
        catch (IllegalAccessException ex3)
        {
            ex3.printStackTrace ();
        }

        return null;
    }

    public Object getEnumObject(int enumValue){
        if (this.clazz == null) return  null;
        try {
            if (getMethod == null) {
                this.getMethodForAll();
            }

            if (getMethod != null) {
                Object[] values = (Object[]) getMethod.invoke(this.clazz);
                for (Object item : values) {

                    // Each constant's number comes from getValue when present, otherwise from
                    // ordinal. It must match the number toSqlValue wrote for a stored value to
                    // round-trip. The first equal constant is returned.
                    int value = 0;
                    if (getValueMethod != null) {
                        value = (int)getValueMethod.invoke(item);
                    } else if (getOrdinalMethod != null) {
                        value = (int)getOrdinalMethod.invoke(item);
                    }
                    if (value == enumValue) {
                        return  item;
                    }
                }
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return  null;
    }

    private void getMethodForAll() throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method[] declaredMethodArr = this.clazz.getDeclaredMethods();
        for (Method method : declaredMethodArr) {
            // The else-if chain puts each method into at most one slot, and the first
            // case-insensitive name match per slot wins. Every declared method name is also
            // printed to standard output.
            if (this.getMethod == null && method.getName().equalsIgnoreCase("values")) {
                this.getMethod = method;
            } else if (this.getOrdinalMethod == null && method.getName().equalsIgnoreCase("ordinal")) {
                this.getOrdinalMethod = method;
            } else if (this.getValueMethod == null && method.getName().equalsIgnoreCase("getvalue")) {
                this.getValueMethod = method;
            } else if (this.initWithNameMethod == null && method.getName().equalsIgnoreCase("valueof")) {
                this.initWithNameMethod = method;
            }
            System.out.println(method.getName());
        }
        // ordinal is declared on java.lang.Enum rather than on the enum class, so
        // getDeclaredMethods does not list it. getMethod finds it among the inherited public
        // methods.
        if (this.getValueMethod == null && this.getOrdinalMethod == null) {
            this.getOrdinalMethod = this.clazz.getMethod("ordinal");
        }
    }

    @Override
    public DBType getDBType() {
        return DBType.INTEGER;
    }
    @Override
    public String toJsonString (Object javaValue)
    {
        return  (String) toSqlValue (javaValue);
    }
}
