/*
 * Shows the image whose path comes in the "url" extra by prefixing the site root and passing the
 * result to the WaitImg view's setData.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;

import com.lorsarel.widget.WaitImg;

public class OfferMaxActivity extends Activity {
	WaitImg imageview;
	String imgUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offer_max);
		Display display = this.getWindowManager().getDefaultDisplay();
		imageview=(WaitImg) findViewById(R.id.offer_imageView);
		Intent intent = getIntent();
		imgUrl=intent.getStringExtra("url");
		imageview.setData("http://app.studyabroad.example/"+imgUrl);
	}
}
