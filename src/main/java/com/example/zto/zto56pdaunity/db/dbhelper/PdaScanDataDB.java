/*
 * Static helpers over the SQLite table pdaScanData, all reached through the shared
 * PDAApplication.database handle. Rows enter through insertDate, which stamps the current time as
 * scanTime. updateDate then changes isScan, and updateUpload records the upload result. The other
 * methods read rows back under different filters or delete them. Every method catches any
 * exception, logs it with a method name taken from the current stack trace, and reports failure as
 * an empty or partial list, 0, "", null or false rather than throwing. Writes and selectBill are
 * synchronized on the class; the other reads are not, and each read closes its cursor in finally.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaScanData;
import com.example.zto.zto56pdaunity.station.model.OperationSelectModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.common.ScanType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PdaScanDataDB {

    /**
     * 获取记录
     *
     * @param scanType
     * @param scanTime
     * @return
     */
    public static List<PdaScanData> selectAll(int scanType, String scanTime) {
        // Matches ScanType exactly and treats scanTime as a prefix, so an empty scanTime matches
        // every non-null time. Only four columns are read; the other PdaScanData fields keep
        // whatever defaults the model gives them.
        List<PdaScanData> list = new ArrayList<>();
        String sql = "select MainBillNum,ScanBillNum,UploadStatus,UploadMessage from pdaScanData where ScanType=? and scanTime like ?";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(scanType), scanTime + "%"});
            while (cursor.moveToNext()) {
                PdaScanData scanData = new PdaScanData();
                scanData.setMainBillNum(cursor.getString(0));
                scanData.setScanBillNum(cursor.getString(1));
                scanData.setUploadStatus(cursor.getInt(2));
                scanData.setUploadMessage(cursor.getString(3));
                list.add(scanData);
            }
        } catch (Exception ex) {
            // Rows read before a failure stay in the list, so the caller may receive a partial
            // result with no sign of the error.
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取操作查询记录
     *
     * @param index
     * @param nums
     * @param billNum
     * @return
     */
    public static List<OperationSelectModel> selectOperationData(int index, String scanTime, int currentPage, int nums, String billNum) {
        List<OperationSelectModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // An index of 0 means all scan types; any other value is used directly as the ScanType
            // filter.
            if (index == 0) {
                // The first LIMIT argument is a row offset, not a page number. With currentPage=20
                // and nums=10, rows 21 to 30 of the newest-first order come back. billNum is a
                // prefix matched against either bill column.
                String sql = "select mainBillNum,scanBillNum,userName,scanTime,scanType,uploadStatus from pdaScanData where isScan=0 and ScanTime like ? and (scanBillNum like ? or mainBillNum like ?) order by scanTime desc limit ?,?";
                cursor = PDAApplication.database.rawQuery(sql, new String[]{scanTime + "%", billNum + "%", billNum + "%", String.valueOf(currentPage), String.valueOf(nums)});
            } else {
                String sql = "select mainBillNum,scanBillNum,userName,scanTime,scanType,uploadStatus from pdaScanData where isScan=0  and scanType=? and ScanTime like ? and (scanBillNum like ? or mainBillNum like ?) order by scanTime desc limit ?,?";
                cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(index), scanTime + "%", billNum + "%", billNum + "%", String.valueOf(currentPage), String.valueOf(nums)});
            }
            while (cursor.moveToNext()) {
                OperationSelectModel operationSelectModel = new OperationSelectModel();

                // Only an empty string falls back to the scan bill number; a null main bill number
                // is stored as null.
                if (!"".equals(cursor.getString(0))) {
                    operationSelectModel.setBillNumber(cursor.getString(0));
                } else {
                    operationSelectModel.setBillNumber(cursor.getString(1));
                }

                operationSelectModel.setUserName(cursor.getString(2));
                operationSelectModel.setOperationTime(cursor.getString(3));
                // The stored integer type is turned into its display text here, so the model never
                // holds the raw code.
                operationSelectModel.setOperationType(ScanType.getSanTypeString(cursor.getInt(4)));
                operationSelectModel.setUpdateStatus(cursor.getInt(5));
                list.add(operationSelectModel);
            }
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 添加数据
     *
     * @param pdaScanData
     */
    public static synchronized boolean insertDate(PdaScanData pdaScanData, String userName) {
        try {
            // The eleven placeholders line up one-to-one with the listed columns. scanTime is
            // always the insert moment, not a time carried on pdaScanData. UploadStatus,
            // UploadMessage and UploadTime are not written, so they take the column defaults.
            PDAApplication.database.execSQL("insert into pdaScanData(MainBillNum,ScanBillNum,SiteId,ScanType,isScan,ReceiveEmployeeId,scanTime,userName,sendPhone,siteName,isInterceptReturn) values(?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{pdaScanData.getMainBillNum(), pdaScanData.getScanBillNum(), pdaScanData.getSiteID(), pdaScanData.getScanType(), pdaScanData.getIsScan(), pdaScanData.getReceiveEmployeeId(), DateUtil.getDateTime(new Date()), userName, pdaScanData.getSendPhone(), pdaScanData.getSiteName(), pdaScanData.getIsInterceptReturn()});
            return true;
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
            return false;
        }
    }

    /**
     * 通过主单号、运单号查询数据
     */
    public static List<PdaScanData> selectByNum(int scanType, String billNum) {
        List<PdaScanData> list = new ArrayList<>();
        // Finds rows of this type that are marked (isScan=1) and still not uploaded
        // (UploadStatus=0) and whose ScanBillNum contains billNum anywhere. Results come oldest
        // first.
        String sql = "select MainBillNum,ScanBillNum,isScan,SiteId,ReceiveEmployeeId from pdaScanData where ScanType=? and UploadStatus=0 and isScan=1 and ScanBillNum like ? order by scanTime";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(scanType), "%" + billNum + "%"});
            while (cursor.moveToNext()) {
                PdaScanData scanData = new PdaScanData();
                scanData.setMainBillNum(cursor.getString(0));
                scanData.setScanBillNum(cursor.getString(1));
                scanData.setIsScan(cursor.getInt(2));
                scanData.setSiteID(cursor.getString(3));
                scanData.setReceiveEmployeeId(cursor.getString(4));
                list.add(scanData);
            }
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 通过扫描类型和时间判断是否上传，并获得上传数据
     *
     * @param scanType
     * @param upDate
     * @param upDate2
     * @return
     */
    public static List<PdaScanData> selectByType(int scanType, String upDate, String upDate2) {
        List<PdaScanData> list = new ArrayList<>();
        // Picks unmarked, not-uploaded rows of this type whose scanTime contains either of the two
        // strings, oldest first.
        String sql = "select MainBillNum,ScanBillNum,isScan,SiteId,ReceiveEmployeeId,sendPhone,siteName,isInterceptReturn from pdaScanData where ScanType=? and isScan=0 and UploadStatus=0 and (scanTime like ? or scanTime like ?) order by scanTime";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(scanType), "%" + upDate + "%", "%" + upDate2 + "%"});
            while (cursor.moveToNext()) {
                PdaScanData scanData = new PdaScanData();
                scanData.setMainBillNum(cursor.getString(0));
                scanData.setScanBillNum(cursor.getString(1));
                scanData.setIsScan(cursor.getInt(2));
                scanData.setSiteID(cursor.getString(3));
                scanData.setReceiveEmployeeId(cursor.getString(4));
                scanData.setSendPhone(cursor.getString(5));
                scanData.setSiteName(cursor.getString(6));
                scanData.setIsInterceptReturn(cursor.getInt(7));
                // For a row with a non-empty main bill number, its marked sub-rows from
                // selectByNum are added before the row itself. For example, main row M with two
                // matching sub-rows yields [sub1, sub2, M]. The nested query opens its own cursor
                // while this one is still open.
                if (!"".equals(scanData.getMainBillNum())) {
                    list.addAll(selectByNum(scanType, scanData.getMainBillNum()));
                }
                list.add(scanData);
            }
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 查询符合条件的记录
     *
     * @param type
     * @param scanTime
     * @return
     */
    public static int selectCount(int type, String scanTime) {
        // Counts only rows already uploaded (UploadStatus=1) whose scanTime contains the given
        // text.
        String sql = "select count(1) from pdaScanData where ScanType=? and scantime like ? and UploadStatus=1";
        Cursor cursor = null;
        int scanCount = 0;
        try {
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(type), "%" + scanTime + "%"});
            // count(1) always returns exactly one row, so the loop runs once; 0 is returned both
            // for no match and for a failure.
            while (cursor.moveToNext()) {
                scanCount = cursor.getInt(0);
            }
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return scanCount;
    }

    /**
     * 更新拆包状态
     *
     * @param isScan
     * @param scanBillNum
     * @return
     */
    public static synchronized boolean updateDate(int isScan, String scanBillNum, int scanType) {
        try {
            // Matching on either bill column means passing a main bill number also updates every
            // row that carries it as MainBillNum. true only means no exception was thrown; it says
            // nothing about whether any row matched.
            PDAApplication.database.execSQL("update pdaScanData set isScan=? where scanType=? and (MainBillNum=? or ScanBillNum=?)", new Object[]{isScan, scanType, scanBillNum, scanBillNum});
            return true;
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
            return false;
        }
    }

    /**
     * 更新上传状态
     *
     * @param updateStatus
     * @param billNum
     * @return
     */
    public static synchronized boolean updateUpload(int updateStatus, String billNum, String uploadMessage, int scanType) {
        try {
            // Same matching as updateDate. UploadTime is stamped with the current time on every
            // call, whatever the status value.
            PDAApplication.database.execSQL("update pdaScanData set UploadStatus=?,UploadTime=?,UploadMessage=? where scanType=? and (MainBillNum=? or ScanBillNum=?)", new Object[]{updateStatus, DateUtil.getDateTime(new Date()), uploadMessage, scanType, billNum, billNum});
            return true;
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
            return false;
        }
    }

    /**
     * 根据主单号或分单号查询数据（所有数据）
     *
     * @param billNum
     * @return
     */
    public static synchronized PdaScanData selectBill(int scanType, String billNum) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select MainBillNum,ScanBillNum,isScan,UploadStatus,sendPhone,siteName,isInterceptReturn from pdaScanData where  ScanType=? and (MainBillNum=? or ScanBillNum=?)", new String[]{String.valueOf(scanType), billNum, billNum});
            // Several rows can match; the loop overwrites one object, so the last row read is the
            // one returned. null means no match or an error.
            if (cursor.getCount() != 0) {
                PdaScanData pdaScanData = new PdaScanData();
                while (cursor.moveToNext()) {
                    pdaScanData.setMainBillNum(cursor.getString(0));
                    pdaScanData.setScanBillNum(cursor.getString(1));
                    pdaScanData.setIsScan(cursor.getInt(2));
                    pdaScanData.setUploadStatus(cursor.getInt(3));
                    pdaScanData.setSendPhone(cursor.getString(4));
                    pdaScanData.setSiteName(cursor.getString(5));
                    pdaScanData.setIsInterceptReturn(cursor.getInt(6));
                }
                return pdaScanData;
            } else {
                return null;
            }
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 拆包撤销查询分单号是否存在
     *
     * @param billNum
     * @return
     */
    public static String selectRevocationData(int scanType, String billNum) {
        String scanBillNum = "";
        Cursor cursor = null;
        try {
            // Limited to unmarked rows not yet uploaded. Under SQL rules a NULL UploadStatus does
            // not satisfy !=1, so such rows are skipped. If several rows match, the last
            // ScanBillNum read wins, and "" is returned for no match or an error.
            cursor = PDAApplication.database.rawQuery("select ScanBillNum from pdaScanData where isScan=0 and ScanType=? and UploadStatus!=1 and (MainBillNum=? or ScanBillNum=?)", new String[]{String.valueOf(scanType), billNum, billNum});
            while (cursor.moveToNext()) {
                scanBillNum = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return scanBillNum;
    }

    /**
     * 拆包撤销查询主单号是否存在
     *
     * @param billNum
     * @return
     */
    public static String selectMainRevocationData(int scanType, String billNum) {
        String mainBillNum = "";
        Cursor cursor = null;
        try {
            // Same filter as selectRevocationData, but returns the last matching MainBillNum
            // instead.
            cursor = PDAApplication.database.rawQuery("select MainBillNum from pdaScanData where isScan=0 and ScanType=? and UploadStatus!=1 and (MainBillNum=? or ScanBillNum=?)", new String[]{String.valueOf(scanType), billNum, billNum});
            while (cursor.moveToNext()) {
                mainBillNum = cursor.getString(0);
            }
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mainBillNum;
    }

    /**
     * 拆包撤销后根据分单号删除数据
     *
     * @param scanBillNum
     * @return
     */
    public static synchronized boolean deleteDate(String scanBillNum, int scanType) {
        // scanType is an int formatted straight into the SQL. The bill number is bound twice:
        // exactly for MainBillNum and as a prefix for ScanBillNum. So "A" also removes a row whose
        // ScanBillNum is "A1". Rows with UploadStatus=1 are kept.
        String sql = String.format("delete from pdaScanData where ScanType=%s and uploadStatus!=1 and (MainBillNum=? or ScanBillNum like ?)", scanType);
        try {
            PDAApplication.database.execSQL(sql, new String[]{scanBillNum, scanBillNum + "%"});
            return true;
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
            return false;
        }
    }

    /**
     * 清除数据
     *
     * @return
     */
    public static synchronized boolean deleteData() {
        try {
            // Removes every row of every scan type, uploaded or not.
            PDAApplication.database.execSQL("delete from pdaScanData", new String[]{});
            return true;
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
            return false;
        }
    }

    /**
     * 删除指定记录
     *
     * @param billNum
     * @return
     */
    public static synchronized boolean deleteDataByScanType(String billNum, int type) {
        String sql;
        // Numbers longer than 13 characters are matched against ScanBillNum and shorter ones
        // against MainBillNum. A 14-character value therefore goes down the ScanBillNum branch. A
        // null billNum throws here, outside the try.
        if (billNum.length() > 13) {
            // Besides the given bill, every marked (isScan=1) row of this type is deleted whatever
            // its bill number.
            sql = String.format("delete from pdaScanData where ScanType=%s and (ScanBillNum=? or isScan=1)", type);
        } else {
            sql = String.format("delete from pdaScanData where ScanType=%s and (MainBillNum=? or isScan=1)", type);
        }
        try {
            PDAApplication.database.execSQL(sql, new String[]{billNum});
            return true;
        } catch (Exception ex) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + ex);
            return false;
        }
    }
}
