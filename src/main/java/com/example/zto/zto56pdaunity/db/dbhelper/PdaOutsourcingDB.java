/*
 * Keeps records of outsourced workers in the pdaOutsourcingData table, with the ID number used as
 * the lookup key. A caller can use selectIdNumber to see whether an ID number is already stored
 * and then choose insertDate or updateDate. selectAll reads every row back for display, and delete
 * empties the table. Failures are caught and logged, then reported as false, an empty string, or
 * the rows read so far.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaOutsourcingModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 1.外协人员各表增删改查操作
 */

public class PdaOutsourcingDB {
    //新增
    public static synchronized boolean insertDate(PdaOutsourcingModel model) {
        try {
            // Nine columns are bound in the same order they are listed; no duplicate check on
            // idNumber happens here.
            String sql = "insert into pdaOutsourcingData(siteId,employeeName,idNumber,userId,siteCode,clockTime,spotCheck,outsourcId,outsourcName) values(?,?,?,?,?,?,?,?,?)";
            PDAApplication.database.execSQL(sql, new Object[]{model.getSiteId(), model.getEmployeeName(), model.getIdNumber(), model.getUserId(), model.getSiteCode(), model.getClockTime(), model.getSpotCheck(),model.getOutsourcId(), model.getOutsourcName()});
            return true;
        } catch (Exception e) {
            Log.i("PdaOutsourcingDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //查询身份证号是否重复
    public static String selectIdNumber(String data) {
        Cursor cursor = null;
        String sql = ("select idNumber from pdaOutsourcingData where idNumber=?");
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{data});
            // Returns the stored ID number itself on the first match, so a non-empty result means
            // the number is already present.
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaOutsourcingDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when there is no match or the query failed, and both cases look the same to the
        // caller.
        return "";
    }

    //修改数据
    public static boolean updateDate(PdaOutsourcingModel model){
        try {
            // idNumber is set to the same value it is matched on, so the key never changes; every
            // row with that ID number is overwritten.
            String sql="update pdaOutsourcingData set siteId=?,employeeName=?,idNumber=?,userId=?,siteCode=?,clockTime=?,spotCheck=?,outsourcId=?,outsourcName=? where idNumber=?";
            PDAApplication.database.execSQL(sql, new Object[]{model.getSiteId(), model.getEmployeeName(), model.getIdNumber(), model.getUserId(), model.getSiteCode(), model.getClockTime(), model.getSpotCheck(), model.getOutsourcId(), model.getOutsourcName(),model.getIdNumber()});
            return true;
        }catch (Exception e){
            Log.i("PdaOutsourcingDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }
        return false;
    }

    //查询所有
    public static List<PdaOutsourcingModel> selectAll() {
        Cursor cursor = null;
        String sql = ("select siteId,employeeName,idNumber,userId,siteCode,clockTime,spotCheck,outsourcId,outsourcName from pdaOutsourcingData");
        List<PdaOutsourcingModel> list = new ArrayList<>();
        try {
            // No selection arguments are passed, because the statement has no placeholders and no
            // filter.
            cursor = PDAApplication.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                PdaOutsourcingModel model = new PdaOutsourcingModel();
                model.setSiteId(cursor.getString(0));
                model.setEmployeeName(cursor.getString(1));
                model.setIdNumber(cursor.getString(2));
                model.setUserId(cursor.getString(3));
                model.setSiteCode(cursor.getString(4));
                model.setClockTime(cursor.getString(5));
                model.setSpotCheck(cursor.getString(6));
                model.setOutsourcId(cursor.getString(7));
                model.setOutsourcName(cursor.getString(8));
                // Each model starts unselected; the flag is not a stored column.
                model.setIsSelect(false);
                list.add(model);
            }
        } catch (Exception e) {
            Log.i("PdaOutsourcingDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    //清空数据
    public static synchronized boolean delete() {
        // Deletes every row with no condition.
        String sql = "delete from pdaOutsourcingData";
        try {
            PDAApplication.database.execSQL(sql);
            return true;
        } catch (Exception e) {
            Log.i("PdaOutsourcingDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

}
