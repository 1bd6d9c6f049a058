/*
 * Stores and reads cancellation records in the cancellationRecords table of the shared
 * PDAApplication.database. insertDate adds one row from a CatalogueNothingModel,
 * selectAllCancellation reads one page of rows back into models, and deleteCancellationByEwbNo
 * removes rows by waybill number. Only insertDate is synchronized, so reads and deletes are not
 * serialized against it.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueNothingModel;

import java.util.ArrayList;
import java.util.List;

public class CancellationRecordsDB {


    /**
     * description: 插入
     */
    public synchronized static boolean insertDate(CatalogueNothingModel model) {
        boolean flag = true;
        try {
            // All eight values are bound as strings, so numeric fields such as weight and vol are
            // stored as their String.valueOf text; any SQL exception is reported only by returning
            // false.
            PDAApplication.database.execSQL("insert into cancellationRecords(ewbNo,weight,vol,gisDispatchSiteName,addressDeliveryType,addressDeliveryRemark,exceptionMessage,reuploadFlag)" +
                            " values(?,?,?,?,?,?,?,?)",
                    new String[]{model.getEwbNo(), String.valueOf(model.getWeight()), String.valueOf(model.getVol()), model.getGisDispatchSiteName(), model.getAddressDeliveryType(),
                            model.getAddressDeliveryRemark(), model.getExceptionMessage(), String.valueOf(model.getReuploadFlag())});
        } catch (Exception e) {
            e.toString();
            flag = false;
        }
        return flag;
    }

    public static List<CatalogueNothingModel> selectAllCancellation(int prePageNumber, int number) {
        Cursor cursor = null;
        List<CatalogueNothingModel> allModels = new ArrayList<>();
        // number is a 1-based page index and prePageNumber is the page size; for size 10 and page
        // 3, targetSize is 30 and the query becomes limit 20,10, which returns rows 21 to 30 in
        // table order.
        int targetSize = number * prePageNumber;
        String sql = "select * from cancellationRecords limit " + (targetSize - prePageNumber) + "," + prePageNumber;
        try {
            cursor = PDAApplication.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CatalogueNothingModel model = new CatalogueNothingModel();
                // Reading starts at column 1 because select * also returns the table's first
                // column, which is skipped; indexes 1 to 8 must follow the table's column order.
                model.setEwbNo(cursor.getString(1));
                model.setWeight(cursor.getDouble(2));
                model.setVol(cursor.getDouble(3));
                model.setGisDispatchSiteName(cursor.getString(4));
                model.setAddressDeliveryType(cursor.getString(5));
                model.setAddressDeliveryRemark(cursor.getString(6));
                model.setExceptionMessage(cursor.getString(7));
                model.setReuploadFlag(cursor.getInt(8));
                model.setIsSelect(0);
                allModels.add(model);
            }
            // An empty page yields an empty list, but a query failure falls through to return
            // null, so callers must handle both results.
            return allModels;
        } catch (Exception e) {
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据运单号删除
     */
    public static boolean deleteCancellationByEwbNo(String id) {
        boolean flag = true;
        try {
            // Removes every row with this ewbNo; a number that matches nothing still returns true.
            PDAApplication.database.execSQL("delete from cancellationRecords where ewbNo=?", new Object[]{id});
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }


}
