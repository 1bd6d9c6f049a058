/*
 * Stores tray scan records in the pdaNoNetWorkRtTrayData table of the shared SQLite database held
 * in PDAApplication.database, and reads them back filtered by list number (ewbsListNo), upload
 * status and tray. Each method runs one SQL statement with bound arguments and catches any
 * exception. It logs the exception and falls back to false, an empty string, the list built so
 * far, or "0", so callers never receive the exception. Rows are written by insertData, changed by
 * updateRtType or updateTrayData, listed or counted by the select methods, and removed per record
 * or per list. Only the insert and the two deletes are synchronized on the class, so they are not
 * serialized against reads or updates.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaNoNetWorkRtTrayDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaNoNetWorkRtTrayDataDB {

    //添加
    public static synchronized boolean insertData(PdaNoNetWorkRtTrayDataModel model) {
        try {
            // Column order in this statement must match the order of the eleven values bound
            // below, all taken from the model's getters.
            String sql = "insert into pdaNoNetWorkRtTrayData(ewbsListNo,siteId,userId,deviceCode,createdTime,uploadTime,scanSourceId,hewbNo,trayNo,memberArray,uploadStatus) values(?,?,?,?,?,?,?,?,?,?,?)";
            PDAApplication.database.execSQL(sql, new Object[]{model.getEwbsListNo(), model.getSiteId(), model.getUserId(), model.getDeviceCode(), model.getCreatedTime(), model.getUploadTime(), model.getScanSourceId(), model.getHewbNo(), model.getTrayNo(), model.getMemberArray(), model.getUploadStatus()});
            return true;
        } catch (Exception e) {
            // The log entry carries the class name, a method name read from the current thread's
            // stack trace, and the exception text.
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //根据单号和上件类型查询是否有该单号
    public static String selectDataIsHave(String hewbNo,String ewbsListNo,int Status) {
        Cursor cursor = null;
        // A record counts as present only when the parcel number, list number and upload status
        // all match.
        String sql = "select hewbNo from pdaNoNetWorkRtTrayData where hewbNo=? and ewbsListNo=? and uploadStatus=?";
        try {
            // The int status is turned into text because rawQuery takes only string arguments.
            cursor = PDAApplication.database.rawQuery(sql, new String[]{hewbNo,ewbsListNo,String.valueOf(Status)});
            while (cursor.moveToNext()) {
                // Returns on the first row, so with duplicate matches the first one found wins,
                // and the finally block still closes the cursor.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when nothing matched or the query failed, so callers test for an empty string
        // rather than null.
        return "";
    }

    //删除
    public static synchronized boolean deleteByEwbsListNo(String ewbsListNo, String hewbNo) {
        try {
            String sql = "delete from pdaNoNetWorkRtTrayData where ewbsListNo=? and hewbNo=?";
            // Removes every row for that list and parcel number, duplicates included; true does
            // not mean a row existed, since execSQL reports no count.
            PDAApplication.database.execSQL(sql, new Object[]{ewbsListNo, hewbNo});
            return true;
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //批量删除
    public static synchronized boolean deleteByEwbsListNo(String ewbsListNo) {
        try {
            String sql = "delete from pdaNoNetWorkRtTrayData where ewbsListNo=?";
            // Clears all records of one list regardless of upload status or tray.
            PDAApplication.database.execSQL(sql, new Object[]{ewbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    public static List<PdaNoNetWorkRtTrayDataModel> selectAllData(int uploadStatus, String ewbsListNo) {
        Cursor cursor = null;
        // The indexes 0 to 10 read below follow the order of this select list, so the two must
        // change together when a column is added.
        String sql = ("select ewbsListNo,siteId,userId,deviceCode,createdTime,uploadTime,scanSourceId,hewbNo,trayNo,memberArray,uploadStatus from pdaNoNetWorkRtTrayData where uploadStatus=? and ewbsListNo=?");
        List<PdaNoNetWorkRtTrayDataModel>list=new ArrayList<>();
        try {
            cursor=PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(uploadStatus),ewbsListNo});
            while (cursor.moveToNext()){
                PdaNoNetWorkRtTrayDataModel model=new PdaNoNetWorkRtTrayDataModel();
                model.setEwbsListNo(cursor.getString(0));
                model.setSiteId(cursor.getString(1));
                model.setUserId(cursor.getString(2));
                model.setDeviceCode(cursor.getString(3));
                model.setCreatedTime(cursor.getString(4));
                model.setUploadTime(cursor.getString(5));
                model.setScanSourceId(cursor.getString(6));
                model.setHewbNo(cursor.getString(7));
                model.setTrayNo(cursor.getString(8));
                model.setMemberArray(cursor.getString(9));
                // uploadStatus is read back as a string even though the queries bind it from an
                // int.
                model.setUploadStatus(cursor.getString(10));
                list.add(model);
            }
        }catch (Exception e){
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // If an error occurs part way through, the rows already read stay in the returned list.
        return list;
    }

    public static List<PdaNoNetWorkRtTrayDataModel> selectAllData(int uploadStatus, String ewbsListNo,String trayNo) {
        Cursor cursor = null;
        // Same as the two-argument form, narrowed to a single tray.
        String sql = ("select ewbsListNo,siteId,userId,deviceCode,createdTime,uploadTime,scanSourceId,hewbNo,trayNo,memberArray,uploadStatus from pdaNoNetWorkRtTrayData where " +
                " uploadStatus=? and ewbsListNo=? and trayNo=?");
        List<PdaNoNetWorkRtTrayDataModel>list=new ArrayList<>();
        try {
            cursor=PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(uploadStatus),ewbsListNo,trayNo});
            while (cursor.moveToNext()){
                PdaNoNetWorkRtTrayDataModel model=new PdaNoNetWorkRtTrayDataModel();
                model.setEwbsListNo(cursor.getString(0));
                model.setSiteId(cursor.getString(1));
                model.setUserId(cursor.getString(2));
                model.setDeviceCode(cursor.getString(3));
                model.setCreatedTime(cursor.getString(4));
                model.setUploadTime(cursor.getString(5));
                model.setScanSourceId(cursor.getString(6));
                model.setHewbNo(cursor.getString(7));
                model.setTrayNo(cursor.getString(8));
                model.setMemberArray(cursor.getString(9));
                model.setUploadStatus(cursor.getString(10));
                list.add(model);
            }
        }catch (Exception e){
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    //查询托盘号
    public static List<String> selectTrayId(int uploadStatus,String ewbsListNo) {
        Cursor cursor = null;
        // group by yields each tray once; for example, rows on trays A, A and B give [A, B].
        String sql = ("select trayNo from pdaNoNetWorkRtTrayData where uploadStatus=? and ewbsListNo=? group by trayNo");
        List<String> ls=new ArrayList<>();
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(uploadStatus),ewbsListNo});
            while (cursor.moveToNext()) {
                ls.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ls;
    }

    //查询托盘数量
    public static String selectTrayNum(int uploadStatus,String ewbsListNo) {
        Cursor cursor = null;
        // Counts distinct trays through the grouped subquery: trays A, A and B group to A and B,
        // giving "2". count(trayNo) skips the group whose trayNo is null.
        String sql = ("select count(trayNo) from(select trayNo from pdaNoNetWorkRtTrayData where uploadStatus=? and ewbsListNo=? group by trayNo)");
        // Stays "0" only if the query fails, because a count query returns one row even when
        // nothing matches.
        String str="0";
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(uploadStatus),ewbsListNo});
            while (cursor.moveToNext()) {
               str=cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return  str;
    }

    //查询总共扫描多少单号
    public static String selectAllDataNum(int uploadStatus,String ewbsListNo) {
        Cursor cursor = null;
        // Counts every row with a non-null hewbNo, so a number scanned twice counts twice; unlike
        // selectTrayNum there is no grouping.
        String sql = "select count(hewbNo) from(select hewbNo from pdaNoNetWorkRtTrayData where uploadStatus=? and ewbsListNo=?)";
        String count="0";
        try {
            cursor = PDAApplication.database.rawQuery(sql,new String[]{String.valueOf(uploadStatus),ewbsListNo});
            while (cursor.moveToNext()) {

                count = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    public static boolean updateRtType(PdaNoNetWorkRtTrayDataModel model) {
        try {
            // Rewrites time, status and tray on every row matching both numbers; true is returned
            // even when no row matched.
            String sql = "update pdaNoNetWorkRtTrayData set createdTime=?,uploadStatus=?,trayNo=? where hewbNo=? and ewbsListNo=?";
            PDAApplication.database.execSQL(sql, new Object[]{model.getCreatedTime(), model.getUploadStatus(),model.getTrayNo(), model.getHewbNo(),model.getEwbsListNo()});
            return true;
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

    //修改
    public static boolean updateTrayData(String oldEwbsListNo, String newEwbsListNo) {
        try {
            // Moves all records of the old list to the new list number; if rows already carry the
            // new number, the two sets merge.
            String sql = "update pdaNoNetWorkRtTrayData set ewbsListNo=? where ewbsListNo=?";
            PDAApplication.database.execSQL(sql, new Object[]{newEwbsListNo, oldEwbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("PdaNoNetWorkRtTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

}
