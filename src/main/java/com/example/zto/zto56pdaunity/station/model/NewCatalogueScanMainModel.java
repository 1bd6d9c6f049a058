/*
 * Groups one main waybill with the list of its scanned child items, along with its volume, weight
 * and upload-failure state. The two-argument constructor and setList store the given list
 * reference directly, and getList returns that same list, so changes callers make to it are seen
 * by the model.
 */
package com.example.zto.zto56pdaunity.station.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录服务主件类型
 */

public class NewCatalogueScanMainModel {

    private String mainVolume;//主件体积
    private String mainWeight;//主件重量
    private String mainBill;//主件运单号
    /**
     * mainUploadError starts as an empty string and isSelect as false, so a new instance has
     * non-null values here before any setter runs.
     */
    private String mainUploadError ="";//主件是否上传失败
    private boolean isSelect =false;//上传失败是否选中
    /**
     * The default is an empty ArrayList, so getList on a no-argument instance returns an empty
     * list rather than null, unless setList or the constructor later passes null.
     */
    private List<NewCatalogueScanModel> list =new ArrayList<>();

    public NewCatalogueScanMainModel(){

    }

    public NewCatalogueScanMainModel(String mainBill, List<NewCatalogueScanModel> list){
        this.mainBill =mainBill;
        this.list =list;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public String getMainUploadError() {
        return mainUploadError;
    }

    public void setMainUploadError(String mainUploadError) {
        this.mainUploadError = mainUploadError;
    }

    public String getMainVolume() {
        return mainVolume;
    }

    public String getMainWeight() {
        return mainWeight;
    }

    public void setMainVolume(String mainVolume) {
        this.mainVolume = mainVolume;
    }

    public void setMainWeight(String mainWeight) {
        this.mainWeight = mainWeight;
    }

    public String getMainBill() {
        return mainBill;
    }

    public void setMainBill(String mainBill) {
        this.mainBill = mainBill;
    }

    public List<NewCatalogueScanModel> getList() {
        return list;
    }

    public void setList(List<NewCatalogueScanModel> list) {
        this.list = list;
    }
}
