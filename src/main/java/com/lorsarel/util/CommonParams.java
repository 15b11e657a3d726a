/*
 * Static accessors over PreferenceUtil keys for the login session, the selected message ids and a
 * résumé object. Object values are stored as JSON strings and decoded with fastjson when read.
 * PreferenceUtil.init must have run first.
 */
package com.lorsarel.util;

import com.alibaba.fastjson.JSON;
import com.lorsarel.item.Jianli;
import com.lorsarel.item.NewLoginItem;

/**
 * 新登录的会话信息（存于 PreferenceUtil）
 */
public class CommonParams {

	/** 登录返回的全部业务（NewLoginItem 的 JSON 数组） */
	public static void saveUserInfor(String jsonList) {
		PreferenceUtil.putString("userInfor", jsonList);
	}

	/** 当前选中的业务（NewLoginItem 的 JSON） */
	public static void saveCurrent(String jsonObj) {
		PreferenceUtil.putString("current", jsonObj);
	}

	public static NewLoginItem getCurrent() {
		// Decodes a new object on every call, so changes to the returned item are not saved until
		// saveCurrent is called again.
		return JSON.parseObject(PreferenceUtil.getString("current"), NewLoginItem.class);
	}

	public static void saveCurrentUid(String uid) {
		PreferenceUtil.putString("currentUid", uid);
	}

	public static String getCurrentUid() {
		return PreferenceUtil.getString("currentUid");
	}

	public static void setIsLogin(boolean isLogin) {
		PreferenceUtil.putBoolean("isLogin", isLogin);
	}

	public static boolean getIsLogin() {
		// Reads false when the key has never been written.
		return PreferenceUtil.getBoolean("isLogin");
	}

	/** 选中的消息 id，逗号分隔 */
	public static void saveMsg_id(String ids) {
		PreferenceUtil.putString("msg_id", ids);
	}

	public static String getMsg_id() {
		return PreferenceUtil.getString("msg_id");
	}

	public static void saveJianli(String json) {
		PreferenceUtil.putString("jianli", json);
	}

	public static Jianli getJianli() {
		return JSON.parseObject(PreferenceUtil.getString("jianli"), Jianli.class);
	}
}
