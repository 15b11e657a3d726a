package com.lorsarel.act;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorsarel.frg.NewChooseCountryFrg;
import com.lorsarel.frg.StudyingAbroadFrag;

/**
 * 出国留学: hosts StudyingAbroadFrag; started with a "ChildType" extra it hosts the
 * country grid of the newer flow (NewChooseCountryFrg) with that ChildType as argument.
 */
public class StudyingAbroadActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abroad_activity);
		String childType = getIntent().getStringExtra("ChildType");
		Fragment frg;
		if (childType == null) {
			frg = new StudyingAbroadFrag();
		} else {
			frg = new NewChooseCountryFrg();
			Bundle args = new Bundle();
			args.putString("ChildType", childType);
			frg.setArguments(args);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.fragmentmain, frg).commit();
		findViewById(R.id.abroad_activity_fanhui).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
