/*
 * Keeps rows in the pdaBasicErrorData table holding an hewbNo, scale number, measured length,
 * width, height, volume and weight, site data and an upload state, through the shared
 * PDAApplication.database handle. Rows are written whole by insertDate; afterwards only their
 * updateTime and updateStatus change through updateDate, matched by hewbNo, and selectUpload reads
 * that status back. selectAll returns the whole table, while the two delete methods prune by
 * setTime or empty it. Each method catches and logs its own exception and signals failure through
 * its return value instead of throwing.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicErrorDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaBasicErrorDataDB {

    public static synchronized boolean insertDate(PdaBasicErrorDataModel entity) {
        boolean flag = false;
        try {
            // The eighteen placeholders are bound in the same order as the column list, so adding
            // a column means changing the list, the placeholders and the array together.
            String sql = "insert into pdaBasicErrorData(pipelineCode,pipelineSn,siteId,hewbNo,scaleSn," +
                    "scanTime,goodsLength,goodsWidth,goodsHeight,goodsVolume,goodsWeight,createdBy," +
                    "scanSoure,updateStatus,setTime,updateTime,site,storehouseAreaId) values" +
                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            PDAApplication.database.execSQL(sql,new Object[]{
                    entity.getPipelineCode(),entity.getPipelineSn(),entity.getSiteId(),
                    entity.getHewbNo(),entity.getScaleSn(),entity.getScanTime(),
                    entity.getGoodsLength(),entity.getGoodsWidth(),entity.getGoodsHeight(),
                    entity.getGoodsVolume(),entity.getGoodsWeight(),entity.getCreatedBy(),
                    entity.getScanSoure(),entity.getUpdateStatus(),entity.getSetTime(),
                    entity.getUpdateTime(),entity.getSite(),entity.getStorehouseAreaId()});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaBasicErrorDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    public static boolean updateDate(PdaBasicErrorDataModel entity) {
        boolean flag = false;
        try {
            // Unlike insertDate and the deletes, this method is not synchronized; it rewrites
            // updateTime and updateStatus on every row with the given hewbNo, and true means the
            // statement ran, not that a row matched.
            String sql = "update pdaBasicErrorData set updateTime=?,updateStatus=? where hewbNo=?";
            PDAApplication.database.execSQL(sql,new Object[]{
                    entity.getUpdateTime(),entity.getUpdateStatus(),entity.getHewbNo()});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaBasicErrorDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }
        return flag;
    }

    public static List<PdaBasicErrorDataModel> selectAll(String createdTime) {
        List<PdaBasicErrorDataModel> errorDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Reads every row with no WHERE clause, mapping the eighteen columns by position.
            String sql = "select pipelineCode,pipelineSn,siteId,hewbNo,scaleSn," +
                    "scanTime,goodsLength,goodsWidth,goodsHeight,goodsVolume,goodsWeight,createdBy," +
                    "scanSoure,updateStatus,setTime,updateTime,site,storehouseAreaId from pdaBasicErrorData";
            cursor=PDAApplication.database.rawQuery(sql,null);
            // An exception part way through stops the loop, and the rows built so far are still
            // returned.
            while (cursor.moveToNext()){
                PdaBasicErrorDataModel entity = new PdaBasicErrorDataModel();
                // Indexes follow the select list, so 0 is pipelineCode and 17 is storehouseAreaId;
                // every field is read as a string.
                entity.setPipelineCode(cursor.getString(0));
                entity.setPipelineSn(cursor.getString(1));
                entity.setSiteId(cursor.getString(2));
                entity.setHewbNo(cursor.getString(3));
                entity.setScaleSn(cursor.getString(4));
                entity.setScanTime(cursor.getString(5));
                entity.setGoodsLength(cursor.getString(6));
                entity.setGoodsWidth(cursor.getString(7));
                entity.setGoodsHeight(cursor.getString(8));
                entity.setGoodsVolume(cursor.getString(9));
                entity.setGoodsWeight(cursor.getString(10));
                entity.setCreatedBy(cursor.getString(11));
                entity.setScanSoure(cursor.getString(12));
                entity.setUpdateStatus(cursor.getString(13));
                entity.setSetTime(cursor.getString(14));
                entity.setUpdateTime(cursor.getString(15));
                entity.setSite(cursor.getString(16));
                entity.setStorehouseAreaId(cursor.getString(17));
                errorDataList.add(entity);
            }
        } catch (Exception e) {
            Log.i("PdaBasicErrorDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return errorDataList;
    }

    public static String selectUpload(String hewbNo){
        // Defaults to "0", which is also returned when no row has this hewbNo or the query throws,
        // so a missing record and a status of "0" look the same to the caller.
        String flag = "0";
        Cursor cursor = null;
        try {
            cursor=PDAApplication.database.rawQuery("select updateStatus from pdaBasicErrorData where hewbNo=?",new String[]{hewbNo});
            if (cursor.moveToNext()){
                flag=cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaBasicErrorDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if(cursor!=null)
            {
                cursor.close();
            }
        }
        return flag;
    }

    public static synchronized boolean deleteClearData(String cleanTime) {
        boolean flag = false;
        try {
            // Deletes rows whose setTime is less than cleanTime followed by " 00:00:00"; with
            // cleanTime "D" the bound value is "D 00:00:00", so for timestamps stored as
            // day-then-time text, rows from the start of day D on are kept.
            String sql = "delete from pdaBasicErrorData where setTime<?";
            PDAApplication.database.execSQL(sql,new Object[]{cleanTime+" 00:00:00"});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaBasicErrorDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    public static synchronized boolean deleteData() {
        boolean flag = false;
        try {
            String sql = "delete from pdaBasicErrorData";
            // Empties the table with no condition.
            PDAApplication.database.execSQL(sql,new Object[]{});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaBasicErrorDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }
}
