/*
 * Holds a company name, an outsourcId and an outsourcType as strings, plus a primitive selection
 * flag that starts false.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class CenterCompanyModel {
    private String companyName,outsourcId,outsourcType;
    /**
     * Primitive, so a new instance reads false from getIsSelect and the flag cannot be null.
     */
    private boolean isSelect;

    public String getOutsourcId() {
        return outsourcId;
    }

    public void setOutsourcId(String outsourcId) {
        this.outsourcId = outsourcId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getOutsourcType() {
        return outsourcType;
    }

    public void setOutsourcType(String outsourcType) {
        this.outsourcType = outsourcType;
    }

}
