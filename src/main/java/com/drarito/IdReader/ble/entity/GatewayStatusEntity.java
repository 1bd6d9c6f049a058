/*
 * Holds the answer to a gateway status query: the query type, the overall status code, the
 * connected and disconnected lock lists with their counts, and the Wi-Fi link state, signal
 * strength and quality. All numbers default to 0 and both lists start as empty ArrayLists. A fresh
 * object therefore reports no locks in either state, and the list getters return non-null lists
 * until a setter replaces them.
 */
package com.drarito.IdReader.ble.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 网关工作状态实体
 */
public class GatewayStatusEntity {

    /**
     * 状态查询类型
     */
    private int queryType;

    /**
     * 网关状态
     */
    private int gatewayStatus;

    /**
     * 断开连接锁的数量
     */
    private int lockDisconnectCount;

    /**
     * 断开连接锁的列表
     */
    private List<String> lockDisconnectList = new ArrayList<>();

    /**
     * 连接锁的数量
     */
    private int lockConnectCount;

    /**
     * 连接锁的列表
     */
    private List<String> lockConnectList = new ArrayList<>();

    /**
     * wifi连接状态
     */
    private int wifiConnectStatus;

    /**
     * 当前连接的信号强度
     */
    private int wifiConnectRssi;
    /**
     * 当前连接的信号质量
     */
    private int wifiConnectQuality;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public int getGatewayStatus() {
        return gatewayStatus;
    }

    public void setGatewayStatus(int gatewayStatus) {
        this.gatewayStatus = gatewayStatus;
    }

    /**
     * The count is stored separately from lockDisconnectList, and nothing keeps it equal to the
     * list's size; the same holds for lockConnectCount and lockConnectList.
     */
    public int getLockDisconnectCount() {
        return lockDisconnectCount;
    }

    public void setLockDisconnectCount(int lockDisconnectCount) {
        this.lockDisconnectCount = lockDisconnectCount;
    }

    /**
     * Returns the held list itself, so adding to it changes this entity. The setter likewise
     * stores the caller's list reference, and passing null makes this getter return null.
     */
    public List<String> getLockDisconnectList() {
        return lockDisconnectList;
    }

    public void setLockDisconnectList(List<String> lockDisconnectList) {
        this.lockDisconnectList = lockDisconnectList;
    }

    public int getLockConnectCount() {
        return lockConnectCount;
    }

    public void setLockConnectCount(int lockConnectCount) {
        this.lockConnectCount = lockConnectCount;
    }

    public List<String> getLockConnectList() {
        return lockConnectList;
    }

    public void setLockConnectList(List<String> lockConnectList) {
        this.lockConnectList = lockConnectList;
    }

    public int getWifiConnectStatus() {
        return wifiConnectStatus;
    }

    public void setWifiConnectStatus(int wifiConnectStatus) {
        this.wifiConnectStatus = wifiConnectStatus;
    }

    /**
     * Stored as given, with no range check or unit conversion; the same holds for
     * wifiConnectQuality.
     */
    public int getWifiConnectRssi() {
        return wifiConnectRssi;
    }

    public void setWifiConnectRssi(int wifiConnectRssi) {
        this.wifiConnectRssi = wifiConnectRssi;
    }

    public int getWifiConnectQuality() {
        return wifiConnectQuality;
    }

    public void setWifiConnectQuality(int wifiConnectQuality) {
        this.wifiConnectQuality = wifiConnectQuality;
    }
}
