/*
 * Stores scan records in the pdaMoveErrorData table of the shared PDAApplication.database and
 * reads them back. Writes insert a full record, overwrite it by hewbNo, set its uploadStatus, or
 * purge rows scanned before a given day. Reads list records by upload status and ewbsListNo, test
 * whether a hewbNo exists, or fetch one errorLoadingType. Each method catches its own exceptions,
 * logs them, and reports failure as false, an empty list or "" instead of throwing.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaMoveErrorData;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and share only the database handle. The synchronized writers lock on this
 * class, so they run one at a time among themselves, but the unsynchronized queries take no lock.
 */
public class PdaMoveErrorDB {
    /**
     * 插入
     *
     * @param m
     * @return
     */
    public static synchronized boolean insertData(PdaMoveErrorData m) {

        // execSQL returns nothing, so true only means no exception was raised. The ten
        // placeholders are bound, in order, to the getters in the array.
        try {
            PDAApplication.database.execSQL("insert into pdaMoveErrorData(siteId,ewbNo,hewbNo,ewbsListNo,userId," +
                            "nextSiteId,employeeCode,scanTime,uploadStatus,errorLoadingType) values(?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{m.getSiteId(), m.getEwbNo(), m.getHewbNo(), m.getEwbsListNo(), m.getUserId(),
                            m.getNextSiteId(), m.getEmployeeCode(), m.getScanTime(), m.getUploadStatus(), m.getErrorLoadingType()});
        } catch (Exception e1) {
            // The log line joins the class name, a method name read from the current thread's
            // stack and the exception text.
            Log.i("PdaMoveErrorDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }

    /**
     * 修改上传状态
     *
     * @param hewbNo
     * @param isUpload
     * @return
     */
    public static synchronized boolean updateData(String hewbNo, int isUpload) {

        try {
            // The int is bound as text, so 1 is stored as "1". selectAll binds its filter the same
            // way, which keeps the two comparable.
            PDAApplication.database.execSQL("update pdaMoveErrorData set uploadStatus=? where hewbNo=?",
                    new Object[]{String.valueOf(isUpload), hewbNo});
        } catch (Exception e1) {
            Log.i("PdaMoveErrorDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
            return false;
        }
        return true;
    }

    /**
     * 修改所有
     *
     * @param m
     * @return
     */
    public static synchronized boolean updateDataAll(PdaMoveErrorData m) {


        try {
            // Every row with the given hewbNo is overwritten, whatever its ewbsListNo. hewbNo
            // itself is only the key and is never changed.
            PDAApplication.database.execSQL("update pdaMoveErrorData set siteId=?,ewbNo=?,ewbsListNo=?,userId=?," +
                            "nextSiteId=?,employeeCode=?,scanTime=?,uploadStatus=?,errorLoadingType=? where hewbNo=?",
                    new Object[]{m.getSiteId(), m.getEwbNo(), m.getEwbsListNo(), m.getUserId(),
                            m.getNextSiteId(), m.getEmployeeCode(), m.getScanTime(), m.getUploadStatus(),m.getErrorLoadingType(),m.getHewbNo()});
        } catch (Exception e1) {
            Log.i("PdaMoveErrorDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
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
    public static synchronized boolean deleteDataByScanTime(String time) {

        try {
            // Appending " 00:00:00" turns a "yyyy-MM-dd" day into midnight of that day, and the
            // comparison is textual, so it orders correctly only when scanTime uses the same
            // zero-padded layout. The scanTime != '' guard keeps rows with an empty time, which
            // would otherwise sort below any cutoff and be deleted.
            PDAApplication.database.execSQL("delete from pdaMoveErrorData where scanTime<? and scanTime !=''",
                    new Object[]{time + " 00:00:00"});
        } catch (Exception e1) {
            Log.i("PdaMoveErrorDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e1);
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
    public static List<PdaMoveErrorData> selectAll(int isUpload, String ewbsListNo) {

        List<PdaMoveErrorData> list = new ArrayList<PdaMoveErrorData>();
        PdaMoveErrorData m;
        Cursor result = null;
        try {
            // uploadStatus is not selected, so the returned objects leave it unset. Column indexes
            // 0 to 8 below follow this select list.
            result = PDAApplication.database.rawQuery("select siteId,ewbNo,hewbNo,ewbsListNo,userId,nextSiteId," +
                            "employeeCode,scanTime,errorLoadingType from pdaMoveErrorData where uploadStatus=? and ewbsListNo=?",
                    new String[]{String.valueOf(isUpload), ewbsListNo});

            while (result.moveToNext()) {
                m = new PdaMoveErrorData();
                m.setSiteId(result.getString(0));
                m.setEwbNo(result.getString(1));
                m.setHewbNo(result.getString(2));
                m.setEwbsListNo(result.getString(3));
                m.setUserId(result.getString(4));
                m.setNextSiteId(result.getString(5));
                m.setEmployeeCode(result.getString(6));
                m.setScanTime(result.getString(7));
                m.setErrorLoadingType(result.getString(8));
                list.add(m);
            }
        } catch (Exception e) {
            // A failure part-way returns the rows read so far. The finally block closes the cursor
            // on every path.
            Log.i("PdaMoveErrorDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (result != null)
                result.close();
        }
        return list;
    }


    /**
     * 查询运单是否重复
     *
     * @param hewbNo
     * @return
     */
    public static String selectHewbNo(String hewbNo) {
        Cursor result = null;
        try {
            result = PDAApplication.database.rawQuery("select hewbNo from pdaMoveErrorData where hewbNo=?", new String[]{hewbNo});
            // The first match is returned at once, and finally still closes the cursor. ""
            // therefore means either no such hewbNo or a failed query.
            while (result.moveToNext()) {
                return result.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaMoveErrorDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return "";
        } finally {
            if (result != null)
                result.close();
        }
        return "";
    }

    /**
     * 查询某一单积载异常类型
     *
     * @param hewbNo
     * @param ewbsListNo
     * @return
     */
    public static String selectErrorLoadingType(String hewbNo, String ewbsListNo) {

        Cursor result = null;
        try {
            // Matches on both hewbNo and ewbsListNo, so one piece can carry a different type per
            // list. With several matches, the first row returned wins, and no ORDER BY fixes which
            // row that is.
            result = PDAApplication.database.rawQuery("select errorLoadingType from pdaMoveErrorData where hewbNo=? and ewbsListNo=?", new String[]{hewbNo, ewbsListNo});
            while (result.moveToNext()) {
                return result.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaMoveErrorDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return "";
        } finally {
            if (result != null)
                result.close();
        }
        return "";
    }
}
