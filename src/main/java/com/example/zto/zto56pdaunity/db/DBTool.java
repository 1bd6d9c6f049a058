/*
 * Defines the app's local SQLite schema and hands out one shared helper for it. getInstance lazily
 * builds a single DBTool tied to the fixed file name and version 1. When that database is first
 * opened through the helper, Android calls onCreate, which routes into onUpgrade(1, VERSION_NOW),
 * which runs doCreateTable and then doCreateIndex. doCreateTable issues every CREATE TABLE and
 * CREATE INDEX inside one transaction, so a failing statement leaves none of the tables behind.
 * The static dbTool field is the only state shared between callers; the schema itself lives in the
 * database file the helper opens.
 */
package com.example.zto.zto56pdaunity.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.zto.zto56pdaunity.tool.Log;

/**
 * SQLiteOpenHelper subclass whose only schema logic is the create path below: onCreate and
 * onUpgrade share one routine, keyed on the old version being 1.
 */
public class DBTool  extends SQLiteOpenHelper {
    /**
     * Holds the one instance returned by getInstance; it stays null until the first call and is
     * then kept for the life of the process.
     */
    private static DBTool dbTool = null;

    /**
     * Private so that code outside the class goes through getInstance and shares one helper for
     * the fixed name and version.
     */
    private DBTool(Context context) {
        // A null cursor factory makes queries use the default cursors; DBName and VERSION_NOW
        // decide which file is opened and which version it is brought to.
        super(context, DBName, null, VERSION_NOW);
    }
    /**
     * 获取数据库或创建
     */
    public static DBTool getInstance(Context context) {
        // The first call creates the helper; every later call returns that same object, and the
        // context passed on those later calls is not used.
        if(null == dbTool)
        {
            // The helper keeps this context so it can find the app's database directory when the
            // file is actually opened later, not at construction.
            dbTool = new DBTool(context);
        }

        // Returns the shared helper; tables exist only once a caller asks it for a readable or
        // writable database, because SQLiteOpenHelper opens and creates lazily.
        return dbTool;
    }


    /**
     * Schema version written into the database file; Android compares it with the stored version
     * on open, calling onCreate for a new file and onUpgrade only when this number is higher than
     * the stored one.
     */
    public static final  int VERSION_NOW					= 1 ;
    /**
     * File name of the database inside the app's private databases directory; every instance made
     * through getInstance opens this same file.
     */
    public static final  String DBName 					= "com.brivitro.pdaunity";

    /**
     * Public constructor that lets a caller choose the file name, cursor factory and version; an
     * instance built here is not stored in dbTool, so it is separate from the shared helper.
     */
    public DBTool(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Called by SQLiteOpenHelper only when the file has no schema yet, inside a transaction the
     * helper has already begun.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Reuses the upgrade path as the creation path: with VERSION_NOW at 1 the call is
        // onUpgrade(db, 1, 1), and since 1 == 1 and 1 >= 1 the condition in onUpgrade holds and
        // every table is built.
        this.onUpgrade(database, 1, VERSION_NOW ) ;
    }

    /**
     * Besides the call from onCreate, Android calls this when VERSION_NOW exceeds the version
     * stored in the file, passing the stored value as oldVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only an old version of exactly 1 does any work; for any other oldVersion the method
        // returns without touching the schema.
        if( oldVersion == 1 && newVersion >= VERSION_NOW )
        {
            // Tables must exist before any index on them, so table creation runs first; its
            // boolean result is not checked here, so a false return does not stop onCreate from
            // returning normally.
            this.doCreateTable( database ) ;
            // Runs after doCreateTable whatever that returned; the indexes it is meant for are in
            // fact created inside doCreateTable right after their tables.
            this.doCreateIndex( database ) ;
        }

    }

    //region Create Table Function
    private boolean doCreateTable( SQLiteDatabase database )
    {
        // The try covers every CREATE statement, so an SQLException from any one of them skips
        // straight to the catch without marking the transaction successful.
        try
        {
            // Groups all CREATE statements so they commit together or not at all; because
            // SQLiteOpenHelper already wraps onCreate in a transaction, this one is nested inside
            // it, and a nested transaction that ends without success makes the outer one roll back
            // as well.
            database.beginTransaction() ;

            // Writes a marker at error level when table creation begins, through the project's own
            // Log wrapper.
            Log.e("doCreateTable: 111111111111");
            // pdaSite: [Id] INTEGER PRIMARY KEY is an alias for SQLite's rowid, so an insert that
            // omits Id gets the next number automatically; LONG and NVARCHAR(20) get integer and
            // text affinity, and SQLite does not enforce the declared length of 20.
            database.execSQL( "CREATE TABLE pdaSite(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[SiteId]             LONG            NOT NULL    DEFAULT 0," +
                    "[SiteCode]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SiteName]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SitePinyin]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SiteType]           NVARCHAR(20)                DEFAULT ''," +
                    "[ParentSiteCode]     NVARCHAR(20)                DEFAULT ''," +
                    "[RdStatus]           LONG            NOT NULL    DEFAULT 0," +
                    "[FirstCenterSiteId]  LONG            NOT NULL    DEFAULT 0," +
                    "[SiteTypeID]         LONG            NOT NULL    DEFAULT 0," +
                    "[UpdateTime]         NVARCHAR(20)    NOT NULL    DEFAULT '')" );

            // Index on pdaSite.SiteId so lookups filtered by SiteId can avoid scanning the whole
            // table; it has to follow the CREATE TABLE above because an index needs its table.
            database.execSQL( "CREATE INDEX idx_pdaSite_SiteId on pdaSite(SiteId)" );

            // Written as siteCode while the table declares SiteCode; SQLite matches identifiers
            // without regard to case, so this indexes the SiteCode column.
            database.execSQL("CREATE INDEX idx_pdaSite_siteCode on pdaSite(siteCode)" );
            // pdaEmployee: every column except Id is NOT NULL with a default, so an insert can
            // name only the fields it has and the rest fall back to '' or 0.
            database.execSQL("CREATE TABLE pdaEmployee(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[UserId]             LONG            NOT NULL    DEFAULT 0," +
                    "[EmployeeName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[EmployeeId]         LONG            NOT NULL    DEFAULT 0," +
                    "[EmployeeCode]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[EmployeePinyin]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ParentSiteCode]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[PdaPwd]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[EmployeeNo]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[JobName]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[RdStatus]           INTEGER         NOT NULL    DEFAULT 0," +
                    "[BlUse]              INTEGER         NOT NULL    DEFAULT 0," +
                    "[EmployeeGroup]      INTEGER         NOT NULL    DEFAULT 0," +
                    "[LoginType]          INTEGER         NOT NULL    DEFAULT 0)" );

            // pdaProblem: same layout as the other lookup tables, with id, code, name and pinyin
            // columns plus RdStatus and two integer flags defaulting to 0.
            database.execSQL("CREATE TABLE pdaProblem(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[ProblemId]          LONG            NOT NULL    DEFAULT 0," +
                    "[ProblemCode]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ProblemName]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ProblemPinyin]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ParentProblemCode]  NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[RdStatus]           INTEGER         NOT NULL    DEFAULT 0," +
                    "[IsUploadAnnex]      INTEGER         NOT NULL    DEFAULT 0," +
                    "[ProblemTypeBelong]  INTEGER         NOT NULL    DEFAULT 0)" );

            // pdaTransport: the smallest of the lookup tables, with id, code, name, pinyin and
            // RdStatus.
            database.execSQL("CREATE TABLE pdaTransport(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[TransportId]        LONG            NOT NULL    DEFAULT 0," +
                    "[TransportCode]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[TransportName]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[TransportPinyin]    NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[RdStatus]           INTEGER         NOT NULL    DEFAULT 0)" );

            // slipTypeInfos: besides the usual id, code, name and pinyin columns it has four
            // integer flag columns, each defaulting to 0 when an insert leaves them out.
            database.execSQL("CREATE TABLE slipTypeInfos(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[SlipId]             LONG            NOT NULL    DEFAULT 0," +
                    "[SlipCode]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SlipName]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SlipPinyin]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ParentSlipCode]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[IdPicUp]            INTEGER         NOT NULL    DEFAULT 0," +
                    "[IsCenterUse]        INTEGER         NOT NULL    DEFAULT 0," +
                    "[IsSiteUse]          INTEGER         NOT NULL    DEFAULT 0," +
                    "[IsSingUse]          INTEGER         NOT NULL    DEFAULT 0," +
                    "[RdStatus]           INTEGER         NOT NULL    DEFAULT 0)" );

            // pdaStayType: same shape as pdaTransport, with its own id, code, name, pinyin and
            // RdStatus columns.
            database.execSQL("CREATE TABLE pdaStayType(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[StayTypeId]         LONG            NOT NULL    DEFAULT 0," +
                    "[StayTypeCode]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[StayTypeName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[StayTypePinyin]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[RdStatus]           INTEGER         NOT NULL    DEFAULT 0)" );

            // pdaKeepScan: every column is declared as text, including the id-like and status
            // columns, so values are stored and read back as strings.
            database.execSQL("CREATE TABLE pdaKeepScan(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[KeepScanEwbNo]      NVARCHAR(20)    NOT NULL    DEFAULT 0," +
                    "[KeepScanTime]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[KeepScanStayTypeId] NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[KeepScanStayType]   NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[KeepScanSiteId]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[KeepStatus]         NVARCHAR(20)    NOT NULL    DEFAULT 0)" );

            // pdaProblemScan: scanTime has no explicit value on insert unless given, and then
            // datetime('now','localtime') fills it with the device's local time as 'YYYY-MM-DD
            // HH:MM:SS' text; UploadStatus starts at 0 and UploadTime falls back to a fixed text
            // default.
            database.execSQL("CREATE TABLE pdaProblemScan(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[EwbNo]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[TimeId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[NoticeSiteId]       INT             NOT NULL    DEFAULT ''," +
                    "[NoticeSiteName]     INT             NOT NULL    DEFAULT ''," +
                    "[ProblemDesc]        NVARCHAR(200)   NOT NULL    DEFAULT ''," +
                    "[ProblemTypeId]      INT             NOT NULL    DEFAULT 0," +
                    "[scanTime]           Datetime        NOT NULL    DEFAULT (datetime('now','localtime'))," +
                    "[ProblemTypeName]    NVARCHAR(30)    NOT NULL    DEFAULT ''," +
                    "[appointmentTime]    NVARCHAR(30)    NOT NULL    DEFAULT ''," +
                    "[UploadStatus]       INT             NOT NULL    DEFAULT 0," +
                    "[UploadTime]         Datetime        NOT NULL    DEFAULT '2015-10-24 9:32:12')" );

            // pdaLinitSite: three text columns besides Id, with no index, so lookups on SiteId or
            // LinitSiteId scan the table.
            database.execSQL("CREATE TABLE pdaLinitSite(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[SiteId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[LinitType]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[LinitSiteId]        NVARCHAR(20)    NOT NULL    DEFAULT '')" );

            // pdaScanData: SiteId, isScan and ReceiveEmployeeId are the only columns that allow
            // NULL; their defaults apply only when an insert leaves them out, while an explicit
            // NULL is stored as NULL.
            database.execSQL("CREATE TABLE pdaScanData(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[MainBillNum]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ScanBillNum]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SiteId]             NVARCHAR(20)    NULL        DEFAULT ''," +
                    "[ScanType]           INT             NOT NULL    DEFAULT 0," +
                    "[scanTime]           Datetime        NOT NULL    DEFAULT (datetime('now','localtime'))," +
                    "[isScan]             INT             NULL        DEFAULT 0, " +
                    "[UploadStatus]       INT             NOT NULL    DEFAULT 0, " +
                    "[UploadMessage]      NVARCHAR(20)    NOT NULL    DEFAULT '', " +
                    "[UploadTime]         NVARCHAR(20)    NOT NULL    DEFAULT '',"+
                     "[userName]           NVARCHAR(20)    NOT NULL    DEFAULT '',"+
                    "[ReceiveEmployeeId]  NVARCHAR(20)    NULL        DEFAULT '')" );

            // Composite index whose leftmost column is ScanType, so it serves lookups that
            // constrain ScanType first, then ScanBillNum, then MainBillNum, in that order.
            database.execSQL(   "CREATE INDEX idx_pdaScanData_ScanType on pdaScanData(ScanType,ScanBillNum,MainBillNum)" );

            // pdaSignData: SignScanTime is filled with the local time when omitted, and SignStatus
            // has a fixed non-empty text default, so a newly inserted row starts in that status
            // until updated.
            database.execSQL("CREATE TABLE pdaSignData(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[MainBillNum]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SignUserName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SignUserPhone]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SignPiece]          INT             NOT NULL    DEFAULT 0," +
                    "[SignPackageType]    NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SignFreightCharge]  DOUBLE          NOT NULL    DEFAULT ''," +
                    " [SignPop]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [SignScanTime]      Datetime        NOT NULL    DEFAULT (datetime('now','localtime'))," +
                    " [SignUploadTime]    Datetime        NULL        DEFAULT ''," +
                    "[SignStatus]         NVARCHAR(20)    NOT NULL    DEFAULT '未传'," +
                    "[SignIsNormal]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SignTypeId]         LONG            NULL        DEFAULT 0," +
                    "[SignDesc]           NVARCHAR(100)   NULL        DEFAULT ''," +
                    "[userName]           NVARCHAR(20)    NULL        DEFAULT ''," +
                    "[SignFileName]       NVARCHAR(20)    NULL        DEFAULT ''," +
                    "[SignFileStirng]     NVARCHAR(20)    NULL        DEFAULT '')" );

            // pdaSignPrintData: amounts, weights and volumes are stored in text columns, so they
            // come back as strings and any arithmetic on them happens after reading.
            database.execSQL("CREATE TABLE pdaSignPrintData(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[ewbsListNo]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[siteID]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ewbNO]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[sendSiteID]         NVARCHAR(20)    NOT NULL    DEFAULT 0," +
                    "[piece]              INT             NOT NULL    DEFAULT ''," +
                    "[pickGoodsModeID]    NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [freightChange]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [insuredAmount]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [codCharge]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [goodsName]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[sendLinkMan]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[sendAddress]        NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[sendPhone]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[receiveLinkMan]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[receiveAddress]     NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[receivePhone]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[pickGoodsModeName]  NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[shippingmethod]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[packageType]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[rewbNo]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[vol]                NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[weight]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ewbPiece]           INT             NOT NULL    DEFAULT ''," +
                    "[remark]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[SignPrintTime]      Datetime        NOT NULL    DEFAULT '')" );

            // pdaCarOperationData: ewbsListType, ewbListStatus and willCargo default to -1 rather
            // than 0, so a row inserted without them reads -1 in those fields; weight and volume
            // columns are text with a '0' default.
            database.execSQL(   "CREATE TABLE pdaCarOperationData(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[ewbsListNo]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ewbsListType]       INT             NOT NULL    DEFAULT -1," +
                    "[ewbListStatus]      INT             NOT NULL    DEFAULT -1," +
                    "[siteName]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[siteCode]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[nextSiteName]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [nextSiteCode]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [ratedWeight]       NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    " [carNo]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    " [ratedVol]          NVARCHAR(20)    NOT NULL    DEFAULT '0',"+
                    "[traySeveral]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[listNumber]        NVARCHAR(50)    NOT NULL    DEFAULT ''," +
                    "[ewbNo]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[HEWB_NO]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[customerVipFlag]   INT             NOT NULL    DEFAULT 0," +
                    "[retainedGoods]     INT             NOT NULL    DEFAULT 0," +
                    "[mainWeight]        NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    "[sonWeight]         NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    "[mainVol]           NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    "[sonVol]            NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    "[piece]             INT             NOT NULL    DEFAULT 0," +
                    "[ewbDate]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[sendSiteName]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[sendSiteCode]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[dispatchSiteName]  NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[dispatchSiteCode]  NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[disCenterSiteName] NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[disCenterSiteCode] NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[outStockPiece]     INT             NOT NULL    DEFAULT 0," +
                    "[inConfirmTime]     NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[calcWeight]        NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    "[outPiece]          INT             NOT NULL    DEFAULT 0," +
                    "[outWeight]         NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    "[outVol]            NVARCHAR(20)    NOT NULL    DEFAULT '0'," +
                    "[uploadStatus]      INT             NOT NULL    DEFAULT 0," +
                    "[uploadTime]        NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[servicesType]      NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[scanTime]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[userName]          NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[operationType]     INT             NOT NULL    DEFAULT 0," +
                    "[isEwbs]            INT             NOT NULL    DEFAULT 0," +
                    "[willCargo]         INT             NOT NULL    DEFAULT -1," +
                    "[nextOperateSite]   NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[returnFlag]        INT             NOT NULL    DEFAULT 0)" );

            // First of two composite indexes on pdaCarOperationData, ordered ewbsListNo, ewbNo,
            // operationType, for lookups that start from the list number and then narrow by
            // waybill and operation.
            database.execSQL(  "CREATE INDEX idx_pdaCarOperationData_ewbsListNo on pdaCarOperationData(ewbsListNo,ewbNo,operationType)" );
            // Same leading and trailing columns as the index above but with HEWB_NO in the middle,
            // written here as hewb_no and matched case-insensitively; the distinct index name lets
            // both indexes exist side by side.
            database.execSQL( "CREATE INDEX idx_pdaCarOperationData_ewbsListNo_hewb_no on pdaCarOperationData(ewbsListNo,hewb_no,operationType)" );

            // pdaScanUploadDate: postData is NVARCHAR with no length, and the three standby
            // columns are text fields defaulting to ''.
            database.execSQL(   "CREATE TABLE pdaScanUploadDate(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[billNum]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[siteId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[calcWeight]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[disCenterSiteId]    NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[uploadStatus]       INT             NOT NULL    DEFAULT 0," +
                    "[scanTime]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[postData]           NVARCHAR        NOT NULL    DEFAULT ''," +
                    "[ewbsListNo]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[unloadType]         INT             NOT NULL    DEFAULT 0," +
                    "[standbyOne]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[standbyTwo]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[standbyThree]       NVARCHAR(20)    NOT NULL    DEFAULT '')" );

            // pdaMoveErrorData: all fields except uploadStatus are text, and uploadStatus starts
            // at 0 when an insert leaves it out.
            database.execSQL(   "CREATE TABLE pdaMoveErrorData(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[siteId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ewbNo]              NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[hewbNo]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ewbsListNo]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[userId]             NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[nextSiteId]         NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[employeeCode]       NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[scanTime]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[uploadStatus]       INT             NOT NULL    DEFAULT 0)" );

            // pdaSetCage: links a cageNum to a billNum and ewbsList with scan and upload times,
            // and uploadStatus starts at 0.
            database.execSQL(   "CREATE TABLE pdaSetCage(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[cageNum]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[billNum]            NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[ewbsList]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[scanTime]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                    "[uploadStatus]       INT             NOT NULL    DEFAULT 0," +
                    "[uploadTime]         NVARCHAR(20)    NOT NULL    DEFAULT '')" );

            // pdaScanTrayData: uploadTime, hewbPcs and membersList allow NULL; hewbWeight is the
            // one REAL-affinity column (DOUBLE), defaulting to 0.
            database.execSQL(   "CREATE TABLE pdaScanTrayData(" +
                    "[Id]                                 INTEGER         NOT NULL        PRIMARY KEY," +
                    "[createdTime]                        NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[createBy]                           LONG            NOT NULL        DEFAULT 0," +
                    "[trayNo]                             NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[uploadTime]                         NVARCHAR(20)    NULL            DEFAULT 0," +
                    "[hewbPcs]                            LONG            NULL            DEFAULT 0," +
                    "[siteId]                             NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    " [userId]                             NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    " [membersList]                        NVARCHAR(20)    NULL            DEFAULT ''," +
                    " [hewb]                               NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    " [hewbWeight]                         DOUBLE          NOT NULL        DEFAULT 0," +
                    "[firstCenterDispatchSiteId]          LONG            NOT NULL        DEFAULT 0," +
                    "[rtType]                             INTEGER         NOT NULL        DEFAULT 0," +
                    "[rtUpload]                           INTEGER         NOT NULL        DEFAULT 0," +
                    "[ewbsListNo]                         NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[trayId]                             NVARCHAR(30)    NOT NULL        DEFAULT '')" );

            // pdaScanCageData: siteId and dispsiteId are integer-affinity LONG columns, while
            // ewbsListNo and hewbNo are text.
            database.execSQL(   "CREATE TABLE pdaScanCageData(" +
                    "[Id]                                 INTEGER         NOT NULL        PRIMARY KEY," +
                    "[siteId]                             LONG            NOT NULL        DEFAULT 0," +
                    "[createBy]                           LONG            NOT NULL        DEFAULT ''," +
                    "[createdTime]                        NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[gatherType]                         INTEGER         NOT NULL        DEFAULT ''," +
                    "[gatherNo]                           NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[dispsiteId]                         LONG            NOT NULL        DEFAULT 0," +
                    "[uploadTime]                         NVARCHAR(20)    NULL            DEFAULT ''," +
                    "[ewbsListNo]                         NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[hewbNo]                             NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[rtType]                             INTEGER         NOT NULL        DEFAULT 0)" );

            // pdaRealTimeCarOperation: mostly text columns defaulting to ''; isNoTask, isReceipt,
            // tsType and isSitePre are integer flags starting at 0, and sameEwbListSite is
            // unbounded NVARCHAR.
            database.execSQL(   "CREATE TABLE pdaRealTimeCarOperation(" +
                    "[Id]                                 INTEGER         NOT NULL        PRIMARY KEY," +
                    "[ewbsListNo]                         NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[siteName]                           NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[siteCode]                           NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[carNo]                              NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[nextSiteCode]                       NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[ratedWeight]                        NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[ratedVol]                           NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[cageNum]                            NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[cageSiteCode]                       NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[cageScanTime]                       NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[traySiteId]                         NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[trayCreatedTime]                    NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[cageUnloadingNum]                   NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[cageUnloadingNo]                    NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[cageUnloadingTime]                  NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[isNoTask]                           INT             NOT NULL        DEFAULT 0," +
                    "[isReceipt]                          INT             NOT NULL        DEFAULT 0," +
                    "[tsType]                             INTEGER         NOT NULL        DEFAULT 0," +
                    "[stallNo]                            NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[stoppingWeight]                     NVARCHAR(20)    NOT NULL        DEFAULT ''," +
                    "[taskNumber]                         NVARCHAR(20)    NOT NULL        DEFAULT '',"+
                    "[isSitePre]                          INT             NOT NULL        DEFAULT 0," +
                    "[storehouseAreaName]                 NVARCHAR(50)    NOT NULL        DEFAULT ''," +
                    "[sameEwbListSite]                    NVARCHAR        NOT NULL        DEFAULT '')");

            // pdaRealTimeMobileWork: ids are LONG columns defaulting to 0, hewbsWeight is stored
            // as text, and loginUploadType is the only column that allows NULL.
            database.execSQL(   "CREATE TABLE pdaRealTimeMobileWork(" +
                    "[Id]                                 INTEGER                 NOT NULL        PRIMARY KEY," +
                    "[forkliftNumber]                     NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[deviceCode]                         NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[scanSourceId]                       LONG                    NOT NULL        DEFAULT 0," +
                    "[siteId]                             LONG                    NOT NULL        DEFAULT 0," +
                    "[userId]                             LONG                    NOT NULL        DEFAULT 0," +
                    "[createdBy]                          LONG                    NOT NULL        DEFAULT 0," +
                    "[trayNo]                             NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[uploadTime]                         NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[createdTime]                        NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[hewbsPcs]                           INTEGER                 NOT NULL        DEFAULT 0," +
                    "[hewbsWeight]                        NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[loginUploadType]                    NVARCHAR(20)            NULL            DEFAULT '')" );

            // pdaNetWorkData: netWorkId is unbounded NVARCHAR, every other field is text, and
            // uploadStatus, unlike in most tables here, is a nullable text column.
            database.execSQL(   "CREATE TABLE pdaNetWorkData(" +
                    "[Id]                                 INTEGER                 NOT NULL        PRIMARY KEY," +
                    "[netWorkId]                          NVARCHAR                NOT NULL        DEFAULT ''," +
                    "[siteId]                             NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[userId]                             NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[uploadTime]                         NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[baiduTime]                          NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[localTime]                          NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[snNo]                               NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[mac]                                NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[uploadStatus]                       NVARCHAR(20)            NULL            DEFAULT '')" );

            // pdaClearanceData: every column besides Id has text affinity with a '' default,
            // including piece counts, weight, volume and price, so those values are stored as
            // strings.
            database.execSQL(   "CREATE TABLE pdaClearanceData(" +
                    "[Id]                                             INTEGER                 NOT NULL        PRIMARY KEY," +
                    "[taskNo]                                         NVARCHAR                NOT NULL        DEFAULT ''," +
                    "[siteName]                                       NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[dispatchSiteName]                               NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[clearStatus]                                    NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[ewbNo]                                          NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[hewbNo]                                         NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[serviceType]                                    NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[stockPiece]                                     NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[clearPiece]                                     NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[errStatus]                                      NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[clearEmployee]                                  NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[createdTime]                                    NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[finishTime]                                     NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[scanSourceId]                                   NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[deviceCode]                                     NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[packageType]                                    NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[goodsName]                                      NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[weight]                                         NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[vol]                                            NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[price]                                          NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[uploadTime]                                     NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[scanTime]                                       NVARCHAR(20)            NOT NULL        DEFAULT ''," +
                    "[uploadStatus]                                   NVARCHAR(20)            NOT NULL        DEFAULT '')" );

            //新扫描数据表
            database.execSQL(   "CREATE TABLE pdaNewScanData(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[ScanData]           NVARCHAR(20)    NOT NULL    DEFAULT ''," +
                     "[ScanTime]          NVARCHAR(20)    NOT NULL    DEFAULT '')" );

            //无网络作业表
            database.execSQL(   "CREATE TABLE noNetMobileWork(" +
                    "[Id]                 INTEGER         NOT NULL    PRIMARY KEY," +
                    "[WbNo]               NVARCHAR(20)    NOT NULL    DEFAULT 0," +
                    "[CarNo]              INTEGER         NOT NULL    DEFAULT 0," +
                    "[ScanDate]           NVARCHAR(20)    NOT NULL    DEFAULT '')" );
            // Reached only when every execSQL above has succeeded; marking the transaction here is
            // what lets the endTransaction in the finally block commit instead of roll back.
            database.setTransactionSuccessful() ;
        }catch(SQLException e)
        {
            // Only android.database.SQLException is caught; the message includes the exception so
            // the failing statement's error appears in the log.
            Log.e("DBTool doCreateTable: "+e);
            // Reports failure to the caller; the finally block still runs first and, with no
            // success mark, rolls back every table and index created before the failing statement.
            return false ;
        }finally{
            // Runs on success, on a caught SQLException and on any other exception, so the
            // transaction begun above is always closed; it commits only if
            // setTransactionSuccessful was reached.
            database.endTransaction() ;
        }

        // Reached only on the commit path, so true means all tables and indexes in this method
        // were created.
        return true ;
    }
    //endregion

    //region CreateIndex Function
    private boolean doCreateIndex( SQLiteDatabase database )
    {
        // No statements run between beginTransaction and setTransactionSuccessful, so the database
        // is left unchanged and the method reaches its true return unless one of those calls
        // throws SQLException.
        try
        {
            database.beginTransaction() ;

            database.setTransactionSuccessful() ;
        }
        catch(SQLException e)
        {
            Log.e("DBTool doCreateIndex: " + e + "");

            database.endTransaction() ;

            return false ;
        }
        finally
        {
            database.endTransaction() ;
        }

        // True once the empty transaction has committed; onUpgrade does not read this result.
        return true ;
    }

}
