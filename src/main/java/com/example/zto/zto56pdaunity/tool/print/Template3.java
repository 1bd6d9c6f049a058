/*
 * Holds the text values for one printed label layout as public string fields, filled once through
 * the all-argument constructor and read directly by whatever renders the label.
 */
package com.example.zto.zto56pdaunity.tool.print;

public class Template3 {
    public String taskNo = "";//任务单号
    public String service = "";//服务单号
    public String num = "";//员工编号
    public String man1 = "";//发件人
    public String addr1 = "";//发件人地址
    public String tel1 = "";//发件人电话
    public String man2 = "";//收件人
    public String addr2 = "";//收件人地址
    public String tel2 = "";//收件人电话
    public String code = "";//条形码
    public String value1 = "";//重量
    public String value2 = "";//计费重量
    public String value3 = "";//运费
    public String value4 = "";//路区代码
    public String value5 = "";//总代码
    public String value6 = "";//是否代收
    public String sign = "";//签名
    public String certificate = "";//证件
    public String note = "";//品名
    public String date = "";//日期码
    public String systesTime = "";//系统时间
    /**
     * Unlike the other fields this one has no empty-string default, so it stays null unless the
     * constructor is given a value for it.
     */
    public String shippingmethod;//发货方式



    /**
     * Copies every argument straight into the matching field in the same order, so a null argument
     * replaces the empty-string default with null. Callers must keep the 22-argument order exact,
     * because every parameter is a String and a swapped pair still compiles.
     */
    public Template3(String taskNo, String service, String num, String man1, String addr1, String tel1,
                     String man2, String addr2, String tel2, String code, String value1, String value2,
                     String value3, String value4, String value5, String value6, String sign, String certificate,
                     String note, String date, String systesTime,String shippingmethod) {
        this.taskNo = taskNo;
        this.service = service;
        this.num = num;
        this.man1 = man1;
        this.addr1 = addr1;
        this.tel1 = tel1;
        this.man2 = man2;
        this.addr2 = addr2;
        this.tel2 = tel2;
        this.code = code;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.sign = sign;
        this.certificate = certificate;
        this.note = note;
        this.date = date;
        this.systesTime = systesTime;
        this.shippingmethod = shippingmethod;
    }
}
