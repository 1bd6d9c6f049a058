/*
 * Queues mobile work scans recorded without a network in the noNetMobileWork table: one row per
 * waybill, car number, scan date and user id. Rows are listed or counted per user, looked up by
 * waybill, and deleted per user or per waybill and user. Every method catches its exceptions and
 * logs them, returning false, an empty list, zero or null instead.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.NoNetMobileWorkModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 无网络移动作业
 */
public class NoNetMobileWorkDB {
    public synchronized static boolean insertData(NoNetMobileWorkModel m) {
        boolean isSuccess = false;
        try {
            // All four values come from the model unchanged; selectData later reads CarNo back as
            // int and UserId as long.
            PDAApplication.database.execSQL(
                    "insert into noNetMobileWork(WbNo,CarNo,ScanDate,UserId) values(?,?,?,?)",
                    new Object[]{m.getWbNo(), m.getCarNo(), m.getScanDate(), m.getUserId()
                    });

            isSuccess = true;
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        }
        return isSuccess;
    }

    public static List<NoNetMobileWorkModel> selectData(String userId) {
        List<NoNetMobileWorkModel> list = new ArrayList<NoNetMobileWorkModel>();
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select * from noNetMobileWork where UserId=? order by ScanDate desc", new String[]{userId});
            while (c.moveToNext()) {
                NoNetMobileWorkModel m = new NoNetMobileWorkModel();
                m.setId(c.getInt(0));
                m.setWbNo(c.getString(1));
                m.setCarNo(c.getInt(2));
                m.setScanDate(c.getString(3));
                m.setUserId(c.getLong(4));
                list.add(m);
            }
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        } finally {
            if (c != null)
                c.close();
        }
        return list;
    }

    public static int selectCount(String userId) {
        // count(*) always yields one row, so the result is 0 when the user has no rows or when the
        // query fails.
        int n = 0;
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select count(*) from noNetMobileWork where UserId=?", new String[]{userId});
            while (c.moveToNext()) {
                n = c.getInt(0);
            }
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        } finally {
            if (c != null)
                c.close();
        }
        return n;
    }

    //功能：根据运单号查询
    public static NoNetMobileWorkModel selectByWbNo(String wbNo) {
        // Only WbNo and UserId are filled; when several rows share the waybill, the last row read
        // wins.
        NoNetMobileWorkModel m = new NoNetMobileWorkModel();
        Cursor c = null;
        try {
            c = PDAApplication.database.rawQuery(
                    "select * from noNetMobileWork where WbNo=?", new String[]{wbNo});
            boolean isSelectRow = false;
            while (c.moveToNext()) {
                m.setWbNo(c.getString(1));
                m.setUserId(c.getLong(4));
                isSelectRow = true;
            }
            // Returning null here separates "no such waybill" from a found row; the finally block
            // still closes the cursor.
            if (!isSelectRow) {
                return null;
            }
        } catch (Exception e) {
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
            return null;
        } finally {
            if (c != null)
                c.close();
        }
        return m;
    }

    //功能：根据用户id删除
    public static boolean deleteByUserId(String id) {
        boolean isSuccess = false;
        try {
            PDAApplication.database.execSQL(
                    "delete from noNetMobileWork where UserId=?", new Object[]{id});
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        }
        return isSuccess;
    }

    //功能：根据运单号删除
    public static boolean deleteByWbNo(String wbNo,String id) {
        boolean isSuccess = false;
        try {
            PDAApplication.database.execSQL(
                    "delete from noNetMobileWork where WbNo=? and UserId=?", new Object[]{wbNo,id});
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("NewScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName()+":"+e);
        }
        return isSuccess;
    }

}
