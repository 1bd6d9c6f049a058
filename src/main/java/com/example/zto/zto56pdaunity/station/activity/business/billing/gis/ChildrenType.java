package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

public class ChildrenType {
    private int dictId;
    private String dictName;
    private int isSelect;

    public ChildrenType() {
    }

    public ChildrenType(int dictId, String dictName, int isSelect) {
        this.dictId = dictId;
        this.dictName = dictName;
        this.isSelect = isSelect;
    }

    public int getDictId() {
        return dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
