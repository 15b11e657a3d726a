/*
 * Hosts InternationalLineAllFrg in the fragmentmain container. The header shows the intent's
 * "name" extra, and a back button finishes the activity. The "Catdir" extra is kept in ccode.
 */
package com.lorsarel.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsarel.frg.InternationalLineAllFrg;

public class InternationalLineAllActivity extends FragmentActivity {
	private FragmentManager fm = this.getSupportFragmentManager();
	/**
	 * Begun when the activity object is constructed and committed once in onCreate. A
	 * FragmentTransaction cannot be committed twice, so any later fragment change needs a new
	 * transaction.
	 */
	private FragmentTransaction fragmentTransaction = this
			.getSupportFragmentManager().beginTransaction();
	public ImageButton searchBtn;
	String ccode;
	private TextView country_activity_country;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.international_line_all_activity);
		Intent intent = getIntent();
		country_activity_country = (TextView) findViewById(R.id.country_activity_country);
		country_activity_country.setText(intent.getStringExtra("name"));
		 ccode = intent.getStringExtra("Catdir");
		 // replace removes any fragment already in fragmentmain before adding the new one.
		 fragmentTransaction.replace(R.id.fragmentmain, new InternationalLineAllFrg());
			fragmentTransaction.commit();
		searchBtn = (ImageButton) findViewById(R.id.country_activity_shousuo);
		
		ImageButton abroad_activity_fanhui=(ImageButton) findViewById(R.id.country_activity_fanhui);
		abroad_activity_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
		

	}

}
