/*
 * Stores scan records for temporary loading tasks in the temporaryLoadlingData table and tracks
 * each record's uploadState. Records are looked up by the pair of task number and hewbNo. Callers
 * insert a record and later update its time, weight and upload state by that pair. They read
 * records per task and state for upload, fetch single fields, total weight and record count per
 * task, and delete by hewbNo, by task or by scan date. Every method catches its own exceptions,
 * logs them and returns false, an empty value or a default. Only the list, insert, update and
 * date-delete methods are synchronized.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.CenterTemporaryLoadingScanModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class TemporaryLoadingDataDB {
    //获取详细信息列表
    public synchronized static List<CenterTemporaryLoadingScanModel> selectAll(String taskNo, String uploadState) {
        List<CenterTemporaryLoadingScanModel> list = new ArrayList<CenterTemporaryLoadingScanModel>();
        Cursor cursor = null;
        try {
            // Both filters are exact text matches. Only the nine columns the scan model needs are
            // read, so routeNo, uploadState and ewbNo stay unset on each returned model.
            cursor = PDAApplication.database.rawQuery("select taskNo,siteId,hewbNo,pdaSn,userId,scanTime,operationWeight,operationVol,nextSiteId" +
                    " from temporaryLoadlingData where taskNo=? and uploadState=?", new String[]{taskNo, uploadState});
            while (cursor.moveToNext()) {
                CenterTemporaryLoadingScanModel model = new CenterTemporaryLoadingScanModel();
                model.setTaskNo(cursor.getString(0));
                model.setSiteId(cursor.getString(1));
                model.setHewbNo(cursor.getString(2));
                model.setPdaSn(cursor.getString(3));
                model.setUserId(cursor.getString(4));
                model.setScanTime(cursor.getString(5));
                model.setOperationWeight(cursor.getString(6));
                model.setOperationVol(cursor.getString(7));
                model.setNextSiteId(cursor.getString(8));
                list.add(model);
            }
        } catch (Exception e) {
            Log.i("PdaStayTypeDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns an empty list, never null, when nothing matches or the query fails.
        return list;
    }

    //插入数据
    public synchronized static boolean insertDate(CenterTemporaryLoadingScanModel model) {
        try {
            // Twelve placeholders bind in the order the columns are listed, taskNo first and ewbNo
            // last.
            PDAApplication.database.execSQL("insert into temporaryLoadlingData(taskNo,siteId,hewbNo,pdaSn,userId,scanTime,operationWeight," +
                            "operationVol,nextSiteId,routeNo,uploadState,ewbNo) values(?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{model.getTaskNo(), model.getSiteId(), model.getHewbNo(), model.getPdaSn(), model.getUserId(), model.getScanTime(), model.getOperationWeight(),
                            model.getOperationVol(), model.getNextSiteId(), model.getRouteNo(), model.getUploadState(), model.getEwbNo()});
            return true;
        } catch (Exception e) {
            Log.i("TemporaryLoadingDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //修改信息
    public synchronized static boolean updateDate(CenterTemporaryLoadingScanModel model) {
        try {

            // Only scanTime, operationWeight and uploadState change, on every row with the same
            // hewbNo and taskNo. A pair with no row still returns true, because execSQL does not
            // report how many rows were affected.
            PDAApplication.database.execSQL("update temporaryLoadlingData set scanTime=?,operationWeight=?,uploadState=? where hewbNo=? and taskNo=?",
                    new Object[]{model.getScanTime(), model.getOperationWeight(), model.getUploadState(), model.getHewbNo(), model.getTaskNo()});
            return true;
        } catch (Exception e) {
            Log.i("TemporaryLoadingDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //通过hewbNo查询
    public static CenterTemporaryLoadingScanModel selectModelByHewbNo(String hewbNo, String taskNo) {
        // A new model is returned even when no row matches, so callers get an object with unset
        // fields rather than null.
        CenterTemporaryLoadingScanModel model = new CenterTemporaryLoadingScanModel();
        Cursor cursor = null;
        try {
            // String.valueOf turns a null argument into the literal text "null", which is then
            // matched like any other value.
            cursor = PDAApplication.database.rawQuery("select taskNo,siteId,hewbNo,pdaSn,userId,scanTime,operationWeight," +
                    "operationVol,nextSiteId,routeNo,uploadState,ewbNo from temporaryLoadlingData where hewbNo=? and taskNo=?", new String[]{String.valueOf(hewbNo), String.valueOf(taskNo)});
            // If several rows match, each pass overwrites the model, so the last row read wins.
            while (cursor.moveToNext()) {
                model.setTaskNo(cursor.getString(0));
                model.setSiteId(cursor.getString(1));
                model.setHewbNo(cursor.getString(2));
                model.setPdaSn(cursor.getString(3));
                model.setUserId(cursor.getString(4));
                model.setScanTime(cursor.getString(5));
                model.setOperationWeight(cursor.getString(6));
                model.setOperationVol(cursor.getString(7));
                model.setNextSiteId(cursor.getString(8));
                model.setRouteNo(cursor.getString(9));
                model.setUploadState(cursor.getString(10));
                model.setEwbNo(cursor.getString(11));
            }
        } catch (Exception e) {
            Log.i("PdaSiteDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return model;
    }

    public static String selectUpload(String hewbNo, String taskNo) {
        String temporaryLoadingUpload = "";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select uploadState from temporaryLoadlingData where hewbNo=? and taskNo=?", new String[]{hewbNo, taskNo});
            // Returns the first matching row's uploadState, which is null if that column is NULL.
            // No row or an error gives an empty string.
            while (cursor.moveToNext()) {
                temporaryLoadingUpload = cursor.getString(0);
                return temporaryLoadingUpload;
            }
        } catch (Exception e) {
            Log.i("TemporaryLoadingDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public static String selectRouteNo(String hewbNo, String taskNo) {
        String routeNo = "";
        Cursor cursor = null;
        try {
            // Uses the same first-row rule as selectUpload, applied to routeNo.
            cursor = PDAApplication.database.rawQuery("select routeNo from temporaryLoadlingData where hewbNo=? and taskNo=?", new String[]{hewbNo, taskNo});
            while (cursor.moveToNext()) {
                routeNo = cursor.getString(0);
                return routeNo;
            }
        } catch (Exception e) {
            Log.i("TemporaryLoadingDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    //根据hewbNo删除信息
    public static boolean deleteByHewbNo(String hewbNo) {
        try {
            // Removes the rows for this hewbNo under every taskNo, not just one task.
            PDAApplication.database.execSQL("delete from temporaryLoadlingData where hewbNo=?", new String[]{hewbNo});
            return true;
        } catch (Exception e) {
            Log.i("PdaStayTypeDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //删除信息
    public synchronized static boolean deleteDataByScanTime(String today) {
        try {
            // The comparison is textual, so it orders by time only when scanTime uses the same
            // yyyy-MM-dd HH:mm:ss layout as today plus " 00:00:00". Rows scanned before that
            // midnight are deleted. Rows with an empty or NULL scanTime are kept.
            PDAApplication.database.execSQL("delete from temporaryLoadlingData where scanTime<? and scanTime !=''", new Object[]{today + " 00:00:00"});
            return true;
        } catch (Exception e) {
            Log.i("PdaNetWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //根据任务No删除信息
    public static boolean deleteByTaskNo(String taskNo) {
        try {
            // Removes every record of the task, whatever its uploadState.
            PDAApplication.database.execSQL("delete from temporaryLoadlingData where taskNo=?", new String[]{taskNo});
            return true;
        } catch (Exception e) {
            Log.i("PdaStayTypeDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    public static String selectSumWeight(String taskNo) {
        String sumWeight = "0";
        Cursor cursor = null;
        try {
            // The total covers every record of the task, whatever its upload state. SQLite
            // converts text weights to numbers and the sum is read back as text; for example,
            // weights "1.5" and "2" give "3.5".
            cursor = PDAApplication.database.rawQuery("select sum(operationWeight) from temporaryLoadlingData where taskNo=?", new String[]{taskNo});
            while (cursor.moveToNext()) {
                sumWeight = cursor.getString(0);
                // With no matching rows, sum() yields NULL, which is reported as "0".
                if (null == sumWeight) {
                    return "0";
                }
            }
        } catch (Exception e) {
            Log.i("TemporaryLoadingDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sumWeight;
    }

    public static String selectSumHewbNo(String taskNo, String uploadState) {
        String hewbCount = "0";
        Cursor cursor = null;
        try {
            // count(hewbNo) skips rows whose hewbNo is NULL. It always yields exactly one row, so
            // the loop returns on its first pass, and the "0" fallbacks are reached only when the
            // query throws.
            cursor = PDAApplication.database.rawQuery("select count(hewbNo) from temporaryLoadlingData where taskNo=? and uploadState=?", new String[]{taskNo, uploadState});
            while (cursor.moveToNext()) {
                hewbCount = cursor.getString(0);
                return hewbCount;
            }
        } catch (Exception e) {
            Log.i("TemporaryLoadingDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }
}
