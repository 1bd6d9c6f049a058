/*
 * Keeps records in the pdaNetWorkData table keyed by netWorkId. A record is inserted whole, then
 * single columns (upload status, error message and the two time readings) are patched by
 * netWorkId. Queries list records by upload status, load one record, or test that an id exists.
 * Failures are logged and surface as false, an empty list, a blank model or "".
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNetWorkDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Writers are static synchronized, so they run one at a time on this class's lock. The select
 * methods take no lock.
 */
public class PdaNetWorkDataDB {
    /**
     * 插入
     *
     * @param m
     * @return
     */
    public static synchronized boolean insertData(PdaNetWorkDataModel m) {

        // Eleven placeholders are bound in order to the getters below. true means only that
        // execSQL raised no exception.
        try {
            PDAApplication.database.execSQL("insert into pdaNetWorkData(netWorkId,siteId," +
                            "userId,uploadTime,baiduTime,localTime,requestTime,snNo,mac,uploadStatus,netErrMsg) values" +
                            "(?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{m.getNetWorkId(), m.getSiteId(), m.getUserId(), m.getUploadTime(), m.getBaiduTime(),
                            m.getLocalTime(), m.getRequestTime(), m.getSnNo(), m.getMac(), m.getUploadStatus(), m.getNetErrMsg()});
        } catch (Exception e1) {
            // The log entry is the class name, a method name taken from the current thread's
            // stack, then the exception.
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }


    public static synchronized boolean updateData(String netWorkId, int isUpload) {

        try {
            // The status is stored as its decimal text, e.g. 0 becomes "0", matching how selectAll
            // binds its filter. If no row has the id, nothing changes and true is still returned.
            PDAApplication.database.execSQL("update pdaNetWorkData set uploadStatus=? where netWorkId=?",
                    new Object[]{String.valueOf(isUpload), netWorkId});
        } catch (Exception e1) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }

    /**
     * Patches only netErrMsg. The row must already exist through insertData, since an update on an
     * unknown id silently affects nothing.
     */
    public static synchronized boolean updateErrMsg(String netWorkId, String msg) {

        try {
            PDAApplication.database.execSQL("update pdaNetWorkData set netErrMsg=? where netWorkId=?",
                    new Object[]{msg, netWorkId});
        } catch (Exception e1) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }

    /**
     * Changes baiduTime alone and leaves every other column of the row as inserted. Success still
     * reports true when no row matched, as execSQL gives no row count.
     */
    public static synchronized boolean updateBaiduTime(String netWorkId, String time) {

        try {
            PDAApplication.database.execSQL("update pdaNetWorkData set baiduTime=? where netWorkId=?",
                    new Object[]{time, netWorkId});
        } catch (Exception e1) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }

    /**
     * Same single-column pattern as updateBaiduTime, applied to localTime.
     */
    public static synchronized boolean updateLocalTime(String netWorkId, String time) {

        try {
            PDAApplication.database.execSQL("update pdaNetWorkData set localTime=? where netWorkId=?",
                    new Object[]{time, netWorkId});
        } catch (Exception e1) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }


    /**
     * 删除比指定日期早的所有数据
     *
     * @param time
     * @return
     */
    public static synchronized boolean deleteDataByUploadTime(String time) {

        try {
            // The cutoff is the given day plus " 00:00:00", i.e. midnight, compared as text. It
            // orders right only when uploadTime shares the same zero-padded layout, and the != ''
            // guard spares rows with no uploadTime, which would otherwise sort below any cutoff.
            PDAApplication.database.execSQL("delete from pdaNetWorkData where uploadTime<? and uploadTime !=''",
                    new Object[]{time + " 00:00:00"});
        } catch (Exception e1) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }


    /**
     * 查询所有
     *
     * @param isUpload
     * @return
     */
    public static List<PdaNetWorkDataModel> selectAll(int isUpload) {

        List<PdaNetWorkDataModel> list = new ArrayList<>();
        PdaNetWorkDataModel m;
        Cursor result = null;
        try {
            // Every column, uploadStatus included, is read back. Indexes 0 to 10 below follow this
            // select list.
            result = PDAApplication.database.rawQuery("select netWorkId,siteId,userId,uploadTime," +
                            "baiduTime,localTime,requestTime,snNo,mac,uploadStatus,netErrMsg from pdaNetWorkData where uploadStatus=?",
                    new String[]{String.valueOf(isUpload)});

            while (result.moveToNext()) {
                m = new PdaNetWorkDataModel();
                m.setNetWorkId(result.getString(0));
                m.setSiteId(result.getString(1));
                m.setUserId(result.getString(2));
                m.setUploadTime(result.getString(3));
                m.setBaiduTime(result.getString(4));
                m.setLocalTime(result.getString(5));
                m.setRequestTime(result.getString(6));
                m.setSnNo(result.getString(7));
                m.setMac(result.getString(8));
                m.setUploadStatus(result.getString(9));
                m.setNetErrMsg(result.getString(10));
                list.add(m);
            }
        } catch (Exception e) {
            // On failure the list holds whatever rows were read before the exception, and the
            // cursor is still closed.
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (result != null)
                result.close();
        }
        return list;
    }

    public static PdaNetWorkDataModel selectData(String netWorkId) {
        // The model is created before the query, so an unknown id or a failed query returns an
        // empty model rather than null. Callers must inspect its fields, e.g. getNetWorkId(), to
        // tell.
        PdaNetWorkDataModel m = new PdaNetWorkDataModel();
        Cursor result = null;
        try {
            result = PDAApplication.database.rawQuery("select netWorkId,siteId,userId,uploadTime," +
                            "baiduTime,localTime,requestTime,snNo,mac,uploadStatus,netErrMsg from pdaNetWorkData where netWorkId=?"
                    , new String[]{netWorkId});

            // There is no early return, so if several rows share the id, each overwrites the
            // previous one and the last row read wins.
            while (result.moveToNext()) {
                m.setNetWorkId(result.getString(0));
                m.setSiteId(result.getString(1));
                m.setUserId(result.getString(2));
                m.setUploadTime(result.getString(3));
                m.setBaiduTime(result.getString(4));
                m.setLocalTime(result.getString(5));
                m.setRequestTime(result.getString(6));
                m.setSnNo(result.getString(7));
                m.setMac(result.getString(8));
                m.setUploadStatus(result.getString(9));
                m.setNetErrMsg(result.getString(10));
            }
        } catch (Exception e) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (result != null)
                result.close();
        }
        return m;
    }

    public static String selecNetWorkId(String netWorkId) {
        Cursor result = null;
        try {
            result = PDAApplication.database.rawQuery("select netWorkId from pdaNetWorkData where netWorkId=?", new String[]{netWorkId});
            // The first match returns straight away. "" covers both a missing id and a query
            // error.
            while (result.moveToNext()) {
                return result.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return "";
        } finally {
            if (result != null)
                result.close();
        }
        return "";
    }


}
