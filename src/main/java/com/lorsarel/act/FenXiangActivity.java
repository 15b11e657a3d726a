/*
 * Shows a share panel aligned to the bottom of the screen. onCreate initialises ShareSDK, reads
 * the title, tupian, image and url extras from the starting Intent, and registers the activity as
 * click listener for five share icons and a cancel label. onClick passes title, url and image to a
 * new Fenxiang, together with a per-button integer that selects the share target, then closes the
 * panel; cancel only closes it.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lorsarel.fenxiang.Fenxiang;

public class FenXiangActivity extends Activity implements OnClickListener {
	private ImageView weixin_fenxiang;
	private ImageView pengyouquan_fenxiang;
	private ImageView weibo_fenxiang;
	private ImageView qq_fenxiang;
	private ImageView qqkongjian_fenxiang;
	private TextView canel_fenxiang;
	String title;
	String tupian;
	String image;
	String id;
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fenxiang);
		WindowManager m = getWindowManager();
		m.getDefaultDisplay();
		getWindow().getAttributes();

		getWindow().setGravity(Gravity.BOTTOM); //设置位于底部
		// ShareSDK is initialised here, before any button can start a share through Fenxiang.
		ShareSDK.initSDK(this);
		Intent intent = getIntent();

		// An extra missing from the Intent is read as null and passed on to Fenxiang unchanged.
		title = intent.getStringExtra("title");
		tupian = intent.getStringExtra("tupian");
		image = intent.getStringExtra("image");
		url = intent.getStringExtra("url");

		weixin_fenxiang = (ImageView) findViewById(R.id.weixin_fenxiang);
		weixin_fenxiang.setOnClickListener(this);

		pengyouquan_fenxiang = (ImageView) findViewById(R.id.pengyouquan_fenxiang);
		pengyouquan_fenxiang.setOnClickListener(this);

		weibo_fenxiang = (ImageView) findViewById(R.id.weibo_fenxiang);
		weibo_fenxiang.setOnClickListener(this);

		qq_fenxiang = (ImageView) findViewById(R.id.qq_fenxiang);
		qq_fenxiang.setOnClickListener(this);

		qqkongjian_fenxiang = (ImageView) findViewById(R.id.qqkongjian_fenxiang);
		qqkongjian_fenxiang.setOnClickListener(this);

		canel_fenxiang = (TextView) findViewById(R.id.canel_fenxiang);
		canel_fenxiang.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.weixin_fenxiang:
			// The last argument is the only thing that differs between the share buttons (codes 0
			// to 4 here) and tells Fenxiang which target to use. The panel closes right after the
			// share is started.
			new Fenxiang().Fenxiang(this,title,url,image,1);
			finish();// 微信好友
			break;

		case R.id.pengyouquan_fenxiang:
			new Fenxiang().Fenxiang(this,title,url,image,2);
			finish();// 微信朋友圈
			break;

		case R.id.weibo_fenxiang:
			new Fenxiang().Fenxiang(this,title,url,image,4);
			finish();// 新浪微博

			break;

		// QQ好友://QQ空间
		case R.id.qq_fenxiang:
			new Fenxiang().Fenxiang(this,title,url,image,0);
			finish();
			break;

		case R.id.qqkongjian_fenxiang:
			new Fenxiang().Fenxiang(this,title,url,image,3);
			finish();
			break;

		case R.id.canel_fenxiang:
			finish();// 取消
			break;
		}
	}

}
