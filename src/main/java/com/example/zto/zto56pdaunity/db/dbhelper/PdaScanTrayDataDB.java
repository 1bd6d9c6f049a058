/*
 * Stores and queries the device-local rows of the pdaScanTrayData table, where each row holds one
 * scanned waybill (hewb) inside a list number (ewbsListNo), placed on a tray and a storehouse
 * area. Every method is static and uses the shared PDAApplication.database connection, so there is
 * no per-instance state and nothing to set up here beyond that connection being open. A row is
 * created by insertData with an empty trayId and can then be edited by the tray and type update
 * methods. updateRtType(trayId, model, trayType) stamps a row by setting rtUpload to 1 together
 * with uploadTime, trayId, mainTrayNo and trayType, and the count, sum and "last" queries select
 * rows by rtUpload, list and main tray. No method throws: failures are logged and turned into
 * false, 0, "" or a list. Only insertData, update and deleteClearData are synchronized, so only
 * those three are serialized against each other on the class lock.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.PdaScanTrayDataModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/********************************************************************************************************************
 *                                           包操作功能Pda模块操作数据库
 * Description: 包操作功能Pda模块操作数据库
 ********************************************************************************************************************/
public class PdaScanTrayDataDB {

    /**
     *方法摘要：插入数据
     * @param model
     */
    public synchronized static boolean insertData(PdaScanTrayDataModel model) {
        // trayId is always written as an empty string here and gets a real value only from
        // updateRtType(trayId, model, trayType). rtUpload, uploadTime and trayType are not in the
        // column list, so a new row takes whatever the table defines for them.
        try {
            // The sixteen bind values must stay in the same order as the sixteen column names;
            // adding a column means adding both a name and a value at matching positions.
            PDAApplication.database.execSQL("insert into pdaScanTrayData(repairType," +
                            "scanTime,createdTime,createBy,trayNo,mainTrayNo,siteId,userId," +
                            "hewb,hewbWeight,firstCenterDispatchSiteId," +
                            "rtType,ewbsListNo,trayId,storehouseAreaNo,changeStatus)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{model.getRepairType()
                            , model.getScanTime(), model.getCreatedTime(), model.getCreateBy()
                            ,model.getTrayNo(), model.getMainTrayNo(), model.getSiteId()
                            ,model.getUserId(), model.getHewb(), model.getHewbWeight()
                            ,model.getFirstCenterDispatchSiteId()
                            ,model.getRtType(),model.getEwbsListNo()
                            ,"",model.getStorehouseAreaNo(),model.getChangeStatus()});
            // true means only that execSQL did not throw; it does not say how many rows were
            // written.
            return true;
        } catch (Exception e) {
            // Any SQL failure is swallowed and written to the log, so callers learn about it only
            // through the false result.
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     *方法摘要：根据运单号和ewbsListNo判断扫描的运单有无存在Pda_Scan_Tray_Data表中
     * @param hewb
     * @param ewbsListNo
     */
    public static String selectBillnum( String hewb,String ewbsListNo) {
        String billNum = "";
        Cursor cursor = null;
        try {
            // Works as an existence check: the selected hewb equals the argument, so a hit returns
            // the argument itself. For example ("H1","L1") returns "H1" if such a row exists and
            // "" otherwise.
            cursor = PDAApplication.database.rawQuery("select hewb from pdaScanTrayData where hewb=? and ewbsListNo=?", new String[]{hewb,ewbsListNo});
            // The loop returns on the first row, so duplicate rows for the same pair do not change
            // the result.
            while (cursor.moveToNext()) {
                billNum = cursor.getString(0);
                return billNum;
            }
        } catch (Exception e) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            // The finally block also runs after the early return inside the loop, so the cursor is
            // closed on every path.
            if(cursor != null){
                cursor.close();
            }
        }
        // Reached when no row matches or the query failed; callers cannot tell these two cases
        // apart.
        return "";
    }

    /**
     *方法摘要：查询trayId列表
     * @param rtType
     * @param rtUpload
     */
    public static  List<String> selectTrayId(int rtType,int rtUpload) {
        List<String>dataList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // group by gives each trayId once, and SQLite promises no order without order by. The
            // integer filters are passed as strings because rawQuery only accepts String
            // arguments. Rows that still carry the empty trayId from insertData produce an ""
            // entry.
            cursor = PDAApplication.database.rawQuery("select trayId from pdaScanTrayData where rtType=? and rtUpload=? group by trayId", new String[]{String.valueOf(rtType),String.valueOf(rtUpload)});
            while (cursor.moveToNext()) {
                dataList.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        // If an error happens partway through reading, the entries collected so far are returned;
        // otherwise the list is empty or complete.
        return dataList;
    }

    /**
     * 方法摘要：查询托寄物
     *
     * @param rtType
     * @param rtUpload
     */
    public static List<String> selectTrayNoList(int rtType, int rtUpload, String trayId) {
        List<String> dataList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Same as selectTrayId but narrowed to one trayId and deduplicated by trayNo. For
            // example, rows with trayNo T1, T1 and T2 under the same trayId give [T1, T2].
            cursor = PDAApplication.database.rawQuery("select trayNo from pdaScanTrayData where rtType=? and rtUpload=? and trayId=? group by trayNo", new String[]{String.valueOf(rtType), String.valueOf(rtUpload),trayId});
            while (cursor.moveToNext()) {
                dataList.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }

    /**
     *方法摘要：查询库区
     * @param rtType
     * @param rtUpload
     */
    public static  List<String> selectStorehouseAreaNo(int rtType,int rtUpload) {
        List<String>dataList = new ArrayList<String>();
        Cursor cursor = null;
        try {
            // Lists the distinct storehouse areas for the given type and upload state, one entry
            // per area value, in no guaranteed order.
            cursor = PDAApplication.database.rawQuery("select storehouseAreaNo from pdaScanTrayData where rtType=? and rtUpload=?  group by storehouseAreaNo", new String[]{String.valueOf(rtType),String.valueOf(rtUpload)});
            while (cursor.moveToNext()) {
                dataList.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return dataList;
    }

    /**
     *方法摘要：查询上传状态
     * @param hewb
     * @param ewbsListNo
     */
    public static int selectRtUpload(String hewb,String ewbsListNo) {
        int rtUpload = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select rtUpload from pdaScanTrayData where hewb=? and ewbsListNo=?", new String[]{hewb, ewbsListNo});
            while (cursor.moveToNext()) {
                // Returns the first matching row's rtUpload.
                rtUpload = cursor.getInt(0);
                return rtUpload;
            }
        } catch (Exception e) {
            Log.i("PdaScanDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        // A missing row and a row whose rtUpload is 0 both give 0, so 0 on its own does not prove
        // the waybill exists.
        return 0;
    }

    /**
     *方法摘要：修改
     * @param model
     */
    public synchronized static boolean update(PdaScanTrayDataModel model) {
        try {
            // The where clause matches hewb only, so every row with that waybill number is
            // rewritten across all lists, including being moved to model.getEwbsListNo().
            // repairType, scanTime, mainTrayNo, storehouseAreaNo, changeStatus, trayId and the
            // upload fields are left untouched.
            PDAApplication.database
                    .execSQL("update pdaScanTrayData set createdTime=?,createBy=?,trayNo=?,siteId=?,userId=?" +
                                    ",hewbWeight=?,firstCenterDispatchSiteId=?,rtType=?,ewbsListNo=? " +
                                    "where hewb=?",
                            new Object[]{ model.getCreatedTime(), model.getCreateBy(), model.getTrayNo()
                                    , model.getSiteId(), model.getUserId(), model.getHewbWeight()
                                    , model.getFirstCenterDispatchSiteId()
                                    , model.getRtType(), model.getEwbsListNo()
                                    , model.getHewb()});
            // Returns true even when no row had this hewb, because execSQL gives no affected-row
            // count.
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }


    /**
     *方法摘要：按rtType、rtUpload和ewbsListNo查询数据列表
     * @param rtType
     * @param rtUpload
     * @param ewbsListNo
     */
    public static List<PdaScanTrayDataModel> selectAllData(int rtType, int rtUpload, String ewbsListNo) {
        List<PdaScanTrayDataModel> dataList = new ArrayList<PdaScanTrayDataModel>();
        Cursor cursor = null;
        try {
            // The position of each column in this select is the index the getters below read, from
            // 0 to 10; reordering or inserting a column here means shifting every index.
            cursor = PDAApplication.database.rawQuery("select createdTime,createBy,trayNo" +
                            ",mainTrayNo,siteId,userId,hewb,hewbWeight,firstCenterDispatchSiteId" +
                            ",ewbsListNo,storehouseAreaNo" +
                            " from pdaScanTrayData where rtType=? and rtUpload=? and ewbsListNo=?",
                    new String[]{ String.valueOf(rtType), String.valueOf(rtUpload),ewbsListNo});
            while (cursor.moveToNext()) {
                PdaScanTrayDataModel model = new PdaScanTrayDataModel();
                model.setCreatedTime(cursor.getString(0));
                // createBy and firstCenterDispatchSiteId are read as long and hewbWeight as
                // double, matching the setter types. scanTime, repairType, changeStatus, rtType
                // and the upload fields are not loaded, so this method leaves them unset on the
                // model.
                model.setCreateBy(cursor.getLong(1));
                model.setTrayNo(cursor.getString(2));
                model.setMainTrayNo(cursor.getString(3));
                model.setSiteId(cursor.getString(4));
                model.setUserId(cursor.getString(5));
                model.setHewb(cursor.getString(6));
                model.setHewbWeight(cursor.getDouble(7));
                model.setFirstCenterDispatchSiteId(cursor.getLong(8));
                model.setEwbsListNo(cursor.getString(9));
                model.setStorehouseAreaNo(cursor.getString(10));
                dataList.add(model);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return dataList;
    }

    /**
     * 方法摘要：查询待上传的数据列表
     *
     * @param rtType
     * @param rtUpload
     * @param ewbsListNo
     * @param trayNo
     * @param trayId
     * @param trayType
     */
    public static List<PdaScanTrayDataModel> selectAllDataUpload(int rtType, int rtUpload
            , String ewbsListNo, String trayNo, String trayId, int trayType) {
        List<PdaScanTrayDataModel> dataList = new ArrayList<PdaScanTrayDataModel>();
        Cursor cursor = null;
        try {
            // Six filters narrow the rows to one batch: type, upload state, list, tray number,
            // trayId and trayType. The last two are the values written by updateRtType(trayId,
            // model, trayType).
            cursor = PDAApplication.database.rawQuery("select createdTime,createBy,trayNo" +
                            ",mainTrayNo,siteId,userId,hewb,hewbWeight,firstCenterDispatchSiteId" +
                            ",ewbsListNo,storehouseAreaNo,scanTime,repairType,changeStatus" +
                            " from pdaScanTrayData where rtType=? and rtUpload=? and ewbsListNo=?" +
                            " and trayNo=? and trayId=? and trayType=?",
                    new String[]{String.valueOf(rtType), String.valueOf(rtUpload)
                            , ewbsListNo, trayNo, trayId,String.valueOf(trayType)});
            while (cursor.moveToNext()) {
                PdaScanTrayDataModel model = new PdaScanTrayDataModel();
                model.setCreatedTime(cursor.getString(0));
                model.setCreateBy(cursor.getLong(1));
                model.setTrayNo(cursor.getString(2));
                model.setMainTrayNo(cursor.getString(3));
                model.setSiteId(cursor.getString(4));
                model.setUserId(cursor.getString(5));
                model.setHewb(cursor.getString(6));
                model.setHewbWeight(cursor.getDouble(7));
                model.setFirstCenterDispatchSiteId(cursor.getLong(8));
                model.setEwbsListNo(cursor.getString(9));
                model.setStorehouseAreaNo(cursor.getString(10));
                // Indexes 11 to 13 are the three columns this query adds over selectAllData.
                model.setScanTime(cursor.getString(11));
                model.setRepairType(cursor.getString(12));
                model.setChangeStatus(cursor.getString(13));
                dataList.add(model);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }


    /*******************************************************************************************************************
     *                                                   清除用户数据
     *******************************************************************************************************************/

    /**
     *方法摘要：清除用户数据
     */
    public static boolean deleteData() {
        try {
            // Empties the whole table, whatever the list, upload state or age of the rows.
            PDAApplication.database.execSQL("delete from pdaScanTrayData", new Object[0]);
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     *方法摘要：删除单条运单数据
     * @param hewb
     * @param ewbsListNo
     */
    public static boolean deleteData( String hewb,String ewbsListNo) {
        try {
            // Removes one waybill's rows within one list; the same hewb in other lists stays.
            PDAApplication.database.execSQL("delete from pdaScanTrayData where hewb=? and ewbsListNo=?", new Object[]{hewb, ewbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }


    /**
     *方法摘要：修改
     * @param model
     */
    public static boolean updateRtType(String trayId, PdaScanTrayDataModel model,int trayType) {
        try {
            // Marks a waybill in one list as uploaded: rtUpload becomes the constant 1 and the
            // tray assignment is recorded. The uploadTime written here is what
            // selectBracketMainTrayNo matches exactly and what selectLastMainTrayNo and
            // selectLastStorehouseAreaNo sort by.
            PDAApplication.database
                    .execSQL("update pdaScanTrayData set uploadTime=?" +
                            ",rtUpload=?" +
                            ",trayId=?" +
                            ",mainTrayNo=?" +
                            ",trayType=?" +
                                    " where hewb=? and ewbsListNo=?",
                            new Object[]{model.getUploadTime()
                                    ,1
                                    ,trayId
                                    ,model.getMainTrayNo()
                                    ,trayType
                                    ,model.getHewb()
                                    ,model.getEwbsListNo()
                            });
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

    /**
     *方法摘要：修改
     */
    public static boolean updateRtTypeByTrayNo(PdaScanTrayDataModel model) {
        try {
            // Reassigns the tray number and repair type of one waybill in one list and leaves its
            // upload state alone.
            PDAApplication.database
                    .execSQL("update pdaScanTrayData set trayNo=?" +
                                    ",repairType=? " +
                                    "where hewb=? and ewbsListNo=?",
                            new Object[]{ model.getTrayNo()
                                    ,model.getRepairType()
                                    ,model.getHewb()
                                    ,model.getEwbsListNo()
                            });
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

    /**
     *方法摘要：修改托寄物编号
     */
    public static boolean updateTrayNo(int rtType,int rtUpload
            , String storehouseAreaNo, String trayNo) {
        try {
            // Bulk assignment: every row of the storehouse area in the given type and upload state
            // gets the same trayNo. For example, three waybills in area A with rtUpload 0 all end
            // up with trayNo T9 after updateTrayNo(rtType, 0, "A", "T9").
            PDAApplication.database
                    .execSQL("update pdaScanTrayData set trayNo=?" +
                                    " where  rtType=? and rtUpload=?" +
                                    "  and storehouseAreaNo=?",
                            new Object[]{trayNo
                                    ,String.valueOf(rtType),String.valueOf(rtUpload)
                                    ,storehouseAreaNo
                            });
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

    /**
     *方法摘要：修改
     */
    public static boolean updateRtTypeTwo(PdaScanTrayDataModel model) {
        try {
            PDAApplication.database
                    .execSQL("update pdaScanTrayData set rtType=0 where hewb=? and ewbsListNo=?",
                            new Object[]{model.getHewb(),model.getEwbsListNo()});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

    /**
     * 方法摘要：修改
     */
    public static boolean updateRtTypeOne(PdaScanTrayDataModel model) {
        try {
            PDAApplication.database
                    .execSQL("update pdaScanTrayData set rtType=1 where hewb=? and ewbsListNo=?",
                            new Object[]{model.getHewb(), model.getEwbsListNo()});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

    /**
     * 方法摘要：更改单号类型
     */
    public static boolean updateRtTrayType(PdaScanTrayDataModel model) {
        try {
            PDAApplication.database
                    .execSQL("update pdaScanTrayData set trayType=0 where hewb=? and ewbsListNo=?",
                            new Object[]{model.getHewb(), model.getEwbsListNo()});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

    /**
     *方法摘要：将指定运单的rtType重置为0
     * @param hewb
     */
    public static boolean updateRtType(String hewb) {
        try {
            // Unlike updateRtTypeTwo, this matches on hewb alone, so the waybill is reset in every
            // list it appears in.
            PDAApplication.database.execSQL("update pdaScanTrayData set rtType=? where hewb=?", new Object[]{0,hewb});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     *方法摘要：将所有数据的rtType重置为0
     */
    public static boolean updateRtType() {
        try {
            // There is no where clause, so every row in the table gets rtType 0.
            PDAApplication.database.execSQL("update pdaScanTrayData set rtType=?", new Object[]{0});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     * 方法摘要：查询同一主托寄物编号下的托寄物数量
     *
     * @param rtType
     * @param rtUpload
     */
    public static int selectBracketCount(int rtType, int rtUpload, String ewbsListNo,String mainTrayNo) {
        Cursor cursor = null;
        try {
            // rtType is accepted but is not part of the filter, so the count covers every rtType
            // value. count(hewb) skips rows whose hewb is NULL.
            cursor = PDAApplication.database.rawQuery("select count(hewb) from pdaScanTrayData" +
                            " where rtUpload=? and ewbsListNo=? and mainTrayNo=?"
                    , new String[]{String.valueOf(rtUpload),ewbsListNo,mainTrayNo});
            // An aggregate without group by always yields exactly one row, so this returns on the
            // first pass, with 0 when nothing matches. The final return 0 is reached only after an
            // exception.
            while (cursor.moveToNext()) {
               return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }


    /**
     * 方法摘要：查询同一主托寄物编号下的托寄物的重量总和
     *
     * @param rtType
     * @param rtUpload
     * @param ewbsListNo
     * @param mainTrayNo
     */
    public static double selectBracketWeight(int rtType, int rtUpload
            , String ewbsListNo, String mainTrayNo) {
        Cursor cursor = null;
        try {
            // Adds up hewbWeight over the rows of one list under one main tray; for example,
            // weights 1.5, 2.0 and 0.5 give 4.0. rtType is again not filtered, and sum yields NULL
            // when nothing matches.
            cursor = PDAApplication.database.rawQuery("select sum(hewbWeight) from pdaScanTrayData" +
                            " where rtUpload=? and ewbsListNo=? and mainTrayNo=?"
                    , new String[]{ String.valueOf(rtUpload),ewbsListNo,mainTrayNo});
            while (cursor.moveToNext()) {
                return cursor.getDouble(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            // printStackTrace writes the full trace to standard error in addition to the one-line
            // log entry.
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 方法摘要：根据上传时间查询主托寄物编号
     *
     * @param rtUpload
     * @param uploadTime
     */
    public static String selectBracketMainTrayNo(int rtType, int rtUpload, String uploadTime) {
        Cursor cursor = null;
        try {
            // Matches uploadTime exactly, so only rows stamped with that same time value qualify.
            // limit 1 without order by may return any of them.
            cursor = PDAApplication.database.rawQuery("select mainTrayNo from pdaScanTrayData" +
                            " where rtUpload=? and uploadTime=? limit 1"
                    , new String[]{String.valueOf(rtUpload), uploadTime});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 方法摘要：查询最后一托寄物的主托寄编号
     *
     * @param rtUpload
     */
    public static String selectLastMainTrayNo(int rtUpload) {
        Cursor cursor = null;
        try {
            // Sorts by uploadTime descending, where the repeated key adds nothing. limit 0,1 keeps
            // the first row, which is the most recent upload as long as the stored uploadTime
            // values sort in time order.
            cursor = PDAApplication.database.rawQuery("select mainTrayNo from pdaScanTrayData" +
                            " where rtUpload=?  order by uploadTime desc," +
                            "  uploadTime desc  limit 0,1"
                    , new String[]{String.valueOf(rtUpload)});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 方法摘要：查询最后一托寄物的库位名称
     *
     * @param rtUpload
     */
    public static String selectLastStorehouseAreaNo(int rtUpload) {
        Cursor cursor = null;
        try {
            // Uses the same ordering as selectLastMainTrayNo. When several rows share the top
            // uploadTime, the choice between them is left open, so the two methods may read
            // different rows.
            cursor = PDAApplication.database.rawQuery("select storehouseAreaNo from pdaScanTrayData" +
                            " where rtUpload=?  order by uploadTime desc," +
                            "  uploadTime desc  limit 0,1"
                    , new String[]{String.valueOf(rtUpload)});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }


    /**
     * 方法摘要：查询托寄物数量
     *
     * @param rtType
     * @param rtUpload
     */
    public static int selectTrayNo(int rtType, int rtUpload, String ewbsListNo) {
        Cursor cursor = null;
        try {
            // The inner query collapses the rows to one per trayNo and the outer count counts
            // those groups, giving the number of distinct trays. For example, trayNo T1, T1 and T2
            // gives 2. A group with a NULL trayNo is not counted, because count(trayNo) skips
            // NULL.
            cursor = PDAApplication.database.rawQuery("select count(trayNo) from(select trayNo from pdaScanTrayData" +
                            " where rtUpload=? and ewbsListNo=? group by trayNo)"
                    , new String[]{String.valueOf(rtUpload),ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 方法摘要：查询库位名称对应的第一个托寄物的托寄物编号
     *
     * @param rtUpload
     * @param mainTrayNo
     * @param storehouseAreaNo
     */
    public static String selectStorehouseAreaNoTrayNo(int rtType, int rtUpload
            , String mainTrayNo, String storehouseAreaNo) {
        Cursor cursor = null;
        try {
            // Returns one trayNo from the area under the given main tray; without order by, it is
            // not guaranteed to be the first one inserted.
            cursor = PDAApplication.database.rawQuery("select trayNo from pdaScanTrayData" +
                            " where rtUpload=? and mainTrayNo=? and storehouseAreaNo=? limit 1"
                    , new String[]{String.valueOf(rtUpload),mainTrayNo,storehouseAreaNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 方法摘要：查询运单条数
     *
     * @param rtType
     * @param rtUpload
     * @param ewbsListNo
     */
    public static int selectHewb(int rtType, int rtUpload, String ewbsListNo) {
        Cursor cursor = null;
        try {
            // Counts the waybill rows in one list for the given upload state, for every rtType
            // value. Each duplicate of the same hewb is counted separately.
            cursor = PDAApplication.database.rawQuery("select count(hewb) from pdaScanTrayData" +
                            " where rtUpload=? and ewbsListNo=? "
                    , new String[]{String.valueOf(rtUpload),ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return 0;
    }
    /*******************************************************************************************************************
     *                                                   清除用户数据
     *******************************************************************************************************************/

    /**
     *方法摘要：清除指定日期之前创建的数据
     */
    public synchronized static boolean deleteClearData(String createdTime) {
        try {
            // The cutoff is the argument with " 00:00:00" appended, compared using SQLite's
            // ordering for the stored type; for text values this is a string comparison. It
            // removes rows created before the start of the given day only when the argument uses
            // the same day format that begins createdTime.
            PDAApplication.database.execSQL("delete from pdaScanTrayData where createdTime<?", new Object[]{createdTime + " 00:00:00"});
            return true;
        } catch (Exception e) {
            Log.i("PdaScanTrayDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
        return false;
    }

}
