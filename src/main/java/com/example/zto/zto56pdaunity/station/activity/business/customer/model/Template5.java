/*
 * Carries the text values for a five-part print job, covering task and print details, addresses,
 * goods, VIP marks, site codes, flags and a list of route records. Every String field starts as an
 * empty string except ifTemu and ifTemuInverse, which start as "0". routeInfoModels starts null.
 * Fields are public and also have getters and setters, so direct writes and setter calls change
 * the same storage. The nineteen-argument constructor covers only the fields from taskNo to
 * vipCode, and the later fields keep their initial values until set.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;

import java.util.List;

/**
 * 五联打印任务实体类
 *
 */

public class Template5 {

    /**
     * 单号
     */
    public String taskNo = "";

    /**
     * 地址
     */
    public String address1 = "";

    public String address2 = "";

    public String address3 = "";

    /**
     * 打印人所在的网点
     */
    public String printSite = "";

    /**
     * 时间
     */
    public String printDate = "";
    /**
     * 打印人
     */
    public String printPerson = "";

    /**
     * 打印数量
     */
    public String number = "";

    /**
     * 重量
     */
    public String weight = "";

    /**
     * 目的地名称
     */
    public String address4 = "";

    /**
     * 日期
     */
    public String date = "";

    /**
     * 路由编号
     */
    public String code = "";

    /**
     * 包裹名称
     */
    public String packageName = "";

    /**
     * 物品名称
     */
    public String goodsName = "";

    /**
     * 始发站点
     */
    public String startSite = "";

    /**
     * 品名分类
     */
    public String goodsCategory = "";

    /**
     * 目的地二层代码
     */
    public String DispatchSecondSiteName = "";

    /**
     * VIP标识
     */
    public String vipFlag = "";

    /**
     * VIP编码
     */
    public String vipCode = "";

    /**
     * 结点
     */
    public String sectionsCode = "";

    /**
     * 冷藏货或者保价货物仓库
     */
    public String storehouseTab = "";

    /**
     * 服务类型
     */
    public String serviceType = "";

    /**
     * 是否是省内
     */
    public String isProvinceIn = "";

    /**
     * 是否是temu
     */
    public String ifTemu = "0";

    /**
     * temu名称
     */
    public String ifTemuName = "";

    /**
     * temu反向代码
     */
    public String ifTemuInverse = "0";

    /**
     * 路由信息模型
     */
   public List<RouteInfoModel>  routeInfoModels;

    /**
     * Text fields read "" (or "0" for ifTemu and ifTemuInverse) and routeInfoModels is null, so a
     * caller that iterates the routes must check for null first.
     */
    public Template5(){

    }

    /**
     * Fills the first nineteen fields in declaration order, from taskNo to vipCode. sectionsCode,
     * storehouseTab, serviceType, isProvinceIn, the three ifTemu fields and routeInfoModels are
     * not parameters and keep their initializers. A null argument replaces the "" default with
     * null, so callers that rely on empty strings should pass "" instead.
     */
    public Template5(String taskNo,String address1,String address2,String address3,String printSite,String printDate,String printPerson,String number
                    ,String weight,String address4,String date,String code,String packageName,String goodsName,String startSite,String goodsCategory,String DispatchSecondSiteName,
                     String vipFlag,String vipCode) {
        this.taskNo = taskNo;
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.printSite = printSite;
        this.printDate = printDate;
        this.printPerson = printPerson;
        this.number = number;
        this.weight = weight;
        this.address4 = address4;
        this.date = date;
        this.code = code;
        this.packageName = packageName;
        this.goodsName = goodsName;
        this.startSite = startSite;
        this.goodsCategory = goodsCategory;
        this.DispatchSecondSiteName = DispatchSecondSiteName;
        this.vipFlag = vipFlag;
        this.vipCode = vipCode;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPrintSite() {
        return printSite;
    }

    public void setPrintSite(String printSite) {
        this.printSite = printSite;
    }

    public String getPrintDate() {
        return printDate;
    }

    public void setPrintDate(String printDate) {
        this.printDate = printDate;
    }

    public String getPrintPerson() {
        return printPerson;
    }

    public void setPrintPerson(String printPerson) {
        this.printPerson = printPerson;
    }

    /**
     * number and weight are kept as ready-made text rather than numbers, so any rounding or unit
     * has to be applied before they are set.
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStartSite() {
        return startSite;
    }

    public void setStartSite(String startSite) {
        this.startSite = startSite;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    /**
     * The field name starts with a capital D and the setter's parameter differs only in case,
     * which is why the setter assigns the field without this.
     */
    public String getDispatchSecondSiteName() {
        return DispatchSecondSiteName;
    }

    public void setDispatchSecondSiteName(String dispatchSecondSiteName) {
        DispatchSecondSiteName = dispatchSecondSiteName;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getIfTemuName() {
        return ifTemuName;
    }

    public void setIfTemuName(String ifTemuName) {
        this.ifTemuName = ifTemuName;
    }

    public String getIfTemuInverse() {
        return ifTemuInverse;
    }

    public void setIfTemuInverse(String ifTemuInverse) {
        this.ifTemuInverse = ifTemuInverse;
    }

    /**
     * ifTemu and ifTemuInverse default to "0" rather than "", so an equality check against "0" is
     * true on a freshly built object while an emptiness check is false.
     */
    public String getIfTemu() {
        return ifTemu;
    }

    public void setIfTemu(String ifTemu) {
        this.ifTemu = ifTemu;
    }

    /**
     * isProvinceIn is a String with no fixed values defined here; it reads "" until set.
     */
    public String getIsProvinceIn() {
        return isProvinceIn;
    }

    public void setIsProvinceIn(String isProvinceIn) {
        this.isProvinceIn = isProvinceIn;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * The getter returns the stored list itself and the setter keeps the caller's reference. Later
     * changes to that list are therefore visible through this object. The value is null until
     * setRouteInfoModels is called.
     */
    public List<RouteInfoModel> getRouteInfoModels() {
        return routeInfoModels;
    }

    public void setRouteInfoModels(List<RouteInfoModel> routeInfoModels) {
        this.routeInfoModels = routeInfoModels;
    }

    public String getSectionsCode() {
        return sectionsCode;
    }

    public void setSectionsCode(String sectionsCode) {
        this.sectionsCode = sectionsCode;
    }

    public String getStorehouseTab() {
        return storehouseTab;
    }

    public void setStorehouseTab(String storehouseTab) {
        this.storehouseTab = storehouseTab;
    }

}
