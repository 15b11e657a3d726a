// Stand-in for ShareSDK's OnekeyShare: show() lists the stand-in platforms and shares the set content to the one picked.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private static final String[] PLATFORMS = { "QQ", "QZone", "Wechat", "WechatMoments", "SinaWeibo" };
	private final Platform.ShareParams sp = new Platform.ShareParams();
	private boolean disableSSO;

	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setTitle(String title) {
		sp.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		sp.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		sp.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		sp.setImageUrl(imageUrl);
	}

	public void setUrl(String url) {
		sp.setUrl(url);
	}

	/**
	 * This setter and the next two drop their argument, unlike OnekeyShare, which puts comment,
	 * site and siteUrl into the shared content.
	 */
	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(final Context context) {
		new AlertDialog.Builder(context).setItems(PLATFORMS, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Platform p = ShareSDK.getPlatform(context, PLATFORMS[which]);
				p.SSOSetting(disableSSO);
				p.share(sp);
			}
		}).show();
	}
}
