/*
 * Persists general-cargo billing drafts in the pdaDraftsQuickData table of the shared
 * PDAApplication.database, with one row per DraftsQuickInfoModel, and etBillNumber serves as the
 * lookup key. insertData adds a draft and updateData rewrites the draft with the same bill number.
 * selectEtBillNumber reports whether a bill number is already stored, which tells those two cases
 * apart. selectAll loads every draft, and delete and deleteClearData remove drafts by bill number
 * or by age. Every method is synchronized on the class, so calls from different threads run one at
 * a time, and failures are logged and turned into false, an empty string or an empty list instead
 * of being thrown.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.activity.business.billing.gis.DraftsQuickInfoModel;
import com.example.zto.zto56pdaunity.tool.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 普货开单草稿箱  sqllite 有关操作的方法
 */

public class DraftsQuickDataDB {

    /**
     * 插入草稿箱
     */
    public synchronized static boolean insertData(DraftsQuickInfoModel model) {
        try {
            // The 26 column names, the 26 placeholders and the 26 array entries must stay in the
            // same order; adding a field means changing all three here, in updateData and in
            // selectAll's indexes.
            PDAApplication.database.execSQL("insert into pdaDraftsQuickData(recipientBooksAddressInfo,senderBooksAddressInfo,selectWaresType,selectPickGoodsMode,selectServicesType,selectSmsMode,selectShippingMethod," +
                            "selectSelfMethod,selectPayMode,selectSiteVip,selectOpenCalc,selectAddService,etBillNumber,etGoodName,etPackageType,etWeight,etVolume,etCount,etFreight," +
                            "etGoodCost,etDescribe,etCollectionDelivery,tvReceiptType,isFragile,electronicFlag,saveTime)" +
                            " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{model.getRecipientBooksAddressInfo(), model.getSenderBooksAddressInfo(), model.getSelectWaresType(), model.getSelectPickGoodsMode(), model.getSelectServicesType(),
                            model.getSelectSmsMode(), model.getSelectShippingMethod(), model.getSelectSelfMethod(), model.getSelectPayMode(), model.getSelectSiteVip(),
                            model.getSelectOpenCalc(), model.getSelectAddService(), model.getEtBillNumber(), model.getEtGoodName(), model.getEtPackageType(), model.getEtWeight(),
                            model.getEtVolume(), model.getEtCount(), model.getEtFreight(), model.getEtGoodCost(), model.getEtDescribe(), model.getEtCollectionDelivery(),
                            model.getTvReceiptType(), model.getIsFragile(), model.getElectronicFlag(), model.getSaveTime()});
            return true;
        } catch (Exception e) {
            // The log line joins the class name, a method name taken from the current thread's
            // stack trace and the exception text.
            Log.i("DraftsQuickDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     * 更新草稿箱
     */
    public synchronized static boolean updateData(DraftsQuickInfoModel model) {
        try {
            // etBillNumber is both a set value and the where key, so the row is matched by the
            // model's own bill number and that column keeps its value. Every other column is
            // overwritten, including with nulls from the model. If no row has that number, nothing
            // is written and true is still returned.
            PDAApplication.database.execSQL("update  pdaDraftsQuickData set recipientBooksAddressInfo=?,senderBooksAddressInfo=?,selectWaresType=?,selectPickGoodsMode=?,selectServicesType=?,selectSmsMode=?,selectShippingMethod=?," +
                            "selectSelfMethod=?,selectPayMode=?,selectSiteVip=?,selectOpenCalc=?,selectAddService=?,etBillNumber=?,etGoodName=?,etPackageType=?,etWeight=?,etVolume=?,etCount=?,etFreight=?," +
                            "etGoodCost=?,etDescribe=?,etCollectionDelivery=?,tvReceiptType=?,isFragile=?,electronicFlag=?,saveTime=? where etBillNumber=?",
                    new Object[]{model.getRecipientBooksAddressInfo(), model.getSenderBooksAddressInfo(), model.getSelectWaresType(), model.getSelectPickGoodsMode(), model.getSelectServicesType(),
                            model.getSelectSmsMode(), model.getSelectShippingMethod(), model.getSelectSelfMethod(), model.getSelectPayMode(), model.getSelectSiteVip(),
                            model.getSelectOpenCalc(), model.getSelectAddService(), model.getEtBillNumber(), model.getEtGoodName(), model.getEtPackageType(), model.getEtWeight(),
                            model.getEtVolume(), model.getEtCount(), model.getEtFreight(), model.getEtGoodCost(), model.getEtDescribe(), model.getEtCollectionDelivery(),
                            model.getTvReceiptType(), model.getIsFragile(), model.getElectronicFlag(), model.getSaveTime(), model.getEtBillNumber()});
            return true;
        } catch (Exception e) {
            Log.i("DraftsQuickDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     * 查询单个草稿箱
     */
    public synchronized static String selectEtBillNumber(String data) {

        Cursor cursor = null;
        // The value stays empty when no draft matches or the query fails, so an empty string means
        // not found; with several matches the loop keeps the last one, which equals the argument
        // anyway.
        String etBillNumber = "";
        try {
            cursor = PDAApplication.database.rawQuery("select etBillNumber from pdaDraftsQuickData where etBillNumber=?",
                    new String[]{String.valueOf(data)});
            while (cursor.moveToNext()) {
                etBillNumber = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("DraftsQuickDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return etBillNumber;
    }


    /**
     * 查询全部草稿箱
     */
    public synchronized static List<DraftsQuickInfoModel> selectAll(){
        Cursor cursor = null;
        List<DraftsQuickInfoModel> modelList = new ArrayList<>();
        try {
            // The getString indexes below depend on the column positions 0 to 25 in this select
            // list; every column, numeric ones included, is read back as a string.
            cursor = PDAApplication.database.rawQuery("select recipientBooksAddressInfo,senderBooksAddressInfo,selectWaresType,selectPickGoodsMode,selectServicesType,selectSmsMode,selectShippingMethod,selectSelfMethod," +
                    "selectPayMode,selectSiteVip,selectOpenCalc,selectAddService,etBillNumber,etGoodName,etPackageType,etWeight,etVolume,etCount,etFreight,etGoodCost,etDescribe,etCollectionDelivery,tvReceiptType," +
                    "isFragile,electronicFlag,saveTime from pdaDraftsQuickData ",
                    new String[]{ });
            while (cursor.moveToNext()) {
                DraftsQuickInfoModel model = new DraftsQuickInfoModel();
                model.setRecipientBooksAddressInfo(cursor.getString(0));
                model.setSenderBooksAddressInfo(cursor.getString(1));
                model.setSelectWaresType(cursor.getString(2));
                model.setSelectPickGoodsMode(cursor.getString(3));
                model.setSelectServicesType(cursor.getString(4));
                model.setSelectSmsMode(cursor.getString(5));
                model.setSelectShippingMethod(cursor.getString(6));
                model.setSelectSelfMethod(cursor.getString(7));
                model.setSelectPayMode(cursor.getString(8));
                model.setSelectSiteVip(cursor.getString(9));
                model.setSelectOpenCalc(cursor.getString(10));
                model.setSelectAddService(cursor.getString(11));
                model.setEtBillNumber(cursor.getString(12));
                model.setEtGoodName(cursor.getString(13));
                model.setEtPackageType(cursor.getString(14));
                model.setEtWeight(cursor.getString(15));
                model.setEtVolume(cursor.getString(16));
                model.setEtCount(cursor.getString(17));
                model.setEtFreight(cursor.getString(18));
                model.setEtGoodCost(cursor.getString(19));
                model.setEtDescribe(cursor.getString(20));
                model.setEtCollectionDelivery(cursor.getString(21));
                model.setTvReceiptType(cursor.getString(22));
                model.setIsFragile(cursor.getString(23));
                model.setElectronicFlag(cursor.getString(24));
                model.setSaveTime(cursor.getString(25));
                modelList.add(model);
            }
        } catch (Exception e) {
            // A failure in the middle of the read keeps the drafts already added, so the returned
            // list can be partial as well as empty.
            Log.i("DraftsQuickDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return modelList;
    }


    /**
     * 删除保存时间早于指定日期零点的记录
     * @param currentTime 日期
     */
    public static synchronized boolean deleteClearData(String currentTime){
        try {
            // saveTime is compared as text against the given day followed by " 00:00:00", so every
            // draft saved before that day's midnight is removed. This matches time order only when
            // saveTime starts with a day written the same way as currentTime and uses the same
            // time layout.
            PDAApplication.database.execSQL("delete from pdaDraftsQuickData where saveTime<?", new Object[]{(currentTime+" 00:00:00")});
            return true;
        } catch (Exception e) {
            Log.i("DraftsQuickDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }

    /**
     * 删除草稿箱
     */
    public static synchronized boolean delete(String etBillNumber){
        try {
            // Deletes all drafts with this bill number; a number that matches nothing still
            // returns true.
            PDAApplication.database.execSQL("delete from pdaDraftsQuickData where etBillNumber=?", new Object[]{etBillNumber});
            return true;
        } catch (Exception e) {
            Log.i("DraftsQuickDataDB." + Thread.currentThread().getStackTrace()[2].getMethodName() + ":" + e);
            return false;
        }
    }




}
