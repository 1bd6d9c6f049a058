/*
 * Keeps real-time tray work records in the local table pdaRealTimeMobileWork, through the shared
 * PDAApplication.database, and builds the summary strings shown from them. The three select
 * methods count only rows whose loginUploadType is 1. updateLoginUploadType sets that flag to 0 on
 * every row, after which the summaries fall back to their zero defaults. Each method catches its
 * exception and logs it, then returns false or a default value instead of throwing.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeMobileWorkModel;
import com.example.zto.zto56pdaunity.tool.Log;

public class PdaRealTimeMobileWorkDB {
    /**
     * 新增数据
     */
    public synchronized static boolean insertData(PdaRealTimeMobileWorkModel pdaRealTimeMobileWork, String username) {
        try {
            PDAApplication.database.execSQL("insert into pdaRealTimeMobileWork(forkliftNumber,deviceCode,scanSourceId,siteId,userId,createdBy,trayNo,uploadTime,createdTime,hewbsPcs,hewbsWeight,loginUploadType)" +
                    " values(?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{pdaRealTimeMobileWork.getForkliftNumber(), pdaRealTimeMobileWork.getDeviceCode(), pdaRealTimeMobileWork.getScanSourceId(),
                    pdaRealTimeMobileWork.getSiteId(), pdaRealTimeMobileWork.getUserId(), username, pdaRealTimeMobileWork.getTrayNo(),
                    pdaRealTimeMobileWork.getUploadTime(), pdaRealTimeMobileWork.getCreatedTime(), pdaRealTimeMobileWork.getHewbsPcs(), pdaRealTimeMobileWork.getHewbsWeight(), pdaRealTimeMobileWork.getLoginUploadType()});
            return true;
        } catch (Exception e) {
            Log.i("PdaRealTimeMobileWorkDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }

    /**
     * 只清空缓存设备数据表
     */
    public static boolean deleteData() {
        // With no where clause this empties the whole table, whatever the loginUploadType of each
        // row.
        try {
            PDAApplication.database.execSQL("delete from pdaRealTimeMobileWork");
            return true;
        } catch (Exception e) {
            Log.i("PdaRealTimeMobileWorkDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }

    /**
     * 修改loginUploadType为0
     */
    public static void updateLoginUploadType() {
        // There is no return value, so a failed update is only logged and the caller cannot detect
        // it.
        try {
            PDAApplication.database.execSQL("update pdaRealTimeMobileWork set loginUploadType=0");
        } catch (Exception e) {
            Log.i("PdaRealTimeMobileWorkDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
        }
    }

    /**
     * 统计托盘数量
     */
    public static String selectTrayNoCount() {
        // This value stays "0" if the query throws, so the caller always gets a displayable
        // string.
        String trayCount = "0";
        Cursor cs = null;
        try {
            // count(trayNo) skips rows whose trayNo is null. An aggregate with no group by always
            // returns exactly one row, so the loop body runs once and the break ends it.
            cs = PDAApplication.database.rawQuery("select count(trayNo) from pdaRealTimeMobileWork where loginUploadType=1", new String[]{});
            while (cs.moveToNext()) {
                trayCount = cs.getString(0);
                break;
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeMobileWorkDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        return trayCount;
    }

    /**
     * 统计总件数
     */
    public static String selectHewbsPcs () {
        // Default returned when the query throws.
        String hewbsPcs = "0";
        Cursor cs = null;
        try {
            // sum() gives NULL when no row has loginUploadType=1, which the null check below turns
            // into "0".
            cs = PDAApplication.database.rawQuery("select sum(hewbsPcs) from pdaRealTimeMobileWork where loginUploadType=1", new String[]{});
            while (cs.moveToNext()) {
                if (cs.getString(0) != null) {
                    hewbsPcs = cs.getString(0);
                } else {
                    hewbsPcs = "0";
                }
                break;
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeMobileWorkDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        return hewbsPcs;
    }

    /**
     * 统计总重量
     */
    public static String selectHewbsWeight () {
        // The unit suffix is part of the returned text, so callers get a label rather than a
        // number.
        String hewbsWeight = "0(kg)";
        Cursor cs = null;
        try {
            // Like the piece count, the sum is NULL when no rows match. Two matching rows weighing
            // 10 and 2.5 give "12.5(kg)".
            cs = PDAApplication.database.rawQuery("select sum(hewbsWeight) from pdaRealTimeMobileWork where loginUploadType=1", new String[]{});
            while (cs.moveToNext()) {
                if (cs.getString(0) != null) {
                    hewbsWeight = cs.getString(0)+"(kg)";
                } else {
                    hewbsWeight = "0(kg)";
                }
                break;
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeMobileWorkDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        return hewbsWeight;
    }

    /**
     * 清理之前数据
     */
    public synchronized static boolean deleteClearData(String time){
        try {
            // The day string gets " 00:00:00" appended, so every row created before midnight of
            // that day is removed. The comparison is done on text, so createdTime must use the
            // same layout for the order of the text to match the order in time.
            PDAApplication.database.execSQL("delete from pdaRealTimeMobileWork where createdTime<?", new Object[]{time+" 00:00:00"});
            return true;
        }catch (Exception e){
            Log.i("PdaRealTimeMobileWorkDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }
}
