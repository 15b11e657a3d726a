/*
 * Shows the current user's messages in a list: rows can be marked read and opened in a web page,
 * and an edit mode deletes selected or all messages. getMsgList fetches a JSON array through
 * UserDaoImpl, parses it with fastjson into msgList and installs a new Adapter_Listview_Featured.
 * Every state change (edit toggle, select-all, delete, reload) builds a new adapter rather than
 * notifying the old one. The selection lives outside the views, as one comma-joined id string in
 * CommonParams. Row checkboxes write it through saveID and delID, the select-all checkbox writes
 * it too, and it is read when a row is drawn and when deleting. The fragment registers with
 * EventBus while its view is set up and unregisters in onDestroyView; an NPEvent of type LOGIN
 * reloads the list after the login screen that getMsgList opens for a logged-out user.
 */
package com.lorsarel.newperson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.App;
import com.lorsarel.act.R;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.frg.newfrg.ShouyeWebActivity;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.MessageItem;
import com.lorsarel.newlogin.NewLoginActivity;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.SwitchPageHelper;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.util.eventbusclass.NPEvent;
import com.lidroid.xutils.ViewUtils;
import com.galvetia.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;

/**
 * 消息界面
 */
public class MessageFrag extends Fragment {

	/**
	 * Shown whenever setNothing finds msgList null or empty, and hidden otherwise.
	 */
	private ImageView iv_nothing;

	private LinearLayout ll_edit;
	private TextView tv_edit;

	private LinearLayout ll_del;
	private TextView tv_selectall;
	private LinearLayout ll_btn_del;
	private CheckBox cb_selectall;

	private SwipeRefreshLayout sw;

	private XListView xListView;

	/**
	 * isEdit decides whether rows show checkboxes and whether a row tap toggles its checkbox or
	 * opens the message; isSelectAll is passed to the adapter to force every row on.
	 */
	private Boolean isEdit = false;
	private Boolean isSelectAll = false;

	/**
	 * Event type that onEventMainThread compares against to trigger a reload.
	 */
	private int LOGIN = 102;

	/**
	 * The hosting activity, set in onAttach. It is used for progress dialogs, the login and web
	 * navigation, and the adapter's inflater.
	 */
	private Context context;
	private View rootView;
	private Adapter_Listview_Featured adapter;

	private ProgressDialog dialog;

	/**
	 * Replaced by a new parsed list on each successful load. delAll clears it in place, and any
	 * adapter built from it holds the same list object.
	 */
	private List<MessageItem> msgList = new ArrayList<MessageItem>();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated and injected only once per fragment instance, so a later
		// onCreateView returns the same rootView with its widgets and state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_xiaoxi, container,
					false);
			ViewUtils.inject(this, rootView);
		}

		// Runs on every onCreateView, even when rootView is reused. That call re-registers with
		// EventBus, rebinds every listener and reloads the list.
		initFun();

		return rootView;
	}

	// 1.订阅
	public void onEventMainThread(NPEvent event) {
		// Any NPEvent whose eventType equals LOGIN reloads the messages; all other event types are
		// ignored.
		if (event.eventType == LOGIN) {
			getMsgList();
		}
	}

	// 最后解除订阅 (在界面摧毁时做解除订阅操作)
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the register call in initFun, so the fragment stops receiving NPEvents once
		// its view is gone.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Looks up the widgets, wires the edit, select-all and delete controls, clears any stored
	 * selection and then loads the list. The clear must come before the load so that rows are not
	 * drawn against a selection left from earlier.
	 */
	private void initFun() {
		// 注册订阅
		EventBus.getDefault().register(this);

		iv_nothing = (ImageView) rootView.findViewById(R.id.iv_nothing);

		ll_edit = (LinearLayout) rootView.findViewById(R.id.ll_edit);
		tv_edit = (TextView) rootView.findViewById(R.id.tv_edit);

		ll_del = (LinearLayout) rootView.findViewById(R.id.ll_del);
		tv_selectall = (TextView) rootView.findViewById(R.id.tv_selectall);
		cb_selectall = (CheckBox) rootView.findViewById(R.id.cb_selectall);
		ll_btn_del = (LinearLayout) rootView.findViewById(R.id.ll_btn_del);
		sw = (SwipeRefreshLayout) rootView.findViewById(R.id.sw);
		sw.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getMsgList();
			}
		});
		// Pull-to-refresh and load-more on the list itself are switched off; refreshing comes only
		// from the surrounding SwipeRefreshLayout.
		xListView = (XListView) rootView.findViewById(R.id.listView);
		xListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);

		// Toggles edit mode. Both branches clear the stored ids and uncheck select-all, so each
		// switch starts with nothing selected.
		ll_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isEdit) {
					tv_edit.setText("编辑");
					tv_edit.setTextColor(getResources().getColor(
							R.color.tv_edit));
					ll_del.setVisibility(View.GONE);
					CommonParams.saveMsg_id("");
					isEdit = false;
				} else {
					tv_edit.setText("完成");
					tv_edit.setTextColor(getResources().getColor(
							R.color.tv_complete));
					ll_del.setVisibility(View.VISIBLE);
					CommonParams.saveMsg_id("");
					isEdit = true;
				}
				// If select-all was checked, this fires its listener, which also saves an empty id
				// string and builds a new adapter before the one below replaces it.
				cb_selectall.setChecked(false);
				adapter = new Adapter_Listview_Featured(msgList, context,
						isEdit, false);
				xListView.setAdapter(adapter);
			}
		});

		// The label toggles the checkbox by hand. setChecked fires the checkbox listener, which
		// rebuilds the id string, and then this handler installs another adapter with the matching
		// isSelectAll.
		tv_selectall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cb_selectall.isChecked()) {
					cb_selectall.setChecked(false);
					isSelectAll = false;
				} else {
					cb_selectall.setChecked(true);
					isSelectAll = true;
				}

				adapter = new Adapter_Listview_Featured(msgList, context,
						isEdit, isSelectAll);
				xListView.setAdapter(adapter);
			}
		});

		// Fires on every real change of the checked state, including changes made in code by row
		// checkboxes, delAll and the edit toggle. Checking it stores all ids of msgList in list
		// order, and unchecking stores an empty string.
		cb_selectall
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							if (ValidateUtil.isValid(msgList)
									&& msgList.size() > 0) {
								// For ids a, b and c the loop yields "a,b,c": the first id has no
								// leading comma, and every later one is prefixed with a comma.
								String str = "";
								for (int i = 0; i < msgList.size(); i++) {
									if (i == 0) {
										str = msgList.get(0).getId();
									} else {
										str += ("," + msgList.get(i).getId());
									}
								}
								CommonParams.saveMsg_id(str);
							} else {
								CommonParams.saveMsg_id("");
							}
						} else {
							CommonParams.saveMsg_id("");
						}

						Log.i("TAG", "msgid == " + CommonParams.getMsg_id());

						adapter = new Adapter_Listview_Featured(msgList,
								context, isEdit, isChecked);
						xListView.setAdapter(adapter);
					}
				});

		// With select-all checked, the whole list is deleted server-side through delAll. Otherwise
		// only the stored ids are sent through delOneMore, and an empty selection shows a toast
		// instead of making a request.
		ll_btn_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cb_selectall.isChecked()) {
					if (ValidateUtil.isValid(msgList) && msgList.size() > 0) {
						delAll();
					} else {
						ToastBreak.showToast("尚无消息可删");
					}
				} else {
					if (ValidateUtil.isValid(CommonParams.getMsg_id())) {
						delOneMore();
					} else {
						ToastBreak.showToast("尚无消息可删");
					}
				}
			}
		});

		CommonParams.saveMsg_id("");

		getMsgList();
	}

	/**
	 * 获取消息列表
	 */
	private void getMsgList() {
		// A logged-out user gets the login screen and the empty view instead of a request; the
		// LOGIN event later calls this method again.
		if (CommonParams.getIsLogin()) {
			// The dialog is cancelable by the user, so it may already be gone when a callback
			// runs; cancelDg swallows any exception from closing it.
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().getMsgList(
					CommonParams.getCurrentUid(), new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							Log.i("TAG", response);
							if (ValidateUtil.isValid(response)) {

								// An empty or invalid response leaves the previous msgList and
								// adapter in place, and setNothing then decides the empty view
								// from that old list.
								msgList = JSON.parseArray(response,
										MessageItem.class);

								adapter = new Adapter_Listview_Featured(
										msgList, context, isEdit, false);
								xListView.setAdapter(adapter);
							}

							// The empty view and the refresh spinner are updated on success,
							// timeout and failure alike, and onFinish also stops the spinner.
							setNothing();
							sw.setRefreshing(false);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("连接超时");
							setNothing();
							sw.setRefreshing(false);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null) {
								cancelDg();
							}
							sw.setRefreshing(false);
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("连接失败");
							setNothing();
							sw.setRefreshing(false);
						}
					});
		} else {
			SwitchPageHelper.startOtherActivityInRight(context,
					NewLoginActivity.class);
			setNothing();
			sw.setRefreshing(false);
		}
	}

	/**
	 * 判断是否显示空界面
	 */
	private void setNothing() {
		// msgList may be null as well as empty, so the validity check guards the size call.
		if (ValidateUtil.isValid(msgList) && msgList.size() > 0) {
			iv_nothing.setVisibility(View.GONE);
		} else {
			iv_nothing.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * cancel and then dismiss; any exception, such as a dialog that is already detached, is
	 * ignored.
	 */
	private void cancelDg() {
		try {
			dialog.cancel();
			dialog.dismiss();
		} catch (Exception e) {

		}
	}

	/**
	 * 删除多条或单条
	 */
	private void delOneMore() {
		// Sends the comma-joined id string exactly as stored, for example "a,c", as the ids to
		// delete.
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
		UserDaoImpl.getInstance().delOneMore(
				CommonParams.getCurrentUid(), CommonParams.getMsg_id(),
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						if (dialog != null) {
							cancelDg();
						}
						Log.i("TAG", response);
						Log.i("TAG", "msgid == " + CommonParams.getMsg_id());
						// The list is refreshed from the server instead of removing rows locally,
						// so what is shown matches what the server still holds.
						getMsgList();
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						if (dialog != null) {
							cancelDg();
						}
						ToastBreak.showToast("连接超时");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null) {
							cancelDg();
						}
						// onFinish clears the stored selection whatever the outcome, so a failed
						// delete also drops the user's selection.
						CommonParams.saveMsg_id("");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Log.i("TAG", "statusCode == " + statusCode
								+ "responseString == " + responseString
								+ "throwable == " + throwable);
						if (dialog != null) {
							cancelDg();
						}
						ToastBreak.showToast("连接失败");
					}
				});
	}

	/**
	 * 删除所有
	 */
	private void delAll() {
		// Deletes every message of the user; no ids are sent.
		dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
		UserDaoImpl.getInstance().delAll(CommonParams.getCurrentUid(),
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						if (dialog != null) {
							cancelDg();
						}
						Log.i("TAG", response);
						// The list is emptied locally instead of being reloaded. The new adapter
						// and the unchecked select-all put the screen back to an empty, unselected
						// state.
						msgList.clear();
						adapter = new Adapter_Listview_Featured(msgList,
								context, isEdit, false);
						xListView.setAdapter(adapter);
						cb_selectall.setChecked(false);
						isSelectAll = false;
						setNothing();
					}

					@Override
					public void onTimeOut() {
						super.onTimeOut();
						if (dialog != null) {
							cancelDg();
						}
						ToastBreak.showToast("连接超时");
						setNothing();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (dialog != null) {
							cancelDg();
						}
						// Runs after the unchecking in onSuccess. That unchecking has already
						// saved an empty string through the select-all listener, and this keeps it
						// empty on timeout and failure too.
						CommonParams.saveMsg_id("");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						Log.i("TAG", "statusCode == " + statusCode
								+ "responseString == " + responseString
								+ "throwable == " + throwable);
						if (dialog != null) {
							cancelDg();
						}
						ToastBreak.showToast("连接失败");
						setNothing();
					}
				});
	}

	/**
	 * 适配器
	 */
	class Adapter_Listview_Featured extends BaseAdapter {

		/**
		 * Holds the list object passed to the constructor, not a copy, so changes such as
		 * setStatus in getRead are seen in the fragment's msgList.
		 */
		private List<MessageItem> list = new ArrayList<MessageItem>();
		private Context context;
		private LayoutInflater inflater;

		/**
		 * A dialog separate from the fragment's own; only getRead uses it, and the adapter's
		 * cancelDg closes it.
		 */
		private ProgressDialog dialog;

		private boolean editState;
		private boolean isSelectAll;

		/**
		 * Fixed share title and picture put into every web-page bundle by switchToWeb, whatever
		 * message is opened.
		 */
		private String title = "示例教育";
		private String tupian = "http://img15.3lian.com/2015/c1/83/d/29.jpg";

		/**
		 * Built anew for each state change. editState and isSelectAll are fixed for the adapter's
		 * life, and only the checkboxes and the stored id string change while it is shown.
		 */
		public Adapter_Listview_Featured(List<MessageItem> list,
				Context context, boolean editState, boolean isSelectAll) {
			this.list = list;
			this.context = context;
			this.editState = editState;
			this.isSelectAll = isSelectAll;
			// Falls back to the application context for inflating when no usable context was
			// passed.
			if (ValidateUtil.isValid(context)) {
				this.inflater = LayoutInflater.from(context);
			} else {
				this.inflater = LayoutInflater.from(App.getContext());
			}
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, which is enough because each change of data gets a new
			// adapter.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Row views are recycled: each holder is built once per inflated view and stored in
			// its tag.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_message, null);
				holder = new ViewHolder();
				holder.ll_item = (LinearLayout) convertView
						.findViewById(R.id.ll_item);
				holder.iv_head = (ImageView) convertView
						.findViewById(R.id.iv_head);
				holder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.cb_select = (CheckBox) convertView
						.findViewById(R.id.cb_select);
				holder.tv_isRead = (TextView) convertView
						.findViewById(R.id.tv_isRead);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Checkbox states are forced only in edit mode: all on with select-all, otherwise as
			// the stored id string says. A recycled row still carries the listener of its previous
			// position, so it is removed first and the forced state changes no selection.
			holder.cb_select.setOnCheckedChangeListener(null);
			if (editState) {
				if (isSelectAll) {
					holder.cb_select.setChecked(true);
				} else {
					holder.cb_select.setChecked(ValidateUtil.isValid(CommonParams.getMsg_id())
							&& Arrays.asList(CommonParams.getMsg_id().split(","))
									.contains(list.get(position).getId()));
				}
			}

			// A final copy that the click listener can capture, since holder itself is reassigned.
			final ViewHolder itemHolder = holder;
			holder.ll_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In edit mode a tap only flips the checkbox, which runs the checkbox listener
					// attached further down. Outside edit mode, status "0" goes through getRead
					// before opening, status "1" opens directly, and any other status does
					// nothing.
					if (editState) {
						if (itemHolder.cb_select.isChecked()) {
							itemHolder.cb_select.setChecked(false);
						} else {
							itemHolder.cb_select.setChecked(true);
						}
					} else {
						if (list.get(position).getStatus().equals("0")) {
							getRead(position, list.get(position).getId(),
									itemHolder.tv_isRead);
						} else if (list.get(position).getStatus().equals("1")) {
							switchToWeb(position);
						}
					}
				}
			});

			// Only types "1" and "2" set an icon; any other type leaves the row's background as it
			// already was.
			if (list.get(position).getType().equals("1")) {
				holder.iv_head.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.msg_youhui));
			} else if (list.get(position).getType().equals("2")) {
				holder.iv_head.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.msg_what));
			}
			holder.tv_title.setText(list.get(position).getTitle());

			if (list.get(position).getStatus().equals("0")) {
				holder.tv_isRead.setVisibility(View.VISIBLE);
			} else if (list.get(position).getStatus().equals("1")) {
				holder.tv_isRead.setVisibility(View.GONE);
			}

			// Checkboxes are hidden outside edit mode, although the state set above still holds on
			// the view.
			if (editState) {
				holder.cb_select.setVisibility(View.VISIBLE);
			} else {
				holder.cb_select.setVisibility(View.GONE);
			}

			// Bound for this position after the checked state has been forced, so drawing a row
			// never changes the selection. When a box is checked, its id is appended and
			// select-all is switched on once every list id is in the string. When it is unchecked,
			// the id is removed and select-all is switched off.
			holder.cb_select
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								saveID(position);
								if (ValidateUtil.isValid(CommonParams
										.getMsg_id())) {
									// Example: list ids a and b with "a" stored. Checking b gives
									// "a,b", both ids are found and select-all is checked. That
									// change fires its listener, which rewrites the string in list
									// order and installs a new adapter with every row checked.
									boolean isALL = true;
									for (int i = 0; i < list.size(); i++) {
										if (!Arrays.asList(CommonParams.getMsg_id().split(","))
												.contains(list.get(i).getId())) {
											isALL = false;
										}
									}
									cb_selectall.setChecked(isALL);
								} else {
									cb_selectall.setChecked(false);
								}
							} else {
								// Unchecking select-all makes its listener save an empty string,
								// so the remaining ids are read first and saved back afterwards.
								delID(position);
								String remaining = CommonParams.getMsg_id();
								cb_selectall.setChecked(false);
								CommonParams.saveMsg_id(remaining);
							}

							// Covers the case where no id is left after the change, so select-all
							// cannot stay checked over an empty selection.
							if (!ValidateUtil.isValid(CommonParams.getMsg_id())) {
								cb_selectall.setChecked(false);
							}
						}
					});

			return convertView;
		}

		/**
		 * 保存msgID的方法
		 */
		private void saveID(int position) {
			// Appends without checking for duplicates. Example: "a" plus b gives "a,b", and an
			// empty string plus b gives just "b".
			String msgIdstr = CommonParams.getMsg_id();
			if (ValidateUtil.isValid(msgIdstr)) {
				CommonParams.saveMsg_id(msgIdstr + "," + list.get(position).getId());
			} else {
				CommonParams.saveMsg_id(list.get(position).getId());
			}
			Log.i("TAG", "msgid == " + CommonParams.getMsg_id());
		}

		/**
		 * 删除msgID的方法
		 */
		private void delID(int position) {
			// Removes one id from the comma-joined string, and the case depends on where the id
			// stands.
			String msgIdstr = CommonParams.getMsg_id();
			if (ValidateUtil.isValid(msgIdstr)) {
				// The id is the only entry, so the string becomes empty.
				if (msgIdstr.equals(list.get(position).getId())) {
					CommonParams.saveMsg_id("");
				} else if (msgIdstr.split(",")[0].equals(list.get(position)
						.getId())) {
					// The id is the first of several entries: "a,b,c" without a becomes "b,c".
					msgIdstr = msgIdstr.replaceFirst(list.get(position).getId()
							+ ",", "");
					CommonParams.saveMsg_id(msgIdstr);
				} else {
					// The id stands later in the list. The comma before it is removed together
					// with the id, and the lookahead keeps ids that only begin with it: "a,b,c"
					// without b becomes "a,c".
					msgIdstr = msgIdstr.replaceAll("," + list.get(position).getId() + "(?=,|$)", "");
					CommonParams.saveMsg_id(msgIdstr);
				}
			} else {
				CommonParams.saveMsg_id("");
			}
			Log.i("TAG", "msgid == " + CommonParams.getMsg_id());
		}

		/**
		 * 根据点击的消息，访问getRead接口进行已读，隐藏TextView
		 * 
		 * @param position
		 * @param msgId
		 * @param tv_read
		 */
		private void getRead(final int position, String msgId,
				final TextView tv_read) {
			// Marks the message read on the server first; the page opens only after success, so a
			// timeout or failure leaves the row unread and unopened.
			dialog = ProgressDialog.show(context, null, "正在加载中...", false, true);
			UserDaoImpl.getInstance().getRead(
					CommonParams.getCurrentUid(), msgId,
					new OnBaseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {
							super.onSuccess(statusCode, headers, response);
							if (dialog != null) {
								cancelDg();
							}
							// Hides the marker on this row's view and marks the item read, so a
							// rebuilt list keeps it read.
							Log.i("TAG", response);

							tv_read.setVisibility(View.GONE);
							// Changing the shared item means the next adapter built from msgList
							// also draws the row without the unread marker.
							list.get(position).setStatus("1");
							switchToWeb(position);
						}

						@Override
						public void onTimeOut() {
							super.onTimeOut();
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("连接超时");
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (dialog != null) {
								cancelDg();
							}
						}

						@Override
						public void onFailure(int statusCode,
								Header[] headers, String responseString,
								Throwable throwable) {
							super.onFailure(statusCode, headers,
									responseString, throwable);
							Log.i("TAG", "statusCode == " + statusCode
									+ "responseString == " + responseString
									+ "throwable == " + throwable);
							if (dialog != null) {
								cancelDg();
							}
							ToastBreak.showToast("连接失败");
						}
					});
		}

		/**
		 * Closes the adapter's own dialog and ignores any exception, as the fragment's version
		 * does.
		 */
		private void cancelDg() {
			try {
				dialog.cancel();
				dialog.dismiss();
			} catch (Exception e) {

			}
		}

		/**
		 * 跳转到资讯链接
		 * 
		 * @param position
		 */
		private void switchToWeb(int position) {
			// Builds the web page's extras: the fixed share title and picture, a page title chosen
			// by type (none for types other than "1" and "2"), and the message's url.
			Bundle bundle = new Bundle();
			bundle.putString("Share_title", title);
			bundle.putString("Share_pic", tupian);
			if (list.get(position).getType().equals("1")) {
				// 活动
				bundle.putString("WebTitle", "活动");
			} else if (list.get(position).getType().equals("2")) {
				// 问答
				bundle.putString("WebTitle", "问答");
			}
			bundle.putString("Url", list.get(position).getUrl());
			SwitchPageHelper.startOtherActivityInLeft(context,
					ShouyeWebActivity.class, bundle);
		}

		/**
		 * Caches the row's child views so getView looks each one up only once per inflated row.
		 */
		class ViewHolder {
			private LinearLayout ll_item;
			private ImageView iv_head;
			private TextView tv_title;
			private CheckBox cb_select;
			private TextView tv_isRead;
		}
	}
}
