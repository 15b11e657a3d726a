/*
 * Searches schools by name and lists the results in a pull-to-refresh, load-more list, where each
 * row opens that school's detail screen. Every query goes through getMessage, which sends the
 * ccode from the launching intent, a paging id and the typed name to the DAO. It then merges the
 * reply into the list shared with the adapter. A type of 0 starts the list over; this comes from
 * first load, the search button, the keyboard's search key or pull-down refresh. A type of 1
 * appends the next page on load-more, and an empty result swaps the list view for a no-data image.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsarel.adapter.SchoolGuideAdapter;
import com.lorsarel.dao.impl.SchoolGuideDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.SchoolGuideitem;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/***
 * 搜索页面
 * 
 * 
 */
public class SearchActivity extends Activity implements View.OnClickListener {
	private XListView xListView;
	/**
	 * Backing list shared with the adapter; getMessage changes it in place so notifyDataSetChanged
	 * can show the result.
	 */
	private List<SchoolGuideitem> list;
	private Button back;
	private EditText text;
	private SchoolGuideAdapter adapter;
	private ImageView wushuju;
	/**
	 * Last searched name, kept so that refresh and load-more repeat the same query.
	 */
	private String cschool;
	private String ccode;
	private String lastid;
	private String areaid;
	private String highschool;
	private String recommed;
	InputMethodManager imm;
	private ImageView search;
	private LinearLayout jianting;
	private ImageView search_activity_search1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		xListView = (XListView) findViewById(R.id.search_activity_listview);
		back = (Button) findViewById(R.id.search_activity_huitui);
		wushuju = (ImageView) findViewById(R.id.wushuju11);
		search_activity_search1 = (ImageView) findViewById(R.id.search_activity_search1);
		back.setOnClickListener(this);
		search = (ImageView) findViewById(R.id.search_activity_search);
		search.setOnClickListener(this);
		text = (EditText) findViewById(R.id.search_activity_edit);
		jianting = (LinearLayout) findViewById(R.id.jianting);
		jianting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search_activity_search1.setVisibility(View.GONE);
				search.setVisibility(View.VISIBLE);
				// Both here and on focus, the field is emptied for a new search.
				text.setText("");
			}
		});
		text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus clears the old query and swaps search_activity_search1 out for the
				// search icon.
				if (hasFocus == true) {
					text.setText("");
					search_activity_search1.setVisibility(View.GONE);
					search.setVisibility(View.VISIBLE);
				}

			}
		});
		text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action runs a query and returns true to consume it;
				// any other action returns false and gets default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) text
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// The current text becomes cschool and the list restarts from the first page
					// with type 0.
					cschool = text.getText().toString();
					getMessage(ccode, lastid, areaid, highschool, cschool,
							recommed, 0);
					imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		list = new ArrayList<SchoolGuideitem>();
		adapter = new SchoolGuideAdapter(this, list);

		Intent intent = getIntent();
		ccode = intent.getStringExtra("ccode");

		// Paging starts at "0"; load-more asks for the page after the last shown school.
		lastid = "0";
		getMessage(ccode, lastid, areaid, highschool, cschool, recommed, 0);
		// xlistview
		xListView.setAdapter(adapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SearchActivity.this,
						SchoolDetailActivity.class);
				// Row positions run one ahead of list indexes because the list view's first row is
				// not a data item, so row 1 maps to list.get(0).
				intent.putExtra("id", list.get(position - 1).getId());
				intent.putExtra("name", list.get(position - 1).getCschool());
				startActivity(intent);
				imm.hideSoftInputFromWindow(xListView.getWindowToken(), 0);
			}
		});
		// Turns on pull-up loading, which calls onLoadMore below.
		xListView.setPullLoadEnable(true);
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			/* 下拉刷新 */
			@Override
			public void onRefresh() {
				// Refresh passes the lastid field, which the shown code only ever sets to "0", so
				// it reloads from the first page.
				getMessage(ccode, lastid, areaid, highschool, cschool,
						recommed, 0);
			}

			/* 上拉加载 */
			@Override
			public void onLoadMore() {
				// "null" makes getMessage page on from the id of the last shown school.
				getMessage(ccode, "null", areaid, highschool, cschool,
						recommed, 1);
			}

		});
	}

	/**
	 * 获取相关数据
	 * 
	 * @param ccode
	 * @param lastid
	 * @param areaid
	 * @param highschool
	 * @param cschool
	 * @param recommed
	 * @param type
	 */
	private void getMessage(String ccode, String lastid, String areaid,
			String highschool, String cschool, String recommed, final int type) {
		String lastId = lastid;
		// On the load-more path an empty list has no last id to page from, so the spinner is
		// stopped and no request is sent. Otherwise paging continues from the last shown school;
		// if its id is 57, the request carries 57.
		if (lastid.equals("null")) {
			if (list.isEmpty()) {
				xListView.stopRefresh();
				return;
			}
			lastId = list.get(list.size() - 1).getId();
		}
		SchoolGuideDaoImpl.getInstance().GetMessage(ccode, lastId, areaid,
				highschool, cschool, recommed, new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						JsonData<SchoolGuideitem> data = new JsonData<SchoolGuideitem>(
								response, SchoolGuideitem.class);
						List<SchoolGuideitem> list2 = data.getListBean();
						// A fresh query hands the reply and the shared list to data.copy; a
						// load-more appends the reply instead.
						if (type == 0) {
							data.copy(list2, list);
						} else {
							// These checks run before appending. On load-more, an empty list shows
							// the no-data image, and an empty page on a non-empty list shows the
							// last-page toast.
							if (list.size() == 0) {
								wushuju.setVisibility(View.VISIBLE);
								xListView.setVisibility(View.GONE);
							} else if (list2.size() == 0) {
								ToastBreak.showToast("最后一页了");
							}
							list.addAll(list2);
						}
						// Final visibility follows the merged list, whichever branch ran.
						if (ValidateUtil.isValid(list)) {
							wushuju.setVisibility(View.GONE);
							xListView.setVisibility(View.VISIBLE);
						} else {
							wushuju.setVisibility(View.VISIBLE);
							xListView.setVisibility(View.GONE);
						}
						adapter.notifyDataSetChanged();

					}

					// Runs when the request ends, on success or failure, so both the refresh and
					// load-more spinners stop.
					public void onFinish() {
						super.onFinish();
						xListView.stopRefresh();
						xListView.stopLoadMore();
					};

					public void onFailure(int statusCode, Header[] headers,
							String responseString, java.lang.Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
					};

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_activity_search:
			cschool = text.getText().toString();
			getMessage(ccode, lastid, areaid, highschool, cschool, recommed, 0);
			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
			break;

		case R.id.search_activity_huitui:
			finish();
			imm.hideSoftInputFromWindow(back.getWindowToken(), 0);
			break;

		default:
			break;
		}

	}
}
