/*
 * Keeps rows in pdaChangeStatusData, keyed by hewbNo, that carry a change status, an operation
 * status and an upload status, through the shared PDAApplication.database handle. insertData adds
 * a row; updateData later sets its uploadStatus for a given hewbNo and operationStatus, and
 * selectAll finds rows by that same pair of values. updateDataAll rewrites a row's other columns
 * by hewbNo, selectHewbNo reads back a createdTime, and deleteDataByCreatedTime prunes older rows.
 * Failures are caught and logged, and callers see them only as false, an empty string or an empty
 * list.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.DialogChangeStatusModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaChangeStatusDataDB {

    /**
     * 插入修改运单状态的数据
     */
    public static synchronized boolean insertData(DialogChangeStatusModel entity){
        boolean flag = false;
        try {
            String sql = "insert into pdaChangeStatusData(hewbNo,siteId,pdaSn,unloadBy,createdTime,changeStatus," +
                    "operationStatus,sucUpload,uploadStatus) values(?,?,?,?,?,?,?,?,?)";
            PDAApplication.database.execSQL(sql,new Object[]{entity.getHewbNo(),entity.getSiteId(),
                    entity.getPdaSn(),entity.getUnloadBy(),entity.getCreatedTime(),
                    entity.getChangeStatus(),entity.getOperationStatus(),
                    entity.getSucUpload(),entity.getUploadStatus()});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaChangeStatusDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    /**
     * RS is stored as its decimal string, so RS 1 binds "1", the same form selectAll binds; the
     * changeStatus argument is compared with the operationStatus column, not the changeStatus
     * column.
     */
    public static synchronized boolean updateData(String hewbNo,int RS,String changeStatus){
        boolean flag = false;
        try {
            String sql = "update pdaChangeStatusData set uploadStatus=? where hewbNo=? and operationStatus=?";
            PDAApplication.database.execSQL(sql,new Object[]{String.valueOf(RS),hewbNo,changeStatus});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaChangeStatusDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    /**
     * Matches on hewbNo alone, so every row with that hewbNo is rewritten whatever its
     * operationStatus, unlike updateData; the eight other columns all take the model's values.
     */
    public static synchronized boolean updateDataAll(DialogChangeStatusModel entity){
        boolean flag = false;
        try {
            String sql = "update pdaChangeStatusData set siteId=?,pdaSn=?,unloadBy=?,createdTime=?," +
                    "changeStatus=?,operationStatus=?,sucUpload=?," +
                    "uploadStatus=? where hewbNo=?";
            PDAApplication.database.execSQL(sql,new Object[]{entity.getSiteId(),entity.getPdaSn(),
                    entity.getUnloadBy(),entity.getCreatedTime(),entity.getChangeStatus(),
                    entity.getOperationStatus(),entity.getSucUpload(),
                    entity.getUploadStatus(),entity.getHewbNo()});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaChangeStatusDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    public static synchronized boolean deleteDataByCreatedTime(String createTime){
        boolean flag = false;
        try {
            // The empty-string guard matters because, compared as text, '' sorts before any
            // cutoff, so rows with no createdTime would otherwise be deleted; with createTime "D"
            // the cutoff is "D 00:00:00".
            String sql = "delete from pdaChangeStatusData where createdTime<? " +
                    "and createdTime !=''";
            PDAApplication.database.execSQL(sql,new Object[]{createTime+" 00:00:00"});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaChangeStatusDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }


    /**
     * 按照是否上传和操作状态查询
     */
    public static List<DialogChangeStatusModel> selectAll(int RS,String changeStatus){
        List<DialogChangeStatusModel> entityList = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "select hewbNo,siteId,pdaSn,unloadBy,createdTime," +
                    "changeStatus,operationStatus,uploadStatus,sucUpload from " +
                    "pdaChangeStatusData where uploadStatus=? and operationStatus=?";
            // RS is bound as its decimal string, the same form updateData writes, so a status
            // written there is found here.
            cursor=PDAApplication.database.rawQuery(sql,new String[]{String.valueOf(RS),changeStatus});
            while (cursor.moveToNext()){
                DialogChangeStatusModel entity = new DialogChangeStatusModel();
                // Indexes follow the select list, where uploadStatus (7) comes before sucUpload
                // (8), the reverse of their order in the insert.
                entity.setHewbNo(cursor.getString(0));
                entity.setSiteId(cursor.getString(1));
                entity.setPdaSn(cursor.getString(2));
                entity.setUnloadBy(cursor.getString(3));
                entity.setCreatedTime(cursor.getString(4));
                entity.setChangeStatus(cursor.getString(5));
                entity.setOperationStatus(cursor.getString(6));
                entity.setUploadStatus(cursor.getString(7));
                entity.setSucUpload(cursor.getString(8));
                entityList.add(entity);
            }
        } catch (Exception e) {
            Log.i("PdaChangeStatusDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if(cursor!=null)
            {
                cursor.close();
            }
        }
        return entityList;
    }

    public static String selectHewbNo(String hewbNo){
        // Returns createdTime of the first matching row, or an empty string when none exists or
        // the query fails; like selectAll, it does not take the class lock.
        String time = "";
        Cursor cursor = null;
        try {
            String sql = "select createdTime from pdaChangeStatusData where hewbNo=?";
            cursor=PDAApplication.database.rawQuery(sql,new String[]{hewbNo});
            if (cursor.moveToNext()){
                time=cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaChangeStatusDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if(cursor!=null)
            {
                cursor.close();
            }
        }
        return time;
    }


}
