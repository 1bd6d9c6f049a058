/*
 * Stores cage scan records in the local table pdaScanCageData, through the shared
 * PDAApplication.database, and reads them back as lists of models filtered by rtType and
 * ewbsListNo. rtType acts as a flag on each row. The updateRtType overloads reset it to 0, either
 * for one hewbNo or for all rows, and from then on selectAllData finds those rows only when it is
 * called with rtType 0. Every failure is logged and reported as false or as an empty list, never
 * thrown.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.PdaScanCageDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaScanCageDataDB {
    /**
     * 新增数据
     */
    public synchronized static boolean insertData(PdaScanCageDataModel pdaScanCageDataModel) {
        try {
            PDAApplication.database.execSQL("insert into pdaScanCageData(siteId,createBy,createdTime,gatherType,gatherNo,dispsiteId,uploadTime,ewbsListNo,hewbNo,rtType)" +
                    " values(?,?,?,?,?,?,?,?,?,?)", new Object[]{pdaScanCageDataModel.getSiteId(), pdaScanCageDataModel.getCreateBy(),pdaScanCageDataModel.getCreatedTime(), pdaScanCageDataModel.getGatherType(),
                    pdaScanCageDataModel.getGatherNo(), pdaScanCageDataModel.getDispsiteId(), pdaScanCageDataModel.getUploadTime(),pdaScanCageDataModel.getEwbsListNo(),pdaScanCageDataModel.getHewbNo(),pdaScanCageDataModel.getRtType()});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanCageDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }

    /**
     * 传入rtType和托盘单号查询,获取笼车实体集合
     */
    public static List<PdaScanCageDataModel> selectAllData(int rtType,String ewbsListNo) {
        // The list is returned empty when nothing matches or when the query throws.
        List<PdaScanCageDataModel> pdaScanCageDataModelList = new ArrayList<>();
        Cursor cs = null;
        try {
            // rtType is used only as a filter and is not selected, so the returned models never
            // carry it. The getter indexes below depend on the order of this select list.
            cs = PDAApplication.database.rawQuery("select siteId,createBy,createdTime,gatherType,gatherNo,dispsiteId,uploadTime,ewbsListNo,hewbNo from pdaScanCageData where rtType=? and ewbsListNo=?",new String[]{String.valueOf(rtType),ewbsListNo});
            while (cs.moveToNext()) {
                PdaScanCageDataModel pdaScanCageDataModel = new PdaScanCageDataModel();
                pdaScanCageDataModel.setSiteId(cs.getLong(0));
                pdaScanCageDataModel.setCreateBy(cs.getLong(1));
                pdaScanCageDataModel.setCreatedTime(cs.getString(2));
                pdaScanCageDataModel.setGatherType(cs.getInt(3));
                pdaScanCageDataModel.setGatherNo(cs.getString(4));
                pdaScanCageDataModel.setDispsiteId(cs.getLong(5));
                pdaScanCageDataModel.setUploadTime(cs.getString(6));
                pdaScanCageDataModel.setEwbsListNo(cs.getString(7));
                pdaScanCageDataModel.setHewbNo(cs.getString(8));
                pdaScanCageDataModelList.add(pdaScanCageDataModel);
            }
        } catch (Exception e) {
            Log.i("PdaScanCageDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
        } finally {
            if (cs != null) {
                cs.close();
            }
        }
        return pdaScanCageDataModelList;
    }

    /**
     * 删除PdaScanCageData表所有数据
     */
    public static boolean deleteData() {
        // Removes every row regardless of rtType.
        try {
            PDAApplication.database.execSQL("delete from pdaScanCageData");
            return true;
        } catch (Exception e) {
            Log.i("PdaScanCageDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }

    /**
     * 传入运单号删除包内数据
     */
    public static boolean deleteData(String hewbNo) {
        try {
            // Every row with this hewbNo is deleted, so duplicate scans of one number all go.
            PDAApplication.database.execSQL("delete from pdaScanCageData where hewbNo=?",new Object[]{hewbNo});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanCageDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }


    /**
     * 修改rtType为0
     */
    public static boolean updateRtType(PdaScanCageDataModel pdaScanCageDataModel) {
        try {
            // Only the model's hewbNo is used, and every row with that hewbNo is reset.
            PDAApplication.database.execSQL("update pdaScanCageData set rtType=? where hewbNo=?",new Object[]{0,pdaScanCageDataModel.getHewbNo()});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanCageDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }

    /**
     * 修改rtType为0
     */
    public static boolean updateRtType() {
        try {
            // Resets the flag on all rows at once, for example after a full upload.
            PDAApplication.database.execSQL("update pdaScanCageData set rtType=?",new Object[]{0});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanCageDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);//报错日志写入
            return false;
        }
    }
}
