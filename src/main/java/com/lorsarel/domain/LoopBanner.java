/*
 * Data for one banner page: an image as a resource id or a URL, a title, and the url opened on
 * click. The three-argument constructor leaves picres null.
 */
package com.lorsarel.domain;

/**
 * 轮播图的一页：本地图片资源（picres）或网络图片（picurl），标题和点击后打开的地址。
 */
public class LoopBanner {

	private Integer picres;
	private String picurl;
	private String title;
	private String url;

	public LoopBanner() {
	}

	public LoopBanner(String picurl, String title, String url) {
		this.picurl = picurl;
		this.title = title;
		this.url = url;
	}

	public Integer getPicres() {
		return picres;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
