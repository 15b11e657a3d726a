/*
 * Plain data holder for a study-abroad evaluation form, with twenty-five String fields, each with
 * a getter and setter that store and return the value unchanged, and a toString that lists them
 * all. No field is validated, defaulted or derived from another, so each starts as null and keeps
 * whatever a caller last set.
 */
package com.lorsarel.item;

public class AbroadEvaluationitem {
	/**
	 * The fields have no access modifier, so classes in com.lorsarel.item can read and write them
	 * directly without going through the setters.
	 */
	String AF_Country;   //留学国家
	String schoolname;  //意向学校
	String interenst; //意向专业
	String mygrade;  //目前学历
	String chuguotime;  //出国时间
	String cgrade; //要上的年级
	String biyetype; //要上的课程
	String biyeshijian;
	String zhuanye;  //本科专业
	String chengji;// 成绩
	String yuyan;// 语言
	String score;// 语言分数
	String danbao;// 是否需要担保
	String other;// 其他信息
	String AF_Name;// 姓名
	String sex;// 性别
	String borthday;// 出生年月日
	String mycountry;// 现居住国家
	String AF_City;// 所在城市
	String AF_Tel;// AF联系电话
	String tel;// 手机or固定电话
	String email; // 邮箱
	String qq;// QQ号
	String msn;// msn
	String notes;// 备注

	public String getAF_Country() {
		return AF_Country;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment writes the field; the other AF_ setters rely on the same thing.
	 */
	public void setAF_Country(String aF_Country) {
		AF_Country = aF_Country;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public String getInterenst() {
		return interenst;
	}

	public void setInterenst(String interenst) {
		this.interenst = interenst;
	}

	public String getMygrade() {
		return mygrade;
	}

	public void setMygrade(String mygrade) {
		this.mygrade = mygrade;
	}

	public String getChuguotime() {
		return chuguotime;
	}

	public void setChuguotime(String chuguotime) {
		this.chuguotime = chuguotime;
	}

	public String getCgrade() {
		return cgrade;
	}

	public void setCgrade(String cgrade) {
		this.cgrade = cgrade;
	}

	public String getBiyetype() {
		return biyetype;
	}

	public void setBiyetype(String biyetype) {
		this.biyetype = biyetype;
	}

	public String getBiyeshijian() {
		return biyeshijian;
	}

	public void setBiyeshijian(String biyeshijian) {
		this.biyeshijian = biyeshijian;
	}

	public String getZhuanye() {
		return zhuanye;
	}

	public void setZhuanye(String zhuanye) {
		this.zhuanye = zhuanye;
	}

	public String getChengji() {
		return chengji;
	}

	public void setChengji(String chengji) {
		this.chengji = chengji;
	}

	public String getYuyan() {
		return yuyan;
	}

	public void setYuyan(String yuyan) {
		this.yuyan = yuyan;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDanbao() {
		return danbao;
	}

	public void setDanbao(String danbao) {
		this.danbao = danbao;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getAF_Name() {
		return AF_Name;
	}

	public void setAF_Name(String aF_Name) {
		AF_Name = aF_Name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBorthday() {
		return borthday;
	}

	public void setBorthday(String borthday) {
		this.borthday = borthday;
	}

	public String getMycountry() {
		return mycountry;
	}

	public void setMycountry(String mycountry) {
		this.mycountry = mycountry;
	}

	public String getAF_City() {
		return AF_City;
	}

	public void setAF_City(String aF_City) {
		AF_City = aF_City;
	}

	public String getAF_Tel() {
		return AF_Tel;
	}

	public void setAF_Tel(String aF_Tel) {
		AF_Tel = aF_Tel;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order, and an unset field prints as null, e.g. a
		// fresh instance yields "AbroadEvaluationitem [AF_Country=null, schoolname=null, ...]".
		return "AbroadEvaluationitem [AF_Country=" + AF_Country
				+ ", schoolname=" + schoolname + ", interenst=" + interenst
				+ ", mygrade=" + mygrade + ", chuguotime=" + chuguotime
				+ ", cgrade=" + cgrade + ", biyetype=" + biyetype
				+ ", biyeshijian=" + biyeshijian + ", zhuanye=" + zhuanye
				+ ", chengji=" + chengji + ", yuyan=" + yuyan + ", score="
				+ score + ", danbao=" + danbao + ", other=" + other
				+ ", AF_Name=" + AF_Name + ", sex=" + sex + ", borthday="
				+ borthday + ", mycountry=" + mycountry + ", AF_City="
				+ AF_City + ", AF_Tel=" + AF_Tel + ", tel=" + tel + ", email="
				+ email + ", qq=" + qq + ", msn=" + msn + ", notes=" + notes
				+ "]";
	}

}
