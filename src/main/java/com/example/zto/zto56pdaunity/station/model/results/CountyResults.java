package com.example.zto.zto56pdaunity.station.model.results;

public class CountyResults {
    private int countyId;
    private String countyName;

    public CountyResults(int countyId, String countyName) {
        this.countyId = countyId;
        this.countyName = countyName;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }
}
