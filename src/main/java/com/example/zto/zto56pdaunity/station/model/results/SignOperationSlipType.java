/*
 * Pairs a slip type id with its name; the only constructor sets both together, and the setters can
 * replace them later.
 */
package com.example.zto.zto56pdaunity.station.model.results;

public class SignOperationSlipType {


    /**
     * A boxed Long, so null may be passed in and is then returned.
     */
    private Long slipTypeId;

    private String slipTypeName;

    public SignOperationSlipType(Long slipTypeId, String slipTypeName) {
        this.slipTypeId = slipTypeId;
        this.slipTypeName = slipTypeName;
    }

    public Long getSlipTypeId() {
        return slipTypeId;
    }

    public void setSlipTypeId(Long slipTypeId) {
        this.slipTypeId = slipTypeId;
    }

    public String getSlipTypeName() {
        return slipTypeName;
    }

    public void setSlipTypeName(String slipTypeName) {
        this.slipTypeName = slipTypeName;
    }
}
