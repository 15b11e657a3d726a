/*
 * Fetches paged case and offer lists. Getsuccessanli and Getoffershow filter by country,
 * Getstudyanli filters by type, and all three page by the startNum string. Each method builds
 * fresh params, sends a GET via UuapUtil.get(), and leaves the outcome to the HandlerDao passed
 * in.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.SuccessCaseDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class SuccessCaseDaoImpl implements SuccessCaseDao {
	private static class SingletonHolder {
		public final static SuccessCaseDaoImpl instance = new SuccessCaseDaoImpl();
	}
	public static final SuccessCaseDaoImpl getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * 获取成功案例
	 */
	@Override
	public void Getsuccessanli(String country,String startNum, HandlerDao handle) {
		RequestParams params =new RequestParams();
		params.put("country", country);
		params.put("startNum", startNum);
		// Getsuccessanli and Getoffershow send identical params and differ only in the path, so
		// swapping the URLs swaps what the caller receives.
		UuapUtil.get().get("http://app.agency.example/study/cases", params, handle);
		
	}

	@Override
	public void Getoffershow(String country,String startNum,HandlerDao handle){
		RequestParams params =new RequestParams();
		params.put("country", country);
		params.put("startNum", startNum);
		UuapUtil.get().get("http://app.agency.example/study/offer", params, handle);
	}

	@Override
	public void Getstudyanli(String type, String startNum, HandlerDao handle) {
		RequestParams params =new RequestParams();
		params.put("type", type);
		params.put("startNum", startNum);
		UuapUtil.get().get("http://app.agency.example/school/cases", params, handle);
		
	}
}
