/*
 * Holds one shipping-type dictionary entry as id, code and name, exposed only through getters and
 * setters.
 */
package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

/**
 * 快递类型实体
 *
 */
public class ShippingModel {

    /**
     * 快递类型id
     */

    private Long DICT_ID;

    /**
     * 快递类型编号
     */

    private String DICT_CODE;

    /**
     * 快递类型
     */

    private String DICT_NAME;

    /**
     * Field and accessor names keep the uppercase DICT_ spelling, so renaming a field also changes
     * the accessor names that callers use.
     */
    public Long getDICT_ID() {
        return DICT_ID;
    }

    public void setDICT_ID(Long DICT_ID) {
        this.DICT_ID = DICT_ID;
    }

    public String getDICT_CODE() {
        return DICT_CODE;
    }

    public void setDICT_CODE(String DICT_CODE) {
        this.DICT_CODE = DICT_CODE;
    }

    public String getDICT_NAME() {
        return DICT_NAME;
    }

    public void setDICT_NAME(String DICT_NAME) {
        this.DICT_NAME = DICT_NAME;
    }
}
