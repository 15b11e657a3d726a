/*
 * Hosts InternationalStudentFrg in the fragmentmain container beneath a back button that finishes
 * the activity.
 */
package com.lorsarel.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.lorsarel.frg.InternationalStudentFrg;

public class InternationalStudentActivity extends FragmentActivity {
	private FragmentManager fm = this.getSupportFragmentManager();
	private FragmentTransaction fragmentTransaction = this
			.getSupportFragmentManager().beginTransaction();
	private Button international_student_huitui;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 国际大学生活动
		setContentView(R.layout.international_student_activity);
		international_student_huitui = (Button) findViewById(R.id.international_student_huitui);
		international_student_huitui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		// replace removes any fragment already in fragmentmain before adding the new one.
		fragmentTransaction.replace(R.id.fragmentmain,
				new InternationalStudentFrg());
		fragmentTransaction.commit();

	}
}
