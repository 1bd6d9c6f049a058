/*
 * Holds one problem entry with its id, code, name, pinyin, parent code, status and two int flags,
 * accessed through plain setters and getters, and renders all eight fields as one string in
 * toString.
 */
package com.example.zto.zto56pdaunity.station.model.results;

public class PdaProblem {
    private Long problemId;//问题id
    private String problemCode;//问题代码
    private String problemName;//问题名称
    private String problemPinYin;//问题拼音
    /**
     * Only stored as text; nothing here checks it against any other entry's problemCode.
     */
    private String parentProblemCode;//父类问题编号
    /**
     * A boxed Integer, unlike the int fields below, so it is null when never set, and toString
     * then prints rdStatus=null.
     */
    private Integer rdStatus; //状态
    private int isUploadAnnex;//是否上传附件;
    private int problemTypeBelong;//问题类型归属

    public Long getProblemId() {
        return problemId;
    }

    public void setProblemId(Long problemId) {
        this.problemId = problemId;
    }

    public String getProblemCode() {
        return problemCode;
    }

    public void setProblemCode(String problemCode) {
        this.problemCode = problemCode;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getProblemPinYin() {
        return problemPinYin;
    }

    public void setProblemPinYin(String problemPinYin) {
        this.problemPinYin = problemPinYin;
    }

    public String getParentProblemCode() {
        return parentProblemCode;
    }

    public void setParentProblemCode(String parentProblemCode) {
        this.parentProblemCode = parentProblemCode;
    }

    public Integer getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(Integer rdStatus) {
        this.rdStatus = rdStatus;
    }

    public int getIsUploadAnnex() {
        return isUploadAnnex;
    }

    public void setIsUploadAnnex(int isUploadAnnex) {
        this.isUploadAnnex = isUploadAnnex;
    }

    public int getProblemTypeBelong() {
        return problemTypeBelong;
    }

    public void setProblemTypeBelong(int problemTypeBelong) {
        this.problemTypeBelong = problemTypeBelong;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, and a null string
        // appears as 'null' inside the quotes. Example: with problemId 5, problemCode "A1" and
        // nothing else set, the result is PdaProblem{problemId=5, problemCode='A1',
        // problemName='null', problemPinYin='null', parentProblemCode='null', rdStatus=null,
        // isUploadAnnex=0, problemTypeBelong=0}.
        return "PdaProblem{" +
                "problemId=" + problemId +
                ", problemCode='" + problemCode + '\'' +
                ", problemName='" + problemName + '\'' +
                ", problemPinYin='" + problemPinYin + '\'' +
                ", parentProblemCode='" + parentProblemCode + '\'' +
                ", rdStatus=" + rdStatus +
                ", isUploadAnnex=" + isUploadAnnex +
                ", problemTypeBelong=" + problemTypeBelong +
                '}';
    }
}
