/*
 * Records one cage scan, linking a cage number to a sub-bill number along with scan time, upload
 * status and upload time. It is a getter and setter bean with no logic, and every field starts
 * null.
 */
package com.example.zto.zto56pdaunity.db.dbmodel;

/**
 * pda扫笼
 */
public class PdaSetCageData {

	private String cageNum;

	private String scanTime;

	private String sonBillNum;

	/**
	 * Boxed Integer while both times are plain strings, so null marks a status that was never set.
	 */
	private Integer uploadStatus;

	private String uploadTime;

	public String getCageNum() {
		return cageNum;
	}

	public void setCageNum(String cageNum) {
		this.cageNum = cageNum;
	}

	public String getScanTime() {
		return scanTime;
	}

	public void setScanTime(String scanTime) {
		this.scanTime = scanTime;
	}

	public String getSonBillNum() {
		return sonBillNum;
	}

	public void setSonBillNum(String sonBillNum) {
		this.sonBillNum = sonBillNum;
	}

	public Integer getUploadStatus() {
		return uploadStatus;
	}

	public void setUploadStatus(Integer uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
}
