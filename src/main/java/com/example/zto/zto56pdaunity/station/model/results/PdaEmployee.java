/*
 * Holds one station colleague's record as a bean, filled either through setters or, for userId,
 * employeeCode, employeeName and employeeId, through the four-argument constructor, and read back
 * unchanged through getters. companyId and operationType start as empty strings and isChoose
 * starts as true, so these read back non-null before any setter runs. The other object fields
 * start null and the int fields start at 0.
 */
package com.example.zto.zto56pdaunity.station.model.results;

/***
 * 网点同事工作人员
 *
 */
public class PdaEmployee {
    private String companyId = "";
    private String operationType = "";
    private String phoneSms;
    private int empType;
    /**
     * A boxed Boolean, so setChoose(null) is accepted and getChoose then returns null; unboxing
     * that result throws a NullPointerException.
     */
    private Boolean isChoose = true;
    private String idNumber; //证件号码

    /**
     * userId and employeeId are boxed Longs and stay null when the no-argument constructor is
     * used, so code that unboxes them must check for null first.
     */
    private Long userId;

    private String employeeNo;//网点同事工号;
    private String employeeName;//网点同事姓名;
    private String employeeCode;//网点同事代码;
    private String employeePinYin;//网点同事拼音;
    private Long employeeId;//网点同事ID
    private String parentSiteCode;//所属网点;
    private String jobName; //职位名称

    /**
     * moveStatus, group and rdStatus are plain ints with no range checks; any int passed to their
     * setters is stored.
     */
    private int moveStatus;
    private int group;
    private int bluse; //是否启用;
    private int loginType; //PDA客户端登录类型;
    private String pdaPwd; //工号登录密码(PDA用);
    private int rdStatus;
    /**
     * Lets an instance be created empty and then filled field by field through the setters, with
     * every field at its declared default.
     */
    public PdaEmployee() {
    }

    /**
     * Sets only these four fields; employeeCode comes before employeeName and both are Strings, so
     * swapping them compiles without error. Every other field keeps its declared default.
     */
    public PdaEmployee(Long userId, String employeeCode, String employeeName, Long employeeId) {
        this.userId = userId;
        this.employeeCode = employeeCode;
        this.employeeName = employeeName;
        this.employeeId = employeeId;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getPhoneSms() {
        return phoneSms;
    }

    public void setPhoneSms(String phoneSms) {
        this.phoneSms = phoneSms;
    }

    public int getEmpType() {
        return empType;
    }

    public void setEmpType(int empType) {
        this.empType = empType;
    }

    public Boolean getChoose() {
        return isChoose;
    }

    public void setChoose(Boolean choose) {
        isChoose = choose;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeePinYin(String employeePinYin) {
        this.employeePinYin = employeePinYin;
    }

    public String getEmployeePinYin() {
        return employeePinYin;
    }

    public void setParentSiteCode(String parentSiteCode) {
        this.parentSiteCode = parentSiteCode;
    }

    public String getParentSiteCode() {
        return parentSiteCode;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getGroup() {
        return group;
    }

    public void setBluse(int bluse) {
        this.bluse = bluse;
    }

    public int getBluse() {
        return bluse;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setPdaPwd(String pdaPwd) {
        this.pdaPwd = pdaPwd;
    }

    public String getPdaPwd() {
        return pdaPwd;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setRdStatus(int rdStatus) {
        this.rdStatus = rdStatus;
    }

    public int getRdStatus() {
        return rdStatus;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public int getMoveStatus() {
        return moveStatus;
    }

    public void setMoveStatus(int moveStatus) {
        this.moveStatus = moveStatus;
    }
}
