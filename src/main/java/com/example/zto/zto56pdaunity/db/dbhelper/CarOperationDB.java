/*
 * Keeps car loading and unloading scan records in the SQLite table pdaCarOperationData, reached
 * through the shared static PDAApplication.database handle, with each row describing one subbill
 * (HEWB_NO) of a waybill (ewbNo) under a list number (ewbsListNo) and an operationType. The insert
 * methods write rows. updateScanTime, updateUploadTime and updateUploadStatus then stamp scan and
 * upload state. The select methods turn those rows into counts, sums, flags and models. Each
 * method catches exceptions from its database call, logs them and returns a fixed fallback such as
 * false, -1, "", "0", null or an empty list.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.contre.model.CarOperationModel;
import com.example.zto.zto56pdaunity.contre.model.PdaRealTimeCarOperationModel;
import com.example.zto.zto56pdaunity.station.model.OperationSelectModel;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods and no fields, and every method goes straight to
 * PDAApplication.database, so the database must be open before any call. Only the four insert
 * methods, updateUploadStatus, updateEwbNoBatchAllScan, updateIsEwbs and deleteClearData are
 * synchronized, and they lock on the class object. The other writes and all reads run without that
 * lock.
 */
public class CarOperationDB {

    //录入数据
    public static synchronized boolean insertData(CarOperationModel carOperationModel) {
        try {
            // Columns not named here, such as scanTime, uploadTime, userName, isEwbs, willCargo,
            // returnFlag and nextOperateSite, are left to the table's defaults; scanTime and
            // uploadTime are filled later by the update methods.
            PDAApplication.database.execSQL("insert into pdaCarOperationData(ewbsListNo,ewbsListType,ewbListStatus,siteName,siteCode," +
                            "nextSiteName,nextSiteCode,ratedWeight,carNo,ratedVol,traySeveral," +
                            "listNumber,ewbNo,HEWB_NO,customerVipFlag,retainedGoods,mainWeight," +
                            "sonWeight,mainVol,sonVol,piece,ewbDate,sendSiteName,sendSiteCode," +
                            "dispatchSiteName,dispatchSiteCode,disCenterSiteName,disCenterSiteCode,outStockPiece," +
                            "inConfirmTime,calcWeight,outPiece,outWeight,outVol,servicesType,operationType,uploadStatus," +
                            "batchAllScan,highValue,servicesTypeId,nextOperateSiteNumber) values(?,?,?,?,?," +
                            "?,?,?,?,?,?," +
                            "?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?," +
                            "?,?,?,?)",
                    new Object[]{carOperationModel.getEwbsListNo(), carOperationModel.getEwbsListType(), carOperationModel.getEwbListStatus(),
                            carOperationModel.getSiteName(), carOperationModel.getSiteCode(), carOperationModel.getNextSiteName(),
                            carOperationModel.getNextSiteCode(), carOperationModel.getRatedWeight(), carOperationModel.getCarNo(),
                            carOperationModel.getRatedVol(), carOperationModel.getTraySeveral(), carOperationModel.getListNumber(),
                            carOperationModel.getEwbNo(), carOperationModel.getHewbNo(), carOperationModel.getCustomerVipFlag(),
                            carOperationModel.getRetainedGoods(), carOperationModel.getMainWeight(), carOperationModel.getSonWeight(),
                            carOperationModel.getMainVol(), carOperationModel.getSonVol(), carOperationModel.getPiece(),
                            carOperationModel.getEwbDate(), carOperationModel.getSendSiteName(), carOperationModel.getSendSiteCode(),
                            carOperationModel.getDispatchSiteName(), carOperationModel.getDispatchSiteCode(),
                            carOperationModel.getDisCenterSiteName(), carOperationModel.getDisCenterSiteCode(),
                            carOperationModel.getOutStockPiece(), carOperationModel.getInConfirmTime(),
                            carOperationModel.getCalcWeight(), carOperationModel.getOutPiece(),
                            carOperationModel.getOutWeight(), carOperationModel.getOutVol(), carOperationModel.getServicesType(),
                            carOperationModel.getOperationType(), carOperationModel.getUploadStatus(), carOperationModel.getBatchAllScan(),
                            carOperationModel.getHighValue(), carOperationModel.getServicesTypeId(), carOperationModel.getNextOperateSiteNumber()
                    });
            return true;
        } catch (Exception e) {
            // Every catch block in this class builds its log text the same way: the class name,
            // the method name taken from element 2 of the current thread's stack trace, and the
            // exception's toString.
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //录入数据
    public static synchronized boolean insertDataIsWillCargo(CarOperationModel carOperationModel) {
        try {
            PDAApplication.database.execSQL("insert into pdaCarOperationData(ewbsListNo,ewbsListType,ewbListStatus,siteName,siteCode," +
                            "nextSiteName,nextSiteCode,ratedWeight,carNo,ratedVol,traySeveral," +
                            "listNumber,ewbNo,HEWB_NO,customerVipFlag,retainedGoods,mainWeight," +
                            "sonWeight,mainVol,sonVol,piece,ewbDate,sendSiteName,sendSiteCode," +
                            "dispatchSiteName,dispatchSiteCode,disCenterSiteName,disCenterSiteCode,outStockPiece," +
                            "inConfirmTime,calcWeight,outPiece,outWeight,outVol,servicesType,operationType,uploadStatus," +
                            "willCargo) values(?,?,?,?,?," +
                            "?,?,?,?,?,?," +
                            "?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?," +
                            "?)",
                    new Object[]{carOperationModel.getEwbsListNo(), carOperationModel.getEwbsListType(), carOperationModel.getEwbListStatus(),
                            carOperationModel.getSiteName(), carOperationModel.getSiteCode(), carOperationModel.getNextSiteName(),
                            carOperationModel.getNextSiteCode(), carOperationModel.getRatedWeight(), carOperationModel.getCarNo(),
                            carOperationModel.getRatedVol(), carOperationModel.getTraySeveral(), carOperationModel.getListNumber(),
                            carOperationModel.getEwbNo(), carOperationModel.getHewbNo(), carOperationModel.getCustomerVipFlag(),
                            carOperationModel.getRetainedGoods(), carOperationModel.getMainWeight(), carOperationModel.getSonWeight(),
                            carOperationModel.getMainVol(), carOperationModel.getSonVol(), carOperationModel.getPiece(),
                            carOperationModel.getEwbDate(), carOperationModel.getSendSiteName(), carOperationModel.getSendSiteCode(),
                            carOperationModel.getDispatchSiteName(), carOperationModel.getDispatchSiteCode(),
                            carOperationModel.getDisCenterSiteName(), carOperationModel.getDisCenterSiteCode(),
                            carOperationModel.getOutStockPiece(), carOperationModel.getInConfirmTime(),
                            carOperationModel.getCalcWeight(), carOperationModel.getOutPiece(),
                            carOperationModel.getOutWeight(), carOperationModel.getOutVol(), carOperationModel.getServicesType(),
                            carOperationModel.getOperationType(), carOperationModel.getUploadStatus(), carOperationModel.getWillCargo()
                    });
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //录入数据 新的实时卸车
    public static synchronized boolean insertDataRtUnload(CarOperationModel carOperationModel) {
        try {
            PDAApplication.database.execSQL("insert into pdaCarOperationData(ewbsListNo,ewbsListType,ewbListStatus,siteName,siteCode," +
                            "nextSiteName,nextSiteCode,ratedWeight,carNo,ratedVol,traySeveral," +
                            "listNumber,ewbNo,HEWB_NO,customerVipFlag,retainedGoods,mainWeight," +
                            "sonWeight,mainVol,sonVol,piece,ewbDate,sendSiteName,sendSiteCode," +
                            "dispatchSiteName,dispatchSiteCode,disCenterSiteName,disCenterSiteCode,outStockPiece," +
                            "inConfirmTime,calcWeight,outPiece,outWeight,outVol,servicesType,operationType," +
                            "uploadStatus,nextOperateSite,returnFlag,highValue,servicesTypeId,traySeveralPiece," +
                            "traySeveralCount,traySeveralWeight" +
                            ") values(?,?,?,?,?," +
                            "?,?,?,?,?,?," +
                            "?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?," +
                            "?,?,?,?,?," +
                            "?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?," +
                            "?,?" +
                            ")",
                    new Object[]{carOperationModel.getEwbsListNo(), carOperationModel.getEwbsListType(),
                            carOperationModel.getEwbListStatus(), carOperationModel.getSiteName(),
                            carOperationModel.getSiteCode(), carOperationModel.getNextSiteName(),
                            carOperationModel.getNextSiteCode(), carOperationModel.getRatedWeight(),
                            carOperationModel.getCarNo(), carOperationModel.getRatedVol(),
                            carOperationModel.getTraySeveral(), carOperationModel.getListNumber(),
                            carOperationModel.getEwbNo(), carOperationModel.getHewbNo(),
                            carOperationModel.getCustomerVipFlag(), carOperationModel.getRetainedGoods(),
                            carOperationModel.getMainWeight(), carOperationModel.getSonWeight(),
                            carOperationModel.getMainVol(), carOperationModel.getSonVol(),
                            carOperationModel.getPiece(), carOperationModel.getEwbDate(),
                            carOperationModel.getSendSiteName(), carOperationModel.getSendSiteCode(),
                            carOperationModel.getDispatchSiteName(), carOperationModel.getDispatchSiteCode(),
                            carOperationModel.getDisCenterSiteName(), carOperationModel.getDisCenterSiteCode(),
                            carOperationModel.getOutStockPiece(), carOperationModel.getInConfirmTime(),
                            carOperationModel.getCalcWeight(), carOperationModel.getOutPiece(),
                            carOperationModel.getOutWeight(), carOperationModel.getOutVol(),
                            carOperationModel.getServicesType(), carOperationModel.getOperationType(),
                            carOperationModel.getUploadStatus(), carOperationModel.getNextOperateSite(),
                            carOperationModel.getReturnFlag(), carOperationModel.getHighValue(),
                            carOperationModel.getServicesTypeId(), carOperationModel.getTraySeveralPiece(),
                            carOperationModel.getTraySeveralCount(), carOperationModel.getTraySeveralWeight()
                    });
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //录入小面单
    public static synchronized boolean insertSmallData(CarOperationModel carOperationModel) {
        try {
            PDAApplication.database.execSQL("insert into pdaCarOperationData(ewbsListNo,nextSiteName,nextSiteCode," +
                            "ewbNo,servicesType,piece,sonWeight,mainWeight,calcWeight," +
                            "mainVol,sonVol,HEWB_NO) " +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{carOperationModel.getEwbsListNo(), carOperationModel.getNextSiteName(),
                            carOperationModel.getNextSiteCode(), carOperationModel.getEwbNo(),
                            carOperationModel.getServicesType(), carOperationModel.getPiece(),
                            carOperationModel.getSonWeight(), carOperationModel.getMainWeight(),
                            carOperationModel.getCalcWeight(), carOperationModel.getMainVol(),
                            carOperationModel.getSonVol(), carOperationModel.getHewbNo()
                    });
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    //根据封车号获取所有单号
    public static List<CarOperationModel> selectEwbnoByewbsListNo(String ewbsListNo) {
        List<CarOperationModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbno,willCargo,servicesType,piece," +
                    "mainWeight,mainVol,outWeight,outVol,outPiece,retainedGoods,customerVipFlag " +
                    "from pdaCarOperationData " +
                    "where operationType=0 and ewbsListNo=? group by ewbno;", new String[]{ewbsListNo});
            while (cursor.moveToNext()) {
                CarOperationModel model = new CarOperationModel();
                // ewbsListNo is copied from the argument rather than read, since the query does
                // not select it.
                model.setEwbsListNo(ewbsListNo);
                model.setEwbNo(cursor.getString(0));
                // Cursor indexes 0 to 10 follow the select list order; reordering the select
                // without reordering these getters would put values into the wrong fields.
                model.setWillCargo(cursor.getInt(1));
                model.setServicesType(cursor.getString(2));
                model.setPiece(cursor.getInt(3));
                model.setMainWeight(cursor.getString(4));
                model.setMainVol(cursor.getString(5));
                model.setOutWeight(cursor.getString(6));
                model.setOutVol(cursor.getString(7));
                model.setOutPiece(cursor.getInt(8));
                model.setRetainedGoods(cursor.getInt(9));
                model.setCustomerVipFlag(cursor.getInt(10));
                list.add(model);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on the success, early-return and exception
            // paths alike; every query method in this class repeats this pattern.
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    //根据操作类型获取
    public static List<OperationSelectModel> selectOperationData(int operationType, String time, String billNumber,
                                                                 int beginIndex, int queryCount) {
        List<OperationSelectModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (operationType == -1) {
                String sql = "select hewb_no,userName,uploadTime,operationType from pdaCarOperationData where uploadStatus=1 and uploadTime like ? and hewb_no like ? order by uploadTime desc limit ?,?";
                // SQLite reads "limit a,b" as "skip a rows, then return at most b". So beginIndex
                // is the number of rows skipped, and queryCount is the page size.
                cursor = PDAApplication.database.rawQuery(sql, new String[]{time + "%", billNumber + "%", String.valueOf(beginIndex), String.valueOf(queryCount)});
            } else {
                // Same query with an extra operationType filter; the bind order is type, time
                // prefix, bill prefix, offset, count, matching the order of the ? marks in the
                // SQL.
                String sql = "select hewb_no,userName,uploadTime,operationType from pdaCarOperationData where operationType=? and uploadStatus=1 and uploadTime like ? and hewb_no like ?" + " order by uploadTime desc limit ?,?";
                cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(operationType), time + "%", billNumber + "%", String.valueOf(beginIndex), String.valueOf(queryCount)});
            }
            while (cursor.moveToNext()) {
                OperationSelectModel operationSelectModel = new OperationSelectModel();
                operationSelectModel.setBillNumber(cursor.getString(0));
                operationSelectModel.setUserName(cursor.getString(1));
                operationSelectModel.setOperationTime(cursor.getString(2));
                // Only two labels exist: type 0 gets the real-time loading text, and every other
                // value, not just 1, gets the real-time unloading text.
                int type = cursor.getInt(3);
                if (type == 0) {
                    operationSelectModel.setOperationType("实时装车");
                } else {
                    operationSelectModel.setOperationType("实时卸车");
                }
                // The status is set to 1 without reading it because the SQL already keeps only
                // rows with uploadStatus=1.
                operationSelectModel.setUpdateStatus(1);
                list.add(operationSelectModel);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    //根据运单号获取高值标识
    public static int selectHighValueByHewNO(String ewbsListNo, String ewbno, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select highValue from pdaCarOperationData where " +
                    "ewbsListNo=? and hewb_no=? and operationType=? limit 1;", new String[]{ewbsListNo, ewbno, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                // Returning inside try still runs the finally block, so the cursor is closed on
                // this path too.
                return cursor.getInt(0);
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Reached only when rawQuery or getInt throws, since both branches of the if return.
        return -1;
    }

    //根据运单号获取服务品类ID
    public static String selectServicesTypeIdByHewNO(String ewbsListNo, String ewbno, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select servicesTypeId from pdaCarOperationData where " +
                    "ewbsListNo=? and hewb_no=? and operationType=? limit 1;", new String[]{ewbsListNo, ewbno, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    //根据运单号获取UploadStatus
    public static int selectUploadStatusByHewNO(String ewbsListNo, String ewbno, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select uploadStatus from pdaCarOperationData where " +
                    "ewbsListNo=? and hewb_no=? and operationType=? limit 1;", new String[]{ewbsListNo, ewbno, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return -1;
    }

    //根据运单号获取batchAllScan
    public static int selectBatchAllScanByHewNO(String ewbsListNo, String hewbNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select batchAllScan from pdaCarOperationData where " +
                    "ewbsListNo=? and hewb_no=? and operationType=? limit 1;", new String[]{ewbsListNo, hewbNo, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return -1;
    }

    //根据运单号获取下一操作区编码
    public static String selectNextOperateSiteNumberByHewNO(String ewbsListNo, String ewbno, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select nextOperateSiteNumber from pdaCarOperationData where " +
                    "ewbsListNo=? and hewb_no=? and operationType=? limit 1;", new String[]{ewbsListNo, ewbno, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    //根据运单号获取UploadStatus(不限封车号)
    public static int selectUploadStatusByHewNOHostData(String hewbNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select uploadStatus from pdaCarOperationData where " +
                    "hewb_no=? and operationType=? limit 1;", new String[]{hewbNo, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return -1;
    }

    //根据运单号获取分拨中心编码
    public static String selectSiteCodeByEwbNo(String ewbsListNo, String hewbNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select disCenterSiteCode from pdaCarOperationData where " +
                    "ewbsListNo=? and hewb_no =? and operationType=?;", new String[]{ewbsListNo, hewbNo, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            } else {
                return "";
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    //查询运单在封车号下的记录数
    public static int selectIsExist(String ewbsListNo, String ewbNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(1) from pdaCarOperationData where " +
                    "ewbsListNo=? and ewbNo =? and operationType=?;", new String[]{ewbsListNo, ewbNo, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //查询已上传的子单总重量和总体积
    public static double[] selectRealityWeightAndVol(String ewbsListNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select sum(sonWeight),sum(sonVol) from pdaCarOperationData where " +
                    "uploadStatus=1 and ewbsListNo=? and operationType=?;", new String[]{ewbsListNo, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return new double[]{cursor.getDouble(0), cursor.getDouble(1)};
            } else {
                return null;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    //查询封车号下的运单数
    public static int selectEwbCountByEwbsList(String ewbsListNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(1) from (select count(1) from pdaCarOperationData where " +
                    "ewbsListNo=? and operationType=? group by ewbNo);", new String[]{ewbsListNo, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //查询封车号下的记录数
    public static int selectBillCountByEwbsList(String ewbsListNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(1) from pdaCarOperationData where " +
                    "ewbsListNo=? and operationType=?", new String[]{ewbsListNo, String.valueOf(operationType)});
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //更新uploadStatus，为0时清空上传时间和扫描时间
    public static synchronized boolean updateUploadStatus(int uploadStatus, int oprationType, String hewb_no,
                                                          String ewbsListNo, String userName) {
        try {
            // The reset binds empty text rather than NULL. Empty text sorts before any date text,
            // which is why deleteClearData adds scanTime != '' to keep such rows.
            if (uploadStatus == 0) {
                PDAApplication.database.execSQL("update pdaCarOperationData set uploadStatus=?," +
                                "uploadTime=?,userName=?,scanTime=? where operationType=? and hewb_no=? and ewbsListNo=?;",
                        new Object[]{uploadStatus, "", userName, "", oprationType, hewb_no, ewbsListNo});
            } else {
                PDAApplication.database.execSQL("update pdaCarOperationData set uploadStatus=?," +
                                "uploadTime=?,userName=? where operationType=? and hewb_no=? and ewbsListNo=?;",
                        new Object[]{uploadStatus, DateUtil.getDateTime(new Date()), userName, oprationType, hewb_no, ewbsListNo});
            }
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //更新batchAllScan
    public static synchronized boolean updateEwbNoBatchAllScan(int baatchallScan, int oprationType, String ewbno, String ewbsListNo) {
        try {
            PDAApplication.database.execSQL("update pdaCarOperationData set batchAllScan=? where operationType=? and ewbNo=? and ewbsListNo=?;",
                    new Object[]{baatchallScan, oprationType, ewbno, ewbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //更新isEwbs
    public static synchronized boolean updateIsEwbs(int isEwbs, int oprationType, String hewb_no, String ewbsListNo, String userName) {
        try {
            PDAApplication.database.execSQL("update pdaCarOperationData set isEwbs=?,userName=? where operationType=? and hewb_no=? and ewbsListNo=?;",
                    new Object[]{isEwbs, userName, oprationType, hewb_no, ewbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //根据操作类型查询封车号数量
    public static int selectEwbListNoCount(int operationType) {
        int num = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(1) from (select count(1) from pdaCarOperationData where operationType=? group by ewbsListNo);",
                    new String[]{String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                num = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return num;
    }

    //查询运单已上传的记录数
    public static int selectUploadCountByEwbNo(int operationType, String ewbsListNo, String ewbNo) {
        int num = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(1) from pdaCarOperationData where uploadTime!='' and ewbsListNo=? and ewbNo=? and operationType=?;",
                    new String[]{ewbsListNo, ewbNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                num = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return num;
    }

    //获取封车号所有重量
    public static String selectEwbListNoAllMainWeight(String ewbsListNo, int operationType) {
        String weight = "0";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select sum(mainWeight) from (select mainWeight from pdaCarOperationData where ewbsListNo=? and operationType=? group by ewbNo)",
                    new String[]{ewbsListNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                weight = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // Covers the NULL that sum yields when the list has no rows of that type, so callers
        // receive "0" rather than null.
        if (null == weight) {
            weight = "0";
        }
        return weight;
    }

    //获取封车号所有体积
    public static String selectEwbListNoAllMainVol(String ewbsListNo, int operationType) {
        String vol = "0";
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select sum(mainVol) from (select mainVol from pdaCarOperationData where ewbsListNo=? and operationType=? group by ewbNo)",
                    new String[]{ewbsListNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                vol = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        if (null == vol) {
            vol = "0";
        }
        return vol;
    }

    //根据封车号和操作类型删除表数据
    public static boolean deleteByEwbsOperationType(String ewbsListNo, int operationType) {
        try {
            PDAApplication.database.execSQL("delete from pdaCarOperationData where operationType=? and ewbsListNo=?",
                    new Object[]{operationType, ewbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //根据封车号、操作类型和单号删除数据
    public static boolean deleteByEwbsAndBill(String ewbsListNo, int operationType, String ewbNo) {
        try {
            PDAApplication.database.execSQL("delete from pdaCarOperationData where operationType=? and ewbsListNo=? and ewbNo=?",
                    new Object[]{operationType, ewbsListNo, ewbNo});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //根据操作类型获取是否在表中有封车号
    public static String selectEwbListNo(String ewbsListNo, int operationType) {
        Cursor cursor = null;
        String ewbListNo = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo from pdaCarOperationData " +
                    "where ewbsListNo=? and operationType=? limit 1", new String[]{ewbsListNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                ewbListNo = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return ewbListNo;
    }

    // 根据封车号查询表中单号
    public static List<CarOperationModel> selectCarOperationInfo(int operationType, String ewbsListNo) {
        List<CarOperationModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,ewbsListType,ewbListStatus," +
                    "siteName,siteCode,nextSiteName,nextSiteCode,ratedWeight,carNo,ratedVol,traySeveral," +
                    "listNumber,ewbNo,HEWB_NO,customerVipFlag,retainedGoods,mainWeight," +
                    "sonWeight,mainVol,sonVol,piece,ewbDate,sendSiteName,sendSiteCode,dispatchSiteName," +
                    "dispatchSiteCode,disCenterSiteName,disCenterSiteCode,outStockPiece,inConfirmTime," +
                    "calcWeight,outPiece,outWeight,outVol,servicesType,operationType from pdaCarOperationData " +
                    "where operationType=? and ewbsListNo=? group by ewbNo", new String[]{String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                CarOperationModel model = new CarOperationModel();
                // Each index here must match the position of its column in the select list;
                // inserting a column in the middle of the select shifts every later index.
                model.setEwbsListNo(cursor.getString(0));
                model.setEwbsListType(cursor.getInt(1));
                model.setEwbListStatus(cursor.getInt(2));
                model.setSiteName(cursor.getString(3));
                model.setSiteCode(cursor.getString(4));
                model.setNextSiteName(cursor.getString(5));
                model.setNextSiteCode(cursor.getString(6));
                model.setRatedWeight(cursor.getString(7));
                model.setCarNo(cursor.getString(8));
                model.setRatedVol(cursor.getString(9));
                model.setTraySeveral(cursor.getString(10));
                model.setListNumber(cursor.getString(11));
                model.setEwbNo(cursor.getString(12));
                model.setHewbNo(cursor.getString(13));
                model.setCustomerVipFlag(cursor.getInt(14));
                model.setRetainedGoods(cursor.getInt(15));
                model.setMainWeight(cursor.getString(16));
                model.setSonWeight(cursor.getString(17));
                model.setMainVol(cursor.getString(18));
                model.setSonVol(cursor.getString(19));
                model.setPiece(cursor.getInt(20));
                model.setEwbDate(cursor.getString(21));
                model.setSendSiteName(cursor.getString(22));
                model.setSendSiteCode(cursor.getString(23));
                model.setDispatchSiteName(cursor.getString(24));
                model.setDispatchSiteCode(cursor.getString(25));
                model.setDisCenterSiteName(cursor.getString(26));
                model.setDisCenterSiteCode(cursor.getString(27));
                model.setOutStockPiece(cursor.getInt(28));
                model.setInConfirmTime(cursor.getString(29));
                model.setCalcWeight(cursor.getString(30));
                model.setOutPiece(cursor.getInt(31));
                model.setOutWeight(cursor.getString(32));
                model.setOutVol(cursor.getString(33));
                model.setServicesType(cursor.getString(34));
                model.setOperationType(cursor.getInt(35));

                list.add(model);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    // 根据封车号查询表中单号(含下一操作站和退回标识)
    public static List<CarOperationModel> selectCarOperationInfoForNextSite(int operationType, String ewbsListNo) {
        List<CarOperationModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,ewbsListType,ewbListStatus," +
                    "siteName,siteCode,nextSiteName,nextSiteCode,ratedWeight,carNo,ratedVol,traySeveral," +
                    "listNumber,ewbNo,HEWB_NO,customerVipFlag,retainedGoods,mainWeight," +
                    "sonWeight,mainVol,sonVol,piece,ewbDate,sendSiteName,sendSiteCode,dispatchSiteName," +
                    "dispatchSiteCode,disCenterSiteName,disCenterSiteCode,outStockPiece,inConfirmTime," +
                    "calcWeight,outPiece,outWeight,outVol,servicesType,operationType,nextOperateSite,returnFlag from pdaCarOperationData " +
                    "where operationType=? and ewbsListNo=? group by ewbNo", new String[]{String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                CarOperationModel model = new CarOperationModel();
                model.setEwbsListNo(cursor.getString(0));
                model.setEwbsListType(cursor.getInt(1));
                model.setEwbListStatus(cursor.getInt(2));
                model.setSiteName(cursor.getString(3));
                model.setSiteCode(cursor.getString(4));
                model.setNextSiteName(cursor.getString(5));
                model.setNextSiteCode(cursor.getString(6));
                model.setRatedWeight(cursor.getString(7));
                model.setCarNo(cursor.getString(8));
                model.setRatedVol(cursor.getString(9));
                model.setTraySeveral(cursor.getString(10));
                model.setListNumber(cursor.getString(11));
                model.setEwbNo(cursor.getString(12));
                model.setHewbNo(cursor.getString(13));
                model.setCustomerVipFlag(cursor.getInt(14));
                model.setRetainedGoods(cursor.getInt(15));
                model.setMainWeight(cursor.getString(16));
                model.setSonWeight(cursor.getString(17));
                model.setMainVol(cursor.getString(18));
                model.setSonVol(cursor.getString(19));
                model.setPiece(cursor.getInt(20));
                model.setEwbDate(cursor.getString(21));
                model.setSendSiteName(cursor.getString(22));
                model.setSendSiteCode(cursor.getString(23));
                model.setDispatchSiteName(cursor.getString(24));
                model.setDispatchSiteCode(cursor.getString(25));
                model.setDisCenterSiteName(cursor.getString(26));
                model.setDisCenterSiteCode(cursor.getString(27));
                model.setOutStockPiece(cursor.getInt(28));
                model.setInConfirmTime(cursor.getString(29));
                model.setCalcWeight(cursor.getString(30));
                model.setOutPiece(cursor.getInt(31));
                model.setOutWeight(cursor.getString(32));
                model.setOutVol(cursor.getString(33));
                model.setServicesType(cursor.getString(34));
                model.setOperationType(cursor.getInt(35));
                model.setNextOperateSite(cursor.getString(36));
                model.setReturnFlag(cursor.getInt(37));
                // This overrides the outPiece read from index 31, so every model in this list
                // leaves with outPiece 0, whatever is stored.
                model.setOutPiece(0);

                list.add(model);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    //查询已扫描的记录数
    public static int selectScanSonCount(String ewbNo, int operationType, String ewbsListNo) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(ewbNo) from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and scanTime !='' and ewbsListNo=?", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while ((cursor.moveToNext())) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return count;
    }

    //是否有上传过
    public static int selectUploadTime(String ewbNo, int operationType, String ewbsListNo) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(ewbNo) from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and uploadTime !='' and ewbsListNo=?", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while ((cursor.moveToNext())) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return count;
    }

    //获取所有封车号
    public static List<String> selectAllEwbListNo(int operationType) {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo from pdaCarOperationData " +
                    "where operationType=? group by ewbsListNo", new String[]{String.valueOf(operationType)});
            while ((cursor.moveToNext())) {
                list.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    //根据运单号获取封车号
    public static String selectEwbListNoByHewb(int operationType, String ewbNo, String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo from pdaCarOperationData " +
                    "where operationType=? and ewbNo=? and ewbsListNo=?", new String[]{String.valueOf(operationType), ewbNo, ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    // 根据运单号获取SiteCode
    public static String selectSiteCodeByHewb(int operationType, String ewbNo, String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select siteCode from pdaCarOperationData " +
                    "where operationType=? and ewbNo=? and ewbsListNo=?", new String[]{String.valueOf(operationType), ewbNo, ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    //根据运单号更新上传状态和上传时间
    public static boolean updateUploadTime(int operationType, String ewbNo, String userName, String ewbsListNo) {
        try {
            PDAApplication.database.execSQL("update pdaCarOperationData set uploadStatus=?,uploadTime=?," +
                    "userName=? where operationType=? and HEWB_NO=? and ewbsListNo=?", new Object[]{1, DateUtil.getDateTime(new Date()), userName, operationType, ewbNo, ewbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //更新扫描时间
    public static boolean updateScanTime(int operationType, String ewbNo, String userName) {
        try {
            PDAApplication.database.execSQL("update pdaCarOperationData set scanTime=?,userName=? where operationType=? and HEWB_NO=?",
                    new Object[]{DateUtil.getDateTime(new Date()), userName, operationType, ewbNo});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //取消扫描，清空封车号下的扫描时间
    public static boolean updateAllScanTime(int operationType, String userName, String ewbsListNo) {
        try {
            PDAApplication.database.execSQL("update pdaCarOperationData set scanTime='',userName=? where operationType=? and ewbsListNo=?",
                    new Object[]{userName, operationType, ewbsListNo});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
            return false;
        }
    }

    //是否存在（去掉末尾8位得到运单号）
    public static boolean selectIsHave(String ewbNo, int operationType) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        String id = "";
        try {
            cursor = PDAApplication.database.rawQuery("select ewbNo from pdaCarOperationData " +
                    "where ewbNo=? and operationType=?;", new String[]{ewbNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                id = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return !id.equals("");
    }

    //是否存在（去掉末尾8位得到运单号）
    public static boolean selectIsHave(String ewbNo, int operationType, String ewbsListNo) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        String id = "";
        try {
            cursor = PDAApplication.database.rawQuery("select ewbNo from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                id = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return !id.equals("");
    }

    //查询扫描时间，无记录时返回当前时间
    public static String selectScanTime(String ewbNo, int operationType, String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select scanTime from pdaCarOperationData " +
                    "where HEWB_NO=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return DateUtil.getDateTime(new Date());
    }

    //查询退回标识
    public static boolean selectIsReturnFlag(String ewbNo, int operationType, String ewbsListNo) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        int returnFlag = 0;
        try {
            cursor = PDAApplication.database.rawQuery("select returnFlag from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                returnFlag = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return returnFlag != 0;
    }


    //查询上传状态
    public static int selectIsUpload(String ewbNo, int operationType) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select uploadStatus from pdaCarOperationData " +
                    "where HEWB_NO=? and operationType=?;", new String[]{ewbNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return -1;
    }

    //查询上传状态
    public static int selectIsUpload(String ewbNo, int operationType, String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select uploadStatus from pdaCarOperationData " +
                    "where HEWB_NO=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return -1;
    }

    //查询计算重量
    public static String selectCalcWeight(String ewbNo, int operationType) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select calcWeight from pdaCarOperationData " +
                    "where ewbNo=? and operationType=?;", new String[]{ewbNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    //查询计算重量
    public static String selectCalcWeight(String ewbNo, int operationType, String ewbsListNo) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select calcWeight from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    //查询出仓件数
    public static String selectOutStockPiece(String ewbNo, int operationType, String ewbsListNo) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select outStockPiece from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "0";
    }

    //查询运单日期
    public static String selectEwbDate(String ewbNo, int operationType, String ewbsListNo) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbDate from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    //查询子单重量和体积
    public static Double[] selectSonVolAndWeight(String ewbNo, int operationType, String ewbsListNo) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select sonWeight,sonVol from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return new Double[]{cursor.getDouble(0), cursor.getDouble(1)};
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    //查询分拨中心编码
    public static String selectDisCenterSiteSiteCode(String ewbNo, int operationType, String ewbsListNo) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select disCenterSiteCode from pdaCarOperationData " +
                    "where ewbNo=? and operationType=? and ewbsListNo=?;", new String[]{ewbNo, String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    //查询分拨中心编码
    public static String selectDisCenterSiteSiteCode(String ewbNo, int operationType) {
        ewbNo = ewbNo.substring(0, ewbNo.length() - 8);
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select disCenterSiteCode from pdaCarOperationData " +
                    "where ewbNo=? and operationType=?;", new String[]{ewbNo, String.valueOf(operationType)});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "";
    }

    //查询下一站袋数
    public static int selectTraySeveralGroupByNextEwbsListNo(int isEwbs,
                                                             int operationType,
                                                             String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select traySeveral from pdaCarOperationData " +
                    "where isEwbs=? and operationType=? and ewbsListNo=? group by ewbsListNo",
                    new String[]{String.valueOf(isEwbs), String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //根据下一站封车号分组查询sitecode
    public static String selectSiteCodeGroupByNextEwbsListNo(int isEwbs,
                                                             int operationType,
                                                             String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select siteCode from pdaCarOperationData " +
                    "where isEwbs=? and operationType=? and ewbsListNo=? group by ewbsListNo",
                    new String[]{String.valueOf(isEwbs), String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return "0";
    }

    //查询下一站袋件数
    public static int selectTraySeveralPieceGroupByNextEwbsListNo(int isEwbs,
                                                                  int operationType,
                                                                  String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select traySeveralPiece from pdaCarOperationData " +
                    "where isEwbs=? and operationType=? and ewbsListNo=? group by ewbsListNo",
                    new String[]{String.valueOf(isEwbs), String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //查询下一站编码袋数
    public static int selectTraySeveralCountGroupByNextEwbsListNo(int isEwbs,
                                                                  int operationType,
                                                                  String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select traySeveralCount from pdaCarOperationData " +
                    "where isEwbs=? and operationType=? and ewbsListNo=? group by ewbsListNo",
                    new String[]{String.valueOf(isEwbs), String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //查询下一站编码袋重量
    public static int selectTraySeveralWeightGroupByNextEwbsListNo(int isEwbs,
                                                                   int operationType,
                                                                   String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select traySeveralWeight from pdaCarOperationData " +
                    "where isEwbs=? and operationType=? and ewbsListNo=? group by ewbsListNo",
                    new String[]{String.valueOf(isEwbs), String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //查询出仓运单数
    public static int selectEwbNoNumByNextEwbsListNo(int isEwbs,
                                                     int operationType,
                                                     String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(ewbNo) from (select ewbNo from pdaCarOperationData " +
                            "where isEwbs=? and operationType=? and ewbsListNo=? and outStockPiece!=0  group by ewbNo)",
                    new String[]{String.valueOf(isEwbs), String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //查询出仓子单数
    public static int selectHewbNumByNextEwbsListNo(int isEwbs,
                                                    int operationType,
                                                    String ewbsListNo) {
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select count(HEWB_NO) from pdaCarOperationData " +
                            "where isEwbs=? and operationType=? and ewbsListNo=? and outStockPiece!=0",
                    new String[]{String.valueOf(isEwbs), String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return 0;
    }

    //根据封车号分组查询sitecode和carno
    public static List<PdaRealTimeCarOperationModel> selectRtCarOperationInfoGroupByEwbsListNo(int operationType, String ewbsListNo) {
        List<PdaRealTimeCarOperationModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,siteName,siteCode,carNo from pdaCarOperationData " +
                    "where operationType=? and ewbsListNo=? and outStockPiece!=0 group by ewbsListNo;", new String[]{String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                PdaRealTimeCarOperationModel model = new PdaRealTimeCarOperationModel();
                model.setEwbsListNo(cursor.getString(0));
                model.setSiteName(cursor.getString(1));
                model.setSiteCode(cursor.getString(2));
                model.setCarNo(cursor.getString(3));
                list.add(model);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    //根据封车号分组查询sitename和carno
    public static List<CarOperationModel> selectCarOperationInfoGroupByEwbsListNoTwo(int operationType, String ewbsListNo) {
        List<CarOperationModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = PDAApplication.database.rawQuery("select ewbsListNo,siteName,carNo from pdaCarOperationData " +
                    "where operationType=? and ewbsListNo=? and outStockPiece!=0 group by ewbsListNo;", new String[]{String.valueOf(operationType), ewbsListNo});
            while (cursor.moveToNext()) {
                CarOperationModel model = new CarOperationModel();
                model.setEwbsListNo(cursor.getString(0));
                model.setSiteName(cursor.getString(1));
                model.setCarNo(cursor.getString(2));
                list.add(model);
            }
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    //删除所有数据
    public static void deleteData() {
        try {
            PDAApplication.database.execSQL("delete from pdaCarOperationData", new Object[0]);
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        }
    }

    //清除指定日期之前扫描的数据
    public static synchronized boolean deleteClearData(String date) {
        try {
            PDAApplication.database.execSQL("delete from pdaCarOperationData where scanTime<? and scanTime !=''",
                    new Object[]{date + " 00:00:00"});
            return true;
        } catch (Exception e) {
            Log.i("CarOperationDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }
}
