/*
 * Shows a list of SubCompany entries, one inflated row each with name, phone and address, plus a
 * call button. Every constructor inflates contact_view into this layout and caches the
 * contact_content container, which setData clears and refills. Tapping a row's button reads its
 * SubCompany back from the button's tag and starts a phone call to its number.
 */
package com.lorsarel.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.SubCompany;
import com.lorsarel.util.ValidateUtil;

import java.util.List;

/**
 * @Description:联系我们内容的界面
 *
 */
public class ContactView extends LinearLayout {

	private LayoutInflater mInflater;
	// 滚动体内容
	private LinearLayout contact_container;

	public ContactView(Context context) {
		super(context);
		initView(context);
	}

	public ContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressLint("NewApi")
	public ContactView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		mInflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated layout here, so findViewById below can
		// reach contact_content.
		mInflater.inflate(R.layout.contact_view, this);
		// 初始化inscrollView数据
		contact_container = (LinearLayout) findViewById(R.id.contact_content);
	}

	public void setData(List<SubCompany> subCompanies) {
		if (ValidateUtil.isValid(subCompanies)) {
			// Clearing first makes repeated calls replace the rows; when ValidateUtil rejects the
			// list, the old rows stay.
			contact_container.removeAllViews();
			for (final SubCompany ci : subCompanies) {
				View v = mInflater.inflate(R.layout.item_contact, null);
				TextView itemTxt1 = (TextView) v.findViewById(R.id.itemTxt1);
				TextView itemDetail1 = (TextView) v
						.findViewById(R.id.itemDetail1);
				TextView itemTxt2 = (TextView) v.findViewById(R.id.itemTxt2);
				ImageView btn_call = (ImageView) v.findViewById(R.id.btn_call);
				// The listener takes the company from the clicked view's tag rather than from the
				// loop variable.
				btn_call.setTag(ci);
				btn_call.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						SubCompany cii = (SubCompany) v.getTag();
						if (ValidateUtil.isValid(cii)) {
							// ACTION_CALL dials at once rather than opening the dialer, which
							// Android allows only with the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + cii.getTelphone()));
							getContext().startActivity(intent);
						}
					}
				});
				itemTxt1.setText(ci.getName());
				itemDetail1.setText(ci.getTelphone());
				itemTxt2.setText(ci.getAddress());
				contact_container.addView(v);
			}
		}
	}
}
