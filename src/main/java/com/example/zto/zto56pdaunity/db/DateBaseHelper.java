/*
 * Keeps the app's on-device SQLite schema current through Android's SQLiteOpenHelper. A lazily
 * created shared instance opens one database file at a fixed schema version. When the version
 * stored in the file differs, the framework calls onCreate or onUpgrade. Both paths end in
 * onUpgrade, which walks each version number from the stored one up to the target and runs one
 * private step per number. Each step only issues DDL (CREATE TABLE, CREATE INDEX or ALTER TABLE
 * ADD), and later steps extend tables that earlier steps create, so the steps must run in
 * ascending order. A schema change means bumping the version constant and adding a matching case
 * and step method together.
 */
package com.example.zto.zto56pdaunity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The framework compares the stored version with the constructor's version on the first
 * getWritableDatabase or getReadableDatabase call. It then dispatches to onCreate, onUpgrade or
 * onDowngrade inside one transaction, so if any statement throws, the whole migration rolls back
 * and the stored version stays as it was.
 */
public class DateBaseHelper  extends SQLiteOpenHelper {

    /**
     * Filled by getInstance on its first call and returned unchanged afterwards; it keeps the
     * Context that was passed on that first call.
     */
    private static DateBaseHelper dataBaseHelper;

    /**
     * Changing this opens a different file, which has no stored version, so onCreate would run the
     * full chain again on a new database.
     */
    public static final String name = "kyPdaUnity.db";

// ADD_VERSION++
    public static final int version = 48;

    /**
     * Uses the name and version constants with the default cursor factory (null), so every
     * instance built this way targets the same file at version 48. The version constant must equal
     * the highest case in onUpgrade's switch. A higher constant would record the new version
     * without running any DDL for it, and a case above the constant is never reached.
     */
    public DateBaseHelper(Context context) {
        super(context,DateBaseHelper.name,null,DateBaseHelper.version);
    }

    /**
     * The first call builds the helper from the given context and stores it; later calls return
     * the stored object and ignore their argument. Construction does no database I/O, since
     * SQLiteOpenHelper opens the file lazily.
     */
    public static DateBaseHelper getInstance(Context context){
        if(dataBaseHelper == null){
            dataBaseHelper = new DateBaseHelper(context);
            return dataBaseHelper;
        }

        return dataBaseHelper;
    }

    /**
     * Lets the caller pick the file name, cursor factory and version instead of the constants.
     * Here onUpgrade runs up to the version passed in, while onCreate still runs the steps up to
     * the class constant.
     */
    public DateBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Called by the framework when the stored version is 0, meaning a new file. It has no separate
     * create logic and replays the migration chain instead. Passing 2 as the old version makes
     * onUpgrade run i = 3, 4, ..., 48, so all 46 steps run and a fresh install ends with the same
     * schema as a device that upgraded one version at a time.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        onUpgrade(database,2,DateBaseHelper.version);
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws SQLiteException. If a build with a lower
     * version constant is installed over a newer database, opening fails and no step runs.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * Runs the step for each i from oldVersion + 1 through newVersion inclusive, in ascending
     * order. Example: stored 45, target 48 gives i = 46, 47, 48, which creates pdaDraftsQuickData,
     * then adds electronicFlag to it, then creates pdaHelpWorkData. Step 47 needs step 46's table,
     * so the order cannot change. When oldVersion is at or above newVersion the loop body never
     * runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
// ADD_VERSION++
        for(int i = oldVersion+1;i<=newVersion;i++){
            // The cases cover 3 through 48 and there is no default, so an i without a case is
            // skipped silently while the framework still records the new version. Case 34 calls an
            // empty step. Steps cannot be repeated, because CREATE TABLE on an existing table and
            // ADD of an existing column both make execSQL throw SQLException. The stored version
            // is what keeps each step to one run per database.
            switch (i){
                case 3:upgradeToVersion03(database);break;
                case 4:upgradeToVersion04(database);break;
                case 5:upgradeToVersion05(database);break;
                case 6: upgradeToVersion06(database); break;
                case 7: upgradeToVersion07(database); break;
                case 8: upgradeToVersion08(database); break;
                case 9: upgradeToVersion09(database); break;
                case 10: upgradeToVersion10(database); break;
                case 11: upgradeToVersion11(database); break;
                case 12: upgradeToVersion12(database); break;
                case 13: upgradeToVersion13(database); break;
                case 14: upgradeToVersion14(database); break;
                case 15: upgradeToVersion15(database); break;
                case 16: upgradeToVersion16(database); break;
                case 17: upgradeToVersion17(database); break;
                case 18: upgradeToVersion18(database); break;
                case 19: upgradeToVersion19(database); break;
                case 20: upgradeToVersion20(database); break;
                case 21: upgradeToVersion21(database); break;
                case 22: upgradeToVersion22(database); break;
                case 23: upgradeToVersion23(database); break;
                case 24: upgradeToVersion24(database); break;
                case 25: upgradeToVersion25(database); break;
                case 26: upgradeToVersion26(database); break;
                case 27: upgradeToVersion27(database); break;
                case 28: upgradeToVersion28(database); break;
                case 29: upgradeToVersion29(database); break;
                case 30: upgradeToVersion30(database); break;
                case 31: upgradeToVersion31(database); break;
                case 32: upgradeToVersion32(database); break;
                case 33: upgradeToVersion33(database); break;
                case 34: upgradeToVersion34(database); break;
                case 35: upgradeToVersion35(database); break;
                case 36: upgradeToVersion36(database); break;
                case 37: upgradeToVersion37(database); break;
                case 38: upgradeToVersion38(database); break;
                case 39: upgradeToVersion39(database); break;
                case 40: upgradeToVersion40(database); break;
                case 41: upgradeToVersion41(database); break;
                case 42: upgradeToVersion42(database); break;
                case 43: upgradeToVersion43(database); break;
                case 44: upgradeToVersion44(database); break;
                case 45: upgradeToVersion45(database); break;
                case 46: upgradeToVersion46(database); break;
                case 47: upgradeToVersion47(database); break;
                // This case's number must match the version constant, or neither a fresh database
                // nor an upgrade reaches the newest schema.
                case 48: upgradeToVersion48(database); break;

            }
        }
    }

    /**
     * Version 48 creates pdaHelpWorkData. Its Id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite
     * assigns it on insert and never reuses a value, even after the row with the largest Id is
     * deleted.
     */
    private void upgradeToVersion48(SQLiteDatabase database) {
        // NVARCHAR(50) gets TEXT affinity in SQLite and the length 50 is not enforced. With NOT
        // NULL plus DEFAULT '', an insert that omits a column stores '', while explicitly
        // inserting null fails with a constraint error.
        database.execSQL("CREATE TABLE pdaHelpWorkData(" +
                    "[Id]                                         INTEGER         NOT NULL    PRIMARY KEY  AUTOINCREMENT," +
                    "[ewbNum]                                     NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[weight]                                     NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[status]                                     NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[assistId]                                     NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[saveTime]                                   NVARCHAR(50)    NOT NULL    DEFAULT ''" +
                ")"
        );
    }

    /**
     * Version 47 extends the table that step 46 creates. The loop runs 46 first on a fresh or
     * older database, and a database already at 46 has the table from that earlier run.
     */
    private void upgradeToVersion47(SQLiteDatabase database) {
        // SQLite's ALTER TABLE ADD accepts a NOT NULL column only when it has a non-null default.
        // Rows already in the table read back as ''.
        database.execSQL("ALTER TABLE pdaDraftsQuickData ADD electronicFlag NVARCHAR(50) NOT NULL DEFAULT ''");

    }

    /**
     * Version 46 creates pdaDraftsQuickData with an AUTOINCREMENT Id and one text column per
     * field. Weight, volume, count and freight are stored as text too, so ORDER BY on them sorts
     * as strings, putting '10' before '9', unless the query casts them.
     */
    private void upgradeToVersion46(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE pdaDraftsQuickData(" +
                    "[Id]                                         INTEGER         NOT NULL    PRIMARY KEY  AUTOINCREMENT," +
                    "[recipientBooksAddressInfo]                  NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[senderBooksAddressInfo]                     NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectWaresType]                            NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectPickGoodsMode]                        NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectServicesType]                         NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectSmsMode]                              NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectShippingMethod]                       NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectSelfMethod]                           NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectPayMode]                              NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectSiteVip]                              NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectOpenCalc]                             NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[selectAddService]                           NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etBillNumber]                               NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etGoodName]                                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etPackageType]                              NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etWeight]                                   NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etVolume]                                   NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etCount]                                    NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etFreight]                                  NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etGoodCost]                                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etDescribe]                                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[etCollectionDelivery]                       NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[tvReceiptType]                              NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[isFragile]                                  NVARCHAR(50)    NOT NULL    DEFAULT ''," +          //是否易碎
                    "[saveTime]                                   NVARCHAR(50)    NOT NULL    DEFAULT ''" +
                ")"
        );
    }

    /**
     * Version 45 adds five columns to pdaRealTimeCarOperation, each in its own statement because
     * SQLite's ALTER TABLE ADD takes one column at a time. The statements share the framework's
     * transaction, so a failure in any of them undoes the ones before it.
     */
    private void upgradeToVersion45(SQLiteDatabase database) {
        // 午夜班
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD siteMixedList NVARCHAR(50) NOT NULL DEFAULT ''");
        // 打票装车是否需要上传时间
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD uploadFrameTime NVARCHAR(50) NOT NULL DEFAULT ''");
        // 打票下一站
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD newSendSiteId NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD change NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD areaName NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 44 extends temporaryLoadlingData, which step 30 creates, so the step relies on step
     * 30 having run earlier in this loop or in an earlier upgrade.
     */
    private void upgradeToVersion44(SQLiteDatabase database) {
        // 临时装车路由
        database.execSQL("ALTER TABLE temporaryLoadlingData ADD routeNo NVARCHAR(50) NOT NULL DEFAULT ''");
        // 临时装车上传状态
        database.execSQL("ALTER TABLE temporaryLoadlingData ADD uploadState NVARCHAR(50) NOT NULL DEFAULT ''");
        // 临时装车电子面单拦截单号
        database.execSQL("ALTER TABLE temporaryLoadlingData ADD ewbNo NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 43 extends pdaNetWorkData, the same table that step 5 gave netErrMsg.
     */
    private void upgradeToVersion43(SQLiteDatabase database) {
        // 不是马上上传requestTime
        database.execSQL("ALTER TABLE pdaNetWorkData ADD requestTime NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 42 adds the same column name to two tables. Rows already present in either table
     * read back as ''.
     */
    private void upgradeToVersion42(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD nextOperateSiteNumber NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaCarOperationData ADD nextOperateSiteNumber NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 41 extends pdaNewScanData, which step 4 creates with only Id, ScanData and ScanTime.
     * The new columns are appended after those three.
     */
    private void upgradeToVersion41(SQLiteDatabase database) {
        // 两个新的字段
        database.execSQL("ALTER TABLE pdaNewScanData ADD deliveryType NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaNewScanData ADD type NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 40 extends pdaChangeStatusData, which step 39 creates just before it in the loop.
     */
    private void upgradeToVersion40(SQLiteDatabase database) {
        //  遍历字段是否上传成功
        database.execSQL("ALTER TABLE pdaChangeStatusData ADD sucUpload NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    // 库房异常状态表
    private void upgradeToVersion39(SQLiteDatabase database) {
        //siteId 网点ID
        //hewbNo 主运单号
        //pdaSn 设备ID
        //unloadBy 卸车监装人员
        //uploadStatus 上传状态
        //createdTime 操作时间
        database.execSQL("CREATE TABLE pdaChangeStatusData(" +
                    "[Id]                     INTEGER         NOT NULL    PRIMARY KEY  AUTOINCREMENT," +
                    "[siteId]                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[hewbNo]                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[pdaSn]                  NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[unloadBy]                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[createdTime]               NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[changeStatus]               NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[operationStatus]               NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[uploadStatus]               NVARCHAR(50)    NOT NULL    DEFAULT ''" +
                ")");
        // 这两个表新增一个操作状态
        database.execSQL("ALTER TABLE pdaScanTrayData ADD changeStatus NVARCHAR(50) NOT NULL DEFAULT ''");
        // With the line above, step 39 gives changeStatus to three tables. The new
        // pdaChangeStatusData declares it directly, while rows already stored in pdaScanTrayData
        // and pdaRealTimeCarOperation start with ''.
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD changeStatus NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * A single-column step. Like every ADD here, it leaves existing rows untouched apart from
     * giving them the default value.
     */
    private void upgradeToVersion38(SQLiteDatabase database) {
        // 老化车作业 线路
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD agingCarLine NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 37 adds three columns to pdaCarOperationData. Because the framework runs the whole
     * migration in one transaction, a failure on the second or third statement also undoes the
     * first.
     */
    private void upgradeToVersion37(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaCarOperationData ADD traySeveralPiece NVARCHAR(50) NOT NULL DEFAULT ''");
        // 货品批次件数
        database.execSQL("ALTER TABLE pdaCarOperationData ADD traySeveralCount NVARCHAR(50) NOT NULL DEFAULT ''");
        // 货品批次总重量
        database.execSQL("ALTER TABLE pdaCarOperationData ADD traySeveralWeight NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 36 follows the same pattern as step 35. isCountVolume goes into both customer task
     * tables that step 6 creates, which keeps their shared columns aligned.
     */
    private void upgradeToVersion36(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaCustomerBillTaskInfo ADD isCountVolume NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaCustomerTaskInfo ADD isCountVolume NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 35 adds isVip and isCountWeight to both step-6 customer task tables. Adding a column
     * to only one of them would let the two column sets drift apart.
     */
    private void upgradeToVersion35(SQLiteDatabase database) {
        // VIP运单
        database.execSQL("ALTER TABLE pdaCustomerBillTaskInfo ADD isVip NVARCHAR(50) NOT NULL DEFAULT ''");
        // Same column on the second table, with the same '' default for existing rows.
        database.execSQL("ALTER TABLE pdaCustomerTaskInfo ADD isVip NVARCHAR(50) NOT NULL DEFAULT ''");
        // VIP运单是否称重
        database.execSQL("ALTER TABLE pdaCustomerBillTaskInfo ADD isCountWeight NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaCustomerTaskInfo ADD isCountWeight NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    // 此版本无表结构变更
    private void upgradeToVersion34(SQLiteDatabase database) {
    }

    /**
     * Version 33 adds provinceId to pdaSite, which step 31 already extended with provinceAreaId. A
     * database going from 30 to 33 gets both columns, in that order.
     */
    private void upgradeToVersion33(SQLiteDatabase database) {
        // 省份
        database.execSQL("ALTER TABLE pdaSite ADD provinceId NVARCHAR(50) NOT NULL DEFAULT ''");
    }


    /**
     * Version 32 extends pdaMoveErrorData; rows stored before this step read back as ''.
     */
    private void upgradeToVersion32(SQLiteDatabase database) {
        // 增加是加减
        database.execSQL("ALTER TABLE pdaMoveErrorData ADD errorLoadingType NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * ALTER TABLE ADD appends at the end of the table. The positions of earlier pdaSite columns
     * stay the same, so cursor reads by column index over those columns keep working.
     */
    private void upgradeToVersion31(SQLiteDatabase database) {
        // 大区
        database.execSQL("ALTER TABLE pdaSite ADD provinceAreaId NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 30 creates temporaryLoadlingData with an AUTOINCREMENT Id. Step 44 later appends
     * routeNo, uploadState and ewbNo to it.
     */
    private void upgradeToVersion30(SQLiteDatabase database) {
        // 临时装车重量体积上传
        database.execSQL("CREATE TABLE temporaryLoadlingData(" +
                    "[Id]                     INTEGER         NOT NULL    PRIMARY KEY  AUTOINCREMENT," +
                    "[taskNo]                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[siteId]                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[hewbNo]                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[pdaSn]                  NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[userId]                 NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[scanTime]               NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[operationWeight]        NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[operationVol]           NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[nextSiteId]             NVARCHAR(50)    NOT NULL    DEFAULT ''" +
                ")");
    }

    /**
     * pdaScanTrayData gains columns in steps 25, 28, 29 and 39, so its final column order on every
     * device follows that step order.
     */
    private void upgradeToVersion29(SQLiteDatabase database) {
        // 托盘返舍修复
        database.execSQL("ALTER TABLE pdaScanTrayData ADD repairType NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 28 touches two tables in one step: three columns on pdaRealTimeCarOperation and
     * scanTime on pdaScanTrayData.
     */
    private void upgradeToVersion28(SQLiteDatabase database) {
        // 主托盘上托盘件数
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD mainTrayPiece NVARCHAR(50) NOT NULL DEFAULT ''");
        // 装车开始结束时间间隔
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD intervalTime NVARCHAR(50) NOT NULL DEFAULT ''");
        // 主托盘上托盘重量
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD mainTrayWeight NVARCHAR(50) NOT NULL DEFAULT ''");
        // 扫描时间
        database.execSQL("ALTER TABLE pdaScanTrayData ADD scanTime NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * pdaEmployee gains columns in steps 4, 7, 11 and here in 27.
     */
    private void upgradeToVersion27(SQLiteDatabase database) {
        // 人员对应岗位
        database.execSQL("ALTER TABLE pdaEmployee ADD operationType NVARCHAR(50) NOT NULL DEFAULT ''");
        // 公司ID
        database.execSQL("ALTER TABLE pdaEmployee ADD companyId NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 26 creates newCatalogueInfo with an AUTOINCREMENT Id and NVARCHAR(20) columns.
     * SQLite does not enforce the declared length, so longer values are stored in full.
     */
    private void upgradeToVersion26(SQLiteDatabase database) {
        // 数据上传详情
        database.execSQL("CREATE TABLE newCatalogueInfo(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY  AUTOINCREMENT," +
                    "[bill]               NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[weight]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[volume]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[price]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[isMain]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[uploadStatus]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[uploadError]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[date]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[isSelect]              NVARCHAR(20)    NOT NULL    DEFAULT ''" +
                ")"
                );
    }

    /**
     * Version 25 spreads five columns over pdaRealTimeCarOperation and pdaScanTrayData.
     */
    private void upgradeToVersion25(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD trayPrice NVARCHAR(50) NOT NULL DEFAULT ''");
        // 托盘货区ID
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD traySiteAreaNo NVARCHAR(50) NOT NULL DEFAULT ''");
        // 托盘货区
        database.execSQL("ALTER TABLE pdaScanTrayData ADD storehouseAreaNo NVARCHAR(50) NOT NULL DEFAULT ''");
        // 主托盘编号
        database.execSQL("ALTER TABLE pdaScanTrayData ADD mainTrayNo NVARCHAR(50) NOT NULL DEFAULT ''");
        // 托盘种类
        database.execSQL("ALTER TABLE pdaScanTrayData ADD trayType NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 24 gives pdaCustomerBillTaskInfo an uploadStatus column, which step 6 did not
     * include.
     */
    private void upgradeToVersion24(SQLiteDatabase database) {
        // 上门取件状态补漏
        database.execSQL("ALTER TABLE pdaCustomerBillTaskInfo ADD uploadStatus NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 23 extends pdaSignPrintData again, after step 21 added ecId and
     * dispatchSecondSiteName.
     */
    private void upgradeToVersion23(SQLiteDatabase database) {
        // 补充支持回单在线打印
        database.execSQL("ALTER TABLE pdaSignPrintData ADD routeCode NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 22 extends pdaBasicErrorData, which step 11 creates, so the step depends on case 11
     * having run.
     */
    private void upgradeToVersion22(SQLiteDatabase database) {
        // 差错条码、重量、体积保存
        database.execSQL("ALTER TABLE pdaBasicErrorData ADD site NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaBasicErrorData ADD storehouseAreaId NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 21 adds two text columns in separate statements, since ADD takes one column per
     * statement.
     */
    private void upgradeToVersion21(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaSignPrintData ADD ecId NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaSignPrintData ADD dispatchSecondSiteName NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 20 is a single ADD on pdaCarOperationData, with '' for existing rows.
     */
    private void upgradeToVersion20(SQLiteDatabase database) {
        // 三通智能关车功能添加
        database.execSQL("ALTER TABLE pdaCarOperationData ADD servicesTypeId NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 19 uses '0' rather than '' as the default, so rows stored before this step read back
     * as '0' in both tables.
     */
    private void upgradeToVersion19(SQLiteDatabase database) {
        // 拦截件是否需要退件
        database.execSQL("ALTER TABLE pdaSignData ADD isInterceptReturn NVARCHAR(50) NOT NULL DEFAULT '0'");
        database.execSQL("ALTER TABLE pdaScanData ADD isInterceptReturn NVARCHAR(50) NOT NULL DEFAULT '0'");
    }

    /**
     * Version 18 gives pdaCarOperationData two columns with non-empty defaults. Both have TEXT
     * affinity, so existing rows hold the strings '1' and '0'.
     */
    private void upgradeToVersion18(SQLiteDatabase database) {
        // 是否支持批量扫描
        database.execSQL("ALTER TABLE pdaCarOperationData ADD batchAllScan NVARCHAR(50) NOT NULL DEFAULT '1'");
        database.execSQL("ALTER TABLE pdaCarOperationData ADD highValue NVARCHAR(50) NOT NULL DEFAULT '0'");
    }

    /**
     * pdaRealTimeCarOperation is altered by more steps than any other table: 12 to 17, 25, 28, 38,
     * 39, 42 and 45.
     */
    private void upgradeToVersion17(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD unloadNumberRatio NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 16 declares NVARCHAR(100) where most added columns use 50. In SQLite both are TEXT
     * affinity and neither length is enforced.
     */
    private void upgradeToVersion16(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD truckLine NVARCHAR(100) NOT NULL DEFAULT ''");
    }


    /**
     * Version 15 also uses the 100 length, which has the same effect as 50 in SQLite.
     */
    private void upgradeToVersion15(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD mixedSite NVARCHAR(100) NOT NULL DEFAULT ''");
    }

    /**
     * Version 14 is a single ADD on pdaRealTimeCarOperation.
     */
    private void upgradeToVersion14(SQLiteDatabase database) {
        // 午夜班无纸化车辆
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD noPaperSiteAreaId NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 13 adds three columns to pdaRealTimeCarOperation in one step.
     */
    private void upgradeToVersion13(SQLiteDatabase database) {
        // 无纸化
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD noPaper NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD unloadRatio NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD taskIds NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 12 is the first step to extend pdaRealTimeCarOperation.
     */
    private void upgradeToVersion12(SQLiteDatabase database) {
        // 使用库房ID逻辑
        database.execSQL("ALTER TABLE pdaRealTimeCarOperation ADD traySiteAreaId NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 11 creates pdaBasicErrorData and pdaOutsourcingData, then adds phoneSms to
     * pdaEmployee. Both new tables use INTEGER PRIMARY KEY without AUTOINCREMENT, so Id aliases
     * the rowid and SQLite may reuse the value of a deleted highest row on a later insert. Tables
     * declared with AUTOINCREMENT, such as newCatalogueInfo, never reuse values.
     */
    private void upgradeToVersion11(SQLiteDatabase database) {
        // 差错条码、重量、体积保存
        database.execSQL("CREATE TABLE pdaBasicErrorData(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[pipelineCode]       NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[pipelineSn]         NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[siteId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[hewbNo]             NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[scanTime]           NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[scaleSn]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[goodsLength]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[goodsWidth]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[goodsHeight]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[goodsVolume]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[goodsWeight]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[createdBy]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[scanSoure]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[updateStatus]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[setTime]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[updateTime]         NVARCHAR(20)    NOT NULL    DEFAULT ''" +
        ")");
        // 外协人员表
        database.execSQL("CREATE TABLE pdaOutsourcingData(" +
                "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                "[siteId]             NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[employeeName]       NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[idNumber]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[userId]             NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[siteCode]           NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[clockTime]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[spotCheck]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[outsourcId]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[outsourcName]       NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
        // 支持外协人电话
        database.execSQL("ALTER TABLE pdaEmployee ADD phoneSms NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 10 creates pdaBasicData with capitalised names such as PipelineCode and SiteId,
     * while step 11 spells them pipelineCode and siteId. SQLite matches column names
     * case-insensitively, so queries resolve either spelling.
     */
    private void upgradeToVersion10(SQLiteDatabase database) {
        // 支持自由尺管理
        database.execSQL("CREATE TABLE pdaBasicData(" +
                "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                "[PipelineCode]       NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[PipelineSn]         NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[SiteId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[UpdateTime]         NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
    }

    /**
     * Version 9 adds isElectronicSign as an INTEGER defaulting to 0. The two coordinate columns
     * are text, so longitude and latitude are kept as strings.
     */
    private void upgradeToVersion09(SQLiteDatabase database) {
        // 补充支持电子签单
        database.execSQL("ALTER TABLE pdaSignData ADD isElectronicSign INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE pdaSignData ADD signLongitude NVARCHAR(50) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaSignData ADD signLatitude NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 8 declares sendPhone with length 300, more than the other columns; SQLite does not
     * enforce either length.
     */
    private void upgradeToVersion08(SQLiteDatabase database) {
        // 扫描 成功后 提示哪个寄件人手机号
        database.execSQL("ALTER TABLE pdaScanData ADD sendPhone NVARCHAR(300) NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE pdaScanData ADD siteName NVARCHAR(50) NOT NULL DEFAULT ''");
    }

    /**
     * Version 7 adds integer columns with default 0: UserId on noNetMobileWork, which step 4
     * creates, and moveStatus on pdaEmployee.
     */
    private void upgradeToVersion07(SQLiteDatabase database) {
        // 离线时监装移车列表只显示该帐号的数据
        database.execSQL("ALTER TABLE noNetMobileWork ADD UserId INTEGER NOT NULL DEFAULT 0");
        // 业务员工是否允许调整到另一网点
        database.execSQL("ALTER TABLE pdaEmployee ADD moveStatus INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Version 6 creates pdaCustomerTaskInfo, pdaCustomerBillTaskInfo and cancellationRecords, then
     * three indexes. The bill table repeats most of the task table's columns and adds bill,
     * billSite, billWeight, billVolume, state, addressDeliveryType, addressDeliveryRemark and
     * isForce. It has no employeeName.
     */
    private void upgradeToVersion06(SQLiteDatabase database) {
        // 切换单双模功能
        database.execSQL("CREATE TABLE pdaCustomerTaskInfo(" +
                "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                "[packageType]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[vol]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[weight]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[deliveryName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[waresTypeName]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[goodsName]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[insuredAmount]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[payModeName]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[serviceTypeName]    NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[freightCharge]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[deliveryMode]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[taskId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[createTime]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[goodsCategory]      INT             NOT NULL    DEFAULT ''," +
    
                "[forceScanFlag]      INT             NOT NULL    DEFAULT 0," +
                "[taskPriceOpen]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[taskPrice]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[receiptType]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[smsTypeId]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerId]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerGoodName]   NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerModelName]  NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[employeeId]         INTEGER         NOT NULL    DEFAULT 0," +
                "[employeeName]       NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
        // Both task tables store taskId as NVARCHAR(20), and this step indexes it in each, so
        // lookups by taskId in either table can use an index.
        database.execSQL("CREATE TABLE pdaCustomerBillTaskInfo(" +
                "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                "[bill]               NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[billSite]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[billWeight]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[billVolume]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[state]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[addressDeliveryType]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[addressDeliveryRemark]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[isForce]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[packageType]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[vol]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[weight]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[deliveryName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[waresTypeName]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[goodsName]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[insuredAmount]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[payModeName]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[serviceTypeName]    NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[freightCharge]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[deliveryMode]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[taskId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[createTime]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[goodsCategory]      INT             NOT NULL    DEFAULT ''," +
    
                "[forceScanFlag]      INT             NOT NULL    DEFAULT 0," +
                "[taskPriceOpen]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[taskPrice]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[receiptType]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[smsTypeId]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerId]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerGoodName]   NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[customerModelName]  NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[employeeId]         INTEGER         NOT NULL    DEFAULT 0" +
            ")"
        );
    
    
        // Unlike the two tables above, cancellationRecords uses AUTOINCREMENT, so its Id values
        // keep growing and are never reused after deletes.
        database.execSQL("CREATE TABLE cancellationRecords(" +
                "[Id]                    INTEGER         NOT NULL    PRIMARY KEY  AUTOINCREMENT," +
                "[ewbNo]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[weight]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[vol]                   NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[gisDispatchSiteName]   NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[addressDeliveryType]   NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[addressDeliveryRemark] NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[exceptionMessage]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[reuploadFlag]          INT(20)         NOT NULL    DEFAULT ''" +
            ")"
        );
    
        // The indexes come after their tables in the same step, because CREATE INDEX on a table
        // that does not exist yet fails. Each index lets equality lookups on its column avoid a
        // full table scan, at a small cost on every insert.
        database.execSQL(  "CREATE INDEX idx_pdaTaskInfo_taskId on pdaCustomerTaskInfo(taskId)");
        database.execSQL(  "CREATE INDEX idx_pdaBillTaskInfo_bill on pdaCustomerBillTaskInfo(bill)");
        database.execSQL(  "CREATE INDEX idx_pdaBillTaskInfo_taskId on pdaCustomerBillTaskInfo(taskId)");
    }

    /**
     * Version 5 extends pdaNoNetWorkRtTaskData, which step 4 creates, so case 5 has to come after
     * case 4.
     */
    private void upgradeToVersion05(SQLiteDatabase database) {
        // 二次分拣区分报错的日志分离
        database.execSQL("ALTER TABLE pdaNetWorkData ADD netErrMsg NVARCHAR(300) NOT NULL DEFAULT ''");
        // 开拣入库之前 是否进入队列
        database.execSQL("ALTER TABLE pdaNoNetWorkRtTaskData ADD taskStatus INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Version 4 adds JobName to pdaEmployee and creates six tables: pdaNewScanData,
     * pdaNoNetWorkRtData, pdaNoNetWorkRtTaskData, pdaNoNetWorkRtTrayData, pdaNoNetWorkEwbsData and
     * noNetMobileWork. Steps 5, 7 and 41 later extend three of them. Some use id and others Id for
     * the key, which SQLite treats as the same name.
     */
    private void upgradeToVersion04(SQLiteDatabase database) {
        // 员工职能
        database.execSQL("ALTER TABLE pdaEmployee ADD JobName NVARCHAR(20) NOT NULL DEFAULT ''");
        // 记录新考核扫描数据表
        database.execSQL("CREATE TABLE pdaNewScanData(" +
                "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                "[ScanData]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[ScanTime]           NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
        // 发运无网时运单主任务信息表
        database.execSQL("CREATE TABLE pdaNoNetWorkRtData(" +
                "[id]                     INTEGER         NOT NULL    PRIMARY KEY," +
                "[taskNum]                NVARCHAR(200)   NOT NULL    DEFAULT ''," +
                "[ewbsListNo]             NVARCHAR(200)    NOT NULL    DEFAULT ''," +
                "[sealNum]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[priorSiteId]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[priorSiteName]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[carportNo]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[hewbNo]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[operationBy]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[loadingType]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[siteId]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[nextSiteId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[dataSource]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[deviceCode]             NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[belongTeam]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[belongGroup]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[scanTime]               NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[goodsTypeId]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[classId]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[employeeNo]             NVARCHAR(500)   NOT NULL    DEFAULT ''," +
                "[uploadType]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[handFlag]               NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[gatherNo]               NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[uploadStatus]           NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
        // 发运无网时运单主任务表
        database.execSQL("CREATE TABLE pdaNoNetWorkRtTaskData(" +
                "[id]                     INTEGER         NOT NULL    PRIMARY KEY," +
                "[taskNum]                NVARCHAR(200)   NOT NULL    DEFAULT ''," +
                "[ewbsListNo]             NVARCHAR(200)   NOT NULL    DEFAULT ''," +
                "[sealNum]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[createdTime]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[siteName]               NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[carportNo]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[carCode]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[loadingType]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[uploadStatus]           NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
        // 发运无网时运单托盘表
        database.execSQL("CREATE TABLE pdaNoNetWorkRtTrayData(" +
                "[id]                     INTEGER         NOT NULL    PRIMARY KEY," +
                "[ewbsListNo]             NVARCHAR(200)   NOT NULL    DEFAULT ''," +
                "[siteId]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[userId]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[deviceCode]             NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                "[createdTime]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[uploadTime]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[scanSourceId]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[hewbNo]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[trayNo]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[memberArray]            NVARCHAR(200)   NOT NULL    DEFAULT ''," +
                "[uploadStatus]           NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
        // 发运无网时运单包裹表
        database.execSQL("CREATE TABLE pdaNoNetWorkEwbsData(" +
                "[id]                     INTEGER         NOT NULL    PRIMARY KEY," +
                "[ewbsListNo]             NVARCHAR(200)   NOT NULL    DEFAULT ''," +
                "[hewbNo]                 NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[siteCode]               NVARCHAR(20)    NOT NULL    DEFAULT ''" +
                ""+
            ")"
        );
        // 离线监装移车表
        database.execSQL("CREATE TABLE noNetMobileWork(" +
                "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                "[WbNo]               NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                "[CarNo]              INTEGER         NOT NULL    DEFAULT 0," +
                "[ScanDate]           NVARCHAR(20)    NOT NULL    DEFAULT ''" +
            ")"
        );
    }

    /**
     * Version 3 is the first step; the loop starts here for a fresh database (onCreate passes 2)
     * and for a stored version of 2. Both added columns are integers defaulting to 0. Rows stored
     * before this step therefore get ProblemTypeBelong 0, the first of the two values the existing
     * comment lists.
     */
    private void upgradeToVersion03(SQLiteDatabase database) {
        // 增加转件信息
        database.execSQL("ALTER TABLE pdaProblem ADD IsUploadAnnex INTEGER NOT NULL DEFAULT 0");
        // 问题件问题件类型 0:问题件 1：冲单
        database.execSQL("ALTER TABLE pdaProblem ADD ProblemTypeBelong INTEGER NOT NULL DEFAULT 0");

    }
}
