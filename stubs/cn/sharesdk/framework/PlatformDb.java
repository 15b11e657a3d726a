// Stand-in for ShareSDK's PlatformDb: the account a platform authorised (empty until then).
package cn.sharesdk.framework;

public class PlatformDb {
	String userId, token, userName, userIcon;

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
