/*
 * Pairs a type code with a list of ChildrenType entries; both stay null until set.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.util.List;

public class QuickBillingDate {
    private String typeCode;
    private List<ChildrenType> children;

    public void setTypeCode(String typeCode){
        this.typeCode = typeCode;
    }
    public String getTypeCode(){
        return this.typeCode;
    }
    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setChildren(List<ChildrenType> children){
        this.children = children;
    }
    public List<ChildrenType> getChildren(){
        return this.children;
    }
}
