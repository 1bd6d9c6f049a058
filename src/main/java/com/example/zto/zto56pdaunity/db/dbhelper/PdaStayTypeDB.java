/*
 * Keeps a local copy of stay-type dictionary entries in the pdaStayType table of the shared
 * PDAApplication.database. Rows are added one at a time, cleared all at once, and read back as
 * PdaDict objects carrying only id and name. All three methods are synchronized on the class, so
 * calls within it run one at a time. Each method logs its own errors and returns false or an empty
 * list instead of throwing.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.results.PdaDict;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaStayTypeDB {
    //插入数据
    public synchronized static boolean insertDate(PdaDict pdaDict) {
        try {
            // Fields bind in order: dictId to StayTypeId, dictCode to StayTypeCode, dictName to
            // StayTypeName, dictPinYin to StayTypePinyin, and rdStatus to RdStatus.
            PDAApplication.database.execSQL("insert into pdaStayType(StayTypeId,StayTypeCode,StayTypeName,StayTypePinyin,RdStatus) values(?,?,?,?,?)",
                    new Object[]{pdaDict.getDictId(), pdaDict.getDictCode(),pdaDict.getDictName(),pdaDict.getDictPinYin(), pdaDict.getRdStatus()});
            return true;
        } catch (Exception e) {
            Log.i("PdaStayTypeDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //删除信息
    public synchronized static boolean deletePdaStayTpye() {
        try {
            PDAApplication.database.execSQL("delete from pdaStayType", new String[]{});
            return true;
        } catch (Exception e) {
            Log.i("PdaStayTypeDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /*
    全部
     */
    public synchronized static List<PdaDict> selectAll() {
        List<PdaDict> list = new ArrayList<PdaDict>();
        Cursor cursor = null;
        try {
            // Only id and name are selected, so code, pinyin and status keep the PdaDict defaults
            // in the returned objects.
            cursor = PDAApplication.database.rawQuery("select StayTypeId,StayTypeName from pdaStayType", new String[]{});
            while (cursor.moveToNext()) {
                PdaDict dict = new PdaDict();
                dict.setDictId(cursor.getLong(0));
                dict.setDictName(cursor.getString(1));
                list.add(dict);
            }
        } catch (Exception e) {
            Log.i("PdaStayTypeDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // No rows or a failed query give an empty list, never null.
        return list;
    }
}
