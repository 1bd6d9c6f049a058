/*
 * Checks, through SQLite's sqlite_master catalog, whether a table with the given name exists whose
 * stored CREATE statement contains the given text, such as a column name.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.tool.Log;

public class PdaSqliteMasterDB {
    public static boolean selectListIsHave(String tableName,String field) {
        Cursor cursor = null;
        boolean isHave = false;
        try {
            // The LIKE pattern wraps field in % signs, so any substring of the schema text
            // matches, case-insensitively for ASCII. No matching table row, or any error, leaves
            // the result false.
            cursor = PDAApplication.database.rawQuery("select type from sqlite_master where name = ? and sql like ?" , new String[]{String.valueOf(tableName),"%"+field+"%"});
            while (cursor.moveToNext()) {
                if ("table".equals(cursor.getString(0))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isHave;
    }
}
