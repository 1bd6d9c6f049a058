/*
 * Keeps a local SQLite record, in table pdaScanUploadDate, of scanned bills waiting to be
 * uploaded, keyed by bill number and list number. insert stamps each row with the current time.
 * update and updateUnload later rewrite a bill's fields and upload status, selectAll pulls the
 * rows of one status, list and unload type for sending, and deleteClearData purges old rows. Every
 * method catches its own exceptions and logs them, then reports failure through its return value
 * instead of throwing.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanUploadDateModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdaScanUploadDateDB {
	/**
	 * Writes are synchronized on the class, so inserts, updates and deletes from different threads
	 * run one at a time; the read methods below are not synchronized. scanTime is taken from the
	 * clock here, not from the model, and it is the column deleteClearData later compares against.
	 */
	public synchronized static boolean insert(PdaScanUploadDateModel model) {
		try {
			PDAApplication.database
					.execSQL(
							"insert into pdaScanUploadDate(billNum,siteId,calcWeight,disCenterSiteId,uploadStatus,scanTime,postData,ewbsListNo,unloadType) values(?,?,?,?,?,?,?,?,?)",
							new Object[] { model.getBillNum(),
									model.getSiteId(), model.getCalcWeight(),
									model.getDisCenterSiteId(),
									model.getUploadStatus(),
									DateUtil.getDateTime(new Date()),
									model.getPostData(),model.getEwbsListNo() ,model.getUnloadType() });
		} catch (Exception e) {
			// Any SQL error ends here. It is logged with the exception text and turned into false,
			// so callers must check the result to know whether the row was stored.
			Log.i("PdaScanUploadDateDB."
					+ Thread.currentThread().getStackTrace()[2].getMethodName()
					+ ":" + e);
			return false;
		}
		return true;
	}

	/**
	 * Matches on billNum alone, so every row with that bill number is rewritten, whatever its
	 * ewbsListNo; scanTime keeps its insert value.
	 */
	public synchronized static boolean update(PdaScanUploadDateModel model) {
		try {
			PDAApplication.database.execSQL("update pdaScanUploadDate set siteId=?,calcWeight=?,disCenterSiteId=?,"
							+ "uploadStatus=?,postData=?,ewbsListNo=?,unloadType=? where billNum=?",
					new Object[] { model.getSiteId(), model.getCalcWeight(),
							model.getDisCenterSiteId(),
							model.getUploadStatus(),
							model.getPostData(),model.getEwbsListNo(), model.getUnloadType(),model.getBillNum() });
		} catch (Exception e) {
			Log.i("PdaScanUploadDateDB."
					+ Thread.currentThread().getStackTrace()[2].getMethodName()
					+ ":" + e);
			return false;
		}
		return true;
	}
	
	/**
	 * Unlike update, this stores the model's siteAreaId, siteAreaNo and changeStatus in the
	 * generic columns standbyOne, standbyTwo and standbyThree, and leaves ewbsListNo untouched.
	 * selectAll reads those columns back into the same three fields.
	 */
	public synchronized static boolean updateUnload(PdaScanUploadDateModel model) {
		try 
		{
			PDAApplication.database.execSQL("update pdaScanUploadDate set siteId=?,standbyOne=?,standbyTwo=?,standbyThree=?,calcWeight=?,disCenterSiteId=?,"
							+ "uploadStatus=?,postData=?,unloadType=? where billNum=?",
							new Object[] { model.getSiteId(), model.getSiteAreaId(),model.getSiteAreaNo(),
							model.getChangeStatus(),model.getCalcWeight(),model.getDisCenterSiteId(),
							model.getUploadStatus(), model.getPostData(), model.getUnloadType(),model.getBillNum() });			
		} 
		catch (Exception e) {
			Log.i("PdaScanUploadDateDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}
	     
	public synchronized static boolean deleteClearData(String date) {
		try {
			// The cutoff is the given day at 00:00:00, compared as text against scanTime. The date
			// must use the same layout as DateUtil.getDateTime output, or the comparison will not
			// land at midnight of that day.
			PDAApplication.database.execSQL(
					"delete from pdaScanUploadDate where scanTime<?",
					new Object[] { date + " 00:00:00" });
		} catch (Exception e) {
			Log.i("PdaScanUploadDateDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}

	public synchronized static boolean deleteByBillNum(String billNum, String ewbsListNo) {
		try {
			// Both keys must match, so the same bill recorded under another list survives.
			PDAApplication.database.execSQL("delete from pdaScanUploadDate where billNum=? and ewbsListNo=?", new Object[] { billNum ,ewbsListNo});
		} catch (Exception e) {
			Log.i("PdaScanUploadDateDB."	+ Thread.currentThread().getStackTrace()[2].getMethodName()	+ ":" + e);
			return false;
		}
		return true;
	}

	/**
	 * 获取上传数据
	 */
	public static List<PdaScanUploadDateModel> selectAll(int uploadStatus, String ewbsListNo, String unloadType) {
		List<PdaScanUploadDateModel> arrayList = new ArrayList<PdaScanUploadDateModel>();
		Cursor cursor = null;
		try {
			// Columns are read by position, so the select list and the getString indexes below
			// must stay in the same order. unloadType is only a filter and is not copied into the
			// models.
			cursor = PDAApplication.database.rawQuery("select billNum,"
										+ "siteId,standbyOne,standbyTwo,standbyThree,calcWeight,disCenterSiteId,postData from pdaScanUploadDate where "
											+ "uploadStatus=? and ewbsListNo=? and unloadType=?", 
											new String[] {String.valueOf(uploadStatus), ewbsListNo, unloadType});
			while (cursor.moveToNext()) 
			{
				PdaScanUploadDateModel model = new PdaScanUploadDateModel();
				model.setBillNum(cursor.getString(0));
				model.setSiteId(cursor.getString(1));
				model.setSiteAreaId(cursor.getString(2));
				model.setSiteAreaNo(cursor.getString(3));
				model.setChangeStatus(cursor.getString(4));
				model.setCalcWeight(cursor.getString(5));
				model.setDisCenterSiteId(cursor.getString(6));
				model.setPostData(cursor.getString(7));
				arrayList.add(model);
			}
		} 
		catch (Exception e) 
		{
			// On error the list built so far is returned, possibly empty, never null.
			Log.i("PdaScanUploadDateDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
		} 
		finally 
		{
			if (cursor != null)
				cursor.close();
		}
		return arrayList;
	}

	public static String selectBillnum(String billNum) {
		Cursor cursor = null;
		try {
			cursor = PDAApplication.database.rawQuery("select billNum from pdaScanUploadDate where billNum=?", new String[] { billNum });
			while (cursor.moveToNext()) {
				// Only the first match is used; returning inside the loop still runs the finally
				// block, so the cursor is closed.
				return cursor.getString(0);
			}
		} catch (Exception e) {
			Log.i("PdaScanUploadDateDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
		} 
		finally 
		{
			if (cursor != null)
				cursor.close();
		}
		// An empty string means either no row for this bill or a failed query.
		return "";

	}

	public static String selectUploadStatus(String billNum) {
		Cursor cursor = null;
		try 
		{
			cursor = PDAApplication.database.rawQuery("select uploadStatus from pdaScanUploadDate where billNum=?",new String[] { billNum });
			while (cursor.moveToNext()) {
				return cursor.getString(0);
			}
		} 
		catch (Exception e) 
		{
			Log.i("PdaScanUploadDateDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
		} 
		finally 
		{
			if (cursor != null)
				cursor.close();
		}
		// A missing bill or a failed query both read as status "0", so callers cannot tell them
		// apart from a row whose stored status is 0.
		return "0";
	}

}
