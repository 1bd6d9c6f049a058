/*
 * Stores the ewbsListNo and siteCode taken from a CarOperationModel in the pdaNoNetWorkEwbsData
 * table, and looks either value back up by hewbNo. Errors are logged and yield false or "".
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.tool.Log;

public class PdaNoNetWorkEwbsDataDB {
    /**
     * 插入
     *
     * @param m
     * @return
     */
    public static synchronized boolean insertData(CarOperationModel m) {

        // Only these three columns are written. true means only that execSQL raised no exception.
        try {
            PDAApplication.database.execSQL("insert into pdaNoNetWorkEwbsData(ewbsListNo,hewbNo," +
                            "siteCode) values" +
                            "(?,?,?)",
                    new Object[]{m.getEwbsListNo(), m.getHewbNo(), m.getSiteCode()});
        } catch (Exception e1) {
            Log.i("PdaNoNetWorkEwbsDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }

    /**
     * 查询某一单 下一班次
     *
     * @param hewbNo
     * @return
     */
    public static String selectDataEwbsListNo(String hewbNo) {

        Cursor result = null;
        try {
            // The lookup uses hewbNo alone. If the piece was inserted more than once, whichever
            // row the query yields first is returned, since there is no ORDER BY. "" means no row
            // or a failed query.
            result = PDAApplication.database.rawQuery("select ewbsListNo from pdaNoNetWorkEwbsData where hewbNo=?", new String[]{hewbNo});
            while (result.moveToNext()) {
                return result.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkEwbsDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return "";
        } finally {
            if (result != null)
                result.close();
        }
        return "";
    }

    /**
     * 查询某一件 目的地部门
     *
     * @param hewbNo
     * @return
     */
    public static String selectDataSiteCode(String hewbNo) {

        Cursor result = null;
        try {
            // Same rule as selectDataEwbsListNo, but for siteCode. The two run separate queries,
            // so with duplicate rows their answers need not come from one row.
            result = PDAApplication.database.rawQuery("select siteCode from pdaNoNetWorkEwbsData where hewbNo=?", new String[]{hewbNo});
            while (result.moveToNext()) {
                return result.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkEwbsDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return "";
        } finally {
            if (result != null)
                result.close();
        }
        return "";
    }

}
