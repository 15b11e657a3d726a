/*
 * Sends every user, account, consulting, payment and message request the app makes, with one
 * method per server endpoint, through a single shared instance. Each method builds the request in
 * one of three ways: form fields in RequestParams, values joined straight into the path or query
 * string, or no parameters at all. It then hands the request to UuapUtil's post or get along with
 * the caller's HandlerDao, which receives the result later. Methods that need the logged-in user
 * first reset the HttpImpl client's headers and add an Authorization header taken from
 * App.getUser_2(), so the client's header state is shared between calls and is set again each
 * time.
 */
package com.lorsarel.dao.impl;

import android.net.Uri;
import android.util.Log;

import com.lorsarel.act.App;
import com.lorsarel.dao.UserDao;
import com.lorsarel.handler.HandlerDao;
import com.lorsarel.item.User;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.HttpImpl;
import com.lorsarel.util.UuapUtil;
import com.lorsarel.util.ValidateUtil;
import com.loopj.android.http.RequestParams;

/**
 * No method returns data; each one starts a request and leaves the reply to the HandlerDao that
 * was passed in, so callers must read the result in that handler and not right after the call.
 */
public class UserDaoImpl implements UserDao {

	/**
	 * Returns the one instance held by SingletonHolder. The JVM initializes that nested class
	 * once, on the first call here, and serializes that initialization, so every caller gets the
	 * same object without any locking in this class.
	 */
	public static final UserDaoImpl getInstance(){
		return SingletonHolder.instance;
	}
	
	/**
	 * The private constructor means getInstance is the only way to get an instance.
	 */
	private UserDaoImpl(){};
	
	/**
	 * Sends the user name and password as form fields in a POST and uses no Authorization header,
	 * since no token exists before login.
	 */
	@Override
	public void login(String username, String password, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		UuapUtil.get().post("http://app.portal.example/user/login", params, handlerDao);
	}
	
	
	/**
	 * Sends the third-party login fields (source, openid, token, nickname, avatar) as form fields
	 * of a POST; this method is not part of the UserDao interface.
	 */
	public void thirdlogin(String source, String openid, String token, String nickname, String avatar, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("source", source);
		params.put("openid", openid);
		params.put("token", token);
		params.put("nickname", nickname);
		params.put("avatar", avatar);
		
		// Prints the fields to standard output shaped like a query string, with the token shown as
		// "***"; the request itself sends them in the POST body to a URL with no query.
		System.out.println("url---"+"http://app.portal.example/user/third-login?source="+source+
				"&openid="+ openid+
				"&token="+"***"+
				"&nickname="+nickname+
				"&avatar="+avatar);
		UuapUtil.get().post("http://app.portal.example/user/third-login", params, handlerDao);
	}
	
	
	/**
	 * Posts the five sign-up fields as a form; like login, it sets no Authorization header.
	 */
	@Override
	public void signup(String username, String password, String mobile,
			String area1, String area2, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		params.put("mobile", mobile);
		params.put("area1", area1);
		params.put("area2", area2);
		UuapUtil.get().post("http://app.portal.example/user/signup", params, handlerDao);
	}
	
	
	/**
	 * Every method that clears headers and then adds Authorization needs a logged-in user: if
	 * App.getUser_2() returned null, the call would throw before any request started.
	 */
	@Override
	public void getMyRiver(Long lastid, HandlerDao handlerDao) {
		// Clearing first keeps Authorization headers from piling up on the shared client, because
		// each call adds one more.
		HttpImpl.get().getClient().removeAllHeaders();
		// The header stays on the HttpImpl client after this method returns, until the next
		// removeAllHeaders.
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		
		// lastid is joined straight into the query, so a null Long becomes the text "null"
		// (lastid=null) and is not left out.
		UuapUtil.get().post("http://app.portal.example/me/river?lastid="+lastid, null, handlerDao);
	}
	
	/**
	 * Same header reset as getMyRiver, then a POST with no body and no query.
	 */
	@Override
	public void getProfile(HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/profile", null, handlerDao);
	}
	
	
	/**
	 * The id is placed in the query string, not in a body; cancelRiver and removeRiver differ only
	 * in the path they post to.
	 */
	@Override
	public void cancelRiver(Long id, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/river/cancel?id="+id, null, handlerDao);
	}
	
	
	@Override
	public void removeRiver(Long id, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/river/remove?id="+id, null, handlerDao);
	}
	
	
	/**
	 * Both ids go into the query in the order talkerid, then firstid; either one, if null, is sent
	 * as "null".
	 */
	@Override
	public void getDialog(Long talkerid, Long firstid, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/dialog?talkerid="+talkerid+"&firstid="+firstid, null, handlerDao);
	}
	
	
	/**
	 * This is the only authorized method that also sends form fields: receiver_id and body go in
	 * the POST body.
	 */
	@Override
	public void sendDialog(Long receiver_id, String body, HandlerDao handlerDao) {
		// Headers are cleared before the params are built and Authorization is added after, but
		// both steps still finish before the post.
		HttpImpl.get().getClient().removeAllHeaders();
		RequestParams params = new RequestParams();
		params.put("receiver_id", receiver_id);
		params.put("body", body);
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/dialog/send", params, handlerDao);
	}
	
	
	/**
	 * Builds the query by hand, so that each optional filter is added only when ValidateUtil
	 * accepts it.
	 */
	@Override
	public void getFavor(Long lastid, String type, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		
		// The path is relative here; the host is put in front at the post.
		String serv = "me/favorite";
		boolean hasadd = false;
		// hasadd records whether a "?" is already in place, so the next filter knows to use "&".
		if(ValidateUtil.isValid(type)){
			hasadd = true;
			serv = serv +"?type="+type;
		}
		// For example, type "video" and lastid 5 give "me/favorite?type=video&lastid=5"; with no
		// usable type the same lastid gives "me/favorite?lastid=5"; with neither, the path is just
		// "me/favorite".
		if(ValidateUtil.isValid(lastid)){
			if(hasadd){
				serv =serv + "&lastid="+lastid;
			}else{
				serv =serv + "?lastid="+lastid;
			}
		}
		UuapUtil.get().post("http://app.portal.example/"+serv, null, handlerDao);
	}
	
	
	/**
	 * Deletes by id through the query string, the same way removeRiver does.
	 */
	@Override
	public void removeFavor(Long id, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/favorite/remove?id="+id, null, handlerDao);
	}
	
	
	/**
	 * getCoursePlan, getMyStudy and getMyTrain differ only in their path and take no arguments
	 * other than the handler.
	 */
	@Override
	public void getCoursePlan(HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/course-plan", null, handlerDao);
	}
	
	
	@Override
	public void removeCoursePlan(Long id, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/course-plan/remove?id="+id, null, handlerDao);
	}
	
	
	@Override
	public void getMyStudy(HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/study", null, handlerDao);
	}
	
	
	@Override
	public void getMyTrain(HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/train", null, handlerDao);
	}
	
	
	/**
	 * This is the one authorized method that escapes its query values before joining them.
	 */
	@Override
	public void getMyTrainProgress(String name, String format, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		
		// Uri.encode percent-encodes reserved characters, so a name such as "a b&c" is sent as
		// "a%20b%26c" and cannot split into another query field.
		UuapUtil.get().post("http://app.portal.example/me/train/progress?format="+Uri.encode(format)+"&name="+Uri.encode(name), null, handlerDao);
	}
	
	
	/**
	 * The format is fixed in the URL as json, not passed in by the caller.
	 */
	@Override
	public void getMyTrainQuiz(HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/train/quiz?format=json", null, handlerDao);
	}
	
	
	/**
	 * page is an Integer joined into the query; null gives "page=null".
	 */
	@Override
	public void getMyCustomer(Integer page, HandlerDao handlerDao) {
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/customer?page="+page, null, handlerDao);
	}
	
	
	@Override
	public void getAllCustomer(Integer page, HandlerDao handlerDao) {//我的客户里面查询全部客户
		HttpImpl.get().getClient().removeAllHeaders();
		HttpImpl.get().getClient().addHeader("Authorization", App.getUser_2().getAccess_token());
		UuapUtil.get().post("http://app.portal.example/me/customer/all?page="+page, null, handlerDao);
	}
	
	
	@Override
	public void getGuessLike(HandlerDao handlerDao) {
	}
	
	
	/**
	 * Sends the POST without touching the HttpImpl client's headers, so an Authorization header
	 * left by an earlier call is still on that client.
	 */
	@Override
	public void getCompany(HandlerDao handlerDao) {
		UuapUtil.get().post("http://app.portal.example/company", null, handlerDao);
	}
	
	
	/**
	 * Registers a device registration id for the current user with a GET whose query carries type,
	 * user_id and registration_id.
	 */
	public void sendRegisterId(String regid, HandlerDao handlerDao){
		User u = App.getUser_2();
		// If ValidateUtil rejects the user, no request is sent and the handler is never called.
		if(ValidateUtil.isValid(u)){
			u.getId();
			// regid is joined in without escaping, and the user id is read again from the same
			// User object.
			UuapUtil.get().get("http://app.portal.example/setup/token?type=2&user_id="+u.getId()+"&registration_id="+regid, null, handlerDao);
		}
	}
	
	
	/**
	 * Logs in on a different host from login, sending the user name, password, client address and
	 * device type as form fields with capitalised names.
	 */
	public void Guanjia_yiqianyue_Login(String username, String password, String ip,String type,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("UserName", username);
		params.put("Password", password);
		params.put("Remote_Addr", ip);
		params.put("DeviceType", type);
		UuapUtil.get().post("http://api.crm.example/crm/api/Login/", params, handlerDao);
	}
	
	
	/**
	 * Posts the sign-up fields to the same host that sendSms and getGuwenId use.
	 */
	public void Guanjia_Zhuce(String AF_Name, String phone, String UserPwd,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("AF_Name", AF_Name);
		params.put("Phone", phone);
		params.put("UserPwd", UserPwd);
		UuapUtil.get().post("http://service.portal.example/apiapp/formCrm", params, handlerDao);
	}
	
	/**
	 * Sends only phone, address and device type, with no password, to the NotSign endpoint.
	 */
	public void Guanjia_weiqianyue_Login(String phone, String ip,String type,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("Phone", phone);
		params.put("Remote_Addr", ip);
		params.put("DeviceType", type);
		UuapUtil.get().post("http://api.crm.example/crm/api/NotSign/", params, handlerDao);
	}
	
	
	/**
	 * Posts a single LogID field and gets the id that the later ziyuan_id methods take.
	 */
	public void Guanjia_FindZiyuanID(String logid,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("LogID", logid);
		UuapUtil.get().post("http://api.crm.example/crm/api/GetRidBySid/", params, handlerDao);
	}
	
	/**
	 * The phone number is added to the path without escaping, and the POST has no body.
	 */
	public void Guanjia_Zhuanjiezhong(String phone,HandlerDao handlerDao) {
		UuapUtil.get().post("http://api.crm.example/crm/api/Transfer/"+phone, null, handlerDao);
	}
	
	/**
	 * The params built here are not passed on; the GET goes to a fixed address with a fixed id in
	 * the path, so the username and password do not change the request.
	 */
	public void loginTest(String username, String password, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		UuapUtil.get().get("http://192.168.0.157:7788/api/NotSignBase/959639", null, handlerDao);
	}
	
	
	
	
	
	
	/**
	 * This GET and the ones after it that take an id all put the id in the last path segment, with
	 * no escaping.
	 */
	public void zixun_Lianxifangshi_dianhuaInfo(String ziyuan_id,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ResourceMt/"+ziyuan_id, null, handlerDao);
	}
	public void zixun_Lianxifangshi_EmailInfo(String ziyuan_id,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/Baseinfo/"+ziyuan_id, null, handlerDao);
	}
	
	/**
	 * Posts an update with ID, TypeID and Field as form fields; the logid argument is sent as ID.
	 */
	public void zixun_Lianxifangshi_Change(String logid, String typeid,String field,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("ID", logid);
		params.put("TypeID", typeid);
		params.put("Field", field);
		UuapUtil.get().post("http://api.crm.example/crm/api/UpdateInfo/", params, handlerDao);
	}
	
	/**
	 * Posts a mobile number and a type string to the SMS endpoint; the type is passed through
	 * unchanged.
	 */
	public void shoujia_yanzheng(String mobile, String type,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("type", type);
		UuapUtil.get().post("http://service.portal.example/apiapp/sendSms", params, handlerDao);
	}
	
	
	
	/**
	 * These three GETs all take the same ziyuan_id and differ only in their endpoint.
	 */
	public void zixun_Liuxuexuqiu_chengji(String ziyuan_id,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ResourceLanguageScore/"+ziyuan_id, null, handlerDao);
	}
	public void zixun_Liuxuexuqiu_liuxuetiaojian(String ziyuan_id,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/Consultinfo/"+ziyuan_id, null, handlerDao);
	}
	public void zixun_Liuxuexuqiu_liuxueFangan(String ziyuan_id,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/RevisitList/"+ziyuan_id, null, handlerDao);
	}
	
	/**
	 * Payment records are looked up by ziyuan_id through a path segment, on the same host as
	 * sendSms.
	 */
	public void dingdan_jiaofeijilu(String ziyuan_id,HandlerDao handlerDao) {
		UuapUtil.get().get("http://service.portal.example/apiapp/jiaofei/crm_ziyuan_id/"+ziyuan_id, null, handlerDao);
	}
	
	/**
	 * These service lookups key on logid, unlike the ziyuan_id methods above.
	 */
	public void fuwu_wodeguwen(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/Adviser/"+logid, null, handlerDao);
	}
	
	public void fuwu_fuwupingjia_shouji(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/StatusMt/"+logid, null, handlerDao);
	}
	
	public void fuwu_fuwupingjia_lishipingjia(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/Satisfaction/"+logid, null, handlerDao);
	}
	
	/**
	 * Posts one rating as seven form fields whose names match the parameter names.
	 */
	public void fuwu_fuwupingjia_tijiaopingjia(String SID,String Consultant,String ConsultantId,String ConsultantTypeID,String EvaluationResult,String EvaluationExplain,String CustomerIP,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("SID", SID);
		params.put("Consultant", Consultant);
		params.put("ConsultantId", ConsultantId);
		params.put("ConsultantTypeID", ConsultantTypeID);
		params.put("EvaluationResult", EvaluationResult);
		params.put("EvaluationExplain", EvaluationExplain);
		params.put("CustomerIP", CustomerIP);
		// Each field is also written to the Android log under the tag "TAG" before the post.
		Log.i("TAG", "SID == " + SID);
		Log.i("TAG", "Consultant == " + Consultant);
		Log.i("TAG", "ConsultantId == " + ConsultantId);
		Log.i("TAG", "ConsultantTypeID == " + ConsultantTypeID);
		Log.i("TAG", "EvaluationResult == " + EvaluationResult);
		Log.i("TAG", "EvaluationExplain == " + EvaluationExplain);
		Log.i("TAG", "CustomerIP == " + CustomerIP);
		UuapUtil.get().post("http://api.crm.example/crm/api/Satisfaction", params, handlerDao);
	}
	
	
	/**
	 * Looks up an adviser by AdviserNameId through a POST form, not through a path segment like
	 * getGuwenPic.
	 */
	public void fuwu_wodeguwen_guwen(String AdviserNameId,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("AdviserNameId", AdviserNameId);
		UuapUtil.get().post("http://service.portal.example/apiapp/getGuwenId", params, handlerDao);
	}
	

	/**
	 * These GETs take no arguments and fetch fixed lists.
	 */
	public void fuwu_fuwupingjia_shengjiliandong(HandlerDao handlerDao) {
		UuapUtil.get().get("http://service.portal.example/apiapp/procity", null, handlerDao);
	}
	
	public void fuwu_jiebantongxing_mudidi(HandlerDao handlerDao) {
		UuapUtil.get().get("http://service.portal.example/apiapp/jiebanMudd",null, handlerDao);
	}
	
	
	public void fuwu_wenda_type(HandlerDao handlerDao) {
		UuapUtil.get().get("http://service.portal.example/apiapp/askType", null, handlerDao);
	}
	
	public void fuwu_jiebantongxing(HandlerDao handlerDao) {
		UuapUtil.get().get("http://service.portal.example/apiapp/jbtx", null, handlerDao);
	}
	
	
	/**
	 * Posts thirteen form fields; each field name is the same as its parameter name, so a new
	 * field needs both a parameter and a put.
	 */
	public void fuwu_jiebantongxing_fabu(String crm_uid,String AF_Name,String AF_Tel,String mycountry,String mycity,String AF_School,
			String yuanyin,String mudi,String chufariqi,String zhuanye,String AF_Qq,String AF_Email,String AF_Liuyan, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("crm_uid", crm_uid);
		params.put("AF_Name", AF_Name);
		params.put("AF_Tel", AF_Tel);
		params.put("mycountry", mycountry);
		params.put("mycity", mycity);
		params.put("AF_School", AF_School);
		params.put("yuanyin", yuanyin);
		params.put("mudi", mudi);
		params.put("chufariqi", chufariqi);
		params.put("zhuanye", zhuanye);
		params.put("AF_Qq", AF_Qq);
		params.put("AF_Email", AF_Email);
		params.put("AF_Liuyan", AF_Liuyan);
		UuapUtil.get().post("http://service.portal.example/apiapp/addjieban", params, handlerDao);
	}
	
	
	/**
	 * Lists questions for a user, with logid placed after crm_uid in the path.
	 */
	public void fuwu_wodewenda(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://service.portal.example/apiapp/ask/crm_uid/"+logid, null, handlerDao);
	}
	
	
	/**
	 * Posts a new question; the four fields are logged under "TAG" before the post.
	 */
	public void fuwu_wodewenda_tijiao(String crm_uid,String title,String content,String typeid, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("crm_uid", crm_uid);
		params.put("title", title);
		params.put("content", content);
		params.put("typeid", typeid);
		Log.i("TAG", "crm_uid    " + crm_uid);
		Log.i("TAG", "title    " + title);
		Log.i("TAG", "content  " + content);
		Log.i("TAG", "typeid   " + typeid);
		UuapUtil.get().post("http://service.portal.example/apiapp/addask", params, handlerDao);
	}
	
	
	
	/**
	 * Process, and ProcessOne through ProcessEight in the methods below, each take the same logid
	 * and differ only in the last path name.
	 */
	public void fuwu_shengqingliucheng(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/Process/"+logid, null, handlerDao);
	}
	public void Xuexiao_cailiaozhunbei(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ProcessOne/"+logid, null, handlerDao);
	}
	
	public void Xuexiao_shenqingyuanxiao(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/Processtwo/"+logid, null, handlerDao);
	}
	
	public void Xuexiao_shenqingjieguo(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ProcessThree/"+logid, null, handlerDao);
	}
	
	public void Qianzheng_cailiaozhunbei(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ProcessFour/"+logid, null, handlerDao);
	}
	
	public void Qianzheng_shenqingqianzheng(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ProcessFive/"+logid, null, handlerDao);
	}
	
	public void Qianzheng_qianzhengjieguo(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ProcessSix/"+logid, null, handlerDao);
	}
	
	public void Xingqianfudao(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ProcessSeven/"+logid, null, handlerDao);
	}
	
	/**
	 * Logs the full request URL under "TAG", then sends a GET to that same URL.
	 */
	public void JiejiZhusu(String logid,HandlerDao handlerDao) {
		Log.i("TAG", "http://api.crm.example/crm/api/ProcessEight/"+logid);
		UuapUtil.get().get("http://api.crm.example/crm/api/ProcessEight/"+logid, null, handlerDao);
	}
	/**
	 * These three methods read contract data by logid from three endpoints.
	 */
	public void Hetong_jibenxinxi(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ConBase/"+logid, null, handlerDao);
	}
	public void Hetong_queren(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ConFile/"+logid, null, handlerDao);
	}
	public void Hetong_zaixianzhifu(String logid,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/ConFees/"+logid, null, handlerDao);
	}
	
	
	/**
	 * Logs and then fetches the NotSignBase resource for a ziyuanID; Weiqianyu_Hetong_zhifujine
	 * and loginTest call this same endpoint.
	 */
	public void Weiqianyu_Hetong_jibenxinxi(String ziyuanID,HandlerDao handlerDao) {
		Log.i("TAG", "http://api.crm.example/crm/api/NotSignBase/"+ziyuanID);
		UuapUtil.get().get("http://api.crm.example/crm/api/NotSignBase/"+ziyuanID, null, handlerDao);
	}
	
	public void Weiqianyu_Hetong_queren(String ziyuanID,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/NotConFile/"+ziyuanID, null, handlerDao);
	}
	
	/**
	 * A GET that only queries; Zaixian_QuerenHetong is the POST that confirms.
	 */
	public void isQuerenHetong(String ziyuanID,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/NotSignQueryContract/"+ziyuanID, null, handlerDao);
	}
	
	/**
	 * The confirm and discount-confirm POSTs both send the id as the single form field Rid.
	 */
	public void Zaixian_QuerenHetong(String ziyuanID,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("Rid", ziyuanID);
		UuapUtil.get().post("http://api.crm.example/crm/api/NotSignConfirmContract/", params, handlerDao);
	}
	public void Weiqianyu_Hetong_discountQueren(String ziyuanID,HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("Rid", ziyuanID);
		UuapUtil.get().post("http://api.crm.example/crm/api/NotSignConfirmDiscount/", params, handlerDao);
	}
	
	/**
	 * Sends exactly the same request as Weiqianyu_Hetong_jibenxinxi, just without the log line.
	 */
	public void Weiqianyu_Hetong_zhifujine(String ziyuanID,HandlerDao handlerDao) {
		UuapUtil.get().get("http://api.crm.example/crm/api/NotSignBase/"+ziyuanID, null, handlerDao);
	}
	
	
	
	/**
	 * Posts five payment form fields to a PHP page; nothing is checked here, so the amount is sent
	 * in whatever form the caller gives.
	 */
	public void Zhifubao_zhifu(String WIDout_trade_no,String WIDsubject,String WIDtotal_fee,String WIDshow_url,String WIDbody, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("WIDout_trade_no", WIDout_trade_no);
		params.put("WIDsubject", WIDsubject);
		params.put("WIDtotal_fee", WIDtotal_fee);
		params.put("WIDshow_url", WIDshow_url);
		params.put("WIDbody", WIDbody);
		UuapUtil.get().post("http://static.portal.example/wappay/alipayapi.php", params, handlerDao);
	}
	
	/**
	 * Passes quota and body as params to UuapUtil's get instead of joining them into the URL,
	 * after logging both under "TAG".
	 */
	public void Weixin_zhifu(String quota,String body, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("quota", quota);
		params.put("body", body);
		Log.i("TAG", "quota  " + quota);
		Log.i("TAG", "body   " + body);
		UuapUtil.get().get("http://static.portal.example/weixinpay/demo/native_dynamic_qrcode.php", params, handlerDao);
	}
	
	
	/**
	 * The country and grade lists feed getSearchUrl, which takes one value from each.
	 */
	public void newShouye_country(HandlerDao handlerDao) {
		UuapUtil.get().get("http://app.portal.example/api.php/country/", null, handlerDao);
	}
	
	public void newShouye_grade(HandlerDao handlerDao) {
		UuapUtil.get().get("http://app.portal.example/api.php/grade/", null, handlerDao);
	}
	
	/**
	 * country and grade are joined into the query without escaping, so a value containing "&" or a
	 * space changes the query.
	 */
	public void getSearchUrl(String country, String grade, HandlerDao handlerDao){
		UuapUtil.get().get("http://app.portal.example/api.php/searchUrl/?ctyid="+country+"&grade="+grade, null, handlerDao);
	}
	
	/**
	 * The adviser work number is the last path segment.
	 */
	public void getGuwenPic(String worknum, HandlerDao handlerDao) {
		UuapUtil.get().get("http://service.portal.example/apiapp/get_avatar/AdviserNameId/"+worknum, null, handlerDao);
	}
	
	
	
	/**
	 * This method and the message methods below all key on a uid string that the caller passes in.
	 */
	public void getMyGuanzhu(String uid, HandlerDao handlerDao) {
		UuapUtil.get().get("http://m.portal.example/bbs/myfollow.php?uid="+uid, null, handlerDao);
	}
	
	
	/**
	 * Sends the page url as a param and does not join it into the URL, so the ? and & inside it
	 * are not taken as fields of this request.
	 */
	public void getShare(String url, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("url", url);
		UuapUtil.get().get("http://m.portal.example/bbs/share.php", params, handlerDao);
	}
	
	
	/**
	 * The act value chooses the action on the same PHP page: list, read, deleteall or delete.
	 */
	public void getMsgList(String uid, HandlerDao handlerDao) {//获取消息列表
		UuapUtil.get().get("http://m.portal.example/bbs/mymessage.php?uid="+uid+"&act=list", null, handlerDao);
	}
	
	
	/**
	 * Marks one message read; MsgId goes in as it is given.
	 */
	public void getRead(String uid, String MsgId, HandlerDao handlerDao) {
		UuapUtil.get().get("http://m.portal.example/bbs/mymessage.php?uid="+uid+"&act=read&MsgId="+MsgId, null, handlerDao);
	}
	
	
	/**
	 * deleteall needs only the uid, so it removes that user's messages with no message id.
	 */
	public void delAll(String uid, HandlerDao handlerDao) {
		UuapUtil.get().get("http://m.portal.example/bbs/mymessage.php?uid="+uid+"&act=deleteall", null, handlerDao);
	}
	
	
	/**
	 * Deletes the message given by msgid with act=delete; it differs from getRead only in the act
	 * value.
	 */
	public void delOneMore(String uid, String msgid, HandlerDao handlerDao) {
		UuapUtil.get().get("http://m.portal.example/bbs/mymessage.php?uid="+uid+"&act=delete&MsgId="+msgid, null, handlerDao);
	}
	
	
	/**
	 * Unlike the uid methods above, the uid here comes from CommonParams.getCurrentUid() and not
	 * from the caller.
	 */
	public void postFankui(String content, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("uid", CommonParams.getCurrentUid());
		params.put("content", content);
		UuapUtil.get().post("http://m.portal.example/bbs/myfeedback.php", params, handlerDao);
	}
	
	
	/**
	 * Sends only the fixed form field request with the value "5"; it clears no headers and no user
	 * state here.
	 */
	public void postLogOut(HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("request", "5");
		UuapUtil.get().post("http://m.portal.example/bbs/get_data.php", params, handlerDao);
	}
	
	
	

	
	

	
	
	/**
	 * Sends phone, password, client address, device type and UUID as form fields to the Sign
	 * endpoint.
	 */
	public void New_Login(String Phone,String Password,String Remote_Addr, String DeviceType, String UUID, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("Phone", Phone);
		params.put("Password", Password);
		params.put("Remote_Addr", Remote_Addr);
		params.put("DeviceType", DeviceType);
		params.put("UUID", UUID);
		UuapUtil.get().post("http://api.crm.example/crm/api/Sign/", params, handlerDao);
	}
	
	/**
	 * Registers with phone, password and name on the same host as New_Login.
	 */
	public void New_Reg(String UserPhone,String UserPwd,String UserName, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("UserPhone", UserPhone);
		params.put("UserPwd", UserPwd);
		params.put("UserName", UserName);
		UuapUtil.get().post("http://api.crm.example/crm/api/Register/", params, handlerDao);
	}
	
	
	/**
	 * Posts a phone and a new password to the Rest endpoint and sends no proof of the old
	 * password.
	 */
	public void New_Modify(String UserPhone,String UserPwd, HandlerDao handlerDao) {
		RequestParams params = new RequestParams();
		params.put("UserPhone", UserPhone);
		params.put("UserPwd", UserPwd);
		UuapUtil.get().post("http://api.crm.example/crm/api/Rest/", params, handlerDao);
	}
	
	
	
	
	
	
	
	
	/**
	 * Keeps the instance in a nested class so it is created the first time getInstance is called,
	 * not when UserDaoImpl is loaded.
	 */
	private static class SingletonHolder  {
		public static final UserDaoImpl instance = new UserDaoImpl();
	}
}
