/*
 * Contact-details page. onCreateView injects the annotated views with xUtils and wires the back,
 * phone and email buttons. When App.getZiyuanID() is set, it also requests the phone list and the
 * email. Both XML replies become maps through xml: phones fill a three-column StyleTable, and the
 * email fills tv_email. The phone and email buttons swap Zixun_phone or Zixun_email into the
 * host's fragContent container.
 */
package com.lorsarel.frg.guanjia_zixun;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.views.StyleTable;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import dom4j.XmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.dom4j.DocumentException;

/**
 * @声明作用：联系方式（电话列表、邮箱），可添加手机号、修改邮箱
 */
public class Zixun_Lianxifangshi extends Fragment {
	/**
	 * The host activity, saved in onAttach; toPage casts it to FragmentActivity, and StyleTable is
	 * built with it.
	 */
	private Context context;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.table1)
	private TableFixHeaders table1;
	@ViewInject(R.id.tv_none)
	private TextView tv_none;
	@ViewInject(R.id.tv_email)
	private TextView tv_email;
	@ViewInject(R.id.btn_phone)
	private Button btn_phone;
	@ViewInject(R.id.btn_email)
	private Button btn_email;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.zixun_lianxifangshi, container, false);
		// Must run before the listeners below, because it fills the @ViewInject fields, which are
		// null until then.
		ViewUtils.inject(this, rootView);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
		btn_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toPage(new Zixun_phone());
			}
		});
		btn_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toPage(new Zixun_email());
			}
		});
		// Without an id, no request is sent, and neither the table nor the email is filled.
		if (App.getZiyuanID() != null) {
			UserDaoImpl.getInstance().zixun_Lianxifangshi_dianhuaInfo(App.getZiyuanID(), new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					showPhones(xml(response));
				}
			});
			UserDaoImpl.getInstance().zixun_Lianxifangshi_EmailInfo(App.getZiyuanID(), new OnBaseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					super.onSuccess(statusCode, headers, response);
					Map<String, Object> map = xml(response);
					if (map != null && map.get("EMail") != null) {
						tv_email.setText(map.get("EMail").toString());
					}
				}
			});
		}
		return rootView;
	}

	/**
	 * Replaces the page without adding it to the back stack, so Back does not return to this page.
	 */
	private void toPage(Fragment page) {
		((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragContent, page).commit();
	}

	/**
	 * A parse failure becomes null, which showPhones treats as no records and the email handler
	 * skips.
	 */
	private Map<String, Object> xml(String xml) {
		try {
			return XmlUtils.Dom2MapOne(xml);
		} catch (DocumentException e) {
			return null;
		}
	}

	private void showPhones(Map<String, Object> xmlMap) {
		if (xmlMap == null || xmlMap.size() == 0) {
			tv_none.setVisibility(View.VISIBLE);
			tv_none.setText("暂无记录展示");
			return;
		}
		List<String> header = new ArrayList<String>();
		List<List<String>> list = new ArrayList<List<String>>();
		header.add("电话号码");
		header.add("类型");
		header.add("备注说明");
		// Each map value is read as one phone record. Every record must have DelFlag, MobileTel,
		// TypeID and Description, or toString throws a NullPointerException.
		for (Object o : xmlMap.values()) {
			Map<String, Object> m = (Map<String, Object>) o;
			// DelFlag 1 marks a deleted record. TypeID 1 is shown as 手机, and any other value as
			// 电话.
			if ("1".equals(m.get("DelFlag").toString())) continue;
			List<String> row = new ArrayList<String>();
			row.add(m.get("MobileTel").toString());
			row.add("1".equals(m.get("TypeID").toString()) ? "手机" : "电话");
			row.add(m.get("Description").toString());
			list.add(row);
		}
		// The row count is the kept records plus the header row; for example, 2 kept records give
		// 3 rows.
		new StyleTable(context, table1, 3, list.size() + 1, header, list, 0, null, null);
	}
}
