/*
 * Pairs a fee key and a display name with a value, for showing one fee line. The constructor fixes
 * the key, the name and the special flag, while the value is filled in later through setValue and
 * stays null until then. toString prints all four fields for logging.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * 费用信息展示类
 */

public class FeeShowModel {
    /**
     * key名称，用来转换成对应的内容
     */
    private String fee_key;
    /**
     * 费用代表的中文名称，用于展示
     */
    private String name;
    /**
     * 代表该费用的值
     */
    private String value;
    /**
     * 是否特殊费用，即是否付现
     */
    private boolean isSepicial;

    /**
     * 构造方法
     *
     * @param fee_key    key名称，用来转换成对应的内容
     * @param name       费用代表的中文名称，用于展示
     * @param isSepicial 是否特殊费用，即是否付现
     */
    public FeeShowModel(String fee_key, String name, boolean isSepicial) {
        this.fee_key = fee_key;
        this.name = name;
        this.isSepicial = isSepicial;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFee_key() {
        return fee_key;
    }

    public void setFee_key(String fee_key) {
        this.fee_key = fee_key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter is named isSepicial and the setter setSepicial, following the boolean JavaBeans
     * pattern, so bean-style tools see a property called sepicial.
     */
    public boolean isSepicial() {
        return isSepicial;
    }

    public void setSepicial(boolean sepicial) {
        isSepicial = sepicial;
    }

    @Override
    public String toString() {
        return "FeeShowModel{" +
                "fee_key='" + fee_key + '\'' +
                ", name='" + name + '\'' +
                ", isSepicial=" + isSepicial +
                ", value='" + value + '\'' +
                '}';
    }
}
