/*
 * Writes to the slipTypeInfos table through PDAApplication.database. insertDate adds one row per
 * PdaSlipType, and deleteSlipType empties the table. Both are synchronized on the class, and both
 * log any exception and return false instead of throwing.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.results.PdaSlipType;
import com.example.zto.zto56pdaunity.tool.Log;

public class PdaSlipTypeDB {

    /***********************************************************************
     * @desc  快件类型数据插入
     ***********************************************************************/
    public synchronized static boolean insertDate(PdaSlipType pdaSlipType) {
    	boolean bool_return=false;
        try {
            // The ten bind values follow the column list order. getIsCenterUser feeds IsCenterUse
            // and getIsSignUse feeds IsSingUse, so these pairs must stay aligned if either list
            // changes.
            PDAApplication.database.execSQL("insert into slipTypeInfos(SlipId,SlipCode,SlipName,"
                    + "SlipPinyin,ParentSlipCode"
                    + ",IdPicUp,IsCenterUse,IsSiteUse,"
                    + "IsSingUse,RdStatus) values(?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{ pdaSlipType.getSlipId(),
                    		pdaSlipType.getSlipCode(),
                    		pdaSlipType.getSlipName(),
                    		pdaSlipType.getSlipPinYin(),
                    		pdaSlipType.getParentSlipCode(),
                    		pdaSlipType.getIdPicUp(),
                    		pdaSlipType.getIsCenterUser(),
                    		pdaSlipType.getIsSiteUse(),
                    		pdaSlipType.getIsSignUse(),
                    		pdaSlipType.getRdStatus()
                   });
            bool_return=true;
        } catch (Exception e) {
        	Log.i("PdaSlipTypeDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
        }
       // A false result means execSQL or one of the getters threw.
       return bool_return;
    }
    

    
	/***********************************************************************
	 * @desc 删除快件类型
	 ***********************************************************************/
	public synchronized static boolean deleteSlipType() {
		boolean bool_return = false;
		try {
			// With no where clause, every slip type row is removed; an already empty table still
			// yields true.
			PDAApplication.database.execSQL(
					"delete from slipTypeInfos", new String[] {});
			bool_return = true;
		} catch (Exception e) {
			Log.i("PdaSlipTypeDB."
                    + Thread.currentThread().getStackTrace()[2].getMethodName()
                    + ":" + e);
		}
		return bool_return;
	}

}
