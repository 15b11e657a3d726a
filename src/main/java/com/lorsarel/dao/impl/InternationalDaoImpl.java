/*
 * Builds request parameters for the international-tour screens and hands each request, along with
 * the caller's HandlerDao, to the object returned by UuapUtil.get(). Callers get the single shared
 * instance from getInstance. Every method returns void, so the caller gets nothing back from the
 * method itself and any outcome can only come through the HandlerDao it passed in. Paging uses the
 * lastid or startNum strings the caller supplies, and the class keeps no state between calls.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.InternationalDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class InternationalDaoImpl implements InternationalDao {
	/**
	 * Holder idiom: the JVM initialises this nested class, and so builds the instance, only on the
	 * first getInstance call. Class initialisation runs once even when callers arrive
	 * concurrently.
	 */
	private static class SingletonHolder {
		public final static InternationalDaoImpl instance = new InternationalDaoImpl();
	}

	public static final InternationalDaoImpl getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void getInternationalroute(String lastid, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("lastid", lastid);
		UuapUtil.get().get("http://app.agency.example/tour/recomcircuit", params, handlerDao);
	}
	@Override
	public void postInternationalrouteshoucang(String id, String toke, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("access-token", toke);
		// The id and token are sent twice: in the query string built here and in the params filled
		// above.
		UuapUtil.get().post("http://app.agency.example/tour/recomcircuit/collect?id="+id+"&access-token="+toke, params, handlerDao);
	}
	@Override
	public void Sendbaoming(String AF_Name,String AF_Tel,String AF_Email,String AF_City,String AF_Country,String id, HandlerDao handler) {
		RequestParams params = new RequestParams();
		params.put("AF_Name", AF_Name);
		params.put("AF_Tel", AF_Tel);
		params.put("AF_Email", AF_Email);
		params.put("AF_City", AF_City);
		params.put("AF_Country", AF_Country);
		params.put("id", id);
		// The five AF_ fields go only in params, while id is also appended to the URL.
		UuapUtil.get().post("http://app.agency.example/tour/recomcircuit/enter?id="+id, params, handler);
	}
	@Override
	public void getInternationaltravel(String country, String lastid, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("country", country);
		params.put("lastid", lastid);
		// Country and lastid are joined into the query text as given; for country "AU" and lastid
		// "0" the URL ends with ?country=AU&lastid=0.
		UuapUtil.get().get("http://app.agency.example/tour/blogs?country="+country+"&lastid="+lastid, null, handlerDao);
	}
	@Override
	public void getInternationalInfo(String lastid,  HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("lastid", lastid);
		UuapUtil.get().get("http://app.agency.example/tour/information?lastid="+lastid, params, handlerDao);
	}
	@Override
	public void getChooseline(String country, String lastid, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("country", country);
		params.put("lastid", lastid);
		UuapUtil.get().get("http://app.agency.example/tour/countrytour/couroute?country="+country+"&lastid="+lastid, null, handlerDao);
	}
	@Override
	public void getCountry(HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		// No filter values are added, so params goes out empty.
		UuapUtil.get().get("http://app.agency.example/tour/countrytour", params, handlerDao);
		
	}
	
	@Override
	public void getAojiyouxue(String startNum, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("startNum", startNum);
		UuapUtil.get().get("http://app.agency.example/tour/studytour?startNum="+startNum, null, handlerDao);
	}

	@Override
	public void getAojifuwu(String country, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("country", country);
		UuapUtil.get().get("http://app.agency.example/tour/service?country="+country, null, handlerDao);
	}

	@Override
	public void getPerson(String AF_Name, String AF_Tel, String AF_Email,
			String AF_City, String AF_Country, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("AF_Name", AF_Name);
		params.put("AF_Tel", AF_Tel);
		params.put("AF_Email", AF_Email);
		params.put("AF_City", AF_City);
		params.put("AF_Country", AF_Country);
		// Same five applicant fields as Sendbaoming, but with no id, and sent to the custom path
		// instead of enter.
		UuapUtil.get().post("http://app.agency.example/tour/recomcircuit/custom", params, handlerDao);
		
	}
}
