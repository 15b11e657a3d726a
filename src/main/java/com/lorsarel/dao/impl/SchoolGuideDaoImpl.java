/*
 * Sends the school-list query and the collect request for the study guide through UuapUtil.get(),
 * with each outcome going to the caller's HandlerDao. GetMessage puts every filter value into
 * params, but copies only ccode, lastid and one chosen filter into the URL.
 */
package com.lorsarel.dao.impl;

import com.lorsarel.dao.SchoolGuideDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.util.UuapUtil;
import com.loopj.android.http.RequestParams;

public class SchoolGuideDaoImpl implements SchoolGuideDao {
	private static class SingletonHolder {
		public final static SchoolGuideDaoImpl instance = new SchoolGuideDaoImpl();
	}

	public static final SchoolGuideDaoImpl getInstance() {
		return SingletonHolder.instance;
	}

	@Override
	public void GetMessage(String ccode, String lastid, String areaid,
			String highschool, String cschool, String recommed, HandlerDao handlerDao) {
		String str="ccode="+ccode+"&lastid="+lastid;
		
		RequestParams params = new RequestParams();
		params.put("ccode", ccode);
		params.put("lastid", lastid);
		params.put("areaid", areaid);
		params.put("highschool", highschool);
		params.put("cschool", cschool);
		params.put("recommed", recommed);
		// Only the first non-null of recommed, areaid, highschool and cschool is added to the
		// query, checked in that order. For example, recommed null, areaid "3" and highschool "1"
		// gives ccode=..&lastid=..&areaid=3, and highschool stays only in params. In the query,
		// the first filter is written under the key recommend.
		if (recommed!=null) {
			str=str+"&recommend="+recommed;
		}else if(areaid!=null){
			str=str+"&areaid="+areaid;
		}else if(highschool!=null){
			str=str+"&highschool="+highschool;
		}else if(cschool!=null){
			str=str+"&cschool="+cschool;
		}
		UuapUtil.get().get("http://app.agency.example/study/school?"+str, params, handlerDao);
	}
	@Override
	public void postShoucang(String id,String toke,HandlerDao handlerDao) {
		RequestParams params=new RequestParams();
		params.put("id", id);
		params.put("access-token", toke);
		// As with the tour collect call, id and token are sent in both the URL and params.
		UuapUtil.get().post("http://app.agency.example/study/school/collect?id="+id+"&access-token="+toke, params, handlerDao);
		
	}

}
