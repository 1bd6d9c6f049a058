package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.util.List;

public class SpecialChargeArea {
    private String acppingPrice;
    private String address;
    private String areaName;
    private String minCharge;
    private int pickUpDoorFlag;
    private List<QuoteList> quoteList;
    private String remark;
    private String specialId;
    private String typeName;
    private boolean addressSelect;

    public String getAcppingPrice() {
        return acppingPrice;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getMinCharge() {
        return minCharge;
    }

    public int getPickUpDoorFlag() {
        return pickUpDoorFlag;
    }

    public List<QuoteList> getQuoteList() {
        return quoteList;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isAddressSelect() {
        return addressSelect;
    }

    public void setAddressSelect(boolean addressSelect) {
        this.addressSelect = addressSelect;
    }
}
