/*
 * Stores and queries rows keyed by bill number and task id in the SQLite table
 * pdaCustomerBillTaskInfo, through the shared PDAApplication.database handle that every method
 * here uses. Each row is written whole from a BillTaskInfoModel, and createTime is stamped with
 * the current time on every insert and every full update. That stamp then drives the newest-first
 * listing, the time-window queries and the age-based purge. The uploadStatus column separates rows
 * for the listing and window queries, and updateBill moves a row to status "2". Failures are
 * caught and reported as false or null rather than thrown.
 */
package com.example.zto.zto56pdaunity.db.dbhelper;

import android.database.Cursor;

import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillTaskInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.tool.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All members are static; only insertDate and updateDate are synchronized, so those two serialize
 * against each other but not against the reads and deletes.
 */
public class PDACustomerBillTaskInfoDB {

    /*
    插入一条运单任务记录
     */
    public synchronized static boolean insertDate(BillTaskInfoModel billTaskInfoModel) {
        // Nothing checks for an existing row with the same bill and taskId before inserting, so
        // calling this twice for one pair writes whatever the table schema allows.
        try {
            // The values array is bound by position, so its order must match this column list one
            // for one; a new column needs an entry at the same place in the list, the placeholders
            // and the array. createTime is not read from the model but set to now through
            // DateUtil.getDateTime, and because the array is String[] the non-string getters are
            // turned into text with String.valueOf or by appending "".
            String sql = "insert into pdaCustomerBillTaskInfo" +
                    "(" +
                    "bill," +
                    "billSite," +
                    "billWeight," +
                    "billVolume," +
                    "state," +
                    "addressDeliveryType," +
                    "addressDeliveryRemark," +
                    "isForce," +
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
                    "uploadStatus," +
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
            //此处注意null的处理
            PDAApplication.database.execSQL(sql, new String[]{
                    billTaskInfoModel.getBill(),
                    billTaskInfoModel.getBillSite(),
                    billTaskInfoModel.getBillweight(),
                    billTaskInfoModel.getBillvolume(),
                    billTaskInfoModel.getState(),
                    billTaskInfoModel.getAddressDeliveryType(),
                    billTaskInfoModel.getAddressDeliveryRemark(),
                    String.valueOf(billTaskInfoModel.getIsForce()),
                    billTaskInfoModel.getPackageType(),
                    billTaskInfoModel.getVol(),
                    billTaskInfoModel.getWeight(),
                    billTaskInfoModel.getDeliveryName(),
                    billTaskInfoModel.getWaresTypeName(),
                    billTaskInfoModel.getGoodsName(),
                    billTaskInfoModel.getInsuredAmount(),
                    billTaskInfoModel.getPayModeName(),
                    billTaskInfoModel.getServiceTypeName(),
                    billTaskInfoModel.getFreightCharge(),
                    billTaskInfoModel.getDeliveryMode(),
                    billTaskInfoModel.getTaskId(),
                    DateUtil.getDateTime(new Date()),
                    String.valueOf(billTaskInfoModel.getGoodsCategory()),
                    String.valueOf(billTaskInfoModel.getForceScanFlag()),
                    billTaskInfoModel.getPriceOpen(),
                    billTaskInfoModel.getPrice(),
                    billTaskInfoModel.getReceiptType(),
                    billTaskInfoModel.getSmsTypeId(),
                    billTaskInfoModel.getCustomerName(),
                    billTaskInfoModel.getCustomerId(),
                    billTaskInfoModel.getCustomerGoodName(),
                    billTaskInfoModel.getCustomerModelName(),
                    billTaskInfoModel.getEmployeeId() + "",
                    billTaskInfoModel.getEmployeeName(),
                    billTaskInfoModel.getUploadStatus(),
                    String.valueOf(billTaskInfoModel.getIsVip()),
                    String.valueOf(billTaskInfoModel.getIsCountWeight()),
                    String.valueOf(billTaskInfoModel.getIsCountVolume())

            });
        } catch (Exception e) {
            // Any exception from building or running the insert ends here, and the caller only
            // sees false.
            e.toString();
            return false;
        }

        // true means execSQL returned without an exception.
        return true;
    }

    /*
    按运单号和任务号更新记录
     */
    public synchronized static boolean updateDate(BillTaskInfoModel billTaskInfoModel) {
        try {
            // Rewrites every column of the matching row, bill and taskId included, from the model,
            // while the WHERE values come from the same model, so the keys keep their values.
            // createTime is reset to now again, so an updated row sorts as newest in
            // selectBillInfoByTaskIDTwo and restarts its age for deleteInfoByTaskID.
            String sql = "update pdaCustomerBillTaskInfo set " +
                    "bill=?," +
                    "billSite=?," +
                    "billWeight=?," +
                    "billVolume=?," +
                    "state=?," +
                    "addressDeliveryType=?," +
                    "addressDeliveryRemark=?," +
                    "isForce=?," +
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
                    "taskId=?," +
                    "createTime=?," +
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
                    "uploadStatus=?," +
                    "isVip=?," +
                    "isCountWeight=?," +
                    "isCountVolume=?" +
                    "where bill=? and taskId=?";

            //此处注意null的处理
            PDAApplication.database.execSQL(sql, new String[]{
                    billTaskInfoModel.getBill(),
                    billTaskInfoModel.getBillSite(),
                    billTaskInfoModel.getBillweight(),
                    billTaskInfoModel.getBillvolume(),
                    billTaskInfoModel.getState(),
                    billTaskInfoModel.getAddressDeliveryType(),
                    billTaskInfoModel.getAddressDeliveryRemark(),
                    String.valueOf(billTaskInfoModel.getIsForce()),
                    billTaskInfoModel.getPackageType(),
                    billTaskInfoModel.getVol(),
                    billTaskInfoModel.getWeight(),
                    billTaskInfoModel.getDeliveryName(),
                    billTaskInfoModel.getWaresTypeName(),
                    billTaskInfoModel.getGoodsName(),
                    billTaskInfoModel.getInsuredAmount(),
                    billTaskInfoModel.getPayModeName(),
                    billTaskInfoModel.getServiceTypeName(),
                    billTaskInfoModel.getFreightCharge(),
                    billTaskInfoModel.getDeliveryMode(),
                    billTaskInfoModel.getTaskId(),
                    DateUtil.getDateTime(new Date()),
                    String.valueOf(billTaskInfoModel.getGoodsCategory()),
                    String.valueOf(billTaskInfoModel.getForceScanFlag()),
                    billTaskInfoModel.getPriceOpen(),
                    billTaskInfoModel.getPrice(),
                    billTaskInfoModel.getReceiptType(),
                    billTaskInfoModel.getSmsTypeId(),
                    billTaskInfoModel.getCustomerName(),
                    billTaskInfoModel.getCustomerId(),
                    billTaskInfoModel.getCustomerGoodName(),
                    billTaskInfoModel.getCustomerModelName(),
                    billTaskInfoModel.getEmployeeId() + "",
                    billTaskInfoModel.getEmployeeName(),
                    billTaskInfoModel.getUploadStatus(),
                    String.valueOf(billTaskInfoModel.getIsVip()),
                    String.valueOf(billTaskInfoModel.getIsCountWeight()),
                    String.valueOf(billTaskInfoModel.getIsCountVolume()),
                    billTaskInfoModel.getBill(),
                    billTaskInfoModel.getTaskId()
            });
        } catch (Exception e) {
            e.toString();
            return false;
        }

        // execSQL gives no row count, so true is returned even when no row has this bill and
        // taskId and nothing changed.
        return true;
    }


    /**
     * Reads the task-level columns stored on one bill row, chosen by both taskId and billCode,
     * into a new CatalogueUploadData. It returns null both when no row matches and when the query
     * throws, so a caller cannot tell the two apart.
     */
    public static CatalogueUploadData selectInfoByTaskID(String taskId, String billCode) {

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
                "employeeName " +
                "from pdaCustomerBillTaskInfo " +
                "where taskId=? and bill=?";
        CatalogueUploadData catalogueUploadData = null;

        Cursor cursor = null;
        try {
            // String.valueOf on a null taskId yields the text "null", which is bound as that
            // literal and not as SQL NULL.
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(taskId), billCode});

            // Each matching row replaces the previous object, so with several rows the last one
            // the cursor returns wins.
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
                // Indexes follow the select list: 0 is packageType through 23 employeeName.
                // goodsCategory and forceScanFlag are read as int and employeeId as long.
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
            }

        } catch (Exception e) {
            e.toString();
            return null;
        } finally {
            // Closing in finally releases the cursor on both the normal path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return catalogueUploadData;
    }

    /**
     * Lists bill rows of one task whose uploadStatus equals the given value, newest createTime
     * first and capped at 50. An empty list means no match, and null means the query failed.
     */
    public static List<BillModel> selectBillInfoByTaskIDTwo(String taskId, String uploadStatus) {

        List<BillModel> billModels;
        String sql = "select " +
                "bill," +
                "billSite," +
                "billWeight," +
                "billVolume," +
                "state," +
                "addressDeliveryType," +
                "addressDeliveryRemark," +
                "isForce " +
                "from pdaCustomerBillTaskInfo " +
                "where taskId=? and uploadStatus=? " +
                "ORDER BY createTime DESC LIMIT 50";
        Cursor cursor = null;
        try {
            billModels = new ArrayList<>();
            cursor = PDAApplication.database.rawQuery(sql, new String[]{String.valueOf(taskId), uploadStatus});

            while (cursor.moveToNext()) {
                // BillModel is given the eight selected columns in select order, the first seven
                // as strings and isForce as int.
                billModels.add(new BillModel(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getInt(7)));
            }

        } catch (Exception e) {
            e.toString();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return billModels;
    }

    /**
     * Totals the rows with the given uploadStatus whose createTime lies in the half-open window
     * (low, high]. A row stamped exactly at low is left out, and one stamped exactly at high is
     * counted.
     */
    public static List<String> selectBillInfoByTaskIDThreeInfo(String low, String high, String uploadStatus) {
        List<String> billModels;
        String sql = "select " +
                "count(bill)," +
                "sum(billWeight)," +
                "sum(billVolume) " +
                "from pdaCustomerBillTaskInfo " +
                "where  uploadStatus=? " +
                " and createTime>? and createTime<=?";

        Cursor cursor = null;
        try {
            billModels = new ArrayList<>();
            cursor = PDAApplication.database.rawQuery(sql, new String[]{uploadStatus, low, high});

            // An aggregate without GROUP BY yields one row, so on success the list holds exactly
            // three strings: count, weight sum and volume sum. With no matching rows it is "0",
            // null, null, since SQL sum over no rows is NULL. For example, two rows weighing 1.5
            // and 2 give count "2" and weight sum "3.5".
            while (cursor.moveToNext()) {
                billModels.add(cursor.getString(0));
                billModels.add(cursor.getString(1));
                billModels.add(cursor.getString(2));
            }

        } catch (Exception e) {
            e.toString();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return billModels;
    }

    /**
     * Returns the full bill rows behind the totals of selectBillInfoByTaskIDThreeInfo. It uses the
     * same uploadStatus and (low, high] createTime filter, but applies no ordering and no row cap.
     */
    public static List<BillModel> selectBillInfoByTaskIDThree(String low, String high, String uploadStatus) {

        List<BillModel> billModels;
        String sqlAll = "select " +
                "bill," +
                "billSite," +
                "billWeight," +
                "billVolume," +
                "state," +
                "addressDeliveryType," +
                "addressDeliveryRemark," +
                "isForce " +
                "from pdaCustomerBillTaskInfo " +
                "where  uploadStatus=? " +
                " and createTime>? and createTime<=?";

        Cursor cursor = null;
        try {
            billModels = new ArrayList<>();
            // Arguments bind in placeholder order: uploadStatus first, then the lower and upper
            // bounds.
            cursor = PDAApplication.database.rawQuery(sqlAll, new String[]{uploadStatus, low, high});

            while (cursor.moveToNext()) {
                billModels.add(new BillModel(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6), cursor.getInt(7)));
            }

        } catch (Exception e) {
            e.toString();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return billModels;
    }

    /**
     * Purges rows from every task whose createTime compares below a cutoff made of
     * DateUtil.getMoutianMD(-8) with " 23:59:59" appended. Because insertDate and updateDate both
     * restamp createTime, a row's age counts from its last full write.
     */
    public static boolean deleteInfoByTaskID() {

        String sql = "" +
                "delete " +
                "from pdaCustomerBillTaskInfo " +
                "where createTime<?";

        try {
            PDAApplication.database.execSQL(sql, new Object[]{DateUtil.getMoutianMD(-8) + " 23:59:59"});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Removes only the row matching both taskId and billCode; true does not mean that such a row
     * existed.
     */
    public static boolean deleteBill(String taskId, String billCode) {

        String sql = "" +
                "delete " +
                "from pdaCustomerBillTaskInfo " +
                "where  taskId=? and bill=?";

        try {
            PDAApplication.database.execSQL(sql, new Object[]{taskId, billCode});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Sets uploadStatus to "2" on the row for this task and bill, so the row drops out of listings
     * and totals queried with any other uploadStatus value. Unlike updateDate, this leaves
     * createTime unchanged.
     */
    public static boolean updateBill(String taskId, String billCode) {

        String sql = "" +
                "update pdaCustomerBillTaskInfo " +
                "set uploadStatus=? where " +
                "taskId=? and bill=?";

        try {
            PDAApplication.database.execSQL(sql, new Object[]{"2", taskId, billCode});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
