/*
 * Plain data holder for the dedicated-line arrival area matched to a location: identifiers,
 * address text, pricing limits, quote and validity periods, a charge flag and a list of Sections.
 * Every accessor stores or returns its field directly, without validation or conversion.
 */
package com.example.zto.zto56pdaunity.station.activity.business.billing.gis;

import java.util.List;

/**
 * describe: 点对应专线到达项
 */
public class AddressSpecialArea {
	private String id; // 区域id
	private String address; // 详细地址
	private String name; // 区域名称
	private String remark; // 注释
	/**
	 * Money values are kept as text, so nothing here parses, rounds or compares them. A caller
	 * comparing a fee with minCharge or cappingPrice must convert first, since "100" sorts before
	 * "20" as a string.
	 */
	private String minCharge; // 最低收费
	private String cappingPrice;   // 连续跨区封顶价格
	private String quotedPriceName; // 报价名称
	private String quotedPriceId; // 报价id
	/**
	 * Times are plain strings, and no check keeps a start before its end, for either the quote
	 * pair or the validity pair.
	 */
	private String quotedStartTime; // 报价起始时间
	private String quotedEndTime; // 报价结束时间
	private String startTime; // 有效起始时间
	private String endTime; // 有效结束时间
	private String chargeFlag;
	/**
	 * The list is stored and returned by reference and stays null until set, so callers must
	 * handle null, and any edit to the returned list changes this object.
	 */
	private List<Sections> sections;

	public void setChargeFlag(String chargeFlag) {this.chargeFlag = chargeFlag;}
	public String getChargeFlag() {return chargeFlag;}

	public void setQuotedPriceId(String quotedPriceId) {this.quotedPriceId = quotedPriceId;}
	public String getQuotedPriceId() {return quotedPriceId;}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}

	public void setQuotedPriceName(String quotedPriceName) {
		this.quotedPriceName = quotedPriceName;
	}
	public String getQuotedPriceName() {
		return quotedPriceName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}

	public void setMinCharge(String minCharge) {
		this.minCharge = minCharge;
	}
	public String getMinCharge() {
		return minCharge;
	}

	public void setSections(List<Sections> sections) {
		this.sections = sections;
	}
	public List<Sections> getSections() {
		return sections;
	}

	public void setCappingPrice(String cappingPrice) {
		this.cappingPrice = cappingPrice;
	}
	public String getCappingPrice() {
		return cappingPrice;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}

	public void setQuotedStartTime(String quotedStartTime) {
		this.quotedStartTime = quotedStartTime;
	}
	public String getQuotedStartTime() {
		return quotedStartTime;
	}

	public void setQuotedEndTime(String quotedEndTime) {
		this.quotedEndTime = quotedEndTime;
	}
	public String getQuotedEndTime() {
		return quotedEndTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getEndTime() {
		return endTime;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
}
