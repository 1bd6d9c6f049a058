/*
 * Describes one uploaded image entry: a date string, a file name, a selection flag and a count of
 * selected images, each read and written through a getter and setter pair.
 */
package com.example.zto.zto56pdaunity.contre.model;

public class FileUploadModel {

    private String FileUploadDate;//上传日期
    private String FileUploadName;//图片名
    private boolean FileUploadSelect;//图片是否被全选
    private int FileUploadSelectNum;//选中图片数量

    /**
     * Fills all four fields at once; because the fields have capitalized names, the lowercase
     * parameters do not shadow them and no this qualifier is needed.
     */
    public FileUploadModel(String fileUploadDate, String fileUploadName, boolean fileUploadSelect,int fileUploadSelectNum) {
        FileUploadDate = fileUploadDate;
        FileUploadName = fileUploadName;
        FileUploadSelect = fileUploadSelect;
        FileUploadSelectNum=fileUploadSelectNum;
    }

    /**
     * Leaves both strings null, the flag false and the count 0.
     */
    public FileUploadModel() {

    }

    public String getFileUploadDate() {
        return FileUploadDate;
    }

    public void setFileUploadDate(String fileUploadDate) {
        FileUploadDate = fileUploadDate;
    }

    public String getFileUploadName() {
        return FileUploadName;
    }

    public void setFileUploadName(String fileUploadName) {
        FileUploadName = fileUploadName;
    }

    public boolean getFileUploadSelect() {
        return FileUploadSelect;
    }

    public void setFileUploadSelect(boolean fileUploadSelect) {
        FileUploadSelect = fileUploadSelect;
    }

    public int getFileUploadSelectNum() {
        return FileUploadSelectNum;
    }

    public void setFileUploadSelectNum(int fileUploadSelectNum) {
        FileUploadSelectNum = fileUploadSelectNum;
    }
}
