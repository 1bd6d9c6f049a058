package com.example.zto.zto56pdaunity.station.model.results;

public class CityResults {
    private int cityId;
    private String cityName;

    public CityResults(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
