/*
 * Keeps records of waybill number, weight, status, assistId and save time in the pdaHelpWorkData
 * table of the shared PDAApplication.database. Rows are added with insertData, changed in place
 * with updateData, checked by waybill with selectEtBillNumber and listed with selectAll. They are
 * removed by waybill, by age or all at once. Every method is synchronized on the class, and any
 * SQL exception is logged and reported as false, an empty string or an empty list.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.HelpWorkModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class HelpWorkDataDB {

    /**
     * 插入记录
     */
    public synchronized static boolean insertData(HelpWorkModel model) {
        try {
            PDAApplication.database.execSQL("insert into pdaHelpWorkData(ewbNum,weight,status,assistId,saveTime)" +
                            " values(?,?,?,?,?)",
                    new Object[]{model.getEwbNum(), model.getWeight(), model.getStatus(), model.getAssistId(), model.getSaveTime()});
            return true;
        } catch (Exception e) {
            Log.i("HelpWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     * 按运单号和保存时间更新记录
     */
    public synchronized static boolean updateData(HelpWorkModel model) {
        try {
            // A row is found by both ewbNum and saveTime, and those two columns are rewritten with
            // the same values, so only weight, status and assistId actually change. A model whose
            // saveTime differs from the stored one matches nothing, and true is still returned.
            PDAApplication.database.execSQL("update  pdaHelpWorkData set ewbNum=?,weight=?,status=?,assistId=?,saveTime=? where ewbNum=? and saveTime=?",
                    new Object[]{model.getEwbNum(), model.getWeight(), model.getStatus(), model.getAssistId(), model.getSaveTime(),
                            model.getEwbNum(), model.getSaveTime()});
            return true;
        } catch (Exception e) {
            Log.i("HelpWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     * 按运单号查询单条记录
     */
    public synchronized static String selectEtBillNumber(String data) {

        Cursor cursor = null;
        // Returns the empty string when no row has this waybill or the query fails; otherwise it
        // returns the stored ewbNum, which equals the argument.
        String etBillNumber = "";
        try {
            cursor = PDAApplication.database.rawQuery("select ewbNum from pdaHelpWorkData where ewbNum=?",
                    new String[]{String.valueOf(data)});
            while (cursor.moveToNext()) {
                etBillNumber = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("HelpWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return etBillNumber;
    }


    /**
     * 查询全部记录
     */
    public synchronized static List<HelpWorkModel> selectAll() {
        Cursor cursor = null;
        List<HelpWorkModel> modelList = new ArrayList<>();
        try {
            // Rows come back unsorted, in whatever order the database returns them; indexes 0 to 4
            // below follow this select list.
            cursor = PDAApplication.database.rawQuery("select ewbNum,weight,status,assistId,saveTime from pdaHelpWorkData ",
                    new String[]{});
            while (cursor.moveToNext()) {
                HelpWorkModel model = new HelpWorkModel();
                model.setEwbNum(cursor.getString(0));
                model.setWeight(cursor.getString(1));
                model.setStatus(cursor.getString(2));
                model.setAssistId(cursor.getString(3));
                model.setSaveTime(cursor.getString(4));
                modelList.add(model);
            }
        } catch (Exception e) {
            Log.i("HelpWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelList;
    }


    /**
     * 删除保存时间早于指定日期零点的记录
     *
     * @param currentTime 日期
     */
    public static synchronized boolean deleteClearData(String currentTime) {
        try {
            // saveTime is compared as text, so rows that sort before the given day plus "
            // 00:00:00" are deleted. This gives time order only when saveTime uses the same day
            // and time layout.
            PDAApplication.database.execSQL("delete from pdaHelpWorkData where saveTime<?", new Object[]{(currentTime + " 00:00:00")});
            return true;
        } catch (Exception e) {
            Log.i("HelpWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     * 按运单号删除记录
     */
    public static synchronized boolean delete(String ewbNum){
        try {
            // Removes every record for this waybill whatever its saveTime, unlike updateData,
            // which also matches on saveTime.
            PDAApplication.database.execSQL("delete from pdaHelpWorkData where ewbNum=?", new Object[]{ewbNum});
            return true;
        } catch (Exception e) {
            Log.i("HelpWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }


    /**
     * 删除所有记录
     */
    public static synchronized boolean deleteAll() {
        try {
            // Clears the whole table in one statement; an already empty table still returns true.
            PDAApplication.database.execSQL("delete from pdaHelpWorkData", new Object[0]);
            return true;
        } catch (Exception e) {
            Log.i("HelpWorkDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }
}
