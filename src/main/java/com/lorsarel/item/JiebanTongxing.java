/*
 * Bean of seven String fields, all null until set, with matching getters and setters. It defines
 * no equals, hashCode or toString, so instances compare by identity and print with the default
 * Object form.
 */
package com.lorsarel.item;

public class JiebanTongxing {
	private String AF_Name;
	private String AF_Tel;
	private String yuanyin;
	private String chufadi;
	private String mudi;
	private String AF_School;
	private String chufariqi;

	public String getAF_Name() {
		return AF_Name;
	}

	public void setAF_Name(String aF_Name) {
		// The parameter name differs from AF_Name only in case, so assigning without this writes
		// the field.
		AF_Name = aF_Name;
	}

	public String getAF_Tel() {
		return AF_Tel;
	}

	public void setAF_Tel(String aF_Tel) {
		AF_Tel = aF_Tel;
	}

	public String getYuanyin() {
		return yuanyin;
	}

	public void setYuanyin(String yuanyin) {
		this.yuanyin = yuanyin;
	}

	public String getChufadi() {
		return chufadi;
	}

	public void setChufadi(String chufadi) {
		this.chufadi = chufadi;
	}

	public String getMudi() {
		return mudi;
	}

	public void setMudi(String mudi) {
		this.mudi = mudi;
	}

	public String getAF_School() {
		return AF_School;
	}

	public void setAF_School(String aF_School) {
		AF_School = aF_School;
	}

	public String getChufariqi() {
		return chufariqi;
	}

	public void setChufariqi(String chufariqi) {
		this.chufariqi = chufariqi;
	}

}
