/*
 * Fetches the current user's study-abroad plan records for the current RId and shows them in a
 * one-column fixed-header table, with one row per record. The server reply goes from GetZixunjilu
 * through the XML parser in xmlOne to afterGetZixunjilu. That method builds the table rows and
 * fills list_fangan in the same order. When StyleTable reports a cell tap, mhandler uses msg.arg1
 * as an index into list_fangan and opens Fuwu_wodeguwenActivity with that plan value as its "url"
 * extra.
 */
package com.lorsarel.frg.guanjia_zixun;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsarel.act.Fuwu_wodeguwenActivity;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.newfrg.RENewGuanjiaMain;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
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

@SuppressLint("HandlerLeak")
public class Zixun_Liuxuefangan extends Fragment
{
	@ViewInject(R.id.table2)
	private TableFixHeaders zixunjilu;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.btn_back)
	private Button btn_back;
	@ViewInject(R.id.tv_none)
	private TextView tv_none;
	private View rootView;
	private Context context;
	private ProgressDialog dialog;
	/**
	 * Holds one entry per table row, in the map's key iteration order, so row positions line up
	 * with indexes. An empty plan is stored as "无", the same text shown in its cell.
	 */
	private List<String> list_fangan = new ArrayList<String>();

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view is inflated and injected only once and then reused when the fragment's view is
		// recreated. onDestroyView detaches it from its old parent so it can be returned again.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.zixun_zixunjilu, container, false);
			ViewUtils.inject(this, rootView);
		}
		// Runs on every onCreateView, even when rootView is reused, so the records are requested
		// again each time the view is recreated.
		initFun();
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (ValidateUtil.isValid(rootView))
		{
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}

	private void initFun()
	{
		GetZixunjilu();
		title.setText("留学方案");
		btn_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				((FragmentActivity) context).finish();
			}
		});
	}

	/**
	 * On success both onSuccess and onFinish call this, so it may run twice on the same dialog.
	 * Any exception from cancel or dismiss is ignored.
	 */
	private void cancelDg()
	{
		try
		{
			dialog.cancel();
			dialog.dismiss();
		}
		catch (Exception e)
		{

		}
	}

	private void GetZixunjilu()
	{
		// With no valid RId, nothing is requested and no dialog is shown, and tv_none is left
		// unchanged.
		if (ValidateUtil.isValid(CommonParams.getCurrent().getRId()))
		{
			// The last argument makes the dialog cancelable, so the user can close it before the
			// request ends.
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().zixun_Liuxuexuqiu_liuxueFangan(CommonParams.getCurrent().getRId(),
					new OnBaseHandler()
					{
						@Override
						public void onSuccess(int statusCode, Header[] headers, String response)
						{
							super.onSuccess(statusCode, headers, response);
							if (dialog != null)
							{
								cancelDg();
							}
							Log.i("TAG", response);
							afterGetZixunjilu(response);

						}

						@Override
						public void onTimeOut()
						{
							super.onTimeOut();
							if (dialog != null)
							{
								cancelDg();
							}
							ToastBreak.showToast("连接超时");
						}

						@Override
						public void onFinish()
						{
							super.onFinish();
							if (dialog != null)
							{
								cancelDg();
							}
						}

						@SuppressWarnings("deprecation")
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString,
								Throwable throwable)
						{
							super.onFailure(statusCode, headers, responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode + "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null)
							{
								cancelDg();
							}
							ToastBreak.showToast("连接失败");
						}
					});

		}
	}

	/**
	 * Returns null when the XML cannot be parsed, and afterGetZixunjilu treats null the same as an
	 * empty reply.
	 */
	private Map<String, Object> xmlOne(String xml)
	{
		Map<String, Object> dom2Map = null;
		try
		{
			dom2Map = XmlUtils.Dom2MapOne(xml);

		}
		catch (DocumentException e)
		{
			e.printStackTrace();
		}
		return dom2Map;
	}

	private void afterGetZixunjilu(String response)
	{
		Map<String, Object> xmlMap = xmlOne(response);
		List<String> header = new ArrayList<String>();
		List<List<String>> list = new ArrayList<List<String>>();
		List<String> list1;
		header.add("留学方案");
		if (xmlMap != null && xmlMap.size() != 0)
		{
			tv_none.setVisibility(View.GONE);
			// Cleared before refilling so indexes from an earlier load cannot point at stale
			// plans.
			list_fangan.clear();
			for (String key : xmlMap.keySet())
			{
				list1 = new ArrayList<String>();
				// Each map value is cast to a Map and must hold an AbroadPlanning entry, because
				// toString is called on that entry directly.
				if (ValidateUtil.isValid(((Map) xmlMap.get(key)).get("AbroadPlanning").toString()))
				{
					list1.add("点击查看留学方案");
					list_fangan.add(((Map) xmlMap.get(key)).get("AbroadPlanning").toString());
				}
				else
				{
					list1.add("无");
					list_fangan.add("无");
				}
				list.add(list1);
			}
			// The row count adds one for the header row, so three records give four rows. Cell
			// taps are delivered to mhandler.
			new StyleTable(context, zixunjilu, 1, xmlMap.size() + 1, header, list, 0, "zixun_liuxuefangan", mhandler);
		}
		else
		{
			tv_none.setVisibility(View.VISIBLE);
			tv_none.setText("暂无记录展示");
		}

	}

	private Handler mhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			super.handleMessage(msg);
			switch (msg.what)
			{
			// msg.obj is the tapped cell's text. Rows showing "无" have no plan, so they only get a
			// toast instead of opening the viewer.
			case 1:
				//查看方案
				String str = (String) msg.obj;
				if (ValidateUtil.isValid(str) && !str.equals("无"))
				{
					Intent intent = new Intent(context, Fuwu_wodeguwenActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", list_fangan.get(msg.arg1));
					bundle.putString("title", "留学方案查看");
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
				else
				{
					ToastBreak.showToast("暂无方案查看");
				}
				break;
			default:
				break;
			}

		}

	};

	@Override
	public void onPause()
	{
		super.onPause();
	}

}
