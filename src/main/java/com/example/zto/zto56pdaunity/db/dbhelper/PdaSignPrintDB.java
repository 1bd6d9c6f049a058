/*
 * Stores print records in the pdaSignPrintData table of the shared PDAApplication.database,
 * mapping each SignPrintModel to one row. A record is added with the current time as its
 * SignPrintTime, all records are read back ordered by that time, and a record can be looked up or
 * deleted by waybill number; the whole table can also be cleared. Writes are synchronized on the
 * class; reads are not. Each method catches and logs its own exceptions and reports failure
 * through a false or empty result.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.model.SignPrintModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdaSignPrintDB {

	public static synchronized boolean insertDate(SignPrintModel spm){
		try {
			// The 28 placeholders bind by position to this column list, so the value array must
			// match it entry by entry. SignPrintTime is not taken from spm; it is set to the
			// current time when the row is inserted.
			String mysql = "insert into pdaSignPrintData" +
					"" +
					"(freightChange,ewbsListNo,siteID," +
					"ewbNO,sendSiteID,piece," +
					"pickGoodsModeID,insuredAmount,codCharge," +
					"goodsName,sendLinkMan,sendAddress," +
					"sendPhone,receiveLinkMan,receiveAddress," +
					"receivePhone,pickGoodsModeName,shippingmethod," +
					"packageType,rewbNo,vol," +
					"weight,ewbPiece,remark"+
					",SignPrintTime,ecId,dispatchSecondSiteName,routeCode)"+
					" values(?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?)";
			PDAApplication.database.execSQL(mysql, new Object[] {
					spm.getFreightChange(),spm.getEwbsListNo(),spm.getSiteID(),
					spm.getEwbNO(),spm.getSendSiteID(),spm.getPiece(),
					spm.getPickGoodsModeID(),spm.getInsuredAmount(),spm.getCodCharge(),
					spm.getGoodsName(),spm.getSendLinkMan(),spm.getSendAddress(),
					spm.getSendPhone(),spm.getReceiveLinkMan(),spm.getReceiveAddress(),
					spm.getReceivePhone(),spm.getPickGoodsModeName(),spm.getShippingmethod(),
					spm.getPackageType(),spm.getRewbNo(),spm.getVol(),
					spm.getWeight(),spm.getEwbPiece(),spm.getRemark(),
					DateUtil.getDateTime(new Date()),spm.getEcId(),spm.getDispatchSecondSiteName(),
					spm.getRouteCode()
			});
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignPrintDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			return false;
		}
	}
	
	public static List<SignPrintModel> selectAll(){
		Cursor cursor = null;
		List<SignPrintModel> spmList = new ArrayList<SignPrintModel>();
		try {
			// select * returns columns in the table's declared order, not in insertDate's order,
			// so the indexes below depend on the schema. For example, freightChange, which is
			// first in the insert list, is read from index 7. Indexes 0 and 25 are skipped. Rows
			// come back in ascending SignPrintTime text order.
			String sql = "select * from pdaSignPrintData order by SignPrintTime";
			cursor = PDAApplication.database.rawQuery(sql, null);
			while(cursor.moveToNext()){
				SignPrintModel spm = new SignPrintModel();
				spm.setEwbsListNo(cursor.getString(1));//出单主键
				spm.setSiteID(cursor.getString(2));//集散代码
				spm.setEwbNO(cursor.getString(3));//单号
				spm.setSendSiteID(cursor.getString(4));//签收点
				spm.setPiece(cursor.getInt(5));//件数
				spm.setPickGoodsModeID(cursor.getString(6));//签收方式代码
				spm.setFreightChange(cursor.getString(7));//运费
				spm.setInsuredAmount(cursor.getString(8));//保险费
				spm.setCodCharge(cursor.getString(9));//代收货款费
				spm.setGoodsName(cursor.getString(10));//产品类型
				spm.setSendLinkMan(cursor.getString(11));//收件员姓名
				spm.setSendAddress(cursor.getString(12));//收件地址
				spm.setSendPhone(cursor.getString(13));//收件人电话
				spm.setReceiveLinkMan(cursor.getString(14));//寄件员姓名
				spm.setReceiveAddress(cursor.getString(15));//寄件地址
				spm.setReceivePhone(cursor.getString(16));//寄件人电话
				spm.setPickGoodsModeName(cursor.getString(17));//取货方式
				spm.setShippingmethod(cursor.getString(18));//运输方式
				spm.setPackageType(cursor.getString(19));//package标识
				spm.setRewbNo(cursor.getString(20));//rewb条码
				spm.setVol(cursor.getString(21));//体积
				spm.setWeight(cursor.getString(22));//重量
				spm.setEwbPiece(cursor.getInt(23));//货物件数
				spm.setRemark(cursor.getString(24));//备注
				spm.setEcId(cursor.getString(26));
				spm.setDispatchSecondSiteName(cursor.getString(27));
				spm.setRouteCode(cursor.getString(28));
				spmList.add(spm);
			}
		} catch (Exception e) {
			Log.i( "PdaSignPrintDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally{
    		if (cursor != null) {
				cursor.close();
			}
    	}
		return spmList;
	}

	public static boolean selectByBill(String ewbNo){
    	Cursor cursor = null;
    	try {
    		// Returns false both when no row has this waybill number and when the query throws, so
    		// a database error looks the same as "not found".
    		String sql = "select count(1) from pdaSignPrintData where ewbNO=?";
    		cursor = PDAApplication.database.rawQuery(sql, new String[]{ewbNo});
    		// count(1) always yields one row; the stored count decides
    		if(cursor.moveToFirst() && cursor.getInt(0)!=0){
        		return true;
        	}else{
        		return false;
        	}
        	
    	} catch (Exception e) {
    		Log.i( "PdaSignPrintDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
    	}finally{
    		if (cursor!=null) {
				cursor.close();
			}
    	}
    	return false;
    }
	
	public static synchronized boolean deleteDate(String billID){
		try {
			String mysql = "delete from pdaSignPrintData where ewbNO=?";
			// Removes every row with this waybill number. True means only that the statement ran,
			// not that a row existed.
			PDAApplication.database.execSQL(mysql, new String[]{billID});
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignPrintDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			return false;
		}
	}
	
	public static synchronized boolean deleteDate(){
		try {
			String mysql = "delete from pdaSignPrintData";
			// No WHERE clause, so this empties the whole table.
			PDAApplication.database.execSQL(mysql, new String[]{});
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignPrintDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			return false;
		}
	}
}
