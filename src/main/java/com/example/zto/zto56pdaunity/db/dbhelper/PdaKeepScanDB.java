/*
 * Keeps a per-site log of keep scans in the pdaKeepScan table of PDAApplication.database.
 * insertDate adds one row per scan and updateDate changes a waybill's KeepStatus. The select
 * methods count or list rows by site, by date prefix, or by the status literal '未传', and
 * deleteClearData prunes rows older than a given day. Failures are caught and logged, with each
 * method falling back to false, zero, an empty string or an empty list. All methods except
 * selectKeepNotPass and selectKeepNotPassByDate are static synchronized and share the class lock.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.tool.KeepScanModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaKeepScanDB {
    /**
     * Inserts one scan, with the six values following the column list order. Returns false only
     * when execSQL throws.
     */
    public static synchronized boolean insertDate(KeepScanModel m){
        boolean isSucess = true;
        try {
            PDAApplication.database.execSQL("insert into pdaKeepScan(KeepScanEwbNo,KeepScanTime,KeepScanStayTypeId,KeepScanStayType" +
                            ",KeepStatus,KeepScanSiteId) " +
                            "values(?,?,?,?,?,?)"
                    ,new Object[]{m.getEwbNo(),m.getScanTime(),m.getStayTypeId(),m.getStayType(),m.getStatus()
                    ,m.getSiteId()});
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            isSucess = false;
        }
        return isSucess;
    }

    /**
     * Deletes all rows of the waybill at the site. It starts from false and flips to true once
     * execSQL returns, so a delete that matches nothing still reports success.
     */
    public static synchronized boolean deletePdaKeepScan(String ewbNo,String siteId){
        boolean isSuccess = false;

        try {
            PDAApplication.database.execSQL("delete from pdaKeepScan where KeepScanEwbNo=? and KeepScanSiteId=?"
                    ,new String[]{ewbNo,siteId});
            isSuccess = true;
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }

        return isSuccess;
    }

    /**
     * Checks whether a waybill exists at a site: returns ewbNo when at least one row matches, else
     * an empty string. With several matches the loop keeps the last, which equals the argument
     * anyway.
     */
    public static synchronized String selectKeepScanEwbNo(String ewbNo,String siteId){
        String tmp = "";
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select KeepScanEwbNo from pdaKeepScan where KeepScanEwbNo=? and KeepScanSiteId=?"
                    ,new String[]{ewbNo,siteId});
            while (c.moveToNext()){
                tmp = c.getString(0);
            }
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Counts the site's rows. count over KeepScanEwbNo skips rows whose waybill column is NULL.
     */
    public static synchronized int selectKeepScanCount(String siteId){
        int tmp = 0;
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select count(KeepScanEwbNo) from pdaKeepScan where KeepScanSiteId=?"
                    ,new String[]{siteId});
            while (c.moveToNext()){
                tmp = c.getInt(0);
            }
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Matches by prefix: date + "%" makes LIKE accept any KeepScanTime that starts with the given
     * date text, so the argument must use the same layout as the stored times. A '%' or '_' inside
     * date also acts as a wildcard.
     */
    public static synchronized int selectKeepScanCountByDate(String date,String siteId){
        int tmp = 0;
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select count(KeepScanEwbNo) from pdaKeepScan where KeepScanTime like ? and KeepScanSiteId=?"
                    ,new String[]{date + "%",siteId});
            while (c.moveToNext()){
                tmp = c.getInt(0);
            }
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Lists the site's rows whose KeepStatus equals '未传', the same filter that selectKeepNotPass
     * counts.
     */
    public static synchronized List<KeepScanModel> selectAll(String siteId){
        List<KeepScanModel> tmp = new ArrayList<KeepScanModel>();
        Cursor c = null;
        KeepScanModel m = null;
        try{
            c = PDAApplication.database.rawQuery("select KeepScanEwbNo,KeepScanTime,KeepScanStayTypeId,KeepScanStayType" +
                            ",KeepStatus,KeepScanSiteId from pdaKeepScan where KeepStatus='未传'" +
                            " and KeepScanSiteId=?"
                    ,new String[]{siteId});
            while (c.moveToNext()){
                // Passes the columns to the constructor in the order insertDate writes them:
                // waybill, time, stay type id, stay type, status, site.
                m = new KeepScanModel(c.getString(0),c.getString(1),c.getString(2),c.getString(3)
                        ,c.getString(4),c.getString(5));
                tmp.add(m);
            }
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Uses only the model's ewbNo. The status is applied to every row of that waybill at the site,
     * and an unmatched waybill still returns true.
     */
    public static synchronized boolean updateDate(KeepScanModel m,String status,String siteId){
        boolean isSucess = true;
        try {
            PDAApplication.database.execSQL("update pdaKeepScan set KeepStatus=? where KeepScanEwbNo=?" +
                            " and KeepScanSiteId=?"
                    ,new Object[]{status,m.getEwbNo(),siteId});
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            isSucess = false;
        }
        return isSucess;
    }

    /**
     * Counts the site's rows still carrying the '未传' status.
     */
    public static int selectKeepNotPass(String siteId){
        int tmp = 0;
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select count(KeepScanEwbNo) from pdaKeepScan where KeepStatus='未传'" +
                    " and KeepScanSiteId=?",new String[]{siteId});
            while (c.moveToNext()){
                tmp = c.getInt(0);
            }
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Combines the date prefix match of selectKeepScanCountByDate with the '未传' status filter.
     */
    public static int selectKeepNotPassByDate(String date,String siteId){
        int tmp = 0;
        Cursor c = null;
        try{
            c = PDAApplication.database.rawQuery("select count(KeepScanEwbNo) from pdaKeepScan " +
                    "where KeepScanTime like ? " +
                    "and KeepStatus='未传'" +
                    " and KeepScanSiteId=?",new String[]{date + "%",siteId});
            while (c.moveToNext()){
                tmp = c.getInt(0);
            }
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Lists every row of the site whose KeepScanTime starts with date, whatever its status.
     */
    public static synchronized List<KeepScanModel> selectDataByDate(String date,String siteId){
        List<KeepScanModel> tmp = new ArrayList<KeepScanModel>();
        Cursor c = null;
        KeepScanModel m = null;
        try{
            c = PDAApplication.database.rawQuery("select KeepScanEwbNo,KeepScanTime,KeepScanStayTypeId,KeepScanStayType" +
                            ",KeepStatus,KeepScanSiteId from pdaKeepScan where KeepScanTime like ?" +
                            " and KeepScanSiteId=?"
                    ,new String[]{date + "%",siteId});
            while (c.moveToNext()){
                m = new KeepScanModel(c.getString(0),c.getString(1),c.getString(2),c.getString(3)
                        ,c.getString(4),c.getString(5));
                tmp.add(m);
            }
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if (c != null){
                c.close();
            }
        }
        return tmp;
    }

    /**
     * Appends " 00:00:00" to date and deletes rows, across all sites, whose KeepScanTime sorts
     * before it. The comparison is on text, so it follows time order only when stored times share
     * date's fixed-width layout. Rows from the given day itself are kept.
     */
    public static synchronized boolean deleteClearData(String date){
        boolean isSuccess = true;

        try {
            PDAApplication.database.execSQL("delete from pdaKeepScan where KeepScanTime<?"
            , new Object[]{date + " 00:00:00"});
        }catch (Exception e){
            Log.i(PdaKeepScanDB.class.getSimpleName() + "." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            isSuccess = false;
        }
        return isSuccess;
    }
}
