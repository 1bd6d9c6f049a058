package com.example.zto.zto56pdaunity.station.activity.business.customer.model;

public class CustomerGoodInfoModel {
    private long goodsClassifyId;
    private String goodsClassifyName;
    private long appCustomerId;

    public long getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public String getGoodsClassifyName() {
        return goodsClassifyName;
    }

    public void setAppCustomerId(long appCustomerId) {
        this.appCustomerId = appCustomerId;
    }

    public void setGoodsClassifyId(long goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public void setGoodsClassifyName(String goodsClassifyName) {
        this.goodsClassifyName = goodsClassifyName;
    }
}
