/*
 * Pairs a query type and a card read status code with the IdCard result of a gateway ID read; both
 * codes default to 0.
 */
package com.drarito.IdReader.ble.entity;

import com.drarito.IdReader.domain.IdCard;

/**
 * @description: gateway id读卡信息查询
 */
public class GatewayIDReadStatusEntity {

    /**
     * 查询类型
     */
    private int queryType;

    /**
     * 读卡状态
     */
    private int idReadStatus;

    /**
     * Null until setIdCard is called; nothing here ties it to idReadStatus.
     */
    private IdCard idCard;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public int getIdReadStatus() {
        return idReadStatus;
    }

    public void setIdReadStatus(int idReadStatus) {
        this.idReadStatus = idReadStatus;
    }

    public IdCard getIdCard() {
        return idCard;
    }

    public void setIdCard(IdCard idCard) {
        this.idCard = idCard;
    }
}
