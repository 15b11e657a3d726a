/*
 * Requests the area list for one country code with a GET. ccode is appended directly to the URL,
 * an empty params object is sent, and the outcome goes to the given HandlerDao; getInstance
 * returns a lazily built singleton.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.SchoolGideCityDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

/**
 * @类说明 留学指南 城市
 */
public class SchoolGideCityDaoImpl implements SchoolGideCityDao {
	private static class SingletonHolder {
		public final static SchoolGideCityDaoImpl instance = new SchoolGideCityDaoImpl();
	}

	public static final SchoolGideCityDaoImpl getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void getCity(String ccode, HandlerDao dao) {
		RequestParams params = new RequestParams();
		UuapUtil.get().get("http://app.agency.example/study/school/area?ccode=" + ccode, params, dao);

	}
}
