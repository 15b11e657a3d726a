/*
 * Builds a long study-abroad evaluation form out of text fields, several wheel-picker dialogs, two
 * single-choice button groups (departure time and sex) and a province/city pair read from a local
 * SQLite database. onCreate injects the views and registers the activity as the click listener for
 * each clickable view, and onClick routes by view id to one of four actions: hide the soft
 * keyboard, open a picker, toggle a button group, or submit or leave. Pickers write the chosen
 * string straight into a TextView, so those label texts, together with the fields chuguotime and
 * sex, hold the form's state. On submit, panduan() checks required values against their
 * placeholder texts, copies everything into an AbroadEvaluationitem and hands it to
 * AbroadEvaluationDaoImpl through getMessage(). When the request finishes, fouchenggong() either
 * resets the whole form or reports the returned code.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

import cn.jpush.android.api.JPushInterface;

import com.lorsarel.dao.impl.AbroadEvaluationDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.AbroadEvaluationitem;
import com.lorsarel.item.ChoseCityitem;
import com.lorsarel.item.DBManager;
import com.lorsarel.views.ArrayWheelAdapter;
import com.lorsarel.views.WheelView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One listener, the activity itself, serves every clickable view, and onClick tells them apart by
 * view id. A new clickable view therefore needs both a setOnClickListener call in onCreate and a
 * matching case in the switch.
 */
public class AbroadEvaluationActivity extends Activity implements
		View.OnClickListener {

	private View rootView;
	int screenWidth;
	/**
	 * Input method service fetched once in onCreate and used by most click cases to hide the soft
	 * keyboard.
	 */
	InputMethodManager imm;
	@ViewInject(R.id.abroadevaluationfrg_line)
	private LinearLayout abroadevaluationfrg_line; // 目标国家
	@ViewInject(R.id.abroadevaluationfrg_guojia)
	private TextView abroadevaluationfrg_guojia;
	@ViewInject(R.id.abroadevaluationfrg_guojiaimage)
	private ImageView abroadevaluationfrg_guojiaimage;
	@ViewInject(R.id.abroadevaluationfrg_re3)
	private LinearLayout abroadevaluationfrg_re3;// 攻读学位
	@ViewInject(R.id.abroadevaluationfrg_gongduzhuanye)
	private TextView abroadevaluationfrg_gongduzhuanye;
	@ViewInject(R.id.abroadevaluationfrg_gongdu)
	private ImageView abroadevaluationfrg_gongdu;
	@ViewInject(R.id.abroadevaluationfrg_biyeshuru)
	private EditText abroadevaluationfrg_biyeshuru;// 毕业时间
	@ViewInject(R.id.abroadevaluationfrg_zhuanyeshuru)
	private EditText abroadevaluationfrg_zhuanyeshuru;// 所学专业
	@ViewInject(R.id.abroadevaluationfrg_line1)
	private LinearLayout abroadevaluationfrg_line1;// 目前学历选择条框
	@ViewInject(R.id.abroadevaluationfrg_muqian)
	private TextView abroadevaluationfrg_muqian; // 目前学历
	@ViewInject(R.id.abroadevaluationfrg_line2)
	private LinearLayout abroadevaluationfrg_line2; // 毕业类别选择
	@ViewInject(R.id.abroadevaluationfrg_biye)
	private TextView abroadevaluationfrg_biye;// 毕业类别
	@ViewInject(R.id.abroadevaluationfrg_line3)
	private LinearLayout abroadevaluationfrg_line3;// 语言条框
	@ViewInject(R.id.abroadevaluationfrg_yuyan)
	private TextView abroadevaluationfrg_yuyan;// 语言
	/**
	 * Language score field, sent with setScore. Its id and name differ by spelling from
	 * abroadevaluationfrg_chengjishuru below, which holds the middle-school field sent with
	 * setChengji.
	 */
	@ViewInject(R.id.abroadevaluationfrg_cehngjishuru)
	private EditText abroadevaluationfrg_cehngjishuru;// 成绩输入
	@ViewInject(R.id.abroadevaluationfrg_zijinshuru)
	private EditText abroadevaluationfrg_zijinshuru;// 资金担保信息
	@ViewInject(R.id.abroadevaluationfrg_qitashuru)
	private EditText abroadevaluationfrg_qitashuru;// 其他相关信息
	@ViewInject(R.id.abroadevaluationfrg_nanimage)
	private ImageView abroadevaluationfrg_nanimage;// 男
	@ViewInject(R.id.abroadevaluationfrg_nantxt)
	private TextView abroadevaluationfrg_nantxt;

	@ViewInject(R.id.abroadevaluationfrg_nvimage)
	private ImageView abroadevaluationfrg_nvimage;
	@ViewInject(R.id.abroadevaluationfrg_nvtxt)
	private TextView abroadevaluationfrg_nvtxt;
	@ViewInject(R.id.abroadevaluationfrg_xingming)
	private EditText abroadevaluationfrg_xingming;// 姓名
	@ViewInject(R.id.abroadevaluationfrg_re17)
	private LinearLayout abroadevaluationfrg_re17; // 性别选择框
	@ViewInject(R.id.abroadevaluationfrg_linenanbtn)
	private LinearLayout abroadevaluationfrg_linenanbtn;
	@ViewInject(R.id.abroadevaluationfrg_linenvbtn)
	private LinearLayout abroadevaluationfrg_linenvbtn;
	@ViewInject(R.id.abroadevaluationfrg_line4)
	private LinearLayout abroadevaluationfrg_line4;// 出生年分
	@ViewInject(R.id.abroadevaluationfrg_nianfen)
	private TextView abroadevaluationfrg_nianfen;
	@ViewInject(R.id.abroadevaluationfrg_xuanzenianfen)
	private ImageView abroadevaluationfrg_xuanzenianfen;
	@ViewInject(R.id.abroadevaluationfrg_shengquanbu)
	private LinearLayout abroadevaluationfrg_shengquanbu;// 省全部
	/**
	 * Province label. panduan() compares its text with the placeholder 所在省/直辖市/地区, and
	 * fouchenggong() writes that same placeholder back.
	 */
	@ViewInject(R.id.abroadevaluationfrg_sheng)
	private TextView abroadevaluationfrg_sheng;
	@ViewInject(R.id.abroadevaluationfrg_xuanzesheng)
	private ImageView abroadevaluationfrg_xuanzesheng;
	@ViewInject(R.id.abroadevaluationfrg_cityquanbu)
	private LinearLayout abroadevaluationfrg_cityquanbu; // 城市全部
	/**
	 * City label, filled by intcity() with the first city of the chosen province and by the city
	 * picker. Its window token is also the one most onClick cases pass to hideSoftInputFromWindow.
	 */
	@ViewInject(R.id.abroadevaluationfrg_cheng)
	private TextView abroadevaluationfrg_cheng;
	@ViewInject(R.id.abroadevaluationfrg_xuanzecheng)
	private ImageView abroadevaluationfrg_xuanzecheng;
	@ViewInject(R.id.abroadevaluationfrg_shouji)
	private EditText abroadevaluationfrg_shouji;// 手机号
	@ViewInject(R.id.abroadevaluationfrg_haoma)
	private EditText abroadevaluationfrg_haoma;// 座机号码
	@ViewInject(R.id.abroadevaluationfrg_emailshuru)
	private EditText abroadevaluationfrg_emailshuru; // email输入框
	@ViewInject(R.id.abroadevaluationfrg_qq)
	private EditText abroadevaluationfrg_qq;
	@ViewInject(R.id.abroadevaluationfrg_msn)
	private EditText abroadevaluationfrg_msn;
	@ViewInject(R.id.abroadevaluationfrg_beizhu)
	private EditText abroadevaluationfrg_beizhu;
	@ViewInject(R.id.abroadevaluationfrg_xuanzeyuanxiao)
	private EditText abroadevaluationfrg_xuanzeyuanxiao;
	@ViewInject(R.id.abroadevaluationfrg_re)
	private RelativeLayout abroadevaluationfrg_re;
	@ViewInject(R.id.abroadevaluationfrg_re1)
	private LinearLayout abroadevaluationfrg_re1;
	@ViewInject(R.id.abroadevaluationfrg_xuanzezhuanye)
	private EditText abroadevaluationfrg_xuanzezhuanye;
	@ViewInject(R.id.abroadevaluationfrg_re4)
	private RelativeLayout abroadevaluationfrg_re4;
	@ViewInject(R.id.abroadevaluationfrg_re5)
	private LinearLayout abroadevaluationfrg_re5;
	@ViewInject(R.id.abroadevaluationfrg_re6)
	private LinearLayout abroadevaluationfrg_re6;
	@ViewInject(R.id.abroadevaluationfrg_re2)
	private LinearLayout abroadevaluationfrg_re2;
	@ViewInject(R.id.abroadevaluationfrg_re7)
	private LinearLayout abroadevaluationfrg_re7;
	@ViewInject(R.id.abroadevaluationfrg_re9)
	private LinearLayout abroadevaluationfrg_re9;
	@ViewInject(R.id.abroadevaluationfrg_re10)
	private LinearLayout abroadevaluationfrg_re10;
	@ViewInject(R.id.abroadevaluationfrg_re11)
	private LinearLayout abroadevaluationfrg_re11;
	@ViewInject(R.id.abroadevaluationfrg_re12)
	private LinearLayout abroadevaluationfrg_re12;
	@ViewInject(R.id.abroadevaluationfrg_re13)
	private LinearLayout abroadevaluationfrg_re13;
	@ViewInject(R.id.abroadevaluationfrg_re14)
	private RelativeLayout abroadevaluationfrg_re14;
	@ViewInject(R.id.abroadevaluationfrg_re15)
	private LinearLayout abroadevaluationfrg_re15;
	@ViewInject(R.id.abroadevaluationfrg_re16)
	private LinearLayout abroadevaluationfrg_re16;
	@ViewInject(R.id.abroadevaluationfrg_re18)
	private LinearLayout abroadevaluationfrg_re18;
	@ViewInject(R.id.abroadevaluationfrg_re19)
	private LinearLayout abroadevaluationfrg_re19;
	@ViewInject(R.id.abroadevaluationfrg_re20)
	private LinearLayout abroadevaluationfrg_re20;
	@ViewInject(R.id.abroadevaluationfrg_re21)
	private LinearLayout abroadevaluationfrg_re21;
	@ViewInject(R.id.abroadevaluationfrg_re22)
	private LinearLayout abroadevaluationfrg_re22;
	@ViewInject(R.id.abroadevaluationfrg_re23)
	private LinearLayout abroadevaluationfrg_re23;
	@ViewInject(R.id.abroadevaluationfrg_re24)
	private LinearLayout abroadevaluationfrg_re24;
	@ViewInject(R.id.abroadevaluationfrg_re25)
	private LinearLayout abroadevaluationfrg_re25;
	@ViewInject(R.id.abroadevaluationfrg_sure)
	private TextView abroadevaluationfrg_sure;
	@ViewInject(R.id.abroadevaluationfrg_yibtn)
	private Button abroadevaluationfrg_yibtn;
	@ViewInject(R.id.abroadevaluationfrg_nobtn)
	private Button abroadevaluationfrg_nobtn;

	@ViewInject(R.id.abroadevaluationfrg_liubtn)
	private Button abroadevaluationfrg_liubtn;
	@ViewInject(R.id.abroadevaluationfrg_erbtn)
	private Button abroadevaluationfrg_erbtn;
	@ViewInject(R.id.abroadevaluationfrg_sanbtn)
	private Button abroadevaluationfrg_sanbtn;
	@ViewInject(R.id.abroadevaluationfrg_sannianbtn)
	private Button abroadevaluationfrg_sannianbtn;

	@ViewInject(R.id.abroadevaluationfrg_xuanzexueli)
	private ImageView abroadevaluationfrg_xuanzexueli;
	@ViewInject(R.id.abroadevaluationfrg_xuanzebiye)
	private ImageView abroadevaluationfrg_xuanzebiye;
	@ViewInject(R.id.abroadevaluationfrg_xuanzeyuyan)
	private ImageView abroadevaluationfrg_xuanzeyuyan;

	@ViewInject(R.id.abroadevaluationfrg_re8)
	private LinearLayout abroadevaluationfrg_re8;
	@ViewInject(R.id.abroadevaluationfrg_chengjishuru)
	private EditText abroadevaluationfrg_chengjishuru;// 所读中学
	@ViewInject(R.id.ab_1)
	private LinearLayout ab_1;
	@ViewInject(R.id.ad_yincang)
	private LinearLayout ad_yincang;
	/**
	 * Request object built fresh on each submit that passes the required-field checks.
	 * getMessage() sends whatever this field holds at that moment.
	 */
	AbroadEvaluationitem abroad;
	// 数据全部需要的
	private DBManager dbm;
	/**
	 * dbm and db are replaced on each call to intsheng() or intcity() and closed at the end of it,
	 * so no connection stays open between picker uses.
	 */
	private SQLiteDatabase db;

	private Button huitui;

	// 省份
	List<ChoseCityitem> list;
	// 城市
	List<ChoseCityitem> list1;

	/**
	 * Birth-year choices, filled in onCreate with the 40 years from 1965 to 2004 as strings.
	 */
	String[] nianfen;

	/**
	 * 38 country names for the target-country picker. gethouradapter fixes the starting row at 5,
	 * so that wheel opens on 瑞士.
	 */
	String[] guojia = { "澳大利亚", "英国", "加拿大", "美国", "德国", "瑞士", "荷兰", "法国",
			"爱尔兰", "日本", "韩国", "俄罗斯", "乌克兰", "新加坡", "马来西亚", "新西兰", "南非", "希腊",
			"丹麦", "芬兰", "挪威", "瑞典", "比利时", "爱沙尼亚", "西班牙", "马耳他", "意大利", "奥地利",
			"列支敦士登", "波兰", "中国香港", "中国台湾", "泰国", "塞浦路斯", "也门", "突尼斯", "中国",
			"北欧" };
	/**
	 * Eight entries. Both the degree picker and the current-education picker are opened with this
	 * array, so both wheels start at index 8 / 2 = 4, which is MBA.
	 */
	String[] dengji = { "本科", "硕士", "博士", "MBA", "预科", "语言中心", "专科", "网校" };
	/**
	 * Seven entries, so the graduation-type wheel starts at index 7 / 2 = 3, which is 高职专科.
	 */
	String[] leibie = { "普通中学", "重点高中", "本科", "高职专科", "独立学院", "211工程",
			"985工程" };
	/**
	 * Twelve entries, so the language wheel starts at index 12 / 2 = 6, which is MCAT.
	 */
	String[] yuyan = { "托福", "雅思", "SAT", "GRE", "GMAT", "LSAT", "MCAT", "SSAT",
			"TEF", "JLPT", "TeatDaf", "其他" };
	/**
	 * Departure-time value as sent in the request. The six time-button handlers in onClick set it
	 * to one of 3, 6, 12, 24, 36 or -; onCreate starts it at 36.
	 */
	private String chuguotime = null;
	/**
	 * Either male or female, set by the two sex text views and copied into the request by
	 * panduan(). onCreate starts it as male.
	 */
	private String sex = null;
	// 当前打开的选择框
	int panduan = 0;
	boolean b = true;
	// 省份城市的数组内容
	String shengfen[];
	String chengshi[];
	/**
	 * Holds the most recently built picker dialog. Every gethouradapter method replaces it, and
	 * each confirm handler dismisses the dialog through this field.
	 */
	AlertDialog dialog1;

	/**
	 * Sets up the screen: inflates the layout, injects the views, derives the wheel width from the
	 * display, fills the birth-year array, sets the default departure time and sex, and registers
	 * this activity as click listener. No picker or submit can run before this completes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abroad_evaluation_activity);

		// huitui carries no @ViewInject, so it is looked up by hand. This already works here
		// because setContentView has run on the line before.
		huitui = (Button) findViewById(R.id.evetion_huitui);
		huitui.setOnClickListener(this);
		// From this call on, the annotated fields hold their views. Every setOnClickListener call
		// below depends on this line running first.
		ViewUtils.inject(this);
		dialog1 = new AlertDialog.Builder(this).create();
		// The display width read here becomes the width of every picker wheel, so each wheel spans
		// the screen.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The array size of 40 must equal the loop span below, or the last assignments would
		// overflow the array.
		nianfen = new String[40];
		int j = 0;
		// Initial form choices: departure time 36 and sex male, used if the user never taps those
		// button groups.
		chuguotime = "36";
		sex = "male";
		// Both lists start empty. The city handlers read an empty list1 as the sign that no
		// province has been picked yet.
		list = new ArrayList<ChoseCityitem>();
		list1 = new ArrayList<ChoseCityitem>();
		// i runs from 1965 to 2004 while j runs from 0 to 39, so nianfen[0] is 1965 and
		// nianfen[39] is 2004.
		for (int i = 1965; i < 2005; i++) {
			nianfen[j] = String.valueOf(i);
			j++;
		}
		// Every view below routes to onClick. Row containers mostly just hide the keyboard, while
		// labels and their rows open pickers.
		ad_yincang.setOnClickListener(this);
		abroadevaluationfrg_re.setOnClickListener(this);
		ab_1.setOnClickListener(this);
		abroadevaluationfrg_re1.setOnClickListener(this);
		abroadevaluationfrg_re2.setOnClickListener(this);
		abroadevaluationfrg_re4.setOnClickListener(this);
		abroadevaluationfrg_re5.setOnClickListener(this);
		abroadevaluationfrg_re6.setOnClickListener(this);
		abroadevaluationfrg_re7.setOnClickListener(this);
		abroadevaluationfrg_re8.setOnClickListener(this);
		abroadevaluationfrg_re9.setOnClickListener(this);
		abroadevaluationfrg_re10.setOnClickListener(this);
		abroadevaluationfrg_re11.setOnClickListener(this);
		abroadevaluationfrg_re12.setOnClickListener(this);
		abroadevaluationfrg_re13.setOnClickListener(this);
		abroadevaluationfrg_re14.setOnClickListener(this);
		abroadevaluationfrg_re15.setOnClickListener(this);
		abroadevaluationfrg_re16.setOnClickListener(this);
		abroadevaluationfrg_re17.setOnClickListener(this);
		abroadevaluationfrg_re18.setOnClickListener(this);
		abroadevaluationfrg_re19.setOnClickListener(this);
		abroadevaluationfrg_re20.setOnClickListener(this);
		abroadevaluationfrg_re21.setOnClickListener(this);
		abroadevaluationfrg_re22.setOnClickListener(this);
		abroadevaluationfrg_re23.setOnClickListener(this);
		abroadevaluationfrg_re24.setOnClickListener(this);
		abroadevaluationfrg_re25.setOnClickListener(this);
		abroadevaluationfrg_cityquanbu.setOnClickListener(this);
		abroadevaluationfrg_shengquanbu.setOnClickListener(this);
		abroadevaluationfrg_line4.setOnClickListener(this);
		abroadevaluationfrg_line3.setOnClickListener(this);
		abroadevaluationfrg_line2.setOnClickListener(this);
		abroadevaluationfrg_line1.setOnClickListener(this);
		abroadevaluationfrg_re3.setOnClickListener(this);
		abroadevaluationfrg_line.setOnClickListener(this);

		abroadevaluationfrg_sanbtn.setOnClickListener(this);
		abroadevaluationfrg_liubtn.setOnClickListener(this);
		abroadevaluationfrg_yibtn.setOnClickListener(this);
		abroadevaluationfrg_nobtn.setOnClickListener(this);
		abroadevaluationfrg_erbtn.setOnClickListener(this);
		abroadevaluationfrg_sannianbtn.setOnClickListener(this);
		abroadevaluationfrg_nvtxt.setOnClickListener(this);
		abroadevaluationfrg_nantxt.setOnClickListener(this);
		abroadevaluationfrg_guojia.setOnClickListener(this);
		abroadevaluationfrg_guojiaimage.setOnClickListener(this);
		abroadevaluationfrg_sure.setOnClickListener(this);
		abroadevaluationfrg_gongduzhuanye.setOnClickListener(this);
		abroadevaluationfrg_gongdu.setOnClickListener(this);

		abroadevaluationfrg_muqian.setOnClickListener(this);
		abroadevaluationfrg_xuanzexueli.setOnClickListener(this);
		abroadevaluationfrg_biye.setOnClickListener(this);
		abroadevaluationfrg_xuanzebiye.setOnClickListener(this);
		abroadevaluationfrg_yuyan.setOnClickListener(this);
		abroadevaluationfrg_xuanzeyuyan.setOnClickListener(this);
		abroadevaluationfrg_linenanbtn.setOnClickListener(this);
		abroadevaluationfrg_nanimage.setOnClickListener(this);
		abroadevaluationfrg_linenvbtn.setOnClickListener(this);
		abroadevaluationfrg_nvimage.setOnClickListener(this);
		abroadevaluationfrg_nianfen.setOnClickListener(this);
		abroadevaluationfrg_xuanzenianfen.setOnClickListener(this);
		abroadevaluationfrg_sheng.setOnClickListener(this);
		abroadevaluationfrg_xuanzesheng.setOnClickListener(this);
		abroadevaluationfrg_cheng.setOnClickListener(this);
		abroadevaluationfrg_xuanzecheng.setOnClickListener(this);

	}

	// 适配器
	private ArrayWheelAdapter<String> adapter;

	AbstractWheel hours1, hours2, hours3, hours4, hours5, hours6, hours7;
	// 目标国家当做弹出框的主题-------------------------------------------------------------
	void gethouradapter(final int i, final String a[]) {
		// Target-country picker. It hosts a wheel inside the ceshi layout and uses the adapter
		// field, which the caller must first set to an adapter over guojia. Whatever i is, confirm
		// writes a[current item] into the country label and turns it black.
		dialog1 = new AlertDialog.Builder(this).create();
		View v = getLayoutInflater().inflate(R.layout.ceshi, null);
		LinearLayout llContent = (LinearLayout) v.findViewById(R.id.ceshi_id);
		final WheelView wheelRight = new WheelView(this);
		// Seven rows are visible and the wheel wraps around. The start row is fixed at 5 here,
		// while the other pickers start at a.length / 2.
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		wheelRight.setCurrentItem(5);
		wheelRight.setAdapter(adapter);
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The wheel index is applied to a, the array the caller passed, so a must
						// be the same array the adapter shows. With guojia for both, row 0 maps to
						// 澳大利亚.
						abroadevaluationfrg_guojia.setText(a[wheelRight
								.getCurrentItem()]);
						abroadevaluationfrg_guojia.setTextColor(Color.BLACK);
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog, so the label keeps its previous text.
						dialog.dismiss();
					}
				});
		dialog1.setView(v);
		// Tapping outside the dialog closes it the same way as 取消, without touching any label.
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 攻读学位
	void gethouradapter1(final int i, final String a[]) {
		// Degree picker. It follows the same pattern as gethouradapter2 to 7: a wheel in a plain
		// vertical LinearLayout, a start row in the middle of a, and a confirm handler that writes
		// into the label chosen by i. Unlike those, it reads the shared adapter field, so a and
		// adapter must hold the same array; onClick sets adapter to dengji and passes dengji.
		dialog1 = new AlertDialog.Builder(this).create();
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(this);
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// With dengji's 8 entries, 8 / 2 = 4, so the wheel opens on MBA.
		wheelRight.setCurrentItem(a.length / 2);
		wheelRight.setAdapter(adapter);
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the branch matching i runs. onClick calls this method with 1, and
						// that branch also turns the degree label black.
						if (i == 0) {
							abroadevaluationfrg_guojia
									.setText(a[wheelRight.getCurrentItem()]);
							abroadevaluationfrg_guojia.setTextColor(Color.BLACK);
						} else if (i == 1) {
							abroadevaluationfrg_gongduzhuanye
									.setTextColor(Color.BLACK);
							abroadevaluationfrg_gongduzhuanye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 2) { // 目前学历
							abroadevaluationfrg_muqian.setText(a[wheelRight
									.getCurrentItem()]);

						} else if (i == 3) { // 毕业类别
							abroadevaluationfrg_biye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 4) { // 语言
							abroadevaluationfrg_yuyan.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 5) { // 出生年份
							abroadevaluationfrg_nianfen.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 6) { // 省份
							abroadevaluationfrg_sheng.setText(a[wheelRight
									.getCurrentItem()]);
							// Province branch. The wheel index is used on list as well as on a,
							// which relies on a having been built from list by zhuanhua() so both
							// share positions. intcity() then reloads list1 for that province's
							// code.
							intcity(list.get(wheelRight.getCurrentItem())
									.getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0)
									.getName());
						} else if (i == 7) { // 城市
							abroadevaluationfrg_cheng.setText(a[wheelRight
									.getCurrentItem()]);
						}
						// Dismisses through the field, which at this point refers to the dialog
						// this method just built.
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(llContent);
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 目前学历-----------------------------
	void gethouradapter2(final int i, final String a[]) {
		// Current-education picker, called from onClick with 2 and dengji. It builds its own
		// adapter from a, so it does not depend on the adapter field.
		dialog1 = new AlertDialog.Builder(this).create();
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(this);
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// 8 / 2 = 4, so with dengji this wheel also opens on MBA.
		wheelRight.setCurrentItem(a.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(a));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (i == 0) {
							abroadevaluationfrg_guojia
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 1) {
							abroadevaluationfrg_gongduzhuanye
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 2) { // 目前学历
							// Only this method's own branch (i == 2) turns the label black; the
							// other branches set text only.
							abroadevaluationfrg_muqian
									.setTextColor(Color.BLACK);
							abroadevaluationfrg_muqian.setText(a[wheelRight
									.getCurrentItem()]);

						} else if (i == 3) { // 毕业类别
							abroadevaluationfrg_biye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 4) { // 语言
							abroadevaluationfrg_yuyan.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 5) { // 出生年份
							abroadevaluationfrg_nianfen.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 6) { // 省份
							abroadevaluationfrg_sheng.setText(a[wheelRight
									.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem())
									.getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0)
									.getName());
						} else if (i == 7) { // 城市
							abroadevaluationfrg_cheng.setText(a[wheelRight
									.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(llContent);
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 毕业类别--------------------------------
	void gethouradapter3(final int i, final String a[]) {
		// Graduation-type picker, called from onClick with 3 and leibie. It builds its adapter
		// from a.
		dialog1 = new AlertDialog.Builder(this).create();
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(this);
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// leibie has 7 entries, so integer division gives row 3, 高职专科.
		wheelRight.setCurrentItem(a.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(a));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (i == 0) {
							abroadevaluationfrg_guojia
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 1) {
							abroadevaluationfrg_gongduzhuanye
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 2) { // 目前学历
							abroadevaluationfrg_muqian.setText(a[wheelRight
									.getCurrentItem()]);

						} else if (i == 3) { // 毕业类别
							// The label turns black only through this branch, which is the one
							// onClick selects by passing 3.
							abroadevaluationfrg_biye.setTextColor(Color.BLACK);
							abroadevaluationfrg_biye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 4) { // 语言
							abroadevaluationfrg_yuyan.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 5) { // 出生年份
							abroadevaluationfrg_nianfen.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 6) { // 省份
							abroadevaluationfrg_sheng.setText(a[wheelRight
									.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem())
									.getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0)
									.getName());
						} else if (i == 7) { // 城市
							abroadevaluationfrg_cheng.setText(a[wheelRight
									.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(llContent);
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 语言
	void gethouradapter4(final int i, final String a[]) {
		// Language-test picker, called from onClick with 4 and yuyan. It builds its adapter from
		// a.
		dialog1 = new AlertDialog.Builder(this).create();
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(this);
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// 12 / 2 = 6, so the wheel opens on MCAT.
		wheelRight.setCurrentItem(a.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(a));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (i == 0) {
							abroadevaluationfrg_guojia
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 1) {
							abroadevaluationfrg_gongduzhuanye
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 2) { // 目前学历
							abroadevaluationfrg_muqian.setText(a[wheelRight
									.getCurrentItem()]);

						} else if (i == 3) { // 毕业类别
							abroadevaluationfrg_biye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 4) { // 语言
							// The i == 4 branch is the one onClick selects, and it is also the
							// only one here that sets the language label black.
							abroadevaluationfrg_yuyan.setTextColor(Color.BLACK);
							abroadevaluationfrg_yuyan.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 5) { // 出生年份
							abroadevaluationfrg_nianfen.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 6) { // 省份
							abroadevaluationfrg_sheng.setText(a[wheelRight
									.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem())
									.getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0)
									.getName());
						} else if (i == 7) { // 城市
							abroadevaluationfrg_cheng.setText(a[wheelRight
									.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(llContent);
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 出生年份
	void gethouradapter5(final int i, final String a[]) {
		// Birth-year picker, called from onClick with 5 and nianfen.
		dialog1 = new AlertDialog.Builder(this).create();
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(this);
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// 40 / 2 = 20, and nianfen[20] is 1985, so the wheel opens there.
		wheelRight.setCurrentItem(a.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(a));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (i == 0) {
							abroadevaluationfrg_guojia
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 1) {
							abroadevaluationfrg_gongduzhuanye
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 2) { // 目前学历
							abroadevaluationfrg_muqian.setText(a[wheelRight
									.getCurrentItem()]);

						} else if (i == 3) { // 毕业类别
							abroadevaluationfrg_biye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 4) { // 语言
							abroadevaluationfrg_yuyan.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 5) { // 出生年份
							// The year label turns black only in this branch, which onClick
							// reaches by passing 5.
							abroadevaluationfrg_nianfen
									.setTextColor(Color.BLACK);
							abroadevaluationfrg_nianfen.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 6) { // 省份
							abroadevaluationfrg_sheng.setText(a[wheelRight
									.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem())
									.getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0)
									.getName());
						} else if (i == 7) { // 城市
							abroadevaluationfrg_cheng.setText(a[wheelRight
									.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(llContent);
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 所在省份
	void gethouradapter6(final int i, final String a[]) {
		// Province picker, called with 6 and shengfen right after intsheng() and zhuanhua(list)
		// have rebuilt both from the database.
		dialog1 = new AlertDialog.Builder(this).create();
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(this);
		wheelRight.setVisibleItems(7);
		// Not cyclic, unlike the fixed lists, so the first and last provinces sit at the two ends
		// of the wheel.
		wheelRight.setCyclic(false);
		wheelRight.setCurrentItem(a.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(a));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (i == 0) {
							abroadevaluationfrg_guojia
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 1) {
							abroadevaluationfrg_gongduzhuanye
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 2) { // 目前学历
							abroadevaluationfrg_muqian.setText(a[wheelRight
									.getCurrentItem()]);

						} else if (i == 3) { // 毕业类别
							abroadevaluationfrg_biye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 4) { // 语言
							abroadevaluationfrg_yuyan.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 5) { // 出生年份
							abroadevaluationfrg_nianfen.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 6) { // 省份
							abroadevaluationfrg_sheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_sheng.setText(a[wheelRight
									.getCurrentItem()]);
							// Loads the chosen province's cities into list1, which also puts the
							// first city into the city label.
							intcity(list.get(wheelRight.getCurrentItem())
									.getPcode());
							// Both labels turn black here because choosing a province also fills
							// the city label.
							abroadevaluationfrg_cheng
									.setTextColor(Color.BLACK);
							abroadevaluationfrg_cheng.setText(list1.get(0)
									.getName());
						} else if (i == 7) { // 城市
							abroadevaluationfrg_cheng.setText(a[wheelRight
									.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(llContent);
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 城市
	void gethouradapter7(final int i, final String a[]) {
		// City picker, called with 7 and shengfen after zhuanhua(list1) has refilled shengfen with
		// city names. Like the province wheel it does not wrap.
		dialog1 = new AlertDialog.Builder(this).create();
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(this);
		wheelRight.setVisibleItems(7);
		// Non-cyclic, so the city wheel stops at its first and last entries.
		wheelRight.setCyclic(false);
		wheelRight.setCurrentItem(a.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(a));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LinearLayout.LayoutParams.FILL_PARENT);
		paramsLeft.gravity = Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (i == 0) {
							abroadevaluationfrg_guojia
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 1) {
							abroadevaluationfrg_gongduzhuanye
									.setText(a[wheelRight.getCurrentItem()]);
						} else if (i == 2) { // 目前学历
							abroadevaluationfrg_muqian.setText(a[wheelRight
									.getCurrentItem()]);

						} else if (i == 3) { // 毕业类别
							abroadevaluationfrg_biye.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 4) { // 语言
							abroadevaluationfrg_yuyan.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 5) { // 出生年份
							abroadevaluationfrg_nianfen.setText(a[wheelRight
									.getCurrentItem()]);
						} else if (i == 6) { // 省份
							abroadevaluationfrg_sheng.setText(a[wheelRight
									.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem())
									.getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0)
									.getName());
						} else if (i == 7) { // 城市
							// The city label turns black in this branch, which is the one onClick
							// selects by passing 7.
							abroadevaluationfrg_cheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_cheng.setText(a[wheelRight
									.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});

		dialog1.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(llContent);
		dialog1.setCanceledOnTouchOutside(true);
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// 讲查出来的省份循环出来
	public void zhuanhua(List<ChoseCityitem> list) {
		// Copies the names of the given list into a new shengfen array in the same order, so wheel
		// row k and list item k always refer to the same entry. Provinces and cities share this
		// array, so after the city picker opens shengfen holds city names. A dialog that is
		// already showing keeps the array it was given, because it captured the old array object.
		shengfen = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			shengfen[i] = list.get(i).getName();
		}
	}

	
	// //-------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// Dispatches on view id. Ids without a case fall through the switch and do nothing.
		switch (v.getId()) {
		// 隐藏键盘
		case R.id.ad_yincang:
			// Every view in the activity window yields the same window token, so passing the city
			// label's token hides the keyboard whichever field had focus.
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 隐藏键盘
		case R.id.abroadevaluationfrg_re:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 隐藏键盘
		case R.id.ab_1:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// **************************************************
		// 目标国家
		case R.id.abroadevaluationfrg_line:
			// adapter must be set before gethouradapter runs, because that method reads the field
			// rather than building an adapter from the array it receives.
			adapter = new ArrayWheelAdapter<String>(guojia);
			gethouradapter(0, guojia);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line
					.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_guojia:
			adapter = new ArrayWheelAdapter<String>(guojia);
			gethouradapter(0, guojia);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_guojia.getWindowToken(), 0);
			break;
		// 隐藏键盘
		case R.id.abroadevaluationfrg_re1:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 隐藏键盘
		case R.id.abroadevaluationfrg_re2:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 攻读学位
		case R.id.abroadevaluationfrg_re3:
			// Same ordering rule as for the country picker: gethouradapter1 reads adapter, so it
			// is set to dengji first.
			adapter = new ArrayWheelAdapter<String>(dengji);
			panduan = 1;
			gethouradapter1(1, dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_re3.getWindowToken(),0);
			break;

		case R.id.abroadevaluationfrg_gongduzhuanye:// 攻读学位
			adapter = new ArrayWheelAdapter<String>(dengji);
			panduan = 1;
			gethouradapter1(1, dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_gongduzhuanye.getWindowToken(), 0);
			break;
		// 隐藏键盘
		case R.id.abroadevaluationfrg_re4:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;

		// 出国时间----------------------------------------
		case R.id.abroadevaluationfrg_sanbtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// The six departure-time buttons act as one single-choice group. The tapped button
			// gets anniu2 with white text, each other button gets anniu1 with grey 163,163,163
			// text, and chuguotime takes the tapped button's value, here 3.
			chuguotime = "3";
			abroadevaluationfrg_sanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_sanbtn.setTextColor(Color.WHITE);
			abroadevaluationfrg_liubtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(Color.rgb(163, 163, 163));

			abroadevaluationfrg_yibtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_nobtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_erbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_sannianbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(Color.rgb(163, 163,
					163));
			break;
		case R.id.abroadevaluationfrg_liubtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Same group toggle with 6 as the value and the liubtn button highlighted.
			chuguotime = "6";
			abroadevaluationfrg_sanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_liubtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_liubtn.setTextColor(Color.WHITE);
			abroadevaluationfrg_yibtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_nobtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_erbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_sannianbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(Color.rgb(163, 163,
					163));

			break;
		case R.id.abroadevaluationfrg_yibtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Same group toggle with 12 as the value and the yibtn button highlighted.
			chuguotime = "12";
			abroadevaluationfrg_sanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_liubtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_yibtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_yibtn.setTextColor(Color.WHITE);
			abroadevaluationfrg_nobtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_erbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_sannianbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(Color.rgb(163, 163,
					163));

			break;
		case R.id.abroadevaluationfrg_nobtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Same group toggle; - is the value sent when this button is chosen.
			chuguotime = "-";
			abroadevaluationfrg_sanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_liubtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_yibtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_nobtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_nobtn.setTextColor(Color.WHITE);
			abroadevaluationfrg_erbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_sannianbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(Color.rgb(163, 163,
					163));

			break;
		case R.id.abroadevaluationfrg_erbtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Same group toggle with 24 as the value and the erbtn button highlighted.
			chuguotime = "24";
			abroadevaluationfrg_sanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_liubtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_yibtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_nobtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_erbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_erbtn.setTextColor(Color.WHITE);
			abroadevaluationfrg_sannianbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(Color.rgb(163, 163,
					163));

			break;
		case R.id.abroadevaluationfrg_sannianbtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Same group toggle with 36, the value onCreate starts with, and the sannianbtn button
			// highlighted.
			chuguotime = "36";
			abroadevaluationfrg_sanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_liubtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_yibtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_nobtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_erbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(Color.rgb(163, 163, 163));
			abroadevaluationfrg_sannianbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_sannianbtn.setTextColor(Color.WHITE);
			break;// 出国时间----------------------------------------
		// 隐藏键盘
		case R.id.abroadevaluationfrg_re5:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 目前学历
		case R.id.abroadevaluationfrg_line1:
			panduan = 2;
			// The current-education picker is opened with the same dengji array as the degree
			// picker.
			gethouradapter2(2, dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line1
					.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_muqian:// 目前学历
			panduan = 2;
			gethouradapter2(2, dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_muqian.getWindowToken(), 0);
			break;
		// 隐藏
		case R.id.abroadevaluationfrg_re6:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 毕业类别------------------------
		case R.id.abroadevaluationfrg_line2:
			panduan = 3;
			gethouradapter3(3, leibie);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line2
					.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_biye:
			panduan = 3;
			gethouradapter3(3, leibie);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_biye.getWindowToken(), 0);
			break;
		// 账务隐藏

		case R.id.abroadevaluationfrg_re7:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 学校隐藏
		case R.id.abroadevaluationfrg_re8:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 所学专业隐藏

		case R.id.abroadevaluationfrg_re9:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);

			break;
		// 所学专业隐藏
		case R.id.abroadevaluationfrg_re10:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);

			break;
		// 语言里面布局
		case R.id.abroadevaluationfrg_re11:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 语言里面布局
		case R.id.abroadevaluationfrg_re12:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);

			break;
		case R.id.abroadevaluationfrg_line3:
			panduan = 4;
			gethouradapter4(4, yuyan);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line3
					.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_yuyan:
			panduan = 4;
			gethouradapter4(4, yuyan);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzeyuyan
					.getWindowToken(), 0);
			break;
		// 语言里面布局
		case R.id.abroadevaluationfrg_re13:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 资金里面布局
		case R.id.abroadevaluationfrg_re14:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 资金里面布局
		case R.id.abroadevaluationfrg_re15:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 出生年份隐藏
		case R.id.abroadevaluationfrg_re16:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_nantxt:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Sex is a two-way toggle of the same kind. The chosen side gets anniu2, its nan1 or
			// nv1 icon and white text, and the other side gets anniu1, nan2 or nv2 and grey text.
			sex = "male";
			abroadevaluationfrg_linenanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_nanimage.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.nan1));
			abroadevaluationfrg_nantxt.setTextColor(Color.WHITE);
			abroadevaluationfrg_linenvbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_nvimage.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.nv2));
			abroadevaluationfrg_nvtxt.setTextColor(Color.rgb(163, 163, 163));

			break;
		case R.id.abroadevaluationfrg_nvtxt:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			sex = "female";
			abroadevaluationfrg_linenanbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu1));
			abroadevaluationfrg_nanimage.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.nan2));
			abroadevaluationfrg_nantxt.setTextColor(Color.rgb(163, 163, 163));

			abroadevaluationfrg_linenvbtn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.anniu2));
			abroadevaluationfrg_nvimage.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.nv1));
			abroadevaluationfrg_nvtxt.setTextColor(Color.WHITE);
			break;
		// 性别隐藏
		case R.id.abroadevaluationfrg_re17:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 出生年份隐藏
		case R.id.abroadevaluationfrg_re18:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 出生年份布局
		case R.id.abroadevaluationfrg_line4:
			panduan = 5;
			gethouradapter5(5, nianfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line4
					.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_nianfen:
			panduan = 5;
			gethouradapter5(5, nianfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzenianfen
					.getWindowToken(), 0);
			break;
		// 所在城市隐藏
		case R.id.abroadevaluationfrg_re19:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_shengquanbu:// 所早省
			panduan = 6;
			// The order matters. intsheng() refills list from the database, zhuanhua(list)
			// rebuilds shengfen from it, and only then does the picker take shengfen. The confirm
			// handler later indexes list with the wheel position.
			intsheng();
			zhuanhua(list);
			gethouradapter6(6, shengfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_sheng
					.getWindowToken(), 0);

			break;
		case R.id.abroadevaluationfrg_sheng:// 所早省
			panduan = 6;
			intsheng();
			zhuanhua(list);
			gethouradapter6(6, shengfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_sheng.getWindowToken(), 0);

			break;
		case R.id.abroadevaluationfrg_xuanzesheng:// 所早省
			panduan = 6;
			intsheng();
			zhuanhua(list);
			gethouradapter6(6, shengfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzesheng
					.getWindowToken(), 0);
			break;
		// 所在城市布局
		case R.id.abroadevaluationfrg_re20:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 所在城市全部
		case R.id.abroadevaluationfrg_cityquanbu:
			// list1 is only filled by intcity(), which runs when a province is confirmed. An empty
			// list1 therefore means no province has been chosen yet, and the user is asked to pick
			// one first.
			if (list1.size() == 0) {
				Toast.makeText(AbroadEvaluationActivity.this, "请选择省份", 3000)
						.show();

			} else {
				// City names go through the same shengfen array the provinces use, which
				// overwrites the province names held there.
				zhuanhua(list1);
				gethouradapter7(7, shengfen);
				panduan = 7;
				imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			}

			break;
		// 所在城市全部
		case R.id.abroadevaluationfrg_cheng:
			if (list1.size() == 0) {
				Toast.makeText(AbroadEvaluationActivity.this, "请选择省份", 3000).show();
			} else {
				zhuanhua(list1);
				gethouradapter7(7, shengfen);
				panduan = 7;
				imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			}
			break;
		// 所在城市全部
		case R.id.abroadevaluationfrg_xuanzecheng:
			if (list1.size() == 0) {
				Toast.makeText(AbroadEvaluationActivity.this, "请选择省份", 3000).show();
			} else {
				zhuanhua(list1);
				gethouradapter7(7, shengfen);
				panduan = 7;
				imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzecheng
						.getWindowToken(), 0);
			}
			break;
		// 所在城市隐藏
		case R.id.abroadevaluationfrg_re21:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 电话隐藏
		case R.id.abroadevaluationfrg_re22:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// QQ隐藏
		case R.id.abroadevaluationfrg_re23:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// MSN隐藏
		case R.id.abroadevaluationfrg_re24:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 备注隐藏
		case R.id.abroadevaluationfrg_re25:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			break;
		// 提交
		case R.id.abroadevaluationfrg_sure:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Submit runs validation and, when it passes, sends the request.
			panduan();
			break;
		case R.id.evetion_huitui:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			// Leaving the screen discards whatever has been typed.
			finish();
			break;
		}
	}

	/**
	 * Reloads every row of the province table into list, replacing its previous contents. Each row
	 * becomes a ChoseCityitem whose pcode is the code column and whose name is column 2, read as a
	 * blob and decoded as GBK.
	 */
	private void intsheng() {

		dbm = new DBManager(AbroadEvaluationActivity.this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		list.clear();
		Cursor c = null;
		try {
			String sql = "select * from province";
			c = db.rawQuery(sql, null);
			// The loop adds each row up to but not including the last one, and the block after it
			// adds the last row. A table of n rows therefore yields n items, and a single-row
			// table skips the loop and still adds its one row.
			c.moveToFirst();
			while (!c.isLast()) {
				String pcode = c.getString(c.getColumnIndex("code"));
				byte[] buff = c.getBlob(2);
				String pname = new String(buff, "gbk");
				ChoseCityitem chose = new ChoseCityitem();
				chose.setName(pname);
				chose.setPcode(pcode);
				list.add(chose);
				c.moveToNext();
			}
			String pcode = c.getString(c.getColumnIndex("code"));
			byte[] buff = c.getBlob(2);
			String pname = new String(buff, "gbk");
			ChoseCityitem chose = new ChoseCityitem();
			chose.setName(pname);
			chose.setPcode(pcode);
			list.add(chose);
		} catch (Exception e) {

		} finally {
			// Any exception inside the try, including a charset or cursor error, is swallowed,
			// leaving list with the rows added before it. The cursor is still closed here.
			if (c != null) {
				c.close();
			}
		}
		// The cursor is closed in finally before the helper and the database are closed here.
		dbm.closeDatabase();
		db.close();

	}

	/**
	 * Same row-reading pattern as intsheng(), but over the city rows whose pcode equals the given
	 * province code, and into list1.
	 */
	void intcity(String pcode) {

		dbm = new DBManager(AbroadEvaluationActivity.this);
		dbm.openDatabase();
		db = dbm.getDatabase();
		list1.clear();
		Cursor c = null;
		try {
			String sql = "select * from city where pcode=?";
			// The province code is bound as a query argument rather than joined into the SQL text.
			c = db.rawQuery(sql, new String[] { pcode });
			c.moveToFirst();
			while (!c.isLast()) {
				String pcode1 = c.getString(c.getColumnIndex("code"));
				byte[] buff = c.getBlob(2);
				String pname = new String(buff, "gbk");
				ChoseCityitem chose = new ChoseCityitem();
				chose.setName(pname);
				chose.setPcode(pcode1);
				list1.add(chose);
				c.moveToNext();
			}
			String pcode1 = c.getString(c.getColumnIndex("code"));
			byte[] buff = c.getBlob(2);
			String pname = new String(buff, "gbk");
			ChoseCityitem chose = new ChoseCityitem();
			chose.setName(pname);
			chose.setPcode(pcode1);
			list1.add(chose);

		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
		}
		dbm.closeDatabase();
		db.close();
		// Puts the first loaded city into the city label. This needs list1 to hold at least one
		// row.
		abroadevaluationfrg_cheng.setText(list1.get(0).getName());

	}

	/**
	 * Validates the form, then submits it. Required checks run in a fixed order and stop at the
	 * first failure with a centred long toast. Picker labels are checked against their exact
	 * placeholder text and text fields against the empty string. Only when all pass are the values
	 * copied into a new AbroadEvaluationitem, after which the phone and email formats are checked
	 * and getMessage() sends the item.
	 */
	private void panduan() {
		View v = LayoutInflater.from(AbroadEvaluationActivity.this).inflate(R.layout.builder, null);
		TextView t = (TextView) v.findViewById(R.id.builder_txt);
		LinearLayout l = (LinearLayout) v.findViewById(R.id.builder_sure);
		AlertDialog.Builder builder = new AlertDialog.Builder(AbroadEvaluationActivity.this);
		// These placeholder strings must match the texts set in the layout and in fouchenggong().
		// A label whose text differs by any character counts as filled.
		if (abroadevaluationfrg_guojia.getText().toString().equals("请选择国家")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请选择留学意向国家",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;

		} else if (abroadevaluationfrg_gongduzhuanye.getText().toString()
				.equals("请选择学位")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请选择攻读的学位",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_muqian.getText().toString()
				.equals("请选择学历")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请选择目前的学历",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_biye.getText().toString()
				.equals("请选择毕业类别")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请选择毕业类别",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_biyeshuru.getText().toString()
				.equals("")) {
			// Only the exact empty string fails, so a field holding only spaces passes this check.
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请输入毕业时间",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_yuyan.getText().toString()
				.equals("请选择语言")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请选择语言",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_cehngjishuru.getText().toString()
				.equals("")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请输入语言成绩",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		else if (abroadevaluationfrg_zijinshuru.getText().toString()
				.equals("")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请输入资金担保金额",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		else if (abroadevaluationfrg_xingming.getText().toString().equals("")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this,
					"亲,请输入姓名", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_nianfen.getText().toString()
				.equals("请选择出生年份")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "亲,请选择出生年份",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_sheng.getText().toString()
				.equals("所在省/直辖市/地区")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this,
					"亲,请选择所在省/直辖市/地区", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_shouji.getText().toString().equals("")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this,
					"亲,请输入手机号码", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else if (abroadevaluationfrg_emailshuru.getText().toString()
				.equals("")) {
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this,
					"亲,请输入E-mail", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		} else {
			// Fields without a check above are copied as typed, empty or not: school, intended
			// major, middle school, other information, landline, QQ, MSN and notes. The city label
			// is also copied without a check of its own.
			abroad = new AbroadEvaluationitem();
			String country = abroadevaluationfrg_guojia.getText().toString();
			abroad.setAF_Country(country);
			String yuanxiao = abroadevaluationfrg_xuanzeyuanxiao.getText()
					.toString();
			abroad.setSchoolname(yuanxiao);
			String zhuanye = abroadevaluationfrg_xuanzezhuanye.getText()
					.toString();
			abroad.setInterenst(zhuanye);
			String xuewei = abroadevaluationfrg_gongduzhuanye.getText()
					.toString();
			abroad.setMygrade(xuewei);
			// The departure time and sex come from the button-group fields rather than from views.
			abroad.setChuguotime(chuguotime);
			String xueli = abroadevaluationfrg_muqian.getText().toString();
			abroad.setCgrade(xueli);
			String leibie = abroadevaluationfrg_biye.getText().toString();
			abroad.setBiyetype(leibie);
			String shijian = abroadevaluationfrg_biyeshuru.getText().toString();
			abroad.setBiyeshijian(shijian);
			String suoxue = abroadevaluationfrg_zhuanyeshuru.getText()
					.toString();
			abroad.setZhuanye(suoxue);
			String chengji = abroadevaluationfrg_chengjishuru.getText()
					.toString();
			abroad.setChengji(chengji);
			String yuyan = abroadevaluationfrg_yuyan.getText().toString();
			abroad.setYuyan(yuyan);
			String yuyanchengji = abroadevaluationfrg_cehngjishuru.getText()
					.toString();
			abroad.setScore(yuyanchengji);
			String jine = abroadevaluationfrg_zijinshuru.getText().toString();
			abroad.setDanbao(jine);
			String xinxi = abroadevaluationfrg_qitashuru.getText().toString();
			abroad.setOther(xinxi);
			String name = abroadevaluationfrg_xingming.getText().toString();
			abroad.setAF_Name(name);
			abroad.setSex(sex);
			String nianfen = abroadevaluationfrg_nianfen.getText().toString();
			abroad.setBorthday(nianfen);
			String shengshi = abroadevaluationfrg_sheng.getText().toString();
			abroad.setMycountry(shengshi);
			String chengshi = abroadevaluationfrg_cheng.getText().toString();
			abroad.setAF_City(chengshi);
			String phone = abroadevaluationfrg_shouji.getText().toString();
			// Accepts exactly 11 digits. The first three digits must be 130 to 139; 15x with x any
			// digit except 4 ([^4,\D] rules out 4, the comma and non-digits); or one of 180, 181,
			// 182, 183, 186, 187, 188, 189. Eight more digits follow. 13812345678 passes, while
			// 15412345678 and 17012345678 fail.
			Pattern pattern = Pattern
					.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$");
			Matcher matcher = pattern.matcher(phone);
			// A failed format check returns before sending. abroad keeps the partly filled object,
			// and the form stays as typed.
			if (!matcher.matches()) {
				Toast toast = Toast.makeText(AbroadEvaluationActivity.this,
						"亲,请输入正确的手机号", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			abroad.setAF_Tel(phone);
			String dianhua = abroadevaluationfrg_haoma.getText().toString();
			abroad.setTel(dianhua);
			String email = abroadevaluationfrg_emailshuru.getText().toString();
			Pattern p = Pattern
					.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
			Matcher matcher1 = p.matcher(email);
			if (!matcher1.matches()) {
				// The duration argument 1 equals Toast.LENGTH_LONG.
				Toast toast = Toast.makeText(AbroadEvaluationActivity.this,
						"亲,您输入邮箱格式不对", 1);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				return;
			}
			abroad.setEmail(email);
			String qq = abroadevaluationfrg_qq.getText().toString();
			abroad.setQq(qq);
			String msn = abroadevaluationfrg_msn.getText().toString();
			abroad.setMsn(msn);
			String beizhu = abroadevaluationfrg_beizhu.getText().toString();
			abroad.setNotes(beizhu);
			// Reached only after every required and format check has passed.
			getMessage();

		}
	}

	/**
	 * Server result code for the latest submit; null means no code has been parsed for it.
	 */
	Integer code;

	/**
	 * Sends abroad through AbroadEvaluationDaoImpl and, when the request finishes, lets
	 * fouchenggong() decide between the success reset and the failure toast.
	 */
	private void getMessage() {
		// Cleared before each request so that a code left over from an earlier submit cannot be
		// read as this one's.
		code = null;
		AbroadEvaluationDaoImpl.getInstance().sendMessage(abroad,
				new OnBaseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						super.onSuccess(statusCode, headers, response);
						try {
							// The response body must be JSON with an integer code field. On a
							// parse error code stays null, and the failure toast then shows
							// code=null.
							JSONObject json = new JSONObject(response);
							code = json.getInt("code");
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
						// fouchenggong() reads code, so it relies on onSuccess, when it happens at
						// all, running before onFinish. If onSuccess never runs, code stays null
						// and the failure branch is taken.
						fouchenggong();

					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush lifecycle hook; it is paired with the JPushInterface.onPause call in onPause
		// below.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	// 如果成功就恢复原状，变为空-------------
	private void fouchenggong() {
		// 0 is the only code treated as success. The null check comes first because comparing a
		// null Integer with 0 would throw while unboxing.
		if (code != null && code == 0) {
			// Success sets each picker label back to the same placeholder panduan() tests for and
			// empties each text field. Submitting again right away therefore stops at the country
			// check.
			String s = "";
			// 目标国家
			abroadevaluationfrg_guojia.setText("请选择国家");
			// 选择院校
			abroadevaluationfrg_xuanzeyuanxiao.setText(s);
			// 所学专业
			abroadevaluationfrg_xuanzezhuanye.setText(s);
			// 攻读学位
			abroadevaluationfrg_gongduzhuanye.setText("请选择学位");
			// 毕业类别
			abroadevaluationfrg_biye.setText("请选择毕业类别");
			// 目前学历
			abroadevaluationfrg_muqian.setText("请选择学历");
			// 毕业时间
			abroadevaluationfrg_biyeshuru.setText(s);
			// 所学专业
			abroadevaluationfrg_zhuanyeshuru.setText(s);
			// 所读中学
			abroadevaluationfrg_chengjishuru.setText(s);
			// 语言
			abroadevaluationfrg_yuyan.setText("请选择语言");
			// 语言成绩
			abroadevaluationfrg_cehngjishuru.setText(s);
			// 资金担保
			abroadevaluationfrg_zijinshuru.setText(s);
			// 其他
			abroadevaluationfrg_qitashuru.setText(s);
			// 姓名
			abroadevaluationfrg_xingming.setText(s);
			// 年份
			abroadevaluationfrg_nianfen.setText("请选择出生年份");
			// 所在省市
			abroadevaluationfrg_sheng.setText("所在省/直辖市/地区");
			// 县乡
			abroadevaluationfrg_cheng.setText(s);
			// 手机号
			abroadevaluationfrg_shouji.setText(s);
			// 住宅号码
			abroadevaluationfrg_haoma.setText(s);
			// 邮箱
			abroadevaluationfrg_emailshuru.setText(s);
			// qq
			abroadevaluationfrg_qq.setText(s);
			// msn
			abroadevaluationfrg_msn.setText(s);
			// 备注
			abroadevaluationfrg_beizhu.setText(s);
            // This reset highlights sanbtn and male, and sets chuguotime and sex to match.
            chuguotime = "3";
            sex = "male";
            abroadevaluationfrg_sanbtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu2));
        	abroadevaluationfrg_sanbtn.setTextColor(Color.WHITE);
        	abroadevaluationfrg_liubtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu1));
        	abroadevaluationfrg_liubtn.setTextColor(Color.rgb(163, 163, 163));

        	abroadevaluationfrg_yibtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu1));
        	abroadevaluationfrg_yibtn.setTextColor(Color.rgb(163, 163, 163));
        	abroadevaluationfrg_nobtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu1));
        	abroadevaluationfrg_nobtn.setTextColor(Color.rgb(163, 163, 163));
        	abroadevaluationfrg_erbtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu1));
        	abroadevaluationfrg_erbtn.setTextColor(Color.rgb(163, 163, 163));
        	abroadevaluationfrg_sannianbtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu1));
        	abroadevaluationfrg_sannianbtn.setTextColor(Color.rgb(163, 163,
        			163));
        	abroadevaluationfrg_linenanbtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu2));
        	abroadevaluationfrg_nanimage.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.nan1));
        	abroadevaluationfrg_nantxt.setTextColor(Color.WHITE);
        	abroadevaluationfrg_linenvbtn.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.anniu1));
        	abroadevaluationfrg_nvimage.setBackgroundDrawable(getResources()
        			.getDrawable(R.drawable.nv2));
        	abroadevaluationfrg_nvtxt.setTextColor(Color.rgb(163, 163, 163));
			// Shown after the reset. list and list1 are not cleared, so the city picker still
			// offers the last province's cities until another province is confirmed.
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this,
					"恭喜您，您已提交成功", 1000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else {
			// Any other outcome, including a null code, shows the code in the toast, e.g.
			// 提交失败,code=null. The form is left as it was, so the user can resubmit without
			// retyping.
			Toast toast = Toast.makeText(AbroadEvaluationActivity.this, "提交失败,code="
					+ code, 1000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		
	}

}
