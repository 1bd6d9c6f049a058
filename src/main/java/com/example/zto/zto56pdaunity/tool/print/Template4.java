/*
 * Carries the fifteen text values of another label layout as public fields, set together by a
 * single constructor and read directly by the printing code.
 */
package com.example.zto.zto56pdaunity.tool.print;

public class Template4 {
    public String taskNO="";//任务单号
    public String man1="";//发件人
    public String addr1="";//发件人地址
    public String tel1="";//发件人电话
    public String man2="";//收件人
    public String addr2="";//收件人地址
    public String tel2="";//收件人电话
    public String note="";//品名
    public String code="";//条形码
    public String value1="";//重量
    public String value2="";//总路由
    public String value3="";//中转
    public String value4="";//路区
    public String value5="";//集包代码
    public String systemTime = "";//系统时间

    /**
     * Assigns each argument to the field of the same name with no checks, so null arguments
     * override the empty defaults. Every parameter is a String, so argument order is the only
     * thing tying a value to its slot.
     */
    public Template4(String taskNO, String man1, String addr1, String tel1, String man2, String addr2, String tel2,
                     String note, String code, String value1, String value2, String value3,
                     String value4, String value5, String systemTime) {
        this.taskNO = taskNO;
        this.man1 = man1;
        this.addr1 = addr1;
        this.tel1 = tel1;
        this.man2 = man2;
        this.addr2 = addr2;
        this.tel2 = tel2;
        this.note = note;
        this.code = code;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.systemTime = systemTime;
    }
}
