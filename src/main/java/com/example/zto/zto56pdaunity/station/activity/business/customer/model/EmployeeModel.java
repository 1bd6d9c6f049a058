package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class EmployeeModel {
    private Long employeeId;
    private String employeeCode;
    private String employeeName;

    public Long getEmployeeId() {
        return employeeId;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
}
