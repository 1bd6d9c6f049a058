/*
 * Mutable record that carries vehicle details (carNo, truckLine, rated weight and volume), site
 * names and codes, per-item piece counts, weights and volumes, and upload and scan state. It holds
 * no logic beyond accessors, so its only rules are its starting values. The constructor and field
 * initialisers give some counters, flags and strings non-null values, and every other field starts
 * null. Weights, volumes and times are kept as String, so callers parse them.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class CarOperationModel {
    /**
     * Boxed, but the constructor sets it to 0, so a new record reads 0; nothing here links it to
     * uploadTime, so the two are set separately.
     */
    private Integer uploadStatus;
    /**
     * Free text with no format enforced here; it starts null.
     */
    private String uploadTime;
    private String truckLine;
    private String carNo;
    /**
     * Rated capacity is kept as text and is null until set, so Double.parseDouble on it throws
     * NullPointerException before setRatedWeight runs.
     */
    private String ratedWeight;
    private String ratedVol;
    /**
     * Starts null, unlike the three tray strings below.
     */
    private String traySeveral;
    /**
     * These start as empty strings rather than null, so concatenating or calling equals on a fresh
     * record works; Double.parseDouble on the empty value still throws NumberFormatException.
     */
    private String traySeveralPiece = "";
    private String traySeveralCount = "";
    private String traySeveralWeight = "";
    private String siteName;
    private String siteCode;
    private String nextSiteName;
    private String nextSiteCode;
    private String listNumber;
    private String ewbNo;
    private String hewbNo;
    /**
     * The Integer fields from here down that the constructor does not set (customerVipFlag, piece,
     * outStockPiece, outPiece, operationType, ewbsListType, ewbListStatus, returnFlag) start null,
     * and unboxing any of them to int throws NullPointerException.
     */
    private Integer customerVipFlag;
    private Integer retainedGoods;
    /**
     * Main and son measures are separate text values; nothing here sums them, so any total is
     * computed by the caller.
     */
    private String mainWeight;
    private String sonWeight;
    private String mainVol;
    private String sonVol;
    private Integer piece;
    private String ewbDate;
    private String sendSiteName;
    private String sendSiteCode;
    private String dispatchSiteName;
    private String dispatchSiteCode;
    private String disCenterSiteName;
    private String disCenterSiteCode;
    private String inConfirmTime;
    private Integer outStockPiece;
    private String calcWeight;
    private Integer outPiece;
    private String outWeight;
    private String outVol;
    private String servicesType;
    private String servicesTypeId;
    private Integer operationType;
    /**
     * The field name has a capital S, while the accessors are getScanTime and setScanTime, so
     * anything that reads fields by name sees ScanTime.
     */
    private String ScanTime;
    private Integer willCargo;
    private String stoppingWeight;
    private String nextOperateSite;
    private String nextOperateSiteNumber;
    private Integer scanNum;
    /**
     * A String, not a boolean, so callers compare its text with equals.
     */
    private String isSitePre;
    private String storehouseAreaName;
    private String sameEwbListSite;
    private Integer ewbsListType;
    private Integer ewbListStatus;
    private Integer returnFlag;
    private Integer inventoryPiece;
    private String ewbsListNo;
    private Integer highValue;//是否关注：0关注，1关联
    private Integer batchAllScan;
    /**
     * The constructor sets this to "0" again after the initialiser, so a new record reads "0"
     * either way.
     */
    private String agingCarLine = "0";//0:非加急  其他值:1000（全国时效）、3（航空时效）、2（汽运时效）
    //扫描和上传的标签扫描的单数
    private Integer scanAndUpload;

    /**
     * Separate from ewbsListNo and given no default, so it reads null until setYpEwbsListNo runs.
     */
    private String ypEwbsListNo;

    public void setYpEwbsListNo(String ypEwbsListNo) {
        this.ypEwbsListNo = ypEwbsListNo;
    }

    public String getYpEwbsListNo() {
        return ypEwbsListNo;
    }

    /**
     * Starts the counters retainedGoods, scanNum, scanAndUpload and inventoryPiece at 0, so
     * getScanNum() + 1 gives 1 on a new record, whereas getPiece() + 1 throws NullPointerException
     * because piece stays null. willCargo starts at -1 and batchAllScan at 1, so their getters
     * return those numbers, not null, on a fresh record.
     */
    public CarOperationModel() {
        retainedGoods = 0;
        scanNum = 0;
        scanAndUpload = 0;
        inventoryPiece = 0;
        willCargo = -1;
        batchAllScan=1;
        highValue=0;
        // servicesTypeId and nextOperateSiteNumber start as empty strings, while their neighbours
        // servicesType and nextOperateSite stay null.
        servicesTypeId = "";
        agingCarLine = "0";
        nextOperateSiteNumber = "";
        uploadStatus = 0;
    }

    public String getAgingCarLine() {
        return agingCarLine;
    }

    /**
     * Accepts any string, including null; nothing restricts it to the codes listed on the field.
     */
    public void setAgingCarLine(String agingCarLine) {
        this.agingCarLine = agingCarLine;
    }

    public String getTraySeveralPiece() {
        return traySeveralPiece;
    }

    /**
     * Storing null here replaces the empty-string default, so later readers lose the non-null
     * starting value.
     */
    public void setTraySeveralPiece(String traySeveralPiece) {
        this.traySeveralPiece = traySeveralPiece;
    }

    public String getTraySeveralCount() {
        return traySeveralCount;
    }

    public void setTraySeveralCount(String traySeveralCount) {
        this.traySeveralCount = traySeveralCount;
    }

    public String getTraySeveralWeight() {
        return traySeveralWeight;
    }

    public void setTraySeveralWeight(String traySeveralWeight) {
        this.traySeveralWeight = traySeveralWeight;
    }

    public String getServicesTypeId() {
        return servicesTypeId;
    }

    /**
     * Same caveat as the tray setters: null replaces the empty-string default set in the
     * constructor.
     */
    public void setServicesTypeId(String servicesTypeId) {
        this.servicesTypeId = servicesTypeId;
    }

    public Integer getHighValue() {
        return highValue;
    }

    public void setHighValue(Integer highValue) {
        this.highValue = highValue;
    }

    /**
     * Returns 1 on a new record because of the constructor, not null.
     */
    public Integer getBatchAllScan() {
        return batchAllScan;
    }

    public void setBatchAllScan(Integer batchAllScan) {
        this.batchAllScan = batchAllScan;
    }



    public String getTruckLine() {
        return truckLine;
    }

    public void setTruckLine(String truckLine) {
        this.truckLine = truckLine;
    }

    /**
     * Returns whatever setScanAndUpload last stored, starting at 0; no method here increments it,
     * so counting is the caller's job.
     */
    public Integer getScanAndUpload() {
        return scanAndUpload;
    }

    public Integer getInventoryPiece() {
        return inventoryPiece;
    }

    /**
     * Overwrites the count outright; adding scans means reading, summing and setting, in that
     * order.
     */
    public void setInventoryPiece(Integer inventoryPiece) {
        this.inventoryPiece = inventoryPiece;
    }

    public void setScanAndUpload(Integer scanAndUpload) {
        this.scanAndUpload = scanAndUpload;
    }

    public String getEwbsListNo() {
        return ewbsListNo;
    }

    public void setEwbsListNo(String ewbsListNo) {
        this.ewbsListNo = ewbsListNo;
    }

    /**
     * Spelled ewbs to match the field, while the status accessors below use ewb, so a search for
     * one form misses the other.
     */
    public Integer getEwbsListType() {
        return ewbsListType;
    }

    public void setEwbsListType(Integer ewbsListType) {
        this.ewbsListType = ewbsListType;
    }

    /**
     * Null until set, so comparing it with == against an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getEwbListStatus() {
        return ewbListStatus;
    }

    public void setEwbListStatus(Integer ewbListStatus) {
        this.ewbListStatus = ewbListStatus;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public String getNextSiteCode() {
        return nextSiteCode;
    }

    public void setNextSiteCode(String nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public String getRatedWeight() {
        return ratedWeight;
    }

    public void setRatedWeight(String ratedWeight) {
        this.ratedWeight = ratedWeight;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getRatedVol() {
        return ratedVol;
    }

    public void setRatedVol(String ratedVol) {
        this.ratedVol = ratedVol;
    }

    public String getTraySeveral() {
        return traySeveral;
    }

    public void setTraySeveral(String traySeveral) {
        this.traySeveral = traySeveral;
    }

    public String getListNumber() {
        return listNumber;
    }

    public void setListNumber(String listNumber) {
        this.listNumber = listNumber;
    }

    /**
     * ewbNo and hewbNo are independent fields; setting one does not change the other.
     */
    public String getEwbNo() {
        return ewbNo;
    }

    public void setEwbNo(String ewbNo) {
        this.ewbNo = ewbNo;
    }

    public String getHewbNo() {
        return hewbNo;
    }

    public void setHewbNo(String hewbNo) {
        this.hewbNo = hewbNo;
    }

    public Integer getCustomerVipFlag() {
        return customerVipFlag;
    }

    public void setCustomerVipFlag(Integer customerVipFlag) {
        this.customerVipFlag = customerVipFlag;
    }

    public Integer getRetainedGoods() {
        return retainedGoods;
    }

    public void setRetainedGoods(Integer retainedGoods) {
        this.retainedGoods = retainedGoods;
    }

    public String getMainWeight() {
        return mainWeight;
    }

    public void setMainWeight(String mainWeight) {
        this.mainWeight = mainWeight;
    }

    public String getSonWeight() {
        return sonWeight;
    }

    public void setSonWeight(String sonWeight) {
        this.sonWeight = sonWeight;
    }

    public String getMainVol() {
        return mainVol;
    }

    public void setMainVol(String mainVol) {
        this.mainVol = mainVol;
    }

    public String getSonVol() {
        return sonVol;
    }

    public void setSonVol(String sonVol) {
        this.sonVol = sonVol;
    }

    /**
     * piece, outStockPiece and outPiece are three separate counts; none is derived from another
     * here.
     */
    public Integer getPiece() {
        return piece;
    }

    public void setPiece(Integer piece) {
        this.piece = piece;
    }

    public String getEwbDate() {
        return ewbDate;
    }

    public void setEwbDate(String ewbDate) {
        this.ewbDate = ewbDate;
    }

    public String getSendSiteName() {
        return sendSiteName;
    }

    public void setSendSiteName(String sendSiteName) {
        this.sendSiteName = sendSiteName;
    }

    public String getSendSiteCode() {
        return sendSiteCode;
    }

    public void setSendSiteCode(String sendSiteCode) {
        this.sendSiteCode = sendSiteCode;
    }

    public String getDispatchSiteName() {
        return dispatchSiteName;
    }

    public void setDispatchSiteName(String dispatchSiteName) {
        this.dispatchSiteName = dispatchSiteName;
    }

    public String getDispatchSiteCode() {
        return dispatchSiteCode;
    }

    public void setDispatchSiteCode(String dispatchSiteCode) {
        this.dispatchSiteCode = dispatchSiteCode;
    }

    public String getDisCenterSiteName() {
        return disCenterSiteName;
    }

    public void setDisCenterSiteName(String disCenterSiteName) {
        this.disCenterSiteName = disCenterSiteName;
    }

    public String getDisCenterSiteCode() {
        return disCenterSiteCode;
    }

    public void setDisCenterSiteCode(String disCenterSiteCode) {
        this.disCenterSiteCode = disCenterSiteCode;
    }

    public Integer getOutStockPiece() {
        return outStockPiece;
    }

    public void setOutStockPiece(Integer outStockPiece) {
        this.outStockPiece = outStockPiece;
    }

    public String getInConfirmTime() {
        return inConfirmTime;
    }

    public void setInConfirmTime(String inConfirmTime) {
        this.inConfirmTime = inConfirmTime;
    }

    /**
     * calcWeight is text set by the caller; it is not computed from mainWeight, sonWeight or
     * stoppingWeight here.
     */
    public String getCalcWeight() {
        return calcWeight;
    }

    public void setCalcWeight(String calcWeight) {
        this.calcWeight = calcWeight;
    }

    public Integer getOutPiece() {
        return outPiece;
    }

    public void setOutPiece(Integer outPiece) {
        this.outPiece = outPiece;
    }

    public String getOutWeight() {
        return outWeight;
    }

    public void setOutWeight(String outWeight) {
        this.outWeight = outWeight;
    }

    public String getOutVol() {
        return outVol;
    }

    public void setOutVol(String outVol) {
        this.outVol = outVol;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getServicesType() {
        return servicesType;
    }

    public void setServicesType(String servicesType) {
        this.servicesType = servicesType;
    }

    /**
     * Null until set; a switch on the returned Integer unboxes it and throws NullPointerException
     * when null.
     */
    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getScanTime() {
        return ScanTime;
    }

    /**
     * Writes the capitalised ScanTime field.
     */
    public void setScanTime(String scanTime) {
        ScanTime = scanTime;
    }

    /**
     * Returns -1 on a new record, from the constructor.
     */
    public Integer getWillCargo() {
        return willCargo;
    }

    public void setWillCargo(Integer willCargo) {
        this.willCargo = willCargo;
    }

    public String getStoppingWeight() {
        return stoppingWeight;
    }

    public void setStoppingWeight(String stoppingWeight) {
        this.stoppingWeight = stoppingWeight;
    }

    public String getNextOperateSite() {
        return nextOperateSite;
    }

    public void setNextOperateSite(String nextOperateSite) {
        this.nextOperateSite = nextOperateSite;
    }

    /**
     * Starts at 0 from the constructor; the setter overwrites it, so increments happen in the
     * caller.
     */
    public Integer getScanNum() {
        return scanNum;
    }

    public void setScanNum(Integer scanNum) {
        this.scanNum = scanNum;
    }

    public String getIsSitePre() {
        return isSitePre;
    }

    public void setIsSitePre(String isSitePre) {
        this.isSitePre = isSitePre;
    }

    public String getStorehouseAreaName() {
        return storehouseAreaName;
    }

    public void setStorehouseAreaName(String storehouseAreaName) {
        this.storehouseAreaName = storehouseAreaName;
    }

    public String getSameEwbListSite() {
        return sameEwbListSite;
    }

    public void setSameEwbListSite(String sameEwbListSite) {
        this.sameEwbListSite = sameEwbListSite;
    }

    /**
     * Null until set, like the other Integer flags the constructor skips.
     */
    public Integer getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(Integer returnFlag) {
        this.returnFlag = returnFlag;
    }

    /**
     * Returns an empty string on a new record, while getNextOperateSite returns null, so the two
     * need different empty checks.
     */
    public String getNextOperateSiteNumber() {
        return nextOperateSiteNumber;
    }

    public void setNextOperateSiteNumber(String nextOperateSiteNumber) {
        this.nextOperateSiteNumber = nextOperateSiteNumber;
    }
}
