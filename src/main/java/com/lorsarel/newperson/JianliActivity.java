/*
 * A form screen that fills two spinners from fixed string arrays and four text fields from the
 * Jianli object returned by CommonParams.getJianli, if ValidateUtil accepts it. Spinner listeners
 * keep each selected string and its index cached in fields. Clicking save reads the trimmed text,
 * builds a new Jianli from the cached and typed values, and stores it as JSON through
 * CommonParams. It then posts an NPEvent with type 101 and closes. The keyboard is hidden on pause
 * and restart.
 */
package com.lorsarel.newperson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.lorsarel.act.NewWebActivity;
import com.lorsarel.act.R;
import com.lorsarel.item.Jianli;
import com.lorsarel.util.CommonParams;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lorsarel.util.eventbusclass.NPEvent;

import de.greenrobot.event.EventBus;

public class JianliActivity extends Activity {

	/**
	 * Set once in onCreate and used by onPause and onRestart to hide the soft keyboard.
	 */
	private InputMethodManager imm;
	/**
	 * Each spinner's string and index start as entry 0 and 0, matching the spinner's first item,
	 * so saving without touching a spinner still stores a matching pair.
	 */
	private String LIUXUEGUOJIA = "美国";
	private int liuxueguoji_position = 0;
	private String GONGDUXUEWEI = "学前";
	private int gongduxuewei_position = 0;
	/**
	 * These four are only filled when save is clicked.
	 */
	private String XUEXIZHUANYE;
	private String YUYANSHUIPING;
	private String CHUGUOSHIJIAN;
	private String YIXIANGXUEXIAO;

	private Spinner sp_liuxueguojia;
	private Spinner sp_gongduxuewei;
	private EditText et_xuexizhuanye;
	private EditText et_yuyanshuiping;
	private EditText et_chuguoshijian;
	private EditText et_yixiangxuexiao;

	/**
	 * Stored positions index into these arrays, so reordering or removing entries changes which
	 * item an already saved position restores.
	 */
	String[] values1 = {"美国", "澳洲", "英国", "加拿大", "法国", "意大利", "爱尔兰", "荷兰", "德国", "瑞士", "俄罗斯", "西班牙", "奥地利", "北欧四国", "香港", "日本", "韩国",
			"新加坡", "马来西亚"};
	String[] values2 = {"学前", "小学", "初中", "高中", "本科", "研究生", "博士", "博士后"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jianli);
		imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
		initView();
	}

	/**
	 * The focused view supplies the window token, and getCurrentFocus returns null when nothing
	 * has focus, so the check avoids a NullPointerException.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();

		// 隐藏输入法
		if (this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Repeats the keyboard-hiding step when the activity comes back from being stopped.
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();

		// 隐藏输入法
		if (this.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void initView() {
		sp_liuxueguojia = (Spinner) findViewById(R.id.sp_liuxueguojia);
		sp_gongduxuewei = (Spinner) findViewById(R.id.sp_gongduxuewei);
		et_xuexizhuanye = (EditText) findViewById(R.id.et_xuexizhuanye);
		et_yuyanshuiping = (EditText) findViewById(R.id.et_yuyanshuiping);
		et_chuguoshijian = (EditText) findViewById(R.id.et_chuguoshijian);
		et_yixiangxuexiao = (EditText) findViewById(R.id.et_yixiangxuexiao);

		// Adapters must be attached before the stored selections below are applied, because
		// setSelection picks an item from the adapter.
		setSpinner1(values1);
		setSpinner2(values2);

		Jianli jianli = CommonParams.getJianli();
		// When the stored object is rejected, the spinners stay at index 0 and the fields stay
		// empty; otherwise each restored selection goes through the spinner listeners, which
		// update the cached string and index.
		if (ValidateUtil.isValid(jianli)) {
			sp_liuxueguojia.setSelection(jianli.getLiuxueguoji_position());
			sp_gongduxuewei.setSelection(jianli.getGongduxuewei_position());
			et_xuexizhuanye.setText(jianli.getXuexizhuanye());
			et_yuyanshuiping.setText(jianli.getYuyanshuiping());
			et_chuguoshijian.setText(jianli.getChuguoshijian());
			et_yixiangxuexiao.setText(jianli.getYixiangxuexiao());
		}

		findViewById(R.id.tv_chat).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(JianliActivity.this, NewWebActivity.class);
						intent.putExtra("titleString", "客服咨询");
						intent.putExtra("url", "http://chat.looyu.com/chat/chat/p.do?c=YOUR_COMPANY_ID&f=YOUR_F_ID&g=YOUR_G_ID");
						startActivity(intent);
					}
				});

		findViewById(R.id.btn_save).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Text is trimmed and empty fields are saved as empty strings, not
						// rejected.
						XUEXIZHUANYE = et_xuexizhuanye.getText().toString().trim();
						YUYANSHUIPING = et_yuyanshuiping.getText().toString().trim();
						CHUGUOSHIJIAN = et_chuguoshijian.getText().toString().trim();
						YIXIANGXUEXIAO = et_yixiangxuexiao.getText().toString().trim();

						Jianli jianli = new Jianli();
						jianli.setLiuxueguojia(LIUXUEGUOJIA);
						jianli.setGongduxuewei(GONGDUXUEWEI);
						jianli.setXuexizhuanye(XUEXIZHUANYE);
						jianli.setYixiangxuexiao(YIXIANGXUEXIAO);
						jianli.setYuyanshuiping(YUYANSHUIPING);
						jianli.setChuguoshijian(CHUGUOSHIJIAN);
						jianli.setLiuxueguoji_position(liuxueguoji_position);
						jianli.setGongduxuewei_position(gongduxuewei_position);
						// Serialised with fastjson and handed to CommonParams, the same class that
						// getJianli reads from when this screen next opens.
						String json = JSON.toJSONString(jianli);
						CommonParams.saveJianli(json);
						ToastBreak.showToast("保存成功");
						// Type 101 with no data is posted on the default EventBus before finish,
						// so subscribers learn a save happened.
						NPEvent myEvent = new NPEvent();
						myEvent.eventType = 101;
						myEvent.data = null;
						EventBus.getDefault().post(myEvent);
						JianliActivity.this.finish();
					}
				});

		findViewById(R.id.btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closes without saving, so any edits are dropped.
						JianliActivity.this.finish();
					}
				});

	}

	/**
	 * 设置Spinner的数据
	 */
	private void setSpinner1(String[] value) {
		// The closed spinner uses customspinner_item and the open list uses dropdown_custom_item.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.customspinner_item, value);
		dataAdapter.setDropDownViewResource(R.layout.dropdown_custom_item);
		sp_liuxueguojia.setAdapter(dataAdapter);
		sp_liuxueguojia
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// Reads the values1 field, not the value parameter, so the adapter must be
						// built from values1; selecting position 3 stores "加拿大" and 3.
						LIUXUEGUOJIA = values1[position];
						liuxueguoji_position = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/**
	 * Same wiring as setSpinner1, but for the second spinner and values2.
	 */
	private void setSpinner2(String[] value) {
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.customspinner_item, value);
		dataAdapter.setDropDownViewResource(R.layout.dropdown_custom_item);
		sp_gongduxuewei.setAdapter(dataAdapter);
		sp_gongduxuewei
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// For example, position 4 stores "本科" and 4.
						GONGDUXUEWEI = values2[position];
						gongduxuewei_position = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}
}
