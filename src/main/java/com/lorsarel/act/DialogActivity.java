/*
 * Shows a private conversation with one other user and lets the current user reply. The talker id
 * from the notifier_id extra drives getData, which loads messages into the shared dialogItems list
 * and also works out receiver_id from the newest message. sendMsg relies on that value, so nothing
 * can be sent until a load has returned at least one message. firstid records the id of the first
 * message of the last reply and decides between a full copy and adding to the top.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lorsarel.adapter.DialogAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.DialogItem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

//私聊Activity
public class DialogActivity extends Activity{
	@ViewInject(R.id.xlist)
	private XListView xList;// 消息列表
	private ProgressDialog pdialog;
	@ViewInject(R.id.btn_send)
	private Button btn_send;// 发送按钮
	@ViewInject(R.id.comm_edt)
	private EditText comm_edt;// 输入框
	@ViewInject(R.id.btn_back)
	private Button btn_back;// 返回键
	private List<DialogItem> dialogItems;
	private DialogAdapter dialogAdapter;
	private Long talkerid;// 对话人id
	private Long userid;// 当前登录人id
	/**
	 * Null means the next load replaces the list; once set, loads add to its top.
	 */
	private Long firstid = null;//上次拉取首位id
	private Long receiver_id;// 接收人id
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		ViewUtils.inject(this);

		pdialog = new ProgressDialog(this);
		Intent intent = getIntent();
		userid = App.getUser_2().getId();
		if(ValidateUtil.isValid(userid)){
			talkerid = intent.getLongExtra("notifier_id", 0);
			// A missing notifier_id extra yields 0, so the list and listeners are set up only for
			// a positive id and a valid logged-in user.
			if(talkerid > 0){
				initView();
				getData();			
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	// 初始化
	private void initView() {
		dialogItems = new ArrayList<DialogItem>();
		dialogAdapter = new DialogAdapter(this,dialogItems);
		xList.setAdapter(dialogAdapter);
		// Only pull-to-refresh is used, and it reloads through getData with the current firstid.
		xList.setPullLoadEnable(false);
		xList.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				getData();
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});

		btn_send.setOnClickListener(new View.OnClickListener() {// 发送按钮监听

			@Override
			public void onClick(View arg0) {
				// receiver_id stays null until getData has parsed a non-empty reply, so taps
				// before that do nothing.
				if(ValidateUtil.isValid(receiver_id)){
					sendMsg();// 发送消息
				}
			}
		});
		btn_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		View focusView = getCurrentFocus();
		if(null != focusView){
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
		}
		JPushInterface.onPause(this);
	}

	// 获取消息列表
	private void getData() {
		UserDaoImpl.getInstance().getDialog(talkerid,firstid, new OnBaseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				List<DialogItem> dItems = JSON.parseArray(response, DialogItem.class);
				if(ValidateUtil.isValid(dItems)){						
					// Both ids are compared as strings. If the newest message was addressed to the
					// current user, the reply goes to its sender; otherwise the current user sent
					// it, and the reply goes to its receiver.
					if((dItems.get(0).getReceiver_id() + "").equals(userid + "")){// 取回份记录中最新的一笔谁谁发给我的信息
						receiver_id = dItems.get(0).getSender_id();// 拿回发送人id为接收人
					}else{
						receiver_id = dItems.get(0).getReceiver_id();
					}
					// The first element of each reply supplies firstid, so the next refresh starts
					// from the newest message held.
					if(ValidateUtil.isValid(firstid)){// 上次拉取首位id存在，说明是刷新动作
						CastUtil.addTop(dItems,dialogItems);// 将最新信息加到顶部
						firstid = dItems.get(0).getId();// 取回的第一条信息id为下次拉取首位id
						dialogAdapter.notifyDataSetChanged();
					}else{
						CastUtil.copyList(dItems, dialogItems);
						firstid = dItems.get(0).getId();
						dialogAdapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// Stops both loading indicators once the request finishes.
				xList.stopLoadMore();
				xList.stopRefresh();
			}

		});
	}

	// 隐藏输入框
	private void hideInput() {// 隐藏输入法
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
		inputMethodManager.hideSoftInputFromWindow(comm_edt.getWindowToken(), 2);
		comm_edt.setText("");// 清空输入框
	}

	// 发送消息
	private void sendMsg() {
		if (ValidateUtil.isValid(comm_edt.getText())) {
			// Text of 9 characters shows the toast and sends nothing; 10 or more characters are
			// sent.
			if (comm_edt.getText().length() < 10) {// 提示文字
				ToastBreak.showToast("请输入至少10个字符");
			} else {
				pdialog = ProgressDialog.show(this, null, "正在发送...", false, true);
				UserDaoImpl.getInstance().sendDialog(receiver_id, comm_edt.getText().toString(),new OnBaseHandler(){

					@Override
					public void onSuccess(int statusCode,Header[] headers,String response) {
						super.onSuccess(statusCode, headers, response);
						// Clearing firstid makes the following getData replace the whole list, so
						// the sent message appears among the others in the order the server
						// returns.
						firstid = null;// 重置上次拉取首位id
						getData();
						hideInput();
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
						// Closes the progress dialog opened just before the request.
						pdialog.cancel();
					}
				});
			}
		}
	}
}
