/*
 * Issues GET requests for the school section (advantages, cases, introduction, news, teachers)
 * through the object returned by UuapUtil.get(), passing each caller's HandlerDao along unchanged.
 * getInstance returns one eagerly built instance, and the private constructor stops other code
 * from creating more. Case lists page by an int startNum, while news and teachers page by a string
 * lastid.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class SchoolDaoImpl {

	/**
	 * Created when the class is initialised, so getInstance never returns null.
	 */
	private static SchoolDaoImpl schoolDaoImpl = new SchoolDaoImpl();

	private SchoolDaoImpl() {
	}

	public static SchoolDaoImpl getInstance() {
		return schoolDaoImpl;
	}

	/**
	 * 获取学校资质
	 * 
	 * @param handlerDao
	 */
	public void getAdvantage(HandlerDao handlerDao) {
		// No parameters are needed, so null is passed instead of an empty RequestParams.
		UuapUtil.get().get("http://app.agency.example/school/advantage", null, handlerDao);
	}

	/**
	 * 获取成功案例
	 * 
	 * @param startNum
	 * @param type
	 * @param handlerDao
	 */
	public void getSuccess(int startNum, int type, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		// The int overloads of put are used, so for example startNum 20 is sent as startNum=20.
		params.put("startNum", startNum);
		params.put("type", type);
		UuapUtil.get().get("http://app.agency.example/school/englishcases", params, handlerDao);
	}

	/**
	 * 根据type 获取学校介绍
	 * 
	 * @param type
	 * @param handlerDao
	 */
	public void getIntroduce(int type, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("type", type);
		UuapUtil.get().get("http://app.agency.example/school/introduction", params, handlerDao);
	}

	/**
	 * 获取新闻
	 * 
	 * @param lastid
	 * @param handlerDao
	 */
	public void getNews(String lastid, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		// Unlike getSuccess, paging here uses a string lastid rather than an int start number.
		params.put("lastid", lastid);
		UuapUtil.get().get("http://app.agency.example/school/news", params, handlerDao);
	}

	/**
	 * 获取教师
	 * 
	 * @param lastid
	 * @param handlerDao
	 */
	public void getTeachers(String lastid, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("lastid", lastid);
		UuapUtil.get().get("http://app.agency.example/school/teacher", params, handlerDao);
	}

}
