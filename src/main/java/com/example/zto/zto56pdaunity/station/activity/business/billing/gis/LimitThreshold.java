package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

/**
 * 限流阀值 of an AddressLimitInfo; the app only passes it along and reads none of its values.
 */
public class LimitThreshold {
}
