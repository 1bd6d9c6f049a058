/*
 * Serializable holder of a cost-hiding flag and a list of Strings. The int flag reads 0 until set,
 * and the list stays null until set.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.io.Serializable;
import java.util.List;

public class CostPermissionVO implements Serializable {

    /**
     * isHidecost : 0
     * employeeNotCostInfo : []
     */
    private int isHidecost; // 0不隐藏1隐藏
    private List<String> employeeNotCostInfo;

    public int getIsHidecost() {
        return isHidecost;
    }

    public void setIsHidecost(int isHidecost) {
        this.isHidecost = isHidecost;
    }

    public List<String> getEmployeeNotCostInfo() {
        return employeeNotCostInfo;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the getter.
     */
    public void setEmployeeNotCostInfo(List<String> employeeNotCostInfo) {
        this.employeeNotCostInfo = employeeNotCostInfo;
    }
}
