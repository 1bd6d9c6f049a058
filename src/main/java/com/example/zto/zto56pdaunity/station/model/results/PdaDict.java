package com.example.zto.zto56pdaunity.station.model.results;

public class PdaDict {
    private String dictCode;
    private long dictId;
    private String dictName;
    private String dictPinYin;
    private String rdStatus;

    public String getDictCode() {
        return dictCode;
    }

    public long getDictId() {
        return dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictPinYin() {
        return dictPinYin;
    }

    public String getRdStatus() {
        return rdStatus;
    }

    public void setDictId(long dictId) {
        this.dictId = dictId;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
