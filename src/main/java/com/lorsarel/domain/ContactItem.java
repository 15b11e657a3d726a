/*
 * Holds the text for one row of the contact list: a title, two descriptions and two option values,
 * plus a flag for whether the row shows its title. Callers fill it through the setters and read it
 * back through the getters; nothing is checked or derived.
 */
package com.lorsarel.domain;

/**
 * 联系我们所有的item
 * 
 */
public class ContactItem {
	/**
	 * 标题
	 */
	private String itemTitle;
	/**
	 * 第一个描述
	 */
	private String itemTxt1;
	/**
	 * 第二个描述
	 */
	private String itemTxt2;
	/**
	 * 第一个选项
	 */
	private String itemDetail1;
	/**
	 * 第二个选项
	 */
	private String itemDetail2;
	/**
	 * 用于判断是否显示标题 （新的列表）
	 */
	private boolean showTitle = false;


	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getItemTxt1() {
		return itemTxt1;
	}

	public void setItemTxt1(String itemTxt1) {
		this.itemTxt1 = itemTxt1;
	}

	public String getItemTxt2() {
		return itemTxt2;
	}

	public void setItemTxt2(String itemTxt2) {
		this.itemTxt2 = itemTxt2;
	}

	public String getItemDetail1() {
		return itemDetail1;
	}

	public void setItemDetail1(String itemDetail1) {
		this.itemDetail1 = itemDetail1;
	}

	public String getItemDetail2() {
		return itemDetail2;
	}

	public void setItemDetail2(String itemDetail2) {
		this.itemDetail2 = itemDetail2;
	}

	/**
	 * showTitle starts false, so a row shows no title until setShowTitle(true) is called.
	 */
	public boolean isShowTitle() {
		return showTitle;
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}
	
	

}
