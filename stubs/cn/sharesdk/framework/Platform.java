// Stand-in for ShareSDK's Platform: no third-party service is reached; showUser authorises an account made from the platform name and share succeeds (the last share's params kept in lastShare), each answered on the main thread through the PlatformActionListener.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;
	public static HashMap<String, Object> lastShare;

	public static class ShareParams {
		final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			params.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	public void removeAccount() {
		db.userId = db.token = db.userName = db.userIcon = null;
	}

	/**
	 * The flag is ignored here, whereas in ShareSDK passing true turns off client single sign-on,
	 * so authorisation goes through a web page.
	 */
	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener l) {
		listener = l;
	}

	public void showUser(String account) {
		String name = getName();
		db.userId = name.toLowerCase() + "_openid";
		db.token = name.toLowerCase() + "_token";
		db.userName = name + "用户";
		db.userIcon = "";
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.userId);
		res.put("nickname", db.userName);
		complete(ACTION_USER_INFOR, res);
	}

	public void share(ShareParams sp) {
		lastShare = new HashMap<String, Object>(sp.params);
		complete(ACTION_SHARE, lastShare);
	}

	/**
	 * Only onComplete is ever reached here, while ShareSDK also reports failures through onError
	 * and cancelled actions through onCancel.
	 */
	private void complete(final int action, final HashMap<String, Object> res) {
		final PlatformActionListener l = listener;
		if (l != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				l.onComplete(Platform.this, action, res);
			}
		});
	}
}
