/*
 * Writes transport dictionary entries into the pdaTransport table of the shared
 * PDAApplication.database and clears that table. Both methods are synchronized on the class, and
 * after logging any SQL error they return false instead of throwing.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.results.PdaDict;
import com.example.zto.zto56pdaunity.tool.Log;

public class PdaTransportDB {
    //插入数据
    public synchronized static boolean insertDate(PdaDict pdaDict) {
        try {
            // Binds dictId, dictCode, dictName, dictPinYin and rdStatus to the five columns in the
            // order listed.
            PDAApplication.database.execSQL("insert into pdaTransport(TransportId,TransportCode,TransportName,TransportPinyin,RdStatus) values(?,?,?,?,?)",
                    new Object[]{pdaDict.getDictId(),pdaDict.getDictCode(), pdaDict.getDictName(),pdaDict.getDictPinYin(), pdaDict.getRdStatus()});
            return true;
        } catch (Exception e) {
            Log.i("PdaTransportDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //删除信息
    public synchronized static boolean deletePdaTransport() {
        try {
            // Having no WHERE clause, this removes every row, and the empty argument array binds
            // nothing.
            PDAApplication.database.execSQL("delete from pdaTransport", new String[]{});
            return true;
        } catch (Exception e) {
            Log.i("PdaTransportDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }
}
