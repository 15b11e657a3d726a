package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.lorsarel.frg.newfrg.RENewMainActivity;

/**
 * 动画: the short intro shown after the guide. It plays the three donghua frames once, then opens
 * the main screen and finishes, so Back from the main screen leaves the app.
 */
public class DonghuaActivity extends Activity {

	private static final int FRAME = 600;
	private Handler handler = new Handler();
	private Runnable toMain = new Runnable() {
		@Override
		public void run() {
			startActivity(new Intent(DonghuaActivity.this, RENewMainActivity.class));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donghua);
		AnimationDrawable donghua = new AnimationDrawable();
		donghua.addFrame(getResources().getDrawable(R.drawable.donghua), FRAME);
		donghua.addFrame(getResources().getDrawable(R.drawable.donghua1), FRAME);
		donghua.addFrame(getResources().getDrawable(R.drawable.donghua2), FRAME);
		donghua.setOneShot(true);
		((ImageView) findViewById(R.id.iv_donghua)).setImageDrawable(donghua);
		donghua.start();
		handler.postDelayed(toMain, 3 * FRAME);
	}

	@Override
	protected void onDestroy() {
		// Back during the animation leaves the app without opening the main screen.
		handler.removeCallbacks(toMain);
		super.onDestroy();
	}
}
