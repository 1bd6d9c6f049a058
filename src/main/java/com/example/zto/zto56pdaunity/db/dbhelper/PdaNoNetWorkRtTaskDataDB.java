/*
 * Keeps the task-level rows of the pdaNoNetWorkRtTaskData table, one row per loading list or task,
 * using the same PDAApplication.database handle as the per-waybill table. Several methods follow
 * the same key rule: loadingType 1 matches on ewbsListNo, and other values match on taskNum. A
 * task is inserted with an uploadStatus, listed through selectData for a given loading type and
 * status, and reassigned through updateByEwbsListNo, which also resets taskStatus to "0".
 * taskStatus is only read or written on rows whose uploadStatus is "1". Writes are synchronized on
 * the class, and database exceptions are logged and reported as false, "", 0 or an empty list.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTaskDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaNoNetWorkRtTaskDataDB {

    /**
     * 同步执行insert操作
     *
     * @return
     * @param model
     */
    public synchronized static boolean insertData(PdaNoNetWorkRtTaskDataModel model) {
        boolean operateFlag = false;
        try {
            // The nine placeholders match bindArgs by position; taskStatus is not inserted, so a
            // new row gets whatever value the table definition gives it.
            String sql = "insert into pdaNoNetWorkRtTaskData(taskNum,ewbsListNo,sealNum,siteName," +
                    "carportNo,carCode,loadingType,uploadStatus,createdTime) " +
                    "values(?,?,?,?,?,?,?,?,?)";
            Object[] bindArgs = {model.getTaskNum(), model.getEwbsListNo(), model.getSealNum(), model.getSiteName(),
                    model.getCarportNo(), model.getCarCode(), model.getLoadingType(), model.getUploadStatus(), model.getCreatedTime()};
            PDAApplication.database.execSQL(sql, bindArgs);
            operateFlag = true;
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return operateFlag;
    }

    /**
     * 判断EwbsListNo是否存在
     *
     * @param ewbsListNo
     * @return
     */
    public static String selectDataIsHave(String ewbsListNo) {
        // This overload ignores loadingType and uploadStatus and returns the first matching
        // ewbsListNo, or "" when there is none or the query fails.
        String sql = "select ewbsListNo from pdaNoNetWorkRtTaskData where ewbsListNo=?";
        Cursor cursor = null;
        String count = "";
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{ewbsListNo});
            if (cursor.moveToNext()) {
                count = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    public static String selectDataIsHave(String ewbsListNo, int uploadStatus, int loadingType) {
        // The selected column is the same one being filtered, so a non-empty result just echoes
        // the argument. For example, ("T5", 1, 0) returns "T5" when a row has taskNum T5,
        // uploadStatus 1 and loadingType 0.
        String sql = "select " + (loadingType == 1 ? "ewbsListNo" : "taskNum") + " from pdaNoNetWorkRtTaskData where " + (loadingType == 1 ? "ewbsListNo" : "taskNum") + "=? and uploadStatus=? and loadingType=?";
        Cursor cursor = null;
        String count = "";
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{ewbsListNo, String.valueOf(uploadStatus), String.valueOf(loadingType)});
            if (cursor.moveToNext()) {
                count = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * @description: 根据装车类型和运单状态删除数据
     * @param: [ewbsListNo, loadingType, uploadStatus]
     * @return: boolean
     */
    public static synchronized boolean deleteByEwbsListNo(String ewbsListNo, int loadingType, int uploadStatus) {
        boolean operateFlag = false;
        String sql = "delete from pdaNoNetWorkRtTaskData where ";
        // Rows are removed only when the key, loadingType and uploadStatus all match, so tasks at
        // another upload status under the same key are kept.
        sql += (loadingType == 1 ? "ewbsListNo=?" : "taskNum=?") + " and loadingType=? and uploadStatus=?;";
        try {
            PDAApplication.database.execSQL(sql, new Object[]{ewbsListNo, String.valueOf(loadingType), String.valueOf(uploadStatus)});
            operateFlag = true;
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }

        return operateFlag;
    }

    /**
     * 根据ewbsListNo和装车类型修改任务数据
     *
     * @param ewbsListNo
     * @return
     */
    public synchronized static boolean updateByEwbsListNo(String ewbsListNo, int loadingType, int uploadStatus, String taskNum, String carportNo, String carCode, String siteName, String sealNum) {
        boolean operateFlag = false;
        // Only 0 takes this branch, keyed by taskNum; every other loadingType is keyed by
        // ewbsListNo below.
        if (loadingType == 0) {
            String sql = "update pdaNoNetWorkRtTaskData set ewbsListNo=?,carportNo=?,carCode=?,uploadStatus=?,siteName=?,taskStatus=? where taskNum=? and loadingType=? and uploadStatus=?";
            try {
                // uploadStatus is bound twice, as the new value and as a filter, so only rows
                // already at that status are changed, and taskStatus is reset to "0".
                PDAApplication.database.execSQL(sql, new Object[]{ewbsListNo, carportNo, carCode, String.valueOf(uploadStatus), siteName,"0", taskNum, String.valueOf(loadingType), uploadStatus});
                operateFlag = true;
            } catch (Exception e) {
                Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            }
        } else {
            String sql = "update pdaNoNetWorkRtTaskData set taskNum=?,ewbsListNo=?,sealNum=?,carportNo=?,carCode=?,uploadStatus=?,siteName=?,taskStatus=? where ewbsListNo=? and loadingType=? and uploadStatus=?";
            try {
                // taskNum fills both the taskNum and ewbsListNo columns. For example, ("E1", 1, 1,
                // "T1", ...) turns rows under E1 with status 1 into rows whose taskNum and
                // ewbsListNo are both T1.
                PDAApplication.database.execSQL(sql, new Object[]{taskNum, taskNum, sealNum, carportNo, carCode, String.valueOf(uploadStatus), siteName,"0", ewbsListNo, String.valueOf(loadingType), uploadStatus});
                operateFlag = true;
            } catch (Exception e) {
                Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            }
        }
        return operateFlag;
    }

    /**
     * 根据装车类型和上传状态查询任务数据
     *
     * @return
     */
    public static List<PdaNoNetWorkRtTaskDataModel> selectData(int loadingType, int uploadStatus) {
            List<PdaNoNetWorkRtTaskDataModel> pdanoNetWorkRtTaskDataModellist = new ArrayList<PdaNoNetWorkRtTaskDataModel>();
            // The setter indexes below follow this select list; siteName appears at positions 1
            // and 3, so setSiteName is called twice with the same value.
            String sql = "select ewbsListNo,siteName,sealNum,siteName,carportNo,carCode,loadingType,uploadStatus,createdTime,taskStatus,taskNum from pdaNoNetWorkRtTaskData where " +
                    "loadingType=? and uploadStatus=?";
            Cursor cursor = null;
            try {
                cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(loadingType), String.valueOf(uploadStatus)});
                while (cursor.moveToNext()) {
                    PdaNoNetWorkRtTaskDataModel pdanoNetWorkRtTaskDataModel = new PdaNoNetWorkRtTaskDataModel();
                    pdanoNetWorkRtTaskDataModel.setEwbsListNo(cursor.getString(0));
                    pdanoNetWorkRtTaskDataModel.setSiteName(cursor.getString(1));
                    pdanoNetWorkRtTaskDataModel.setSealNum(cursor.getString(2));
                    pdanoNetWorkRtTaskDataModel.setSiteName(cursor.getString(3));
                    pdanoNetWorkRtTaskDataModel.setCarportNo(cursor.getString(4));
                    pdanoNetWorkRtTaskDataModel.setCarCode(cursor.getString(5));
                    pdanoNetWorkRtTaskDataModel.setLoadingType(cursor.getString(6));
                    pdanoNetWorkRtTaskDataModel.setUploadStatus(cursor.getString(7));
                    pdanoNetWorkRtTaskDataModel.setCreatedTime(cursor.getString(8));
                    pdanoNetWorkRtTaskDataModel.setTaskStatus(cursor.getInt(9));
                    pdanoNetWorkRtTaskDataModel.setTaskNum(cursor.getString(10));
                    // Every loaded model starts with isCb set to 0.
                    pdanoNetWorkRtTaskDataModel.setIsCb(0);
                    pdanoNetWorkRtTaskDataModellist.add(pdanoNetWorkRtTaskDataModel);
                }
            } catch (Exception e) {
                Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return pdanoNetWorkRtTaskDataModellist;
    }

    /**
     * @description: 根据ewbsListNo和装车类型删除数据
     * @param: [ewbsListNo, loadingType]
     * @return: boolean
     */
    public static synchronized boolean deleteByEwbsListNo(String ewbsListNo, int loadingType) {
        // Removes all rows for the list under that loadingType, at any upload status, which
        // differs from the three-argument overload.
        boolean operateFlag = false;
        String sql = "delete from pdaNoNetWorkRtTaskData where ewbsListNo=? and loadingType=?";
        try {
            PDAApplication.database.execSQL(sql, new Object[]{ewbsListNo, String.valueOf(loadingType)});
            operateFlag = true;
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return operateFlag;
    }

    /**
     * @description: 更新装车任务的任务状态
     * @param: [ewbsListNo, loadingType, taskStatus]
     * @return: boolean
     */
    public static synchronized boolean updateTaskStatuByEmbNoAndLoadingType(String ewbsListNo,int loadingType,int taskStatus) {
        boolean operateFlag = false;
        // Only rows with uploadStatus "1" are updated, and the new taskStatus is bound as text.
        String sql = (loadingType == 1 ? "update pdaNoNetWorkRtTaskData set taskStatus=? where ewbsListNo=?" : "update pdaNoNetWorkRtTaskData set taskStatus=? where taskNum=?") + " and loadingType=? and uploadStatus=?";
        try {
            PDAApplication.database.execSQL(sql, new Object[]{String.valueOf(taskStatus),ewbsListNo,String.valueOf(loadingType),"1"});
            operateFlag = true;
        }catch (Exception e){
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return operateFlag;
    }

    /**
     * @description: 根据ewbsListNo和装车类型查询任务状态
     * @param: [ewbsListNo, loadingType]
     * @return: int
     */
    public static synchronized int selectTaskStatuByEmbNoAndLoadingType(String ewbsListNo,int loadingType) {
        // Returns 0 when no row matches or the query fails.
        int taskStatus = 0;
        // The lookup always uses ewbsListNo, whatever the loadingType, and only rows with
        // uploadStatus "1".
        String sql = "select taskStatus from pdaNoNetWorkRtTaskData where ewbsListNo=? and loadingType=? and uploadStatus=?";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{ewbsListNo,String.valueOf(loadingType),"1"});
            // Every matching row is read, so when several match, the taskStatus of the last one
            // returned is kept.
            while (cursor.moveToNext()) {
                taskStatus = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return taskStatus;
    }

    /**
     * 通过taskNum修改ewbsListNo
     * @param taskNum
     * @param ewbsListNo
     * @return
     */
    public synchronized static boolean updateEwbListNoByTaskNum(String taskNum, String ewbsListNo, int loadingType) {
        boolean flag = false;
        // ewbSListNo still names the ewbsListNo column because SQLite column names are
        // case-insensitive.
        String sql = "update pdaNoNetWorkRtTaskData set ewbSListNo=? where taskNum=? and loadingType=?";
        try {
            PDAApplication.database.execSQL(sql, new Object[] {ewbsListNo, taskNum, String.valueOf(loadingType)});
            flag = true;
        } catch(Exception e) {
            Log.i("PdaNoNetWorkRtTaskDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }
}
