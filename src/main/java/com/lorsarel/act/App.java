/*
 * Holds app-wide state in static fields and sets up shared services when the process starts.
 * onCreate stores the context that every other static helper here relies on, so they can only be
 * used after it runs. The logged-in user is cached in memory and loaded lazily from the
 * "loginUser" file. Log and resource ids are read from ACache, with in-memory values taking
 * precedence, and are written there with lifetime argument 18000. The remaining fields are plain
 * static getters and setters.
 */
package com.lorsarel.act;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.User;
import com.lorsarel.util.ACache;
import com.lorsarel.util.AssetsDatabaseManager;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.PreferenceUtil;
import com.lorsarel.util.UuapUtil;
import com.lorsarel.util.ValidateUtil;

/**
 * Application 类
 */
public class App extends Application {

	private Resources resource;
	public static DisplayMetrics mDisplayMetrics;
	private static String ToatalType,ChildType;
	private static Context context;

	/**
	 * Starts at 0 and is changed only through setXuexiaoTime.
	 */
	private static int Xuexiao_time=0;
	
	private static String ContractTypeID;
	private static String BranchID;
	
	private static String zhuce_name;
	private static String ziyuan_id;
	private static String logid;
	
	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		ImageUtil.getInstance().init(this);
		AssetsDatabaseManager.initManager(this);
		// Any exception during JPush setup is caught and ignored, so the rest of startup still
		// runs.
		try {
			JPushInterface.setDebugMode(false);
			JPushInterface.init(this);
		} catch (Exception e) {
			
		}
		resource = getResources();
		mDisplayMetrics = resource.getDisplayMetrics();
		PreferenceUtil.init(this);
	}

	/** The user. */
	private static User user;

	/**
	 * Gets the context.
	 * 
	 * @return the context
	 */
	public static Context getContext() {
		return context;
	}

	/**
	 * Sets the context.
	 * 
	 * @param context_a
	 *            the new context
	 */
	public static void setContext(Context context_a) {
		context = context_a;
	}


	/**
	 * Reads the device id through TelephonyManager and logs it, or "null" if there is none. The
	 * result may be null.
	 */
	public static String getImei() {
		TelephonyManager tm = (TelephonyManager) App.getContext()
				.getSystemService(TELEPHONY_SERVICE);

		// 获取手机的IMEI号
		String imei = tm.getDeviceId();
		if (imei != null) {
			Log.e("imei", imei);
		} else {
			Log.e("imei", "null");
		}
		return imei;
	}



	/**
	 * Gets the user 2.
	 * 
	 * @return the user 2
	 */
	public static User getUser_2() { 
		// The file is read only when the cached user fails ValidateUtil.isValid. The result is
		// whatever the file holds, possibly null.
		if (!ValidateUtil.isValid(user)) {
			user = (User) FileUtil.get("loginUser", context);
		}
		return user;
	}

    /**
     * Sets the user.
     *
     * @param user_a the new user
     * @param save   the save
     */
    public static void setUser(User user_a, boolean save) {  
        // Order matters here. When the new user is invalid, the sign-out request uses the previous
        // user's id, so it must run before the assignment at the end replaces user.
        if (save) {
            FileUtil.save(user_a, "loginUser", context);
        }
        if (!ValidateUtil.isValid(user_a)) {
            FileUtil.save(null, "uRiver", context);
            // 在清除本地登陆信息后请求登出接口
            if (ValidateUtil.isValid(user)) {
                UuapUtil.get().get("http://app.studyportal.example/setup/signout?user_id="
                                + user.getId(), null,
                        new OnBaseHandler() {
                        });
            }
        }
        user = user_a;
    }

	public static int getXuexiaoTime() {
		return Xuexiao_time;
	}

	public static void setXuexiaoTime(int Xuexiao_time_a) {
		Xuexiao_time = Xuexiao_time_a;
	}


	/**
	 * The cached value is read first and then overridden by the in-memory id when that is valid.
	 */
	public static String getLogID() {
		String LOG_ID = ACache.get(context)
				.getAsString("Guanjia_loginUser_log");
		//内存中有值时优先使用内存中的值
		if (ValidateUtil.isValid(logid)) {
			LOG_ID=logid;
		}
		return LOG_ID;
	}

	public static void setLogID(String logid_a, boolean save) {
		if (save) {
			ACache.get(context)
					.put("Guanjia_loginUser_log", logid_a,
							18000);
		}
		// An invalid id overwrites the cache entry with an empty string, even when save has just
		// stored it.
		if (!ValidateUtil.isValid(logid_a)) {
			ACache.get(context).put("Guanjia_loginUser_log",
					"",
					18000);
		}
		logid = logid_a;
	}

	//getZiyuanID
	public static String getZiyuanID() {
		String ZIYUANID = ACache.get(context)
				.getAsString("Guanjia_loginUser_ziyuan");
		//内存中有值时优先使用内存中的值
		if (ValidateUtil.isValid(ziyuan_id)) {
			ZIYUANID = ziyuan_id;
		}
		return ZIYUANID;
	}
	//setZiyuanID
	public static void setZiyuanID(String ZIYUANID,boolean save) {
		//存到缓存
		if(save) {
			ACache.get(context)
				.put("Guanjia_loginUser_ziyuan",ZIYUANID,
						18000);
		}
		//无效值时清空缓存
		if(!ValidateUtil.isValid(ZIYUANID)) {
			ACache.get(context)
				.put("Guanjia_loginUser_ziyuan","",
						18000);
		}
		ziyuan_id = ZIYUANID;
	}
	public static String getZhuce_name() {
		return zhuce_name;
	}

	public static void setZhuce_name(String zhuce_name) {
		App.zhuce_name = zhuce_name;
	}
	
	public static String getContractTypeID() {
		return ContractTypeID;
	}

	public static void setContractTypeID(String contractTypeID) {
		ContractTypeID = contractTypeID;
	}

	public static String getBranchID() {
		return BranchID;
	}

	public static void setBranchID(String branchID) {
		BranchID = branchID;
	}

	public static String getToatalType() {
		return ToatalType;	}

	public static void setToatalType(String toatalType) {
		ToatalType = toatalType;
	}

	public static String getChildType() {
		return ChildType;	}

	public static void setChildType(String childType) {
		ChildType = childType;
	}
}
