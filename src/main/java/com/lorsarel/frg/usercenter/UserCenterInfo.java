/*
 * Shows the user's profile as a column of title/value rows built from a JSON array. On the first
 * view build, the array cached under "uJary" is shown at once, and `getProfile` then fetches a
 * fresh copy. A valid array reply rewrites the cache and rebuilds the rows through `setData`,
 * which also formats the registration date and gender.
 */
package com.lorsarel.frg.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.StringUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用户个人信息资料
 * 
 */
public class UserCenterInfo extends Fragment {

	private View rootView;
	@ViewInject(R.id.xlist)
	private LinearLayout xList;
	private JSONArray uJary;
	private String jaryStr;
	private boolean hasAdd = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!ValidateUtil.isValid(rootView)) {
			rootView = inflater.inflate(R.layout.fragment_usercenter_info,
					container, false);
			ViewUtils.inject(this, rootView);
			// The cache holds the raw response string; if it is unparsable, `uJary` stays null and
			// no cached rows are shown.
			jaryStr = (String) FileUtil.get("uJary", getActivity());
			if (ValidateUtil.isValid(jaryStr)) {
				try {
					uJary = new JSONArray(jaryStr);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (ValidateUtil.isValid(uJary)) {
				setData(uJary);
			}
			// The server is asked for the profile whether or not cached rows were shown.
			getInfo();
		}
		return rootView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (ValidateUtil.isValid(rootView)) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	private void getInfo() {
		UserDaoImpl.getInstance().getProfile(new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// A reply that is not a JSON array throws and is ignored, leaving the current
					// rows and cache unchanged.
					JSONArray jary = new JSONArray(response);
					if (ValidateUtil.isValid(jary)) {
						// The raw reply is cached only once it parses as a valid array, so the
						// cache always holds a parsable string.
						FileUtil.save(response, "uJary", getActivity());
						setData(jary);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	private void setData(JSONArray jary) {
		try {
			if (ValidateUtil.isValid(jary)) {
				// Old rows are cleared first, so fresh data replaces the cached rows instead of
				// adding to them.
				xList.removeAllViews();
				for (int i = 0; i < jary.length(); i++) {
					View child = LayoutInflater.from(getActivity()).inflate(
							R.layout.item_usercenter_info, null);
					TextView itemTitle = ((TextView) child
							.findViewById(R.id.itemTitle));
					TextView itemValue = ((TextView) child
							.findViewById(R.id.itemValue));
					itemTitle
							.setText((jary.getJSONObject(i).getString("ItemTitle")));
					// Rows are matched by their title. "注册日期" reads its value as a long and
					// formats it through `StringUtil.DateToRiQi2`. "性别" maps "0" to 男 and any
					// other value to 女.
					if (jary.getJSONObject(i).getString("ItemTitle")
							.equals("注册日期")) {
						Long ts = jary.getJSONObject(i).getLong("ItemValue");
						itemValue
								.setText(StringUtil.DateToRiQi2(ts + ""));
					} else if (jary.getJSONObject(i).getString("ItemTitle")
							.equals("性别")) {
						if (jary.getJSONObject(i).getString("ItemValue")
								.equals("0")) {
							itemValue.setText("男");
						} else {
							itemValue.setText("女");
						}
					} else {
						itemValue
								.setText((jary.getJSONObject(i).getString("ItemValue")));
					}
					// Any exception inside the loop stops it silently: rows added so far stay, and
					// `hasAdd` is not set.
					xList.addView(child);
				}
				hasAdd = true;
			}
		} catch (Exception e) {

		}
	}
}
