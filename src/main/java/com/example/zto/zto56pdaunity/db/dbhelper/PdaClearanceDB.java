/*
 * Stores and queries clearance scan rows in the pdaClearanceData table of the shared database held
 * in PDAApplication.database, keyed by taskNo. insertDate writes whole rows, and
 * updateUploadAndScanTime marks rows scanned per hewbNo. The select methods then count or list
 * each task's rows, and deleteByTaskNo drops them. Every method catches its own exceptions, logs
 * them, and falls back to false, zero, an empty string or an empty list, so callers see failure
 * only through those values.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.PdaClearanceModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdaClearanceDB {
    /**
     * Binds the 21 model getters in the same order as the column list, so adding a column means
     * changing the list, the placeholder count and the array together. The method is synchronized
     * on the class, so concurrent inserts through it run one at a time. It returns false only when
     * execSQL throws.
     */
    public static synchronized boolean insertDate(PdaClearanceModel m){
        boolean isSucess = true;
        try {
            PDAApplication.database.execSQL("insert into pdaClearanceData(taskNo,siteName,dispatchSiteName,ewbNo,serviceType" +
                    ",stockPiece,clearPiece,clearEmployee,createdTime,finishTime,scanSourceId,deviceCode,packageType,goodsName" +
                    ",weight,vol,price,uploadTime,scanTime,uploadStatus,hewbNo) " +
                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    ,new Object[]{m.getTaskNo(),m.getSiteName(),m.getDispatchSiteName(),m.getEwbNo()
                    ,m.getServiceType(),m.getStockPiece(),m.getClearPiece(),m.getClearEmployee(),m.getCreatedTime()
                    ,m.getFinishTime(),m.getScanSourceId(),m.getDeviceCode(),m.getPackageType(),m.getGoodsName()
                    ,m.getWeight(),m.getVol(),m.getPrice(),m.getUploadTime(),m.getScanTime(),m.getUploadStatus()
                    ,m.getHewbNo()});
        }catch (Exception e){
            // Logs the class name and a method name read from the current thread's stack trace,
            // then reports failure through the return value instead of rethrowing.
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            isSucess = false;
        }
        return isSucess;
    }

    /**
     * Lists each distinct dispatchSiteName used by the task, one entry per group. A NULL
     * dispatchSiteName forms its own group and comes back as a null entry. An unknown taskNo or a
     * query error yields an empty list.
     */
    public static List<String> siteName(String taskNo){
        List<String> tmp = new ArrayList<>();
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select dispatchSiteName from pdaClearanceData " +
                    "where taskNo=? group by dispatchSiteName;",new String[]{taskNo});
            while (c.moveToNext()){
                tmp.add(c.getString(0));
            }
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Returns one model per distinct ewbNo in the task. The query groups without aggregates, so
     * SQLite fills the other columns from one row of each group. Fields such as hewbNo, scanTime
     * or uploadStatus therefore reflect a single row, not the whole waybill.
     */
    public static List<PdaClearanceModel> selectAllGorupByEwbNo(String taskNo){
        List<PdaClearanceModel> tmp = new ArrayList<>();
        Cursor c = null;
        PdaClearanceModel m = null;
        try{
            c = PDAApplication.database.rawQuery("select taskNo,siteName,dispatchSiteName,ewbNo,serviceType" +
                    ",stockPiece,clearPiece,clearEmployee,createdTime,finishTime,scanSourceId,deviceCode" +
                    ",packageType,goodsName,weight,vol,price,uploadTime,scanTime,uploadStatus,hewbNo " +
                    "from pdaClearanceData where taskNo=? group by ewbNo;"
                    ,new String[]{taskNo});
            while (c.moveToNext()){
                // Builds a new model per row. The cursor indexes below follow the select list
                // order, so reordering the columns means reordering these reads.
                m = new PdaClearanceModel();
                m.setTaskNo(c.getString(0));
                m.setSiteName(c.getString(1));
                m.setDispatchSiteName(c.getString(2));
                m.setEwbNo(c.getString(3));
                m.setServiceType(c.getString(4));
                m.setStockPiece(c.getLong(5));
                m.setClearPiece(c.getLong(6));
                m.setClearEmployee(c.getString(7));
                m.setCreatedTime(c.getString(8));
                m.setFinishTime(c.getString(9));
                m.setScanSourceId(c.getString(10));
                m.setDeviceCode(c.getString(11));
                m.setPackageType(c.getString(12));
                m.setGoodsName(c.getString(13));
                m.setWeight(c.getDouble(14));
                m.setVol(c.getDouble(15));
                m.setPrice(c.getString(16));
                m.setUploadTime(c.getString(17));
                m.setScanTime(c.getString(18));
                m.setUploadStatus(c.getInt(19));
                m.setHewbNo(c.getString(20));
                tmp.add(m);
            }
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Returns the uploadStatus of the first row matching both hewbNo and taskNo, read as text. It
     * returns an empty string when no row matches or the query fails. The finally block still
     * closes the cursor after the early return.
     */
    public static String selectUpload(String hewbno,String taskNo){
        Cursor c = null;
        String tmp = "";
        try {
            c = PDAApplication.database.rawQuery("select uploadStatus from pdaClearanceData where hewbNo=? and taskNo=?",new String[]{hewbno, taskNo});
            while (c.moveToNext()){
                tmp = c.getString(0);
                return tmp;
            }
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Counts the waybill's rows in the task whose scanTime is neither NULL nor empty. For a
     * waybill with three rows, two of them passed to updateUploadAndScanTime and the third still
     * with an empty scanTime, it returns 2.
     */
    public static int selectScanByEwbNo(String ewbNo,String taskNo){
        int tmp = 0;
        Cursor c = null;

        try{
            c = PDAApplication.database.rawQuery("select count(ewbNo) from pdaClearanceData where ewbNo=? and scanTime !='' and taskNo=?"
                    ,new String[]{ewbNo,taskNo});
            while (c.moveToNext()){
                tmp = c.getInt(0);
            }
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Sets scanTime to the current time as formatted by DateUtil.getDateTime, and uploadStatus to
     * 1, on every row matching the task and hewbNo. A pair with no rows changes nothing and still
     * returns true.
     */
    public static boolean updateUploadAndScanTime(String hewbNo,String taskNo){
        boolean tmp = true;
        try{
            PDAApplication.database.execSQL("update pdaClearanceData set scanTime=?,uploadStatus=1 where taskNo=? and hewbNo=?"
                    ,new Object[]{DateUtil.getDateTime(new Date()),taskNo,hewbNo});
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            tmp = false;
        }
        return tmp;
    }

    /**
     * Works as an existence check: returns ewbNo itself when the task holds at least one row for
     * it, otherwise an empty string.
     */
    public static String selectEwbNo(String ewbNo,String taskNo){
        Cursor c = null;
        String tmp = "";
        try {
            c = PDAApplication.database.rawQuery("select ewbNo from pdaClearanceData where ewbNo=? and taskNo=?",new String[]{ewbNo, taskNo});
            while (c.moveToNext()){
                tmp = c.getString(0);
                return tmp;
            }
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Counts distinct waybills in the task with at least one scanned row. The inner query groups
     * scanned rows by ewbNo and the outer count tallies the groups. With rows (E1,H1 scanned),
     * (E1,H2 scanned) and (E2,H3 unscanned) it returns 1, while selectScanByCountHewbNo returns 2.
     */
    public static int selectScanByCountEwbNo(String taskNo){
        int tmp = 0;
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select count(ewbNo) from (select ewbNo from pdaClearanceData where scanTime !='' and taskNo=? group by ewbNo)"
                    ,new String[]{taskNo});
            while (c.moveToNext()){
                tmp = c.getInt(0);
            }
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Has the same shape as selectScanByCountEwbNo but groups by hewbNo, so it counts distinct
     * scanned hewbNo values. A NULL hewbNo group is not counted because count skips NULL.
     */
    public static int selectScanByCountHewbNo(String taskNo){
        int tmp = 0;
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select count(hewbNo) from (select hewbNo from pdaClearanceData where scanTime !='' and taskNo=? group by hewbNo)"
                    ,new String[]{taskNo});
            while (c.moveToNext()){
                tmp = c.getInt(0);
            }
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Removes every row of the task and returns true even when no row matched.
     */
    public static boolean deleteByTaskNo(String taskNo){
        boolean tmp = true;
        try{
            PDAApplication.database.execSQL("delete from pdaClearanceData where taskNo=?"
                    ,new Object[]{taskNo});
        }catch (Exception e){
            Log.i(PdaClearanceDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            tmp = false;
        }
        return tmp;
    }
}
