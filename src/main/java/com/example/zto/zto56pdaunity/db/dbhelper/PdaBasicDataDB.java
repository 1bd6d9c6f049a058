/*
 * Stores and reads rows of the pdaBasicData table, each pairing a PipelineSn with a PipelineCode,
 * SiteId and UpdateTime, through the shared PDAApplication.database handle. Every method catches
 * its own exception, logs it and reports the outcome only through its return value: false, an
 * empty string or an empty list. Updates match rows by PipelineSn, and the list query matches by
 * SiteId. All methods except selectBasicSn are static synchronized, so they share one lock on the
 * class.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaBasicDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaBasicDataDB {

    /**
     * 向流向基础资料中插入数据
     */
    public static synchronized boolean insertDate(PdaBasicDataModel entity){
        // Nothing here checks for an existing row with the same PipelineSn, so whether a repeat
        // insert fails or adds a second row depends on the table schema.
        boolean flag = false;
        try {
            String sql = "insert into pdaBasicData(PipelineCode,PipelineSn,SiteId,UpdateTime) values(?,?,?,?)";
            PDAApplication.database.execSQL(sql,
                    new Object[]{
                            entity.getPipelineCode(), entity.getPipelineSn(),
                            entity.getSiteId(), entity.getUpdateTime()});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaBasicDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    /**
     * 根据流向单号修改数据
     * PipelineCode,SiteId,UpdateTime
     */
    public static synchronized boolean update(PdaBasicDataModel entity) {
        boolean flag = false;
        try {
            String sql = "update pdaBasicData set PipelineCode=?,SiteId=?,UpdateTime=? where PipelineSn=?";
            PDAApplication.database.execSQL(sql, new Object[]{
                    entity.getPipelineCode(), entity.getSiteId(),
                    entity.getUpdateTime(), entity.getPipelineSn()});
            // execSQL reports no row count, so true means only that no exception occurred; a
            // PipelineSn with no row still returns true and changes nothing.
            flag = true;
        } catch (Exception e) {
            Log.i("PdaBasicDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    /**
     * 删除流向单号表中的数据
     */
    public static synchronized boolean deleteAllBasic() {
        boolean flag = false;
        try {
            // Removes every row with no condition; the empty argument array binds nothing.
            PDAApplication.database.execSQL("delete from pdaBasicData ",new String[]{});
            flag = true;
        } catch (Exception e) {
            Log.i("PdaBasicDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return flag;
    }

    public static String selectBasicSn(String pipelineSn){
        // Returns the stored PipelineSn, which equals the argument when a row exists, or an empty
        // string when none matches or the query fails, so a non-empty result means the number is
        // present.
        String flag = "";
        Cursor cursor = null;
        try {
            cursor=PDAApplication.database.rawQuery("select PipelineSn from pdaBasicData where PipelineSn=?", new String[]{pipelineSn});
            if (cursor.moveToNext()){
                flag=cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaBasicDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if(cursor!=null)
            {
                cursor.close();
            }
        }
        return flag;
    }

    public static synchronized List<PdaBasicDataModel> selectBasicBySite(String siteId){
        List<PdaBasicDataModel> entityList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor=PDAApplication.database.rawQuery("select SiteId,PipelineCode,PipelineSn from pdaBasicData where SiteId =?",
                    new String[]{siteId});
            // One model per matching row; UpdateTime is not selected, so it is never read back
            // into the returned models.
            while (cursor.moveToNext()){
                PdaBasicDataModel entity = new PdaBasicDataModel();
                entity.setSiteId(cursor.getString(0));
                entity.setPipelineCode(cursor.getString(1));
                entity.setPipelineSn(cursor.getString(2));
                entityList.add(entity);
            }
        } catch (Exception e) {
            Log.i("PdaBasicDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }finally {
            if(cursor!=null)
            {
                cursor.close();
            }
        }
        return entityList;
    }
}
