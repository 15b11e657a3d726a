/*
 * Shares a title, link and image from the app to social platforms through ShareSDK, in three ways:
 * start FenXiangActivity with the values as intent extras, open ShareSDK's one-key share dialog,
 * or share straight to one platform chosen by an index. For direct shares, each platform gets its
 * own share parameters and a listener that maps completion, error and cancel to message codes 1, 0
 * and 2. Each callback starts a short thread that sends the code to the shared handler, which
 * shows the matching toast. The handler binds to the looper of the thread that creates the object,
 * so the toasts appear on that thread.
 */
package com.lorsarel.fenxiang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorsarel.act.FenXiangActivity;
import com.lorsarel.util.ToastBreak;

import java.util.HashMap;

public class Fenxiang extends Activity {
	/**
	 * Set on each call to Fenxiang and read only by showNotification, so it stays null until
	 * Fenxiang has run once.
	 */
	private Context context;

	// 分享结果提示：0 失败，1 成功，2 取消
	private final Handler handler = new Handler() {
		// Only failures read arg1: the WeChat friends and Moments error listeners set it to 9 when
		// the callback's action is 9, and every other sender leaves it at 0, giving the plain
		// failure text. Codes other than 0, 1 and 2 are ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (msg.arg1 == 9) {
					ToastBreak.showToast("分享失败,您未安装微信客户端或微信版本过低");
				} else {
					ToastBreak.showToast("分享失败");
				}
				break;
			case 1:
				ToastBreak.showToast("分享成功");
				break;
			case 2:
				ToastBreak.showToast("分享取消");
				break;
			default:
				break;
			}
		}
	};

	// 跳转分享页面
	public void Tiaozhuan(Context context, String title, String url,
			String image) {

		// The three values travel as extras under the keys title, url and image, and
		// FenXiangActivity does the sharing itself.
		Intent intent = new Intent(context, FenXiangActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("image", image);
		context.startActivity(intent);
	}

	/*
	 * 一键分享，打开ShareSDK提供的分享界面
	 * 
	 * @params :传入一个当前的上下文
	 */
	public void fenxiang(Context context, String title, String url, String image) {
		// The SDK is initialised on every call, before the dialog object is built and filled.
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(title);
		oks.setTitleUrl(url);
		// The share text and the comment are the same prefix plus the title, e.g. title "X" gives
		// "我在预览X".
		oks.setText("我在预览" + title);
		oks.setImageUrl(image);
		oks.setUrl(url);
		oks.setComment("我在预览" + title);
		oks.setSite(title);
		oks.setSiteUrl(url);

		// 启动分享GUI
		oks.show(context);
	}

	// 按平台编号分享：0 QQ，1 微信好友，2 朋友圈，3 QQ空间，4 微博
	public void Fenxiang(final Context context, String title, String url,
			String image, int i) {
		// Keeps the context for showNotification; the share itself uses the context argument
		// directly.
		this.context = context;
		// Indexes outside 0 to 4 match no branch, so nothing is shared, no listener is set and no
		// toast appears.
		if (i == 0) { // QQ分享
			Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
			// Only the QQ and WeChat friends branches call SSOSetting(false); the other three
			// platforms keep their default.
			qq.SSOSetting(false); // SSO授权
			QQ.ShareParams sp = new QQ.ShareParams();
			sp.setTitle(title);
			sp.setTitleUrl(url); // Title链接
			sp.setText("示范学苑");
			sp.setImageUrl(image);
			// The listener is set before share() is called, so results of this share reach it.
			qq.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int errorCode,
						Throwable throwable) {
					// The thread only forwards the code; the handler turns it into a toast on its
					// own looper thread, whatever thread the SDK called back on.
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(0);
						}
					}.start();
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(1);
						}
					}.start();

				}

				@Override
				public void onCancel(Platform platform, int action) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(2);
						}
					}.start();
				}
			});
			qq.share(sp);
		} else if (i == 1) {// 微信好友
			// The WeChat friends share is built like the QQ one, but it sets a share type and
			// passes the link through setUrl instead of setTitleUrl.
			Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
			weixin.SSOSetting(false); // SSO授权
			Wechat.ShareParams w = new Wechat.ShareParams();
			// 设置分享文本的网页类型
			w.setShareType(4);
			w.setTitle(title);
			w.setUrl(url);
			w.setText("示范学苑");
			w.setImageUrl(image);
			weixin.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onComplete(Platform plat, int action,
						HashMap<String, Object> res) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(1);
						}
					}.start();
				}

				@Override
				public void onError(Platform plat, int action, Throwable t) {
					// The action is copied into a final local so the anonymous thread can read it;
					// only 9 changes the toast text.
					final int a = action;
					new Thread() {
						@Override
						public void run() {
							super.run();
							Message message = Message.obtain();
							message.what = 0;
							if (a == 9)
								message.arg1 = 9;
							handler.sendMessage(message);
						}
					}.start();
				}

				@Override
				public void onCancel(Platform plat, int action) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(2);
						}
					}.start();
				}
			});
			weixin.share(w);
		} else if (i == 2) { // 朋友圈
			// Moments uses a page-type share like WeChat friends, and its error listener also
			// passes action 9 on as arg1.
			Platform pengyou = ShareSDK
					.getPlatform(context, WechatMoments.NAME);
			WechatMoments.ShareParams p = new WechatMoments.ShareParams();
			p.setShareType(4);
			p.setTitle(title);
			p.setText("示范学苑");
			p.setImageUrl(image);
			p.setUrl(url);
			pengyou.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onComplete(Platform plat, int action,
						HashMap<String, Object> res) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(1);
						}
					}.start();
				}

				@Override
				public void onError(Platform plat, int action, Throwable t) {
					final int a = action;
					new Thread() {
						@Override
						public void run() {
							super.run();
							Message message = Message.obtain();
							message.what = 0;
							if (a == 9)
								message.arg1 = 9;
							handler.sendMessage(message);
						}
					}.start();
				}

				@Override
				public void onCancel(Platform plat, int action) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(2);
						}
					}.start();
				}
			});
			pengyou.share(p);
		} else if (i == 3) {// QQ空间
			// QZone builds the same fields as QQ; its error listener always sends a plain failure,
			// whatever the error code.
			Platform kongjian = ShareSDK.getPlatform(context, QZone.NAME);
			QZone.ShareParams k = new QZone.ShareParams();
			k.setTitle(title);
			k.setTitleUrl(url); // Title链接
			k.setText("示范学苑");
			k.setImageUrl(image);
			kongjian.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int errorCode,
						Throwable throwable) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(0);
						}
					}.start();
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(1);
						}
					}.start();
				}

				@Override
				public void onCancel(Platform platform, int action) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(2);
						}
					}.start();
				}
			});
			kongjian.share(k);
		} else if (i == 4) {// 微博
			Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			SinaWeibo.ShareParams w = new SinaWeibo.ShareParams();
			w.setTitle(title);
			w.setTitleUrl(url);
			// The link is put into the text itself, e.g. title "A" and url "u" give "A @示范学苑u".
			w.setText(title + " " + "@示范学苑" + url);
			w.setImageUrl(image);
			weibo.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform platform, int errorCode,
						Throwable throwable) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(0);
							// The Weibo error code and throwable are also logged under the tag
							// TAG, after the failure message is sent.
							Log.i("TAG", String.valueOf(errorCode)
									+ throwable);
						}
					}.start();
				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> data) {

					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(1);
						}
					}.start();
				}

				@Override
				public void onCancel(Platform platform, int action) {
					new Thread() {
						@Override
						public void run() {
							super.run();
							handler.sendEmptyMessage(2);
						}
					}.start();
				}
			});
			weibo.share(w);
		}
	}

	/**
	 * Shows a short toast with the context stored by Fenxiang.
	 */
	private void showNotification(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
