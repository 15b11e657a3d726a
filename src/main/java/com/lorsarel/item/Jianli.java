/*
 * Serializable bean of six String profile fields and two int positions, with plain getters and
 * setters. No serialVersionUID is declared, so Java computes one from the class structure, and
 * adding, removing or retyping fields changes it. Data serialized before such a change then can no
 * longer be read back.
 */
package com.lorsarel.item;

import java.io.Serializable;

public class Jianli implements Serializable {
	private String liuxueguojia;
	private String gongduxuewei;
	/**
	 * The int positions default to 0, so an unset position cannot be told apart from one
	 * explicitly set to 0.
	 */
	private int gongduxuewei_position;
	private int liuxueguoji_position;
	private String xuexizhuanye;
	private String yuyanshuiping;
	private String chuguoshijian;
	private String yixiangxuexiao;

	public int getLiuxueguoji_position() {
		return liuxueguoji_position;
	}

	public void setLiuxueguoji_position(int liuxueguoji_position) {
		this.liuxueguoji_position = liuxueguoji_position;
	}

	public int getGongduxuewei_position() {
		return gongduxuewei_position;
	}

	public void setGongduxuewei_position(int gongduxuewei_position) {
		this.gongduxuewei_position = gongduxuewei_position;
	}

	public String getLiuxueguojia() {
		return liuxueguojia;
	}

	public void setLiuxueguojia(String liuxueguojia) {
		this.liuxueguojia = liuxueguojia;
	}

	public String getGongduxuewei() {
		return gongduxuewei;
	}

	public void setGongduxuewei(String gongduxuewei) {
		this.gongduxuewei = gongduxuewei;
	}

	public String getXuexizhuanye() {
		return xuexizhuanye;
	}

	public void setXuexizhuanye(String xuexizhuanye) {
		this.xuexizhuanye = xuexizhuanye;
	}

	public String getYuyanshuiping() {
		return yuyanshuiping;
	}

	public void setYuyanshuiping(String yuyanshuiping) {
		this.yuyanshuiping = yuyanshuiping;
	}

	public String getChuguoshijian() {
		return chuguoshijian;
	}

	public void setChuguoshijian(String chuguoshijian) {
		this.chuguoshijian = chuguoshijian;
	}

	public String getYixiangxuexiao() {
		return yixiangxuexiao;
	}

	public void setYixiangxuexiao(String yixiangxuexiao) {
		this.yixiangxuexiao = yixiangxuexiao;
	}
}
