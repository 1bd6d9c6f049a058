/*
 * Gathers the data for a third label layout, including a list of route entries built from
 * RouteInfoModel pairs. Values can be set through the long constructor, through the no-argument
 * constructor followed by setters, or by writing the public fields directly, since every field is
 * public and also has a getter and setter. Neither constructor sets the section code or the route
 * list, so those only get values through their setters or by direct assignment.
 */
package com.example.zto.zto56pdaunity.tool.print;

import java.util.List;

public class Template5 {

    /**
     * Has no initializer, so it is null until setRouteInfoModels is called or the field is
     * assigned; code reading it must allow for null.
     */
    public List<RouteInfoModel> routeInfoModels;
    public String taskNo = "";//任务单号
    public String address1="";//收件人地址
    public String address2="";//收件人地址
    public String address3="";//收件人地址
    public String printSite="";//打印网点名字
    public String printDate="";//打印日期
    public String printPerson="";//打印员
    public String number="";//件数
    public String weight="";//重量
    public String address4="";//发件人地址
    public String date="";//日期码
    public String code="";//条形码
    public String packageName="";// 快件类型
    public String goodsName="";//货物类型
    public String startSite="";//起点站
    public String goodsCategory = "";//货物分类
    /**
     * Starts with a capital letter, unlike the other fields; the getter and setter below still use
     * the usual bean names.
     */
    public String DispatchSecondSiteName = "";//配载二级网点名字
    public String vipFlag = "";//VIP标识
    public String vipCode = "";//VIP专车
    public String sectionsCode = "";//段号
    /**
     * Leaves every string field at its empty default and the route list at null, for callers that
     * fill the object through setters.
     */
    public Template5() {
    }

    /**
     * Sets nineteen fields from the arguments in order. sectionsCode keeps its empty default and
     * routeInfoModels stays null, so callers that need them must call the setters afterwards.
     */
    public Template5(String taskNo, String address1, String address2, String address3, String printSite,
                     String printDate, String printPerson, String number, String weight, String address4,
                     String date, String code, String packageName, String goodsName, String startSite,
                     String goodsCategory, String dispatchSecondSiteName, String vipFlag, String vipCode) {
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
        this.DispatchSecondSiteName = dispatchSecondSiteName;
        this.vipFlag = vipFlag;
        this.vipCode = vipCode;
    }

    /**
     * 段号
     */
    public String getSectionsCode() {
        return sectionsCode;
    }

    public void setSectionsCode(String sectionsCode) {
        this.sectionsCode = sectionsCode;
    }

    /**
     * 路由信息
     */
    public List<RouteInfoModel> getRouteInfoModels() {
        // Returns the stored list itself rather than a copy, so changes made through the returned
        // list are seen by this object.
        return routeInfoModels;
    }

    public void setRouteInfoModels(List<RouteInfoModel> routeInfoModels) {
        // Keeps a reference to the caller's list, so later changes to that list show up here.
        this.routeInfoModels = routeInfoModels;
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

    public String getDispatchSecondSiteName() {
        return DispatchSecondSiteName;
    }

    public void setDispatchSecondSiteName(String dispatchSecondSiteName) {
        // The parameter name differs from the field only in the case of its first letter, so this
        // plain assignment reaches the field without needing "this".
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
}
