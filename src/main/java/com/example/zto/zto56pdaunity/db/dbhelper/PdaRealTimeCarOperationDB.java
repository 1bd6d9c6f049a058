/*
 * Keeps the local pdaRealTimeCarOperation table through the shared PDAApplication.database handle.
 * Every insert tags its row with an integer tsType, and nearly every query and delete filters on
 * it, so several flows can keep separate row sets in one table with ewbsListNo as the practical
 * row key. The insert variants each fill a different subset of columns, from either a
 * PdaRealTimeCarOperationModel or a CarOperationModel, and matching select methods read those
 * columns back by position. Every method catches any exception and logs it through Log.i. A failed
 * write then returns false, and a failed read returns null, an empty list or an empty model. The
 * query methods are synchronized on the class; the write methods are not.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * PDA实时车辆操作表
 */
public class PdaRealTimeCarOperationDB {
    /**
     * Writes a full row of 30 columns from the model, with tsType taken from the argument rather
     * than the model. Nothing in this method checks whether a row with the same ewbsListNo already
     * exists, so calling it twice for one number adds a second row unless the table itself rejects
     * it. Returns false only when execSQL throws.
     */
    public static boolean insertData(PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel, int tsType) {
        try {
            // The column list, the placeholders and the Object[] are matched purely by position,
            // and tsType sits in the 23rd slot. Adding a column means adding its name, a "?" and
            // its value at the same index in all three; otherwise every later value lands in the
            // wrong column.
            PDAApplication.database.execSQL("insert into pdaRealTimeCarOperation(areaName,ewbsListNo,siteCode,siteName,carNo," +
                            "traySiteId,traySiteAreaId,traySiteAreaNo,changeStatus,trayPrice,trayCreatedTime," +
                            "cageUnloadingNum,cageUnloadingNo,cageUnloadingTime,isNoTask,stallNo,noPaper," +
                            "unloadRatio,unloadNumberRatio,mixedSite,taskIds,noPaperSiteAreaId,tsType," +
                            "mainTrayPiece,intervalTime,mainTrayWeight,siteMixedList,uploadFrameTime," +
                            "newSendSiteId,change)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{pdaRealTimeCarOperationModel.getAreaName(), pdaRealTimeCarOperationModel.getEwbsListNo(), pdaRealTimeCarOperationModel.getSiteCode(), pdaRealTimeCarOperationModel.getSiteName(),
                            pdaRealTimeCarOperationModel.getCarNo(), pdaRealTimeCarOperationModel.getTraySiteId(), pdaRealTimeCarOperationModel.getTraySiteAreaId(), pdaRealTimeCarOperationModel.getTraySiteAreaNo(),
                            pdaRealTimeCarOperationModel.getChangeStatus(), pdaRealTimeCarOperationModel.getTrayPrice(), pdaRealTimeCarOperationModel.getTrayCreatedTime(),
                            pdaRealTimeCarOperationModel.getCageUnloadingNum(), pdaRealTimeCarOperationModel.getCageUnloadingNo(), pdaRealTimeCarOperationModel.getCageUnloadingTime(),
                            pdaRealTimeCarOperationModel.getIsNoTask(), pdaRealTimeCarOperationModel.getStallNo(), pdaRealTimeCarOperationModel.getNoPaper(),
                            pdaRealTimeCarOperationModel.getUnloadRatio(), pdaRealTimeCarOperationModel.getUnloadNumberRatio(), pdaRealTimeCarOperationModel.getMixedSite(), pdaRealTimeCarOperationModel.getTaskIds(), pdaRealTimeCarOperationModel.getNoPaperSiteAreaId(), tsType,
                            pdaRealTimeCarOperationModel.getMainTrayPiece(), pdaRealTimeCarOperationModel.getIntervalTime(), pdaRealTimeCarOperationModel.getMainTrayWeight(), pdaRealTimeCarOperationModel.getSiteMixedList(), pdaRealTimeCarOperationModel.getUploadFrameTime(),
                            pdaRealTimeCarOperationModel.getNewSendSiteId(), pdaRealTimeCarOperationModel.getChange()});
        } catch (Exception e) {
            // The log line joins the class name, a method name read from the current thread's
            // stack trace and the exception's toString. The caller sees only the false return.
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }

    /**
     * Rewrites the same 30 columns as insertData, but the WHERE clause matches on ewbsListNo
     * alone. Every row with that number, whatever its current tsType, is overwritten and given the
     * passed tsType. If no row matches, the statement changes nothing and the method still returns
     * true.
     */
    public static boolean updateData(PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel, int tsType) {
        try {
            // The 31 bind values are the 30 SET values followed by ewbsListNo again for the WHERE
            // clause. The SET order differs from insertData's column order: mixedSite follows
            // uploadFrameTime, and taskIds, noPaperSiteAreaId and tsType come last. The two value
            // arrays therefore cannot be reused for each other.
            PDAApplication.database.execSQL("update pdaRealTimeCarOperation set areaName=?,ewbsListNo=?,siteCode=?,siteName=?,carNo=?," +
                            "traySiteId=?,traySiteAreaId=?,traySiteAreaNo=?,changeStatus=?,trayPrice=?,trayCreatedTime=?," +
                            "cageUnloadingNum=?,cageUnloadingNo=?,cageUnloadingTime=?,isNoTask=?,stallNo=?,noPaper=?,unloadRatio=?,unloadNumberRatio=?," +
                            "mainTrayPiece=?,intervalTime=?,mainTrayWeight=?,siteMixedList=?,uploadFrameTime=?,mixedSite=?," +
                            "newSendSiteId=?,change=?,taskIds=?,noPaperSiteAreaId=?,tsType=? where ewbsListNo=?",
                    new Object[]{pdaRealTimeCarOperationModel.getAreaName(), pdaRealTimeCarOperationModel.getEwbsListNo(), pdaRealTimeCarOperationModel.getSiteCode(), pdaRealTimeCarOperationModel.getSiteName(),
                            pdaRealTimeCarOperationModel.getCarNo(), pdaRealTimeCarOperationModel.getTraySiteId(), pdaRealTimeCarOperationModel.getTraySiteAreaId(), pdaRealTimeCarOperationModel.getTraySiteAreaNo(),
                            pdaRealTimeCarOperationModel.getChangeStatus(), pdaRealTimeCarOperationModel.getTrayPrice(), pdaRealTimeCarOperationModel.getTrayCreatedTime(),
                            pdaRealTimeCarOperationModel.getCageUnloadingNum(), pdaRealTimeCarOperationModel.getCageUnloadingNo(), pdaRealTimeCarOperationModel.getCageUnloadingTime(),
                            pdaRealTimeCarOperationModel.getIsNoTask(), pdaRealTimeCarOperationModel.getStallNo(), pdaRealTimeCarOperationModel.getNoPaper(),
                            pdaRealTimeCarOperationModel.getUnloadRatio(), pdaRealTimeCarOperationModel.getUnloadNumberRatio(),
                            pdaRealTimeCarOperationModel.getMainTrayPiece(), pdaRealTimeCarOperationModel.getIntervalTime(), pdaRealTimeCarOperationModel.getMainTrayWeight(), pdaRealTimeCarOperationModel.getSiteMixedList(), pdaRealTimeCarOperationModel.getUploadFrameTime(), pdaRealTimeCarOperationModel.getMixedSite(),
                            pdaRealTimeCarOperationModel.getNewSendSiteId(), pdaRealTimeCarOperationModel.getChange(), pdaRealTimeCarOperationModel.getTaskIds(), pdaRealTimeCarOperationModel.getNoPaperSiteAreaId(), tsType,pdaRealTimeCarOperationModel.getEwbsListNo()});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }

    /**
     * Stores a CarOperationModel in columns whose names differ from the getters feeding them.
     * nextSiteCode gets siteCode, isReceipt gets customerVipFlag, cageNum gets inConfirmTime,
     * cageSiteCode gets nextSiteCode, cageScanTime gets ewbDate and stallNo gets hewbNo.
     * selectInfoByEwbsListNo reverses exactly this mapping, so any change here must be mirrored
     * there.
     */
    public static boolean insertMoreData(CarOperationModel carOperationModel, int tsType) {
        try {
            // 18 columns and 18 placeholders, matched by position against the Object[] below.
            PDAApplication.database.execSQL("insert into pdaRealTimeCarOperation(ewbsListNo,siteName,carNo" +
                            ",tsType,nextSiteCode,ratedWeight,ratedVol,isReceipt,cageNum,cageSiteCode,cageScanTime" +
                            ",stallNo,stoppingWeight,storehouseAreaName,sameEwbListSite" +
                            ",truckLine,agingCarLine,nextOperateSiteNumber)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{carOperationModel.getEwbsListNo(), carOperationModel.getSiteName(), carOperationModel.getCarNo()
                            , tsType, carOperationModel.getSiteCode(), carOperationModel.getRatedWeight(), carOperationModel.getRatedVol(),carOperationModel.getCustomerVipFlag(),
                            carOperationModel.getInConfirmTime(),carOperationModel.getNextSiteCode(),carOperationModel.getEwbDate(),
                            carOperationModel.getHewbNo(),carOperationModel.getStoppingWeight(),carOperationModel.getStorehouseAreaName(),
                            carOperationModel.getSameEwbListSite(),carOperationModel.getTruckLine(),carOperationModel.getAgingCarLine(),
                            carOperationModel.getNextOperateSiteNumber()});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }
    /**
     * Writes only five columns, with the model's siteCode going into nextSiteCode as in
     * insertMoreData. A later selectInfoByEwbsListNo returns it as siteCode, and every other field
     * it reads comes from whatever the unset columns hold.
     */
    public static boolean insertMoreDataByStation(CarOperationModel carOperationModel, int tsType) {
        try {
            PDAApplication.database.execSQL("insert into pdaRealTimeCarOperation(ewbsListNo,siteName,carNo" +
                            ",tsType,nextSiteCode)" +
                            " values(?,?,?,?,?)",
                    new Object[]{carOperationModel.getEwbsListNo(), carOperationModel.getSiteName(), carOperationModel.getCarNo()
                            , tsType,carOperationModel.getSiteCode()});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }
    /**
     * Same five columns as insertMoreDataByStation plus isSitePre. No method in this class reads
     * isSitePre back.
     */
    public static boolean insertMoreDataByStationByProvision(CarOperationModel carOperationModel, int tsType) {
        try {
            PDAApplication.database.execSQL("insert into pdaRealTimeCarOperation(ewbsListNo,siteName,carNo" +
                            ",tsType,nextSiteCode,isSitePre)" +
                            " values(?,?,?,?,?,?)",
                    new Object[]{carOperationModel.getEwbsListNo(), carOperationModel.getSiteName(), carOperationModel.getCarNo()
                            , tsType,carOperationModel.getSiteCode(),carOperationModel.getIsSitePre()});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }
    /**
     * Looks up by tsType and ewbsListNo and reads back the 16 columns written by insertMoreData,
     * using the same setters in reverse. With no matching row it returns a fresh, unfilled model.
     * It returns null only when an exception occurs, which is how a caller can tell a failure
     * apart from "not found".
     */
    public static synchronized CarOperationModel selectInfoByEwbsListNo(int tsType,String ewbsListNo){
        CarOperationModel carOperationModel = new CarOperationModel();
        Cursor cursor = null;
        try {
            // The tsType int is passed as its decimal string because rawQuery takes its selection
            // arguments only as a String[].
            cursor = PDAApplication.database.rawQuery("select siteName,carNo,nextSiteCode,ratedWeight,ratedVol,isReceipt,cageNum,cageSiteCode,cageScanTime,stallNo,stoppingWeight,storehouseAreaName,sameEwbListSite,truckLine,agingCarLine,nextOperateSiteNumber from pdaRealTimeCarOperation where tsType=? and ewbsListNo=?;",new String[]{String.valueOf(tsType),ewbsListNo});
            // When several rows match, each pass overwrites the same model, so the last row the
            // cursor returns wins.
            while (cursor.moveToNext()) {
                // ewbsListNo is set inside the loop, so an unmatched lookup leaves it at the
                // model's default instead of echoing the argument.
                carOperationModel.setEwbsListNo(ewbsListNo);
                carOperationModel.setSiteName(cursor.getString(0));
                carOperationModel.setCarNo(cursor.getString(1));
                carOperationModel.setSiteCode(cursor.getString(2));
                carOperationModel.setRatedWeight(cursor.getString(3));
                carOperationModel.setRatedVol(cursor.getString(4));
                // isReceipt holds customerVipFlag from insertMoreData and is read as an int; every
                // other column here is read as a string.
                carOperationModel.setCustomerVipFlag(cursor.getInt(5));
                carOperationModel.setInConfirmTime(cursor.getString(6));
                carOperationModel.setNextSiteCode(cursor.getString(7));
                carOperationModel.setEwbDate(cursor.getString(8));
                carOperationModel.setHewbNo(cursor.getString(9));
                carOperationModel.setStoppingWeight(cursor.getString(10));
                carOperationModel.setStorehouseAreaName(cursor.getString(11));
                carOperationModel.setSameEwbListSite(cursor.getString(12));
                carOperationModel.setTruckLine(cursor.getString(13));
                carOperationModel.setAgingCarLine(cursor.getString(14));
                carOperationModel.setNextOperateSiteNumber(cursor.getString(15));
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            // Returns early from inside try; the finally block below still closes the cursor on
            // this path.
            return null;
        } finally {
            // The cursor is closed on every exit path. The null check covers the case where
            // rawQuery threw before any cursor was assigned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return carOperationModel;
    }

    /**
     * Lists every row of one tsType with five columns each. It returns an empty list both when
     * nothing matches and when the query fails, since failure is only logged.
     */
    public static synchronized List<PdaRealTimeCarOperationModel> selectData(int tsType) {
        List<PdaRealTimeCarOperationModel> pdaRealTimeCarOperationList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,siteName,carNo,taskNumber,areaName from pdaRealTimeCarOperation where tsType=?", new String[]{String.valueOf(tsType)});
            while (cursor.moveToNext()) {
                PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = new PdaRealTimeCarOperationModel();
                // 运单号
                pdaRealTimeCarOperationModel.setEwbsListNo(cursor.getString(0));
                // 网点名称
                pdaRealTimeCarOperationModel.setSiteName(cursor.getString(1));
                // 车牌
                pdaRealTimeCarOperationModel.setCarNo(cursor.getString(2));

                // 任务号，为空时取运单号
                if ("".equals(cursor.getString(3))){
                    // For example, a row with ewbsListNo "A1" and taskNumber "" comes back with
                    // taskNumber "A1". A NULL column is not equal to "", so it takes the else
                    // branch and passes through as null.
                    pdaRealTimeCarOperationModel.setTaskNumber(pdaRealTimeCarOperationModel.getEwbsListNo());
                }else {
                    pdaRealTimeCarOperationModel.setTaskNumber(cursor.getString(3));
                }
                pdaRealTimeCarOperationModel.setAreaName(cursor.getString(4));
                // Every model built from the table starts with isCb reset to 0, whatever it held
                // before.
                pdaRealTimeCarOperationModel.setIsCb(0);
                pdaRealTimeCarOperationList.add(pdaRealTimeCarOperationModel);
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pdaRealTimeCarOperationList;
    }
    // 根据卸货任务号查询
    public static synchronized List<PdaRealTimeCarOperationModel> selectDataByTaskNumber(int tsType,String taskNumber) {
        // Same row mapping as selectData but filtered on an exact taskNumber, and areaName is not
        // read. The empty-task fallback below is reached only when the argument itself is "", in
        // which case every matching row reports its own ewbsListNo as its task number.
        List<PdaRealTimeCarOperationModel> pdaRealTimeCarOperationList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,siteName,carNo,taskNumber from pdaRealTimeCarOperation where tsType=? and taskNumber=?", new String[]{String.valueOf(tsType),taskNumber});
            while (cursor.moveToNext()) {
                PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = new PdaRealTimeCarOperationModel();
                // 运单号
                pdaRealTimeCarOperationModel.setEwbsListNo(cursor.getString(0));
                // 网点名称
                pdaRealTimeCarOperationModel.setSiteName(cursor.getString(1));
                // 车牌
                pdaRealTimeCarOperationModel.setCarNo(cursor.getString(2));

                // 任务号，为空时取运单号
                if ("".equals(cursor.getString(3))){
                    pdaRealTimeCarOperationModel.setTaskNumber(pdaRealTimeCarOperationModel.getEwbsListNo());
                }else {
                    pdaRealTimeCarOperationModel.setTaskNumber(cursor.getString(3));
                }
                pdaRealTimeCarOperationModel.setIsCb(0);
                pdaRealTimeCarOperationList.add(pdaRealTimeCarOperationModel);
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pdaRealTimeCarOperationList;
    }

    /**
     * Filters on isReceipt, which insertMoreData fills from customerVipFlag. Rows written by the
     * other insert methods never set that column, so they match only if the table's default for
     * isReceipt equals the argument.
     */
    public static synchronized List<PdaRealTimeCarOperationModel> selectDataByReceipt(int tsType, int isReceipt) {
        List<PdaRealTimeCarOperationModel> pdaRealTimeCarOperationList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,siteName,carNo from pdaRealTimeCarOperation where tsType=? and isReceipt=?", new String[]{String.valueOf(tsType), String.valueOf(isReceipt)});
            while (cursor.moveToNext()) {
                PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = new PdaRealTimeCarOperationModel();
                // 运单号
                pdaRealTimeCarOperationModel.setEwbsListNo(cursor.getString(0));
                // 网点名称
                pdaRealTimeCarOperationModel.setSiteName(cursor.getString(1));
                // 车牌
                pdaRealTimeCarOperationModel.setCarNo(cursor.getString(2));
                pdaRealTimeCarOperationModel.setIsCb(0);
                pdaRealTimeCarOperationList.add(pdaRealTimeCarOperationModel);
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pdaRealTimeCarOperationList;
    }

    /**
     * Removes all rows of one tsType and leaves the other tsType groups untouched. The no-argument
     * overload below empties the whole table instead.
     */
    public static boolean deleteData(int tsType) {
        try {
            PDAApplication.database.execSQL("delete from  pdaRealTimeCarOperation where tsType=?", new Object[]{tsType});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }

    /**
     * The only method in this class that writes taskNumber. It matches on both tsType and
     * ewbsListNo, and it returns true even when no row matches.
     */
    public static boolean updateTaskNumber(String ewbsListNo, String  taskNumber,int tsType) {
        try {
            PDAApplication.database.execSQL("update pdaRealTimeCarOperation set taskNumber=? " +
                            "where tsType=? and ewbsListNo=?",
                    new Object[]{taskNumber, tsType, ewbsListNo});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }
    /**
     * Deletes every row regardless of tsType. The empty Object[] passes no bind arguments.
     */
    public static boolean deleteData() {
        try {
            PDAApplication.database.execSQL("delete from  pdaRealTimeCarOperation", new Object[0]);
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }

    /**
     * Returns the ewbsListNo itself when a row with that number and tsType exists, and null
     * otherwise. An exception also yields null, so "absent" and "failed" look the same to the
     * caller.
     */
    public static String selectEwbsListNoIsHave(String ewbsListNo, int tsType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo from pdaRealTimeCarOperation where ewbsListNo=? and tsType=?", new String[]{ewbsListNo, String.valueOf(tsType)});
            // On a fresh cursor, moveToNext moves to the first row; only that row is read even if
            // more match.
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, this one has no tsType filter, so a matching trayCreatedTime from
     * any tsType group returns its ewbsListNo. The first row found wins.
     */
    public static String selectTrayCreatedTimeEwbsListNoIsHave(String trayCreatedTime) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo from pdaRealTimeCarOperation where trayCreatedTime=?", new String[]{trayCreatedTime});
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * Deletes only the rows that carry both the given ewbsListNo and the given tsType.
     */
    public static boolean deleteDataByEwbsListNo(String ewbsListNo, int tsType) {
        try {
            PDAApplication.database.execSQL("delete from  pdaRealTimeCarOperation where tsType=? and ewbsListNo=?", new Object[]{tsType, ewbsListNo});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }

    // 根据卸货任务号删除
    public static boolean deleteDataByTaskNumber(String taskNumber, int tsType) {
        // Matches the stored taskNumber exactly. A row whose taskNumber is "" is not removed by
        // passing its ewbsListNo, even though selectData shows that ewbsListNo as the row's task
        // number.
        try {
            PDAApplication.database.execSQL("delete from  pdaRealTimeCarOperation where tsType=? and taskNumber=?", new Object[]{tsType, taskNumber});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }

    /**
     * Reads 29 columns for one ewbsListNo and tsType into a model that is never null. No match and
     * a failed query both return the same fresh model, and with several matches the last row wins.
     */
    public static PdaRealTimeCarOperationModel selectDataByEwbsListNo(String ewbsListNo, int tsType) {
        PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel = new PdaRealTimeCarOperationModel();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,siteCode,siteName,carNo,traySiteId,traySiteAreaId,traySiteAreaNo,trayPrice,trayCreatedTime" +
                            ",cageUnloadingNum,cageUnloadingNo,cageUnloadingTime,isNoTask,stallNo" +
                            ",noPaper,unloadRatio,unloadNumberRatio,mixedSite,noPaperSiteAreaId,taskIds,mainTrayPiece,intervalTime" +
                            ",mainTrayWeight,changeStatus,siteMixedList,uploadFrameTime,newSendSiteId,change,areaName from pdaRealTimeCarOperation where ewbsListNo=? and tsType=?",
                    new String[]{ewbsListNo, String.valueOf(tsType)});
            // Cursor indices below follow this SELECT list, not insertData's column order. For
            // example, changeStatus is index 23 here but the ninth column in the insert.
            while (cursor.moveToNext()) {
                // 运单号
                pdaRealTimeCarOperationModel.setEwbsListNo(cursor.getString(0));
                pdaRealTimeCarOperationModel.setSiteCode(cursor.getString(1));
                pdaRealTimeCarOperationModel.setSiteName(cursor.getString(2));
                pdaRealTimeCarOperationModel.setCarNo(cursor.getString(3));
                pdaRealTimeCarOperationModel.setTraySiteId(cursor.getString(4));
                pdaRealTimeCarOperationModel.setTraySiteAreaId(cursor.getString(5));
                pdaRealTimeCarOperationModel.setTraySiteAreaNo(cursor.getString(6));
                pdaRealTimeCarOperationModel.setTrayPrice(cursor.getString(7));
                pdaRealTimeCarOperationModel.setTrayCreatedTime(cursor.getString(8));
                pdaRealTimeCarOperationModel.setCageUnloadingNum(cursor.getString(9));
                pdaRealTimeCarOperationModel.setCageUnloadingNo(cursor.getString(10));
                pdaRealTimeCarOperationModel.setCageUnloadingTime(cursor.getString(11));
                // isNoTask is the only column read as an int; everything else in this mapping is
                // read as a string.
                pdaRealTimeCarOperationModel.setIsNoTask(cursor.getInt(12));
                pdaRealTimeCarOperationModel.setStallNo(cursor.getString(13));
                pdaRealTimeCarOperationModel.setNoPaper(cursor.getString(14));
                pdaRealTimeCarOperationModel.setUnloadRatio(cursor.getString(15));
                pdaRealTimeCarOperationModel.setUnloadNumberRatio(cursor.getString(16));
                pdaRealTimeCarOperationModel.setMixedSite(cursor.getString(17));
                pdaRealTimeCarOperationModel.setNoPaperSiteAreaId(cursor.getString(18));
                pdaRealTimeCarOperationModel.setTaskIds(cursor.getString(19));
                pdaRealTimeCarOperationModel.setMainTrayPiece(cursor.getString(20));
                pdaRealTimeCarOperationModel.setIntervalTime(cursor.getString(21));
                pdaRealTimeCarOperationModel.setMainTrayWeight(cursor.getString(22));
                pdaRealTimeCarOperationModel.setChangeStatus(cursor.getString(23));
                pdaRealTimeCarOperationModel.setSiteMixedList(cursor.getString(24));
                pdaRealTimeCarOperationModel.setUploadFrameTime(cursor.getString(25));
                pdaRealTimeCarOperationModel.setNewSendSiteId(cursor.getString(26));
                pdaRealTimeCarOperationModel.setChange(cursor.getString(27));
                // areaName is the last selected column, index 28. Adding a column to the SELECT
                // before it shifts this index and every one after the insertion point.
                pdaRealTimeCarOperationModel.setAreaName(cursor.getString(28));
            }
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return pdaRealTimeCarOperationModel;
    }

    /**
     * 保存卸货数据
     */
    public static boolean insertDataToSite(PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel, int tsType) {
        try {
            // Saves only ewbsListNo, siteCode, siteName, carNo and tsType, leaving all other
            // columns unset. updateDataToSite below rewrites the same set of fields.
            PDAApplication.database.execSQL("insert into pdaRealTimeCarOperation(ewbsListNo,siteCode,siteName,carNo" +
                            ",tsType)" +
                            " values(?,?,?,?,?)",
                    new Object[]{pdaRealTimeCarOperationModel.getEwbsListNo(), pdaRealTimeCarOperationModel.getSiteCode(), pdaRealTimeCarOperationModel.getSiteName()
                            , pdaRealTimeCarOperationModel.getCarNo(), tsType});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }

    /**
     * 保存清关数据
     */
    public static boolean insertDataToClearance(PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel, int tsType) {
        try {
            // Writes just three columns and no carNo, so readers that map carNo get whatever the
            // table holds for an unset column.
            PDAApplication.database.execSQL("insert into pdaRealTimeCarOperation(ewbsListNo,siteName,tsType)" +
                            " values(?,?,?)",
                    new Object[]{pdaRealTimeCarOperationModel.getEwbsListNo(), pdaRealTimeCarOperationModel.getSiteName()
                            , tsType});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }
    /**
     * 暂存揽收
     */
    public static boolean insertDataTemporary(PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel, int tsType) {
        try {
            // Keeps the main tray weight and piece count alongside the site fields.
            // selectDataByEwbsListNo reads them back as strings.
            PDAApplication.database.execSQL("insert into pdaRealTimeCarOperation(ewbsListNo,siteName,siteCode" +
                    ",mainTrayWeight,mainTrayPiece,tsType)" +
                            " values(?,?,?,?,?,?)",
                    new Object[]{pdaRealTimeCarOperationModel.getEwbsListNo(), pdaRealTimeCarOperationModel.getSiteName()
                            , pdaRealTimeCarOperationModel.getSiteCode(),pdaRealTimeCarOperationModel.getMainTrayWeight()
                            ,pdaRealTimeCarOperationModel.getMainTrayPiece(), tsType});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }
    /**
     * 更新卸货数据
     */
    public static boolean updateDataToSite(PdaRealTimeCarOperationModel pdaRealTimeCarOperationModel, int tsType) {
        try {
            // Sets ewbsListNo to the same value used in the WHERE clause, so the row key never
            // changes here. As with updateData, the match ignores tsType and moves every row with
            // that number to the passed tsType.
            PDAApplication.database.execSQL("update pdaRealTimeCarOperation set ewbsListNo=? ,siteCode = ? ,siteName = ? " +
                            ",carNo = ?,tsType=? where ewbsListNo=? ",
                    new Object[]{pdaRealTimeCarOperationModel.getEwbsListNo(), pdaRealTimeCarOperationModel.getSiteCode(), pdaRealTimeCarOperationModel.getSiteName()
                            , pdaRealTimeCarOperationModel.getCarNo(), tsType, pdaRealTimeCarOperationModel.getEwbsListNo()});
        } catch (Exception e) {
            Log.i("PdaRealTimeCarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
        return true;
    }
}
