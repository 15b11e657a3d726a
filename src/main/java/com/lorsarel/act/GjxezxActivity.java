/*
 * Shows a paged list of news entries. On start it loads any entries cached on disk under the key
 * "gjxxzx", shows a progress dialog and requests the first page from SchoolDaoImpl.getNews with
 * lastid "0". Pull-to-refresh resets lastid and replaces the list. Load-more sends the id of the
 * last shown entry and appends the reply. Each parsed reply saves the whole list back to the cache
 * and hands it to the adapter. Tapping an entry opens WebActivity with a detail address built from
 * that entry's id.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lorsarel.adapter.GjxxzxAdapter;
import com.lorsarel.dao.impl.SchoolDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Gjxxzx;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ToastBreak;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class GjxezxActivity extends Activity {

	private ImageView back;
	private XListView xListView;
	private List<Gjxxzx> list;
	/**
	 * Cursor sent to getNews: "0" asks for the first page, otherwise it holds the id of the last
	 * entry already shown.
	 */
	private String lastid;
	private GjxxzxAdapter adapter;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gjxezx);
		init();
	}

	@Override
	protected void onDestroy() {
		if(pd!=null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	private void init() {
		xListView = (XListView) findViewById(R.id.gjxezx_listview);
		back = (ImageView) findViewById(R.id.gjxxzx_back);
		pd = new ProgressDialog(this);
		list = new ArrayList<>();
		lastid = "0";
		adapter = new GjxxzxAdapter(this);

		// Replaces the empty list created above with the cached one, which can be null; the null
		// check below leaves the adapter empty in that case.
		list = (List<Gjxxzx>) FileUtil.get("gjxxzx", this);
		pd.setMessage("正在加载……");
		pd.show();
		if (list != null) {
			adapter.setList(list);
		}
		get(false);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GjxezxActivity.this.finish();
			}
		});
		xListView.setAdapter(adapter);
		xListView.setPullLoadEnable(true);
		xListView.setOnItemClickListener(itemClickListener);
		xListView.setXListViewListener(refreshListener);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Intent intent = new Intent(GjxezxActivity.this, WebActivity.class);
			intent.putExtra("tit", "资讯详情");
			// Positions from the list view are one higher than list indexes here, so a tap at
			// position 1 opens list.get(0).
			intent.putExtra(
					"url",
					"http://app.studyabroad.example/news/detail?id=" + list.get(arg2 - 1).getId()
							+ "&type=1&from=share");
			startActivity(intent);
		}
	};
	private XListView.IXListViewListener refreshListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// A refresh always starts again from the first page and, through get(false), replaces
			// rather than appends.
			lastid = "0";
			get(false);
		}

		@Override
		public void onLoadMore() {
			// With no entries there is no last id to page from, so load-more falls back to a
			// first-page request that replaces the list.
			if (list == null || list.isEmpty()) {
				lastid = "0";
				get(false);
				return;
			}
			// For example, if the last entry's id is "57", the request is sent with lastid "57"
			// and the reply is appended after it.
			lastid = list.get(list.size() - 1).getId();
			get(true);
		}
	};

	/**
	 * load decides how a parsed page is merged: true appends it to list, false makes it the new
	 * list.
	 */
	private void get(final boolean load) {
		SchoolDaoImpl.getInstance().getNews(lastid, new OnBaseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				JsonData<Gjxxzx> data = new JsonData<Gjxxzx>(
						response, Gjxxzx.class);
				List<Gjxxzx> l = data.getListBean();
				// When no list can be parsed from the reply, the list and cache stay as they were.
				if (l != null) {
					if (load) {
						// An empty page while loading more means the end was reached; addAll of an
						// empty list leaves the entries unchanged.
						if (l.size() == 0) {
							ToastBreak.showToast("没有更多数据");
						}
						list.addAll(l);
					} else {
						list = l;
					}
					// The whole merged list is cached, not just this reply, so a later start shows
					// every page loaded so far.
					FileUtil.save(list, "gjxxzx",
							GjxezxActivity.this);
					adapter.setList(list);
					xListView.stopRefresh();
					xListView.stopLoadMore();
					pd.dismiss();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The indicators and dialog are also stopped here, so they end even when onSuccess
				// skipped them because no list was parsed.
				xListView.stopRefresh();
				xListView.stopLoadMore();
				pd.dismiss();
			}

		});
	}
}
