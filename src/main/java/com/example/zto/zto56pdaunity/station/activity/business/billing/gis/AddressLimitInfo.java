/*
 * Plain holder for a location's rate-limit data: a remark, a threshold object, and the ID and name
 * of the limited area, each read and written through paired accessors with no checks.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

/**
 * describe: 点限流信息
 */
public class AddressLimitInfo {
	private String remark; // 注释
	/**
	 * The threshold is stored and returned by reference, so a change made through the getter's
	 * result is seen by this object too.
	 */
	private LimitThreshold limitThreshold; // 限流阀值
	private String limitAreaId; // 限流范围ID
	private String limitAreaName; // 限流范围名称

	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}

	public void setLimitThreshold(LimitThreshold limitThreshold) {
		this.limitThreshold = limitThreshold;
	}
	public LimitThreshold getLimitThreshold() {
		return limitThreshold;
	}

	public void setLimitAreaId(String limitAreaId) {
		this.limitAreaId = limitAreaId;
	}
	public String getLimitAreaId() {
		return limitAreaId;
	}

	public void setLimitAreaName(String limitAreaName) {
		this.limitAreaName = limitAreaName;
	}
	public String getLimitAreaName() {
		return limitAreaName;
	}
}
