/*
 * Bean of nine String fields, with a getter and setter for each. Every value, including ids, the
 * order step and the user type, is kept as text with null as the default, and nothing here parses
 * or validates it. Because each field name starts with an uppercase letter, the setters' lowercase
 * parameters never shadow the fields, so plain assignment is enough. The class has no static state
 * and no logic beyond storing values.
 */
package com.lorsarel.item;

public class NewLoginItem {

	private String StageId;
	private String RId;
	private String SId;
	private String ToNation;
	private String UserName;
	private String UserPhone;
	private String OrderStep;
	private String UserType;
	private String WorkNum;
	
	public String getUserType() {
		return UserType;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}

	public String getWorkNum() {
		return WorkNum;
	}

	public void setWorkNum(String workNum) {
		WorkNum = workNum;
	}

	public String getOrderStep() {
		return OrderStep;
	}

	public void setOrderStep(String orderStep) {
		OrderStep = orderStep;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}

	public String getStageId() {
		return StageId;
	}

	public void setStageId(String stageId) {
		StageId = stageId;
	}

	public String getRId() {
		return RId;
	}

	public void setRId(String rId) {
		RId = rId;
	}

	public String getSId() {
		return SId;
	}

	public void setSId(String sId) {
		SId = sId;
	}

	public String getToNation() {
		return ToNation;
	}

	public void setToNation(String toNation) {
		ToNation = toNation;
	}

}
