/*
 * Carries one check result as two Strings whose setters store values unchanged; both stay null
 * until set.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

/**
 * 功能描述：
 * service_mode_id 和 product_type_id 校验结果
 */
public class CheckPassModel {
    private String checkPass;//为"0"为可以 "-1"为失败
    private String errorMsg;//当checkPass为-1时,errorMsg才会有值

    /**
     * Returns text, so a test for the passing value must compare strings such as "0", not numbers.
     */
    public String getCheckPass() {
        return checkPass;
    }

    public void setCheckPass(String checkPass) {
        this.checkPass = checkPass;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
