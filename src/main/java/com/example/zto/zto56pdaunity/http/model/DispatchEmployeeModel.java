package com.example.zto.zto56pdaunity.http.model;

/**
 * 网点员工: the reply type of the site employee list; no caller reads its fields yet.
 */
public class DispatchEmployeeModel {
}
