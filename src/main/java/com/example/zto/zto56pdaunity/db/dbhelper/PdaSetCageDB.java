/*
 * Tracks which bills were placed into which cage for a given list, in SQLite table pdaSetCage; the
 * SQL also spells it PdaSetCage, and SQLite table names ignore case, so both mean one table.
 * insertDate records a bill-to-cage pairing with the current time, and updateUploadStatus marks a
 * bill's rows as uploaded. The two per-list count queries report progress from uploaded rows only.
 * The delete methods remove pending rows, one bill's rows, rows scanned before a day, or
 * everything. Errors are logged and turned into false, 0 or an empty list.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdaSetCageDB {
	
	/**
	 * 插入数据
	 * 
	 * @param billCageNum
	 * @param billNum
	 * @param ewbsListNo
	 */
	public synchronized static boolean insertDate(String billCageNum, String billNum, String ewbsListNo)
	{
		try 
		{
			// uploadStatus and uploadTime are not written here; in this class only
			// updateUploadStatus sets them.
			PDAApplication.database.execSQL(
					"insert into PdaSetCage(cageNum,scanTime,billNum,ewbsList)"
							+ " values(?,?,?,?)",
					new Object[] { billCageNum, DateUtil.getDateTime(new Date()), billNum,ewbsListNo });
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}
	
	/**
	 * 根据笼号获取伴随的运单号
	 * @param ewbsListNo
	 * @param billCageNum
	 */
	public static List<String> selectBillByCage(String ewbsListNo, String billCageNum)
	{			  
		List<String> arrayList = new ArrayList<String>();
		Cursor cursor = null;
		try 
		{
			// Returns every bill recorded for this cage under the list, uploaded or not, in no
			// guaranteed order. On error the bills read so far are returned.
			cursor = PDAApplication.database.rawQuery(
					"select billNum from pdaSetCage where cageNum=? and ewbsList=?;",
					new String[] {billCageNum,ewbsListNo});
			while (cursor.moveToNext()) 
			{					
				arrayList.add(cursor.getString(0));
			}
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return arrayList;		
		}		
		finally 
		{
			if (cursor != null)
				cursor.close();
		}
		return arrayList;
	}

	/**
	 * 更新伴随的运单上传状态
	 * @param billNum
	 */
	public synchronized static boolean updateUploadStatus(String billNum) 
	{
		try {
			// Matches billNum only, so the bill's rows in every cage and list are marked uploaded
			// with the same timestamp.
			PDAApplication.database.execSQL(
					"update pdaSetCage set uploadStatus=1,uploadTime=? where billNum=?",
					new Object[] { DateUtil.getDateTime(new Date()), billNum });
		} catch (Exception e) {
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}
	
    /**
     * 删除未上传的数据
     */
	public static boolean deleteByUploadStatus() 
	{
		try 
		{
			// Afterwards only rows already set to 1 by updateUploadStatus remain.
			PDAApplication.database.execSQL("delete from pdaSetCage where uploadStatus!=1");
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}
	
	public static boolean deleteData() 
	{
		try 
		{
			PDAApplication.database.execSQL("delete from pdaSetCage");
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}
	
	public static int selectCageIsExist(String cageNum)
	{
		int count =0;
		Cursor cursor = null;
		try 
		{
			// Counts across all lists and upload states, so a cage used under any list gives a
			// non-zero result; 0 also comes back on error.
			cursor = PDAApplication.database.rawQuery("select count(1) from pdaSetCage where cageNum=?;",
					new String[] {cageNum});
			while (cursor.moveToNext()) 
			{					
				// count(1) yields exactly one row, so the loop runs once and returns from inside
				// it.
				count = cursor.getInt(0);
				return count;
			}
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
		}		
		finally 
		{
			if (cursor != null)
				cursor.close();
		}
		return count;

	}
	
	/**
	 * 根据代收货款了单号，统计已设置笼数
	 * @param ewbsListNo
	 */
	public static int selectCageCount(String ewbsListNo){
		
		int count =0;
		Cursor cursor = null;
		try 
		{
			// The inner query makes one row per cage that has uploaded rows for this list, and the
			// outer count counts those rows. Example: cage A with two uploaded bills and cage B
			// with one gives 2.
			cursor = PDAApplication.database.rawQuery("select count(1) from (select count(1) from PdaSetCage where uploadStatus=1 and ewbsList=? group by cageNum);",
					new String[] {ewbsListNo});
			while (cursor.moveToNext()) 
			{	
       			count = cursor.getInt(0);				
				return count;
			}
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);			
		}		
		finally 
		{
			if (cursor != null)
				cursor.close();
		}
		return count;
	}
	
	/**
	 * 根据代收货款了单号，统计已操作的运单数量
	 * @param ewbsListNo
	 */
	public static int selectCageBillCount(String ewbsListNo){
		
		int count =0;
		Cursor cursor = null;
		try 
		{
			// Counts rows, not cages: the same example gives 3, and a bill recorded twice counts
			// twice.
			cursor = PDAApplication.database.rawQuery("select count(1) from PdaSetCage where uploadStatus=1 and ewbsList=?;",
					new String[] {ewbsListNo});
			while (cursor.moveToNext()) 
			{					
				count = cursor.getInt(0);
				return count;
			}
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);			
		}		
		finally 
		{
			if (cursor != null)
				cursor.close();
		}
		return count;
	}
	/**
	 * 根据运单号和清单号删除数据
	 * @param billNum
	 * @param ewbsListNo
	 */
	public static boolean deleteByBillNum(String billNum, String ewbsListNo) 
	{
		try 
		{
			// Both keys must match; in this table the list column is ewbsList.
			PDAApplication.database.execSQL("delete from pdaSetCage where billNum=? and ewbsList=?", new String[] {billNum,ewbsListNo});
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}
	
	/**
	 * 删除指定日期之前扫描的数据
	 * @param date
	 */
	public synchronized static boolean deleteClearData(String date) {
		try {
			// Same midnight cutoff as PdaScanUploadDateDB.deleteClearData, compared as text
			// against scanTime, so the date needs the same layout as the stored times.
			PDAApplication.database.execSQL("delete from pdaSetCage where scanTime<?",new Object[] { date + " 00:00:00" });
		} 
		catch (Exception e) 
		{
			Log.i("PdaSetCageDB."+ Thread.currentThread().getStackTrace()[2].getMethodName()+ ":" + e);
			return false;
		}
		return true;
	}
	
	
}
