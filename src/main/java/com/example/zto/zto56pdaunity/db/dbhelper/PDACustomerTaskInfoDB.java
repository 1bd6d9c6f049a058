/*
 * Keeps task-level settings keyed by taskId in the SQLite table pdaCustomerTaskInfo through the
 * shared PDAApplication.database handle. The settings cover packaging, weight and volume,
 * delivery, payment, pricing, customer and employee fields, plus three flag columns. insertDate
 * adds a row stamped with the current time, updateTaskInfo rewrites the row with the same taskID,
 * and selectInfoByTaskID reads it back into a CatalogueUploadData. deleteInfoByTaskID removes one
 * task's row together with every row older than a cutoff. Write failures are reported as false and
 * read failures as null.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.tool.DateUtil;

import java.util.Date;

/**
 * Only the two writers, insertDate and updateTaskInfo, are synchronized on this class; the read
 * and the delete are not.
 */
public class PDACustomerTaskInfoDB {

    /*
    插入一条任务记录
     */
    public synchronized static boolean insertDate(CatalogueUploadData catalogueUploadData) {
        try {
            // Nothing here checks for an existing row with the same taskId before inserting.
            // createTime is set to the current time and not taken from the model, and the String[]
            // forces the numeric getters through String.valueOf.
            String sql = "insert into pdaCustomerTaskInfo" +
                    "(" +
                    "packageType," +
                    "vol," +
                    "weight," +
                    "deliveryName," +
                    "waresTypeName," +
                    "goodsName," +
                    "insuredAmount," +
                    "payModeName," +
                    "serviceTypeName," +
                    "freightCharge," +
                    "deliveryMode," +
                    "taskId," +
                    "createTime," +
                    "goodsCategory," +
                    "forceScanFlag," +
                    "taskPriceOpen," +
                    "taskPrice," +
                    "receiptType," +
                    "smsTypeId," +
                    "customerName," +
                    "customerId," +
                    "customerGoodName," +
                    "customerModelName," +
                    "employeeId," +
                    "employeeName," +
                    "isVip," +
                    "isCountWeight," +
                    "isCountVolume" +
                    ")" +
                    "values(" +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?," +
                    "?)";

            // Values bind by position and must keep the order of the column list above, one entry
            // per placeholder.
            PDAApplication.database.execSQL(sql, new String[]{
                    catalogueUploadData.getPackageType(),
                    catalogueUploadData.getVol(),
                    catalogueUploadData.getWeight(),
                    catalogueUploadData.getDeliveryName(),
                    catalogueUploadData.getWaresTypeName(),
                    catalogueUploadData.getGoodsName(),
                    catalogueUploadData.getInsuredAmount(),
                    catalogueUploadData.getPayModeName(),
                    catalogueUploadData.getServiceTypeName(),
                    catalogueUploadData.getFreightCharge(),
                    catalogueUploadData.getDeliveryMode(),
                    catalogueUploadData.getTaskId(),
                    DateUtil.getDateTime(new Date()),
                    String.valueOf(catalogueUploadData.getGoodsCategory()),
                    String.valueOf(catalogueUploadData.getForceScanFlag()),
                    catalogueUploadData.getPriceOpen(),
                    catalogueUploadData.getPrice(),
                    catalogueUploadData.getReceiptType(),
                    catalogueUploadData.getSmsTypeId(),
                    catalogueUploadData.getCustomerName(),
                    catalogueUploadData.getCustomerId(),
                    catalogueUploadData.getCustomerGoodName(),
                    catalogueUploadData.getCustomerModelName(),
                    String.valueOf(catalogueUploadData.getEmployeeId()),
                    catalogueUploadData.getEmployeeName(),
                    String.valueOf(catalogueUploadData.getIsVip()),
                    String.valueOf(catalogueUploadData.getIsCountWeight()),
                    String.valueOf(catalogueUploadData.getIsCountVolume())
            });
        } catch (Exception e) {
            // Any failure in building or running the insert is returned as false and not rethrown.
            e.toString();
            return false;
        }

        return true;
    }

    /*
    按任务号更新任务记录
     */
    public synchronized static boolean updateTaskInfo(CatalogueUploadData catalogueUploadData) {
        // Unlike the bill table's update, taskId and createTime are not in the SET list. A row
        // therefore keeps its insertion time, and the age purge in deleteInfoByTaskID counts from
        // the first insert.
        String sql = "update pdaCustomerTaskInfo set " +
                "packageType=?," +
                "vol=?," +
                "weight=?," +
                "deliveryName=?," +
                "waresTypeName=?," +
                "goodsName=?," +
                "insuredAmount=?," +
                "payModeName=?," +
                "serviceTypeName=?," +
                "freightCharge=?," +
                "deliveryMode=?," +
                "goodsCategory=?," +
                "forceScanFlag=?," +
                "taskPriceOpen=?," +
                "taskPrice=?," +
                "receiptType=?," +
                "smsTypeId=?," +
                "customerName=?," +
                "customerId=?," +
                "customerGoodName=?," +
                "customerModelName=?," +
                "employeeId=?," +
                "employeeName=?," +
                "isVip=?," +
                "isCountWeight=?," +
                "isCountVolume=? " +
                "where taskID=?;";
        try {
            // The Object[] lets goodsCategory, forceScanFlag and employeeId bind with their
            // getters' own types, while the three flag columns are still passed as text. The last
            // element fills the taskID placeholder.
            PDAApplication.database.execSQL(sql, new Object[]{
                    catalogueUploadData.getPackageType(),
                    catalogueUploadData.getVol(),
                    catalogueUploadData.getWeight(),
                    catalogueUploadData.getDeliveryName(),
                    catalogueUploadData.getWaresTypeName(),
                    catalogueUploadData.getGoodsName(),
                    catalogueUploadData.getInsuredAmount(),
                    catalogueUploadData.getPayModeName(),
                    catalogueUploadData.getServiceTypeName(),
                    catalogueUploadData.getFreightCharge(),
                    catalogueUploadData.getDeliveryMode(),
                    catalogueUploadData.getGoodsCategory(),
                    catalogueUploadData.getForceScanFlag(),
                    catalogueUploadData.getPriceOpen(),
                    catalogueUploadData.getPrice(),
                    catalogueUploadData.getReceiptType(),
                    catalogueUploadData.getSmsTypeId(),
                    catalogueUploadData.getCustomerName(),
                    catalogueUploadData.getCustomerId(),
                    catalogueUploadData.getCustomerGoodName(),
                    catalogueUploadData.getCustomerModelName(),
                    catalogueUploadData.getEmployeeId(),
                    catalogueUploadData.getEmployeeName(),
                    String.valueOf(catalogueUploadData.getIsVip()),
                    String.valueOf(catalogueUploadData.getIsCountWeight()),
                    String.valueOf(catalogueUploadData.getIsCountVolume()),
                    catalogueUploadData.getTaskId()
            });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // true only means no exception was thrown; execSQL does not report whether any row had
        // this taskID.
        return true;
    }

    /**
     * Reads all 27 selected columns of the task row into a new CatalogueUploadData. It returns
     * null when no row matches or when the query throws.
     */
    public static CatalogueUploadData selectInfoByTaskID(String taskID) {

        String sql = "select " +
                "packageType," +
                "vol," +
                "weight," +
                "deliveryName," +
                "waresTypeName," +
                "goodsName," +
                "insuredAmount," +
                "payModeName," +
                "serviceTypeName," +
                "freightCharge," +
                "deliveryMode," +
                "taskId," +
                "goodsCategory," +
                "forceScanFlag," +
                "taskPriceOpen," +
                "taskPrice," +
                "receiptType," +
                "smsTypeId," +
                "customerName," +
                "customerId," +
                "customerGoodName," +
                "customerModelName," +
                "employeeId," +
                "employeeName," +
                "isVip," +
                "isCountWeight," +
                "isCountVolume " +
                "from pdaCustomerTaskInfo " +
                "where taskId=?";
        CatalogueUploadData catalogueUploadData = null;

        Cursor cursor = null;
        try {
            // A null taskID becomes the text "null" through String.valueOf and matches only a row
            // stored with that literal.
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(taskID)});

            // Each row overwrites the result, so if the table holds several rows for one task, the
            // last one the cursor returns is kept.
            while (cursor.moveToNext()) {
                catalogueUploadData = new CatalogueUploadData();
                catalogueUploadData.setPackageType(cursor.getString(0));
                catalogueUploadData.setVol(cursor.getString(1));
                catalogueUploadData.setWeight(cursor.getString(2));
                catalogueUploadData.setDeliveryName(cursor.getString(3));
                catalogueUploadData.setWaresTypeName(cursor.getString(4));
                catalogueUploadData.setGoodsName(cursor.getString(5));
                catalogueUploadData.setInsuredAmount(cursor.getString(6));
                catalogueUploadData.setPayModeName(cursor.getString(7));
                catalogueUploadData.setServiceTypeName(cursor.getString(8));
                catalogueUploadData.setFreightCharge(cursor.getString(9));
                catalogueUploadData.setDeliveryMode(cursor.getString(10));
                catalogueUploadData.setTaskId(cursor.getString(11));
                catalogueUploadData.setGoodsCategory(cursor.getInt(12));
                catalogueUploadData.setForceScanFlag(cursor.getInt(13));
                catalogueUploadData.setPriceOpen(cursor.getString(14));
                catalogueUploadData.setPrice(cursor.getString(15));
                catalogueUploadData.setReceiptType(cursor.getString(16));
                catalogueUploadData.setSmsTypeId(cursor.getString(17));
                catalogueUploadData.setCustomerName(cursor.getString(18));
                catalogueUploadData.setCustomerId(cursor.getString(19));
                catalogueUploadData.setCustomerGoodName(cursor.getString(20));
                catalogueUploadData.setCustomerModelName(cursor.getString(21));
                catalogueUploadData.setEmployeeId(cursor.getLong(22));
                catalogueUploadData.setEmployeeName(cursor.getString(23));
                // Indexes follow the select list: 0 to 23 mirror the bill table's task columns,
                // and 24 to 26 are isVip, isCountWeight and isCountVolume, read as int.
                catalogueUploadData.setIsVip(cursor.getInt(24));
                catalogueUploadData.setIsCountWeight(cursor.getInt(25));
                catalogueUploadData.setIsCountVolume(cursor.getInt(26));

            }

        } catch (Exception e) {
            e.toString();
            return null;
        } finally {
            // The finally block closes the cursor whether the loop finished or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return catalogueUploadData;
    }


    /**
     * In one statement, deletes this task's row and every row from any task whose createTime
     * compares below DateUtil.getMoutianMD(-8) plus " 23:59:59". With a null taskID the first
     * condition becomes taskID = NULL, which SQL never treats as true, so only the age purge runs.
     */
    public static boolean deleteInfoByTaskID(String taskID) {

        String sql = "" +
                "delete " +
                "from pdaCustomerTaskInfo " +
                "where taskID=? or createTime<?";

        try {
            // Bind order matches the placeholders: the taskID first, then the cutoff string.
            PDAApplication.database.execSQL(sql, new Object[]{taskID, DateUtil.getMoutianMD(-8) + " 23:59:59"});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
