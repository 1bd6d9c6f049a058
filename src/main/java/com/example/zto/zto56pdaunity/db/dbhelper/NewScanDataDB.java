/*
 * Keeps raw scan records in the pdaNewScanData table. insertData stores a scan's data, time, type
 * and delivery type, and selectAll reads every row back. selectData tells whether a scan value is
 * already stored, and the delete methods drop old rows or all rows. Errors are caught and logged
 * with a method name taken from the stack trace, so callers see only false, an empty list or "".
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.NewScanDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 新扫描数据数据库
 */
public class NewScanDataDB {

    //功能：插入方法
    public synchronized static boolean insertData(NewScanDataModel m) {
        boolean isSuccess = false;
        try {
            // ScanTime comes from the model as given, so deleteClearData's text comparison depends
            // on the caller supplying a consistent time layout.
            PDAApplication.database.execSQL(
                    "insert into pdaNewScanData(ScanData,ScanTime,type,deliveryType) values(?,?,?,?)",
                    new Object[]{m.getScanData(), m.getScanDate(), m.getType(), m.getDeliveryType()});

            isSuccess = true;
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        }
        return isSuccess;
    }

    //功能：查询所有
    public static synchronized List<NewScanDataModel> selectAll() {
        List<NewScanDataModel> list = new ArrayList<NewScanDataModel>();
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select ScanData,ScanTime,type,deliveryType from pdaNewScanData ", new String[]{});
            while (c.moveToNext()) {
                // The constructor arguments follow the select list order: data, time, type,
                // delivery type.
                list.add(new NewScanDataModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        } finally {
            if (c != null)
                c.close();
        }
        return list;
    }

    //功能：根据NewScanDataModel查询
    public static String selectData(NewScanDataModel m) {
        // This serves as an existence check: it returns the stored value at the first match,
        // otherwise "", including when the query fails.
        String s = "";
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select ScanData from pdaNewScanData where ScanData=?", new String[]{m.getScanData()});
            while (c.moveToNext()) {
                s = c.getString(0);
                return s;
            }
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        } finally {
            if (c != null)
                c.close();
        }
        return s;
    }

    //功能：清理历史数据
    public synchronized static boolean deleteClearData(String date) {
        boolean isSuccess = false;
        try {
            // ScanTime is compared as text against midnight of the given day, so date needs the
            // same layout as the stored ScanTime values.
            PDAApplication.database.execSQL("delete from pdaNewScanData where ScanTime<?",
                    new Object[]{date + " 00:00:00"});
            isSuccess = true;
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        }
        return isSuccess;
    }

    //功能：删除所有数据
    public synchronized static boolean delete() {
        boolean isSuccess = false;
        try {
            // This empties the table regardless of time or type.
            PDAApplication.database.execSQL(
                    "delete from pdaNewScanData", new Object[]{});
            isSuccess = true;
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        }
        return isSuccess;
    }

}
