package com.example.zto.zto56pdaunity.station.model.results;

public class ProvinceResults {
    private int provinceId;
    private String provinceName;

    public ProvinceResults(int provinceId, String provinceName) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
