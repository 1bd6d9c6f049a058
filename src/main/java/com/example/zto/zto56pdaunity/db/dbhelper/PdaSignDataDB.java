/*
 * Stores and reads sign-for-delivery records in the pdaSignData table of the shared
 * PDAApplication.database, with one static method per SQL statement. The write methods (insert,
 * update and the three deletes) are synchronized on the class, so they run one at a time; the read
 * methods are not synchronized. Most reads filter with a prefix match on SignScanTime (LIKE
 * time%), so passing the leading part of the stored time text, such as its day part, selects the
 * matching records; the other reads and writes key on MainBillNum. Every method catches and logs
 * its own exceptions and then returns false, an empty or partial list, a blank record, an empty
 * string or 0, so callers must check these results.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaSignData;
import com.example.zto.zto56pdaunity.station.model.OperationSelectModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

public class PdaSignDataDB {

	
	/**
	 * 保存签收信息
	 * @param psd
	 * @param userName
	 * @return
	 */
	public synchronized static boolean insertData(PdaSignData psd,String userName) {
		try {
			// The 18 placeholders bind by position to this column list, so the value array below
			// must keep the same order. userName comes from the parameter, not from psd.
			String mysql = "insert into pdaSignData" +
						   "(MainBillNum,SignUserName,SignUserPhone,SignPiece,SignPackageType,SignFreightCharge,SignPop,SignScanTime,SignUploadTime,SignStatus,SignIsNormal,SignTypeId,SignDesc,userName,isElectronicSign,signLongitude,signLatitude,isInterceptReturn) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			PDAApplication.database.execSQL(mysql, new Object[] {
				psd.getMainBillNum(),psd.getSignUserName(),psd.getSignUserPhone(),psd.getSignPiece(),
				psd.getSignPackageType(),psd.getSignFreightCharge(),psd.getSignPop(),
				psd.getSignScanTime(),psd.getSignUploadTime(),psd.getSignStatus(),
				psd.getSignIsNormal(),psd.getSignTypeId(),psd.getSignDesc(),
				userName,psd.getIsElectronicSign(),psd.getSignLongitude(),
				psd.getSignLatitude(),psd.getIsInterceptReturn()
			});
			// True means only that execSQL did not throw. No duplicate check is made on
			// MainBillNum before inserting.
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			// The exception is not rethrown, so a failed insert is reported only through this
			// false result and the log line.
			return false;
		}
	}
	
	/**
	 * 操作类型查询
	 * @param time
	 * @param data
	 * @param presentPage
	 * @param pageShow
	 */
	public static List<OperationSelectModel> selectOperationData(String time,String data,int presentPage,int pageShow) {
    	Cursor cursor = null;
    	List<OperationSelectModel> operationDataList = new ArrayList<OperationSelectModel>();
		try {
			// Both filters are prefix matches because each value gets a trailing %, so an empty
			// data string matches every non-null bill number. The two LIMIT values bind as offset,
			// then count, so presentPage is used as a row offset and not as a page number. For
			// example, presentPage 20 with pageShow 10 returns the 21st to 30th rows, newest scan
			// first.
			String sql = "select " +
						 "mainBillNum," +
						 "userName," +
						 "signScanTime," +
						 "signStatus " +
						 "from " +
						 "pdaSignData " +
						 "where " +
						 "signScanTime" +
						 " like ?" 
						 + " and " + "mainBillNum" + " like ? " +
						 " order by signScanTime desc limit ?,?";
			cursor = PDAApplication.database.rawQuery(sql, new String[]{time + "%",data + "%",String.valueOf(presentPage),String.valueOf(pageShow)});
			while(cursor.moveToNext()){
				OperationSelectModel model = new OperationSelectModel();
				model.setBillNumber(cursor.getString(0));
				model.setUserName(cursor.getString(1));
				model.setOperationTime(cursor.getString(2));
				// Each row from this table gets the same fixed operation-type literal, because the
				// query reads no type column.
				model.setOperationType("签收扫描");
				// Only the exact status literal 未传 maps to 0. Any other value, including null,
				// maps to 1.
				if("未传".equals(cursor.getString(3))){
					model.setUpdateStatus(0);
				}else{
					model.setUpdateStatus(1);
				}
				
				operationDataList.add(model);
			}
		} catch (Exception e) {
				Log.i( "CarOperationDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// If an exception is thrown partway through the loop, the rows read before it are still
		// returned, so the list can be partial.
		return operationDataList;
    }
	
	/**
	 * 更新上传签收信息
	 * @param psd
	 * @return
	 */
	public synchronized static boolean updatetData(PdaSignData psd) {
		try {
			// Only the payment, upload, result, electronic-sign, location and return-flag columns
			// are rewritten. User, phone, piece count, package type, charge and scan time keep
			// their inserted values. The bill number is bound last for the WHERE clause, so every
			// row with that MainBillNum is updated.
			String mysql = "update pdaSignData set " +
					"SignPop=?,SignUploadTime=?,SignStatus=?," +
					"SignIsNormal=?,SignTypeId=?,SignDesc=?,isElectronicSign=?,signLongitude=?,signLatitude=?,isInterceptReturn=? where MainBillNum=?";
			PDAApplication.database.execSQL(mysql, new Object[] {
				psd.getSignPop(),psd.getSignUploadTime(),psd.getSignStatus(),
				psd.getSignIsNormal(),psd.getSignTypeId(),psd.getSignDesc(),
				psd.getIsElectronicSign(),psd.getSignLongitude(),psd.getSignLatitude(),
				psd.getIsInterceptReturn(),psd.getMainBillNum()
			});
			// True is returned even when no row matched, because execSQL reports no affected-row
			// count.
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			return false;
		}
	}
	
	/**
	 * 根据天来查询运单
	 * @param time
	 * @return
	 */
	public static List<PdaSignData> selectData(String time) {
		Cursor cursor = null;
		List<PdaSignData> psdList = new ArrayList<PdaSignData>();
		try {
			// The column order in this select fixes the cursor indexes 0 to 16 read below. Adding
			// or moving a column means renumbering every getter here and in the two methods that
			// copy this mapping.
			String sql = "" +
					"select " +
					"MainBillNum,SignUserName,SignUserPhone,SignPiece," +
					"SignPackageType,SignFreightCharge,SignPop,SignScanTime,SignUploadTime," +
					"SignStatus,SignIsNormal,SignTypeId,SignDesc" +
					",isElectronicSign,signLongitude,signLatitude,isInterceptReturn" +
					" from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ?";
			// The prefix plus % matches every scan time that starts with time. There is no ORDER
			// BY, so row order is whatever SQLite returns.
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%"});
			while(cursor.moveToNext()){
				PdaSignData psd = new PdaSignData();
				psd.setMainBillNum(cursor.getString(0));
				psd.setSignUserName(cursor.getString(1));
				psd.setSignUserPhone(cursor.getString(2));
				psd.setSignPiece(cursor.getInt(3));
				psd.setSignPackageType(cursor.getString(4));
				psd.setSignFreightCharge(cursor.getDouble(5));
				psd.setSignPop(cursor.getString(6));
				psd.setSignScanTime(cursor.getString(7));
				psd.setSignUploadTime(cursor.getString(8));
				psd.setSignStatus(cursor.getString(9));
				psd.setSignIsNormal(cursor.getString(10));
				psd.setSignTypeId(cursor.getLong(11));
				psd.setSignDesc(cursor.getString(12));
				psd.setIsElectronicSign(cursor.getInt(13));
				psd.setSignLongitude(cursor.getString(14));
				psd.setSignLatitude(cursor.getString(15));
				psd.setIsInterceptReturn(cursor.getInt(16));
				psdList.add(psd);
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return psdList;
	}
	
	/**
	 * 查询缓存上传失败的数据
	 * @param time
	 * @return
	 */
	public static List<PdaSignData> selectDataBuyStatus(String time) {
		Cursor cursor = null;
		List<PdaSignData> psdList = new ArrayList<PdaSignData>();
		try {
			// Same columns and index mapping as selectData, narrowed to rows whose SignStatus
			// equals 未传, the status that selectOperationData maps to 0.
			String sql = "" +
					"select " +
					"MainBillNum,SignUserName,SignUserPhone,SignPiece," +
					"SignPackageType,SignFreightCharge,SignPop,SignScanTime,SignUploadTime," +
					"SignStatus,SignIsNormal,SignTypeId,SignDesc" +
					",isElectronicSign,signLongitude,signLatitude,isInterceptReturn" +
					" from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ?" +
					" and SignStatus=?";
			// The status literal is bound as a parameter, so it must match the stored text
			// exactly.
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%","未传"});
			while(cursor.moveToNext()){
				PdaSignData psd = new PdaSignData();
				psd.setMainBillNum(cursor.getString(0));
				psd.setSignUserName(cursor.getString(1));
				psd.setSignUserPhone(cursor.getString(2));
				psd.setSignPiece(cursor.getInt(3));
				psd.setSignPackageType(cursor.getString(4));
				psd.setSignFreightCharge(cursor.getDouble(5));
				psd.setSignPop(cursor.getString(6));
				psd.setSignScanTime(cursor.getString(7));
				psd.setSignUploadTime(cursor.getString(8));
				psd.setSignStatus(cursor.getString(9));
				psd.setSignIsNormal(cursor.getString(10));
				psd.setSignTypeId(cursor.getLong(11));
				psd.setSignDesc(cursor.getString(12));
				psd.setIsElectronicSign(cursor.getInt(13));
				psd.setSignLongitude(cursor.getString(14));
				psd.setSignLatitude(cursor.getString(15));
				psd.setIsInterceptReturn(cursor.getInt(16));
				psdList.add(psd);
			}
		} catch (Exception e) {
				Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return psdList;
	}
	
	/**
	 * 根据运单查询单个签收信息
	 * @param psdBuy
	 * @return
	 */
	public static PdaSignData selectSignDate(PdaSignData psdBuy) {
		Cursor cursor = null;
		// The blank record is created up front and returned unchanged when nothing matches.
		// Callers therefore always get an object, never null, and must inspect its fields to tell
		// a hit from a miss.
		PdaSignData psdSelect = new PdaSignData();
		try {
			String sql = "" +
					"select " +
					"MainBillNum,SignUserName,SignUserPhone,SignPiece," +
					"SignPackageType,SignFreightCharge,SignPop,SignScanTime,SignUploadTime," +
					"SignStatus,SignIsNormal,SignTypeId,SignDesc" +
					",isElectronicSign,signLongitude,signLatitude,isInterceptReturn" +
					" from " +
					"pdaSignData " +
					"where " +
					"MainBillNum" +
					" like ?";
			// The bill number is used as a LIKE pattern with no wildcard added. It acts as an
			// equality test unless it contains % or _, and SQLite's LIKE ignores case for ASCII
			// letters.
			cursor = PDAApplication.database.rawQuery(sql,new String[]{psdBuy.getMainBillNum()});
			// When several rows match, each one overwrites the fields set by the previous row, so
			// the last row the cursor returns wins.
			while(cursor.moveToNext()){
				psdSelect.setMainBillNum(cursor.getString(0));
				psdSelect.setSignUserName(cursor.getString(1));
				psdSelect.setSignUserPhone(cursor.getString(2));
				psdSelect.setSignPiece(cursor.getInt(3));
				psdSelect.setSignPackageType(cursor.getString(4));
				psdSelect.setSignFreightCharge(cursor.getDouble(5));
				psdSelect.setSignPop(cursor.getString(6));
				psdSelect.setSignScanTime(cursor.getString(7));
				psdSelect.setSignUploadTime(cursor.getString(8));
				psdSelect.setSignStatus(cursor.getString(9));
				psdSelect.setSignIsNormal(cursor.getString(10));
				psdSelect.setSignTypeId(cursor.getLong(11));
				psdSelect.setSignDesc(cursor.getString(12));
				psdSelect.setIsElectronicSign(cursor.getInt(13));
				psdSelect.setSignLongitude(cursor.getString(14));
				psdSelect.setSignLatitude(cursor.getString(15));
				psdSelect.setIsInterceptReturn(cursor.getInt(16));
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return psdSelect;
	}
	
	/**
	 * 根据运单删除数据
	 * @param psd
	 * @return
	 */
	public synchronized static boolean deleteData(PdaSignData psd) {
		try {
			// Removes every row with this bill number. True is returned whether or not such a row
			// existed.
			String sql = "delete from pdaSignData where MainBillNum=?";
			PDAApplication.database.execSQL(sql,new Object[]{psd.getMainBillNum()});
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			return false;
		}
	}
	
	/**
	 * 删除全部数据
	 * @return
	 */
	public synchronized static boolean deleteData() {
		try {
			// No WHERE clause, so this empties the whole table.
			String sql = "delete from pdaSignData";
			PDAApplication.database.execSQL(sql,new Object[]{});
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			return false;
		}
	}
	
	/**
	 * 查询总数
	 * @param time
	 * @return
	 */
	public static String selectDataSum(String time) {
		Cursor cursor = null;
		// The empty string is returned only when the query fails. count() always yields exactly
		// one row, so a prefix with no scans returns "0".
		String sumCodeNum = "";
		try {
			String sql = "" +
					"select " +
					"count(MainBillNum) " +
					"from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ?";
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%"});
			while(cursor.moveToNext()){
				sumCodeNum = cursor.getString(0);
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sumCodeNum;
	}
	
	/**
	 * 查询正常签收总数
	 * @param time
	 * @return
	 */
	public static String selectDataNormalSum(String time) {
		Cursor cursor = null;
		String normalSum = "";
		try {
			String sql = "" +
					"select " +
					"count(MainBillNum) " +
					"from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ? and SignIsNormal=?";
			// The comparison is exact text equality. Rows whose SignIsNormal is neither this
			// literal nor the one used by selectDataAbNormalSum are in neither count, so the two
			// counts need not add up to selectDataSum.
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%","正常签收"});
			while(cursor.moveToNext()){
				normalSum = cursor.getString(0);
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return normalSum;
	}
	
	/**
	 * 查询异常签收总数
	 * @param time
	 * @return
	 */
	public static String selectDataAbNormalSum(String time) {
		Cursor cursor = null;
		String abNormalSum = "";
		try {
			String sql = "" +
					"select " +
					"count(MainBillNum) " +
					"from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ? and SignIsNormal=?";
			// Same query as selectDataNormalSum with the other SignIsNormal literal.
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%","异常签收"});
			while(cursor.moveToNext()){
				abNormalSum = cursor.getString(0);
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return abNormalSum;
	}
	
	/**
	 * 查询现金总额
	 * @param time
	 * @return
	 */
	public static double selectSignPopCash(String time) {
		Cursor cursor = null;
		// Starts at 0 so that a failed query returns 0.
		double signPopCash = 0;
		try {
			// SQL sum() yields NULL when no row matches. The SignPop literal must equal the stored
			// payment type exactly, or the row is left out of the total.
			String sql = "" +
					"select " +
					"sum(SignFreightCharge) " +
					"from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ? and SignPop=?";
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%","现金"});
			while(cursor.moveToNext()){
				signPopCash = cursor.getDouble(0);
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return signPopCash;
	}
	
	/**
	 * 查询刷卡总额
	 * @param time
	 * @return
	 */
	public static double selectSignPopCard(String time) {
		Cursor cursor = null;
		double signPopSign = 0;
		try {
			// Same query as selectSignPopCash, differing only in the SignPop literal bound below.
			String sql = "" +
					"select " +
					"sum(SignFreightCharge) " +
					"from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ? and SignPop=?";
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%","刷卡"});
			while(cursor.moveToNext()){
				signPopSign = cursor.getDouble(0);
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return signPopSign;
	}
	
	/**
	 * 查询微支付总额
	 * @param time
	 * @return
	 */
	public static double selectSignPopWc(String time) {
		Cursor cursor = null;
		double signPopWc = 0;
		try {
			// Same query as selectSignPopCash, differing only in the SignPop literal bound below.
			String sql = "" +
					"select " +
					"sum(SignFreightCharge) " +
					"from " +
					"pdaSignData " +
					"where " +
					"SignScanTime" +
					" like ? and SignPop=?";
			cursor = PDAApplication.database.rawQuery(sql,new String[]{time+"%","微支付"});
			while(cursor.moveToNext()){
				signPopWc = cursor.getDouble(0);
			}
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return signPopWc;
	}
	
	/**
	 * 删除某天之前的数据
	 * @param time
	 * @return
	 */
	public synchronized static boolean deleteClearData(String time) {
		try {
			// The cutoff is compared as text: SignScanTime < time + " 00:00:00". This orders
			// correctly only if stored scan times use the same fixed-width format, so that text
			// order equals time order. A row stamped exactly at the cutoff is kept, because the
			// comparison is strict.
			String sql = "delete from pdaSignData where SignScanTime<?";
			PDAApplication.database.execSQL(sql,new Object[]{time+" 00:00:00"});
			return true;
		} catch (Exception e) {
			Log.i( "PdaSignDataDB."+Thread.currentThread().getStackTrace()[2].getMethodName()+":" + e);
			return false;
		}
	}
}
