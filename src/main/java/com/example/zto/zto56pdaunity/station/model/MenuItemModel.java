/*
 * Describes one home-page menu entry: an id, a display name, a permission status and an image
 * value. The single constructor supplies all four together, and setters can change them afterward.
 * toString prints every field for logging.
 */
package com.example.zto.zto56pdaunity.station.model;

/**
 * 主页菜单Model
 */
public class MenuItemModel {
    /**
     * 菜单ID
     */
    private String menuId;
    /**
     * 菜单名称
     */
    private String menuName;
    /**
     * 菜单权限
     */
    private String rdStatus;

    /**
     * 图片地址
     */
    private Integer imgSrc;

    /**
     * The four-argument constructor is the only way to build an instance, so all values must be
     * known up front. imgSrc is a boxed Integer, so null is accepted, and rdStatus is free text
     * that nothing here interprets.
     */
    public MenuItemModel(String menuId, String menuName, String rdStatus,Integer imgSrc) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.rdStatus = rdStatus;
        this.imgSrc = imgSrc;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getRdStatus() {
        return rdStatus;
    }

    public void setRdStatus(String rdStatus) {
        this.rdStatus = rdStatus;
    }

    public Integer getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(Integer imgSrc) {
        this.imgSrc = imgSrc;
    }

    @Override
    public String toString() {
        return "MenuItemModel{" +
                "menuId='" + menuId + '\'' +
                ", menuName='" + menuName + '\'' +
                ", rdStatus='" + rdStatus + '\'' +
                ", imgSrc=" + imgSrc +
                '}';
    }
}
