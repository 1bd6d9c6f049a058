/*
 * Records scanned problem parcels in the pdaProblemScan table and tracks their upload. A scan is
 * saved with the UploadStatus from its model, and selectAll returns the rows still at 0. After an
 * upload, updateDate sets the status to 1 with a fresh upload time, which takes the row out of
 * selectAll. deleteProblem and deleteData remove rows, and isHaveBil checks whether a parcel
 * number already has a notice site on record.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.ProblemScan;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdaProblemScanDB {
    //新增问题件扫描记录
    public static boolean insertDate(ProblemScan problemScan) {
        try {
            String sql = "insert into pdaProblemScan(EwbNo,TimeId,NoticeSiteId,NoticeSiteName,ProblemDesc,ProblemTypeId,ProblemTypeName,UploadStatus,scanTime,uploadTime,appointmentTime) values(?,?,?,?,?,?,?,?,?,?,?)";
            // scanTime and uploadTime both get the current time at insert; uploadTime is
            // overwritten later by updateDate.
            PDAApplication.database.execSQL(sql, new Object[]{problemScan.getEwbNo(), problemScan.getTimeId(), problemScan.getNoticeSiteId(), problemScan.getNoticeSiteName(),problemScan.getProblemDesc(), problemScan.getProblemTypeId(), problemScan.getProblemTypeName(), problemScan.getUploadStatus(), DateUtil.getDateTime(new Date()), DateUtil.getDateTime(new Date()),problemScan.getAppointmentTime()});
            return true;
        } catch (Exception e) {
            Log.i("PdaProblemScanDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //查询该单号是否已有通知网点
    public static Boolean isHaveBil(String ewbNo) {
        String sid=null;
        Cursor cursor = null;
        try {
            String sql = "select NoticeSiteId from pdaProblemScan where EwbNo=?";
            cursor = PDAApplication.database.rawQuery(sql, new String[]{ewbNo});
            // Walks every matching row and keeps only the last NoticeSiteId.
            while (cursor.moveToNext()) {
                sid=cursor.getString(0);
            }
            // null covers both no matching row and a null column value, and an empty string is
            // treated the same way, giving false.
            if("".equals(sid)||sid==null){
                return false;
            }else {
                return true;
            }
        } catch (Exception e) {
            Log.i("PdaProblemScanDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            // On a query error the method answers true, the same as when a site is found.
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //查询所有未上传数据
    public static List<ProblemScan> selectAll() {
        Cursor cursor = null;
        List<ProblemScan> problemScanList = new ArrayList<>();
        try {
            // Only rows with UploadStatus=0 are read, so rows marked 1 by updateDate are left out.
            String sql = "select EwbNo,TimeId,NoticeSiteId,ProblemDesc,ProblemTypeId,ProblemTypeName,NoticeSiteName,appointmentTime from pdaProblemScan where UploadStatus=0";
            cursor = PDAApplication.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                ProblemScan problemScan = new ProblemScan();
                problemScan.setEwbNo(cursor.getString(0));
                problemScan.setTimeId(cursor.getString(1));
                // NoticeSiteId and ProblemTypeId are read as ints, while the other fields are read
                // as strings.
                problemScan.setNoticeSiteId(cursor.getInt(2));
                problemScan.setProblemDesc(cursor.getString(3));
                problemScan.setProblemTypeId(cursor.getInt(4));
                problemScan.setProblemTypeName(cursor.getString(5));
                problemScan.setNoticeSiteName(cursor.getString(6));
                problemScan.setAppointmentTime(cursor.getString(7));
                problemScanList.add(problemScan);
            }
        } catch (Exception e) {
            Log.i("PdaProblemScanDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return problemScanList;
    }

    //删除问题件
    public static synchronized boolean deleteProblem(String ewbNo,String timeid) {
        try {
            String sql = "DELETE FROM pdaProblemScan WHERE EwbNo = ? and TimeId=?";
            // Both the parcel number and TimeId must match, so other scans of the same parcel
            // remain.
            PDAApplication.database.execSQL(sql, new String[]{ewbNo,timeid});
            return true;
        } catch (Exception e) {
            Log.i("PdaProblemScanDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //修改扫描状态
    public static synchronized boolean updateDate(String ewbNo, String timeid) {
        try {
            // Status 1 marks the row as uploaded, so selectAll no longer returns it.
            String sql = "update pdaProblemScan set UploadStatus=1,UploadTime=? where EwbNo=? and TimeId=?";
            PDAApplication.database.execSQL(sql, new Object[]{DateUtil.getDateTime(new Date()),ewbNo,timeid});
            return true;
        } catch (Exception e) {
            Log.i("PdaProblemScanDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    public static void deleteData(){
        try {
            String sql = "delete from pdaProblemScan";
            // Clears the whole table; since the method returns nothing, a failure is only logged.
            PDAApplication.database.execSQL(sql, new Object[]{});
        } catch (Exception e) {
            Log.i("PdaProblemScanDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);

        }
    }
}
