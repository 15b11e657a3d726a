/*
 * Requests the items for one category by POSTing it as a form parameter to the uploads path, with
 * the outcome routed to the given HandlerDao. The instance comes from a lazily initialised holder
 * class.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.ShouyeShuffDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class ShouyeShuffDaoImpl implements ShouyeShuffDao {
	private static class SingletonHolder {
		public final static ShouyeShuffDaoImpl instance = new ShouyeShuffDaoImpl();
	}

	public static final ShouyeShuffDaoImpl getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void GetShouyeshuff( String category,
			HandlerDao handler) {
		RequestParams params =new RequestParams();
		params.put("category", category);
		// This is a POST, so category travels in the request body rather than in the URL.
		UuapUtil.get().post("http://app.agency.example/uploads", params, handler);
	}

}
