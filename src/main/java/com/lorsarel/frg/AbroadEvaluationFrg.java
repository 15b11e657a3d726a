/*
 * Runs a single-screen application form: views are bound by annotation, most entries are typed
 * into text fields, and the rest are labels filled from wheel-picker dialogs. onClick routes every
 * tap in one of three ways: it hides the soft keyboard, records a toggle choice in chuguotime or
 * sex, or opens one of the gethouradapter dialogs, whose confirm button writes the chosen entry
 * back into a label. Province and city choices come from a local SQLite database through intsheng
 * and intcity, and the city picker opens only after a confirmed province has filled list1. The
 * submit tap runs panduan, which checks the required entries in order, builds an
 * AbroadEvaluationitem and hands it to getMessage. fouchenggong then reports the server's code and
 * clears the form on success.
 */
package com.lorsarel.frg;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;

import com.lorsarel.act.R;
import com.lorsarel.dao.impl.AbroadEvaluationDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.AbroadEvaluationitem;
import com.lorsarel.item.ChoseCityitem;
import com.lorsarel.item.DBManager;
import com.lorsarel.util.ValidateUtil;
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
 * 留学评测
 *
 */
@SuppressLint({ "ShowToast", "CutPasteId" })
public class AbroadEvaluationFrg extends Fragment implements View.OnClickListener {
	// Every @ViewInject field is assigned by ViewUtils.inject in onCreateView from the inflated
	// layout, so none of them may be touched before that call; onActivityCreated depends on this
	// when it registers the click listeners.
	@ViewInject(R.id.abroadevaluationfrg_line)
	private LinearLayout abroadevaluationfrg_line;
	// Country label, filled by gethouradapter. panduan treats it as unchosen while it still shows
	// its prompt text, and fouchenggong writes that prompt back after a successful submit.
	@ViewInject(R.id.abroadevaluationfrg_guojia)
	private TextView abroadevaluationfrg_guojia;
	@ViewInject(R.id.abroadevaluationfrg_re)
	private RelativeLayout abroadevaluationfrg_re;
	@ViewInject(R.id.abroadevaluationfrg_re1)
	private LinearLayout abroadevaluationfrg_re1;
	@ViewInject(R.id.abroadevaluationfrg_re2)
	private LinearLayout abroadevaluationfrg_re2;
	@ViewInject(R.id.abroadevaluationfrg_re3)
	private LinearLayout abroadevaluationfrg_re3;
	@ViewInject(R.id.abroadevaluationfrg_xuanzeyuanxiao)
	private EditText abroadevaluationfrg_xuanzeyuanxiao;
	@ViewInject(R.id.abroadevaluationfrg_re4)
	private RelativeLayout abroadevaluationfrg_re4;
	@ViewInject(R.id.abroadevaluationfrg_xuanzezhuanye)
	private EditText abroadevaluationfrg_xuanzezhuanye;
	// Degree label, filled by gethouradapter1 from dengji and checked against its prompt text in
	// panduan.
	@ViewInject(R.id.abroadevaluationfrg_gongduzhuanye)
	private TextView abroadevaluationfrg_gongduzhuanye;
	@ViewInject(R.id.abroadevaluationfrg_re5)
	private LinearLayout abroadevaluationfrg_re5;
	@ViewInject(R.id.abroadevaluationfrg_beizhu)
	private EditText abroadevaluationfrg_beizhu;
	@ViewInject(R.id.abroadevaluationfrg_sanbtn)
	private Button abroadevaluationfrg_sanbtn;
	@ViewInject(R.id.abroadevaluationfrg_liubtn)
	private Button abroadevaluationfrg_liubtn;
	@ViewInject(R.id.abroadevaluationfrg_yibtn)
	private Button abroadevaluationfrg_yibtn;
	@ViewInject(R.id.abroadevaluationfrg_nobtn)
	private Button abroadevaluationfrg_nobtn;
	@ViewInject(R.id.abroadevaluationfrg_erbtn)
	private Button abroadevaluationfrg_erbtn;
	@ViewInject(R.id.abroadevaluationfrg_sannianbtn)
	private Button abroadevaluationfrg_sannianbtn;
	@ViewInject(R.id.abroadevaluationfrg_line1)
	private LinearLayout abroadevaluationfrg_line1;
	// Label filled by gethouradapter2, which also offers the dengji entries, and checked against
	// its own prompt text in panduan.
	@ViewInject(R.id.abroadevaluationfrg_muqian)
	private TextView abroadevaluationfrg_muqian;
	@ViewInject(R.id.abroadevaluationfrg_re6)
	private LinearLayout abroadevaluationfrg_re6;
	@ViewInject(R.id.abroadevaluationfrg_line2)
	private LinearLayout abroadevaluationfrg_line2;
	// Label filled by gethouradapter3 from leibie; both gethouradapter3 and gethouradapter4 turn
	// it black only when they are called with type 3.
	@ViewInject(R.id.abroadevaluationfrg_biye)
	private TextView abroadevaluationfrg_biye;
	@ViewInject(R.id.abroadevaluationfrg_re7)
	private LinearLayout abroadevaluationfrg_re7;
	// Required typed entry: panduan rejects the form while it is completely empty and copies it
	// into the request otherwise.
	@ViewInject(R.id.abroadevaluationfrg_biyeshuru)
	private EditText abroadevaluationfrg_biyeshuru;
	@ViewInject(R.id.abroadevaluationfrg_re8)
	private LinearLayout abroadevaluationfrg_re8;
	@ViewInject(R.id.abroadevaluationfrg_zhuanyeshuru)
	private EditText abroadevaluationfrg_zhuanyeshuru;
	@ViewInject(R.id.abroadevaluationfrg_re9)
	private LinearLayout abroadevaluationfrg_re9;
	@ViewInject(R.id.abroadevaluationfrg_chengjishuru)
	private EditText abroadevaluationfrg_chengjishuru;
	@ViewInject(R.id.abroadevaluationfrg_re10)
	private LinearLayout abroadevaluationfrg_re10;
	@ViewInject(R.id.abroadevaluationfrg_line3)
	private LinearLayout abroadevaluationfrg_line3;
	// Language label, filled by gethouradapter4 from yuyan; the matching score is typed separately
	// into cehngjishuru.
	@ViewInject(R.id.abroadevaluationfrg_yuyan)
	private TextView abroadevaluationfrg_yuyan;
	@ViewInject(R.id.abroadevaluationfrg_re11)
	private LinearLayout abroadevaluationfrg_re11;
	// Required typed entry: panduan rejects the form while it is completely empty, checking it
	// right after the language label.
	@ViewInject(R.id.abroadevaluationfrg_cehngjishuru)
	private EditText abroadevaluationfrg_cehngjishuru;
	@ViewInject(R.id.abroadevaluationfrg_re12)
	private LinearLayout abroadevaluationfrg_re12;
	// Required typed entry: panduan rejects the form while it is completely empty.
	@ViewInject(R.id.abroadevaluationfrg_zijinshuru)
	private EditText abroadevaluationfrg_zijinshuru;
	@ViewInject(R.id.abroadevaluationfrg_re13)
	private LinearLayout abroadevaluationfrg_re13;
	@ViewInject(R.id.abroadevaluationfrg_qitashuru)
	private EditText abroadevaluationfrg_qitashuru;
	@ViewInject(R.id.abroadevaluationfrg_re14)
	private RelativeLayout abroadevaluationfrg_re14;
	// Required typed entry: panduan rejects the form while it is completely empty.
	@ViewInject(R.id.abroadevaluationfrg_xingming)
	private EditText abroadevaluationfrg_xingming;
	@ViewInject(R.id.abroadevaluationfrg_re15)
	private LinearLayout abroadevaluationfrg_re15;
	@ViewInject(R.id.abroadevaluationfrg_re16)
	private LinearLayout abroadevaluationfrg_re16;
	@ViewInject(R.id.abroadevaluationfrg_line4)
	private LinearLayout abroadevaluationfrg_line4;
	// Birth-year label, filled by gethouradapter5 from nianfen and compared with its prompt text
	// in panduan.
	@ViewInject(R.id.abroadevaluationfrg_nianfen)
	private TextView abroadevaluationfrg_nianfen;
	@ViewInject(R.id.abroadevaluationfrg_re17)
	private LinearLayout abroadevaluationfrg_re17;
	// 省市
	@ViewInject(R.id.abroadevaluationfrg_shengquanbu)
	private LinearLayout abroadevaluationfrg_shengquanbu;
	// Province label. It keeps its prompt text until a province is confirmed, and panduan compares
	// it with that prompt to tell whether a choice was made.
	@ViewInject(R.id.abroadevaluationfrg_sheng)
	private TextView abroadevaluationfrg_sheng;
	@ViewInject(R.id.abroadevaluationfrg_cityquanbu)
	private LinearLayout abroadevaluationfrg_cityquanbu;
	// City label. It is filled with the first city of the province whenever a province is
	// confirmed, and panduan never checks it. Many onClick branches also borrow its window token
	// to hide the keyboard.
	@ViewInject(R.id.abroadevaluationfrg_cheng)
	private TextView abroadevaluationfrg_cheng;
	@ViewInject(R.id.abroadevaluationfrg_re18)
	private LinearLayout abroadevaluationfrg_re18;
	// Required mobile number. It must be non-empty and must then match the 11-digit pattern in
	// panduan before it is stored in the request.
	@ViewInject(R.id.abroadevaluationfrg_shouji)
	private EditText abroadevaluationfrg_shouji;
	@ViewInject(R.id.abroadevaluationfrg_re19)
	private LinearLayout abroadevaluationfrg_re19;
	@ViewInject(R.id.abroadevaluationfrg_re20)
	private LinearLayout abroadevaluationfrg_re20;
	@ViewInject(R.id.abroadevaluationfrg_haoma)
	private EditText abroadevaluationfrg_haoma;
	@ViewInject(R.id.abroadevaluationfrg_re21)
	private LinearLayout abroadevaluationfrg_re21;
	// Required email. It must be non-empty and must then match the address pattern in panduan
	// before the request is sent.
	@ViewInject(R.id.abroadevaluationfrg_emailshuru)
	private EditText abroadevaluationfrg_emailshuru;
	@ViewInject(R.id.abroadevaluationfrg_re22)
	private LinearLayout abroadevaluationfrg_re22;
	@ViewInject(R.id.abroadevaluationfrg_qq)
	private EditText abroadevaluationfrg_qq;
	@ViewInject(R.id.abroadevaluationfrg_re23)
	private LinearLayout abroadevaluationfrg_re23;
	@ViewInject(R.id.abroadevaluationfrg_msn)
	private EditText abroadevaluationfrg_msn;
	@ViewInject(R.id.abroadevaluationfrg_re24)
	private LinearLayout abroadevaluationfrg_re24;
	@ViewInject(R.id.abroadevaluationfrg_re25)
	private LinearLayout abroadevaluationfrg_re25;
	@ViewInject(R.id.abroadevaluationfrg_sure)
	private TextView abroadevaluationfrg_sure;
	@ViewInject(R.id.abroadevaluationfrg_gongdu)
	private ImageView abroadevaluationfrg_gongdu;
	@ViewInject(R.id.abroadevaluationfrg_guojiaimage)
	private ImageView abroadevaluationfrg_guojiaimage;
	@ViewInject(R.id.abroadevaluationfrg_xuanzeyuyan)
	private ImageView abroadevaluationfrg_xuanzeyuyan;
	@ViewInject(R.id.abroadevaluationfrg_nanimage)
	private ImageView abroadevaluationfrg_nanimage;
	@ViewInject(R.id.abroadevaluationfrg_nvimage)
	private ImageView abroadevaluationfrg_nvimage;
	@ViewInject(R.id.abroadevaluationfrg_xuanzenianfen)
	private ImageView abroadevaluationfrg_xuanzenianfen;
	@ViewInject(R.id.abroadevaluationfrg_xuanzesheng)
	private ImageView abroadevaluationfrg_xuanzesheng;
	@ViewInject(R.id.abroadevaluationfrg_xuanzecheng)
	private ImageView abroadevaluationfrg_xuanzecheng;
	@ViewInject(R.id.abroadevaluationfrg_linenanbtn)
	private LinearLayout abroadevaluationfrg_linenanbtn;
	@ViewInject(R.id.abroadevaluationfrg_linenvbtn)
	private LinearLayout abroadevaluationfrg_linenvbtn;
	@ViewInject(R.id.abroadevaluationfrg_nantxt)
	private TextView abroadevaluationfrg_nantxt;
	@ViewInject(R.id.abroadevaluationfrg_nvtxt)
	private TextView abroadevaluationfrg_nvtxt;
	@ViewInject(R.id.abroadevaluationfrg_xuanzexueli)
	private ImageView abroadevaluationfrg_xuanzexueli;
	@ViewInject(R.id.abroadevaluationfrg_xuanzebiye)
	private ImageView abroadevaluationfrg_xuanzebiye;
	@ViewInject(R.id.ad_yincang)
	private LinearLayout ad_yincang;
	@ViewInject(R.id.ab_1)
	private LinearLayout ab_1;
	// Kept across view re-creation. onCreateView inflates and injects only the first time and
	// returns this same tree afterwards, and onDestroyView detaches it from its old parent so it
	// can be attached again.
	private View rootView;
	// intsheng and intcity assign both db and dbm fresh on every query and close them at the end
	// of that query, so no connection stays open between picks.
	private SQLiteDatabase db;
	private DBManager dbm;
	// 时间
	AbstractWheel hours1;
	AbstractWheel hours2;
	AbstractWheel hours3;
	AbstractWheel hours4;
	AbstractWheel hours5;
	AbstractWheel hours6;
	AbstractWheel hours7;
	// Shared wheel adapter for gethouradapter and gethouradapter1, which read this field rather
	// than building one from their items argument. onClick assigns it from the same array it
	// passes as items just before each of those calls, so the wheel shows the array that the
	// confirm handler indexes.
	private ArrayWheelAdapter<String> adapter;
	// Always the most recently built picker dialog: each gethouradapter method replaces it, the
	// confirm listeners dismiss whatever it points to when tapped, and hidden() dismisses it from
	// outside.
	AlertDialog dialog1;
	// Full display width in pixels, measured in onActivityCreated and used as the width of every
	// wheel so that the wheel spans the dialog.
	int screenWidth;
	// Request object that panduan fills from the form and getMessage sends; a fresh one is built
	// on each submit attempt that passes the required-entry checks.
	AbroadEvaluationitem abroad;
	// Boxed so that null can stand for no usable reply; fouchenggong counts only the value 0 as
	// success.
	Integer code;
	/**
	 * 发送给服务器，留学时间
	 */
	private String chuguotime = null;
	// Either "male" or "female", switched by the nantxt and nvtxt taps and copied unchanged into
	// the request.
	private String sex = null;
	// Input method service that nearly every onClick branch uses to hide the keyboard.
	// hideSoftInputFromWindow needs only a window token, so any view in this fragment's window can
	// supply one.
	InputMethodManager imm;
	// Entries for the country wheel; the confirmed entry is written verbatim into the country
	// label and later sent as the country value.
	String[] guojia = new String[] { "澳大利亚", "英国", "加拿大", "美国", "德国", "瑞士",
			"荷兰", "法国", "爱尔兰", "日本", "韩国", "俄罗斯", "乌克兰", "新加坡", "马来西亚",
			"新西兰", "南非", "希腊", "丹麦", "芬兰", "挪威", "瑞典", "比利时", "爱沙尼亚", "西班牙",
			"马耳他", "意大利", "奥地利", "列支敦士登", "波兰", "中国香港", "中国台湾", "泰国",
			"塞浦路斯", "也门", "突尼斯", "中国", "北欧" };
	// Birth-year entries, filled in onActivityCreated with 40 strings running from "1965" to
	// "2004".
	String[] nianfen;
	// Name buffer that zhuanhua rebuilds from either the province list or the city list just
	// before a picker opens. zhuanhua allocates a new array each time, so a dialog keeps the array
	// it was given and a later rebuild does not change an open wheel.
	String[] shengfen;
	// Provinces from the last intsheng call, in query order. The province wheel's index is also an
	// index into this list, and that is how the chosen entry's pcode is found.
	List<ChoseCityitem> list;
	// Cities of the last confirmed province, filled by intcity. It stays empty until a province is
	// confirmed, which is the condition the city branches of onClick test before opening a picker.
	List<ChoseCityitem> list1;
	String[] chengshi;
	int panduan = 0;

	// Shared by two pickers: the degree label through gethouradapter1 and the muqian label through
	// gethouradapter2.
	String dengji[] = new String[] { "本科", "硕士", "博士", "MBA", "预科",
			"语言中心", "专科", "网校" };
	// Entries for the graduation-category picker that the line2 and biye taps open through
	// gethouradapter3.
	String leibie[] = new String[] { "普通中学", "重点高中", "本科", "高职专科", "独立学院",
			"211工程", "985工程" };
	// Entries for the language picker opened through gethouradapter4; the confirmed entry is sent
	// as the language value.
	String yuyan[] = new String[] { "托福", "雅思", "SAT", "GRE", "GMAT", "LSAT",
			"MCAT", "SSAT", "TEF", "JLPT", "TeatDaf", "其他" };
	boolean b = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating and injecting only while rootView is null means a recreated fragment view
		// returns the same view objects, along with whatever the user has already typed or picked.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.abroadevaluationfrg, container,
					false);
			// Injection has to finish before onActivityCreated, which dereferences every injected
			// field when it registers listeners.
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Creates a first dialog so that hidden() has something to dismiss before any picker has
		// been opened; every gethouradapter call replaces it.
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		DisplayMetrics dm = new DisplayMetrics();
		// The width read here sizes every wheel; the height is read but no picker sizes itself by
		// it.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		nianfen = new String[40];
		int j = 0;
		// The defaults apply only while the fields are still null, so a choice already made
		// survives a second run of onActivityCreated on the same fragment instance.
		if (chuguotime == null) {
			chuguotime = "36";// 默认三年
		}
		if (sex == null) {
			sex = "male";// 默认男
		}
		// The lists are created once and afterwards only cleared and refilled by intsheng and
		// intcity, so the confirm handlers, which read these fields when tapped, always see the
		// current contents.
		if (list == null) {
			list = new ArrayList<ChoseCityitem>();
		}
		if (list1 == null) {
			list1 = new ArrayList<ChoseCityitem>();
		}
		// Slot j holds year 1965 + j: slot 0 gets "1965" and slot 39 gets "2004", filling all 40
		// slots allocated above.
		for (int i = 1965; i < 2005; i++) {// 年份
			nianfen[j] = String.valueOf(i);
			j++;
		}
		// All listeners route to this fragment's onClick, which tells the views apart by id; the
		// text label and its row container usually both open the same picker.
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
		// 省市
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

	// Opens the country picker. The wheel shows the shared adapter field, so the caller must set
	// adapter to an array indexed like items first; onClick passes guojia for both. Confirming
	// always writes the entry at the wheel index into the country label in black, whatever type is
	// passed.
	void gethouradapter(final int type, final String[] items) {	
		// A new dialog replaces dialog1 on every call, so the confirm listener below dismisses
		// this dialog as long as no other picker has been opened since.
		dialog1 = new AlertDialog.Builder(getActivity()).create();

		// Unlike the other pickers, this one inflates the ceshi layout and adds the wheel to that
		// layout's ceshi_id container instead of a LinearLayout built in code.
		View v = getActivity().getLayoutInflater().inflate(R.layout.ceshi, null);

		LinearLayout llContent = (LinearLayout) v.findViewById(R.id.ceshi_id);

		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// The wheel starts at index 5, the sixth country in guojia, and wraps around at both ends
		// because it is cyclic.
		wheelRight.setCurrentItem(5);

		wheelRight.setAdapter(adapter);
		// The width is the full screen width so the wheel fills the dialog horizontally; the
		// height matches the parent.
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER;
		llContent.addView(wheelRight, paramsLeft);
		// Setting the color to black switches the label from its prompt look to a chosen value.
		// panduan still recognises an unchosen label by its prompt text, not by its color.
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						abroadevaluationfrg_guojia.setTextColor(Color.BLACK);
						abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						dialog1.dismiss();
					}
				});
		// Cancel dismisses only this dialog and leaves the label as it was; touching outside the
		// dialog does the same because of setCanceledOnTouchOutside.
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog1.setView(v);
		dialog1.setCanceledOnTouchOutside(true);
		// The dialog was created at the top of this method, so isShowing is false and show() runs
		// on each call.
		if (!dialog1.isShowing()) {
			dialog1.show();
		}
	}

	// Picker for the degree label, called from onClick with type 1 and dengji. It reads the shared
	// adapter field as gethouradapter does, so onClick sets adapter from dengji before the call.
	// The wheel sits in a vertical LinearLayout built in code and starts at the middle entry: for
	// the eight dengji entries, index 8 / 2 = 4.
	void gethouradapter1(final int type, final String[] items) {
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		LinearLayout llContent = new LinearLayout(getActivity());

		llContent.setOrientation(LinearLayout.VERTICAL);
		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);

		wheelRight.setCurrentItem(items.length / 2);
		wheelRight.setAdapter(adapter);
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The type chains in gethouradapter1 through gethouradapter7 differ only
						// in which labels they turn black. onClick calls each method with a single
						// type, so only that one branch runs in practice.
						if (type == 0) {
							abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 1) {
							abroadevaluationfrg_gongduzhuanye.setTextColor(Color.BLACK);
							abroadevaluationfrg_gongduzhuanye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 2) {
							abroadevaluationfrg_muqian.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 3) {
							abroadevaluationfrg_biye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 4) {
							abroadevaluationfrg_yuyan.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 5) {
							abroadevaluationfrg_nianfen.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 6) {
							abroadevaluationfrg_sheng.setText(items[wheelRight.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem()).getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0).getName());
						}else if (type == 7) {
							abroadevaluationfrg_cheng.setText(items[wheelRight.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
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
	// Picker for the muqian label, called from onClick with type 2 and dengji. It builds its own
	// ArrayWheelAdapter from items, so the shared adapter field plays no part. Its confirm handler
	// turns a label black only for type 2.
	void gethouradapter2(final int type, final String[] items) {
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		LinearLayout llContent = new LinearLayout(getActivity());
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// The start is the middle entry after integer division; with dengji's eight entries, that
		// is index 4.
		wheelRight.setCurrentItem(items.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(items));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 0) {
							abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 1) {
							abroadevaluationfrg_gongduzhuanye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 2) {
							abroadevaluationfrg_muqian.setTextColor(Color.BLACK);
							abroadevaluationfrg_muqian.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 3) {
							abroadevaluationfrg_biye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 4) {
							abroadevaluationfrg_yuyan.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 5) {
							abroadevaluationfrg_nianfen.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 6) {
							abroadevaluationfrg_sheng.setText(items[wheelRight.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem()).getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0).getName());
						}else if (type == 7) {
							abroadevaluationfrg_cheng.setText(items[wheelRight.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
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
	// Picker for the graduation-category label, called with type 3 and leibie. Its confirm handler
	// turns the label black for type 3, and also for type 4 on the language label.
	void gethouradapter3(final int type, final String[] items) {
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		LinearLayout llContent = new LinearLayout(getActivity());
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// With leibie's seven entries, 7 / 2 truncates to 3, so the wheel starts on the fourth
		// entry.
		wheelRight.setCurrentItem(items.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(items));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 0) {
							abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 1) {
							abroadevaluationfrg_gongduzhuanye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 2) {
							abroadevaluationfrg_muqian.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 3) {
							abroadevaluationfrg_biye.setTextColor(Color.BLACK);
							abroadevaluationfrg_biye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 4) {
							abroadevaluationfrg_yuyan.setTextColor(Color.BLACK);
							abroadevaluationfrg_yuyan.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 5) {
							abroadevaluationfrg_nianfen.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 6) {
							abroadevaluationfrg_sheng.setText(items[wheelRight.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem()).getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0).getName());
						}else if (type == 7) {
							abroadevaluationfrg_cheng.setText(items[wheelRight.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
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
	// Picker for the language label, called with type 4 and yuyan. Its confirm handler turns the
	// language label black for type 4 and the year label black for type 5.
	void gethouradapter4(final int type, final String[] items) {
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		LinearLayout llContent = new LinearLayout(getActivity());
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// With yuyan's twelve entries, the wheel starts at index 12 / 2 = 6.
		wheelRight.setCurrentItem(items.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(items));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 0) {
							abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 1) {
							abroadevaluationfrg_gongduzhuanye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 2) {
							abroadevaluationfrg_muqian.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 3) {
							abroadevaluationfrg_biye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 4) {
							abroadevaluationfrg_yuyan.setTextColor(Color.BLACK);
							abroadevaluationfrg_yuyan.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 5) {
							abroadevaluationfrg_nianfen.setTextColor(Color.BLACK);
							abroadevaluationfrg_nianfen.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 6) {
							abroadevaluationfrg_sheng.setText(items[wheelRight.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem()).getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0).getName());
						}else if (type == 7) {
							abroadevaluationfrg_cheng.setText(items[wheelRight.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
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

	// Picker for the birth-year label, called with type 5 and nianfen. Its confirm handler turns
	// the year label black for type 5 and the province label black for type 6.
	void gethouradapter5(final int type, final String[] items) {
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		LinearLayout llContent = new LinearLayout(getActivity());
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(true);
		// With the 40 years, the wheel starts at index 40 / 2 = 20, which holds "1985" because
		// slot j holds 1965 + j.
		wheelRight.setCurrentItem(items.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(items));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 0) {
							abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 1) {
							abroadevaluationfrg_gongduzhuanye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 2) {
							abroadevaluationfrg_muqian.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 3) {
							abroadevaluationfrg_biye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 4) {
							abroadevaluationfrg_yuyan.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 5) {
							abroadevaluationfrg_nianfen.setTextColor(Color.BLACK);
							abroadevaluationfrg_nianfen.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 6) {
							abroadevaluationfrg_sheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_sheng.setText(items[wheelRight.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem()).getPcode());
							abroadevaluationfrg_cheng.setText(list1.get(0).getName());
						}else if (type == 7) {
							abroadevaluationfrg_cheng.setText(items[wheelRight.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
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
	// 省份
	void gethouradapter6(final int type, final String[] items) {
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		LinearLayout llContent = new LinearLayout(getActivity());
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		// Unlike the other pickers, this wheel does not wrap, so scrolling past the last province
		// does not return to the first.
		wheelRight.setCyclic(false);
		wheelRight.setCurrentItem(items.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(items));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 0) {
							abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 1) {
							abroadevaluationfrg_gongduzhuanye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 2) {
							abroadevaluationfrg_muqian.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 3) {
							abroadevaluationfrg_biye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 4) {
							abroadevaluationfrg_yuyan.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 5) {
							abroadevaluationfrg_nianfen.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 6) {
							abroadevaluationfrg_sheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_sheng.setText(items[wheelRight.getCurrentItem()]);
							// Looks up the province at the same wheel index in list, loads its
							// cities into list1 and shows the first of them. This depends on items
							// having been built from list, in the same order, by the zhuanhua call
							// just before the dialog opened.
							intcity(list.get(wheelRight.getCurrentItem()).getPcode());
							abroadevaluationfrg_cheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_cheng.setText(list1.get(0).getName());
						}else if (type == 7) {
							abroadevaluationfrg_cheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_cheng.setText(items[wheelRight.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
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
	// 市级
	void gethouradapter7(final int type, final String[] items) {
		dialog1 = new AlertDialog.Builder(getActivity()).create();
		LinearLayout llContent = new LinearLayout(getActivity());
		llContent.setOrientation(LinearLayout.VERTICAL);

		final WheelView wheelRight = new WheelView(getActivity());
		wheelRight.setVisibleItems(7);
		wheelRight.setCyclic(false);
		wheelRight.setCurrentItem(items.length / 2);
		wheelRight.setAdapter(new ArrayWheelAdapter<String>(items));
		LinearLayout.LayoutParams paramsLeft = new LinearLayout.LayoutParams(
				screenWidth, LayoutParams.MATCH_PARENT);
		paramsLeft.gravity=Gravity.CENTER_HORIZONTAL;
		llContent.addView(wheelRight, paramsLeft);
		dialog1.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (type == 0) {
							abroadevaluationfrg_guojia.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 1) {
							abroadevaluationfrg_gongduzhuanye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 2) {
							abroadevaluationfrg_muqian.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 3) {
							abroadevaluationfrg_biye.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 4) {
							abroadevaluationfrg_yuyan.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 5) {
							abroadevaluationfrg_nianfen.setText(items[wheelRight.getCurrentItem()]);
						}else if (type == 6) {
							abroadevaluationfrg_sheng.setText(items[wheelRight.getCurrentItem()]);
							intcity(list.get(wheelRight.getCurrentItem()).getPcode());
							abroadevaluationfrg_cheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_cheng.setText(list1.get(0).getName());
						}else if (type == 7) {
							abroadevaluationfrg_cheng.setTextColor(Color.BLACK);
							abroadevaluationfrg_cheng.setText(items[wheelRight.getCurrentItem()]);
						}
						dialog1.dismiss();
					}
				});
		dialog1.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",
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
	/**将city转化成String[]
	 * @param cities
	 */
	public void zhuanhua(List<ChoseCityitem> cities) {
		// Copies the names from the given list into a new array of the same length, keeping the
		// list order so a wheel index maps back to the same list entry; an empty list gives an
		// empty array.
		shengfen = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			shengfen[i] = cities.get(i).getName();
		}
	}
	// Single dispatcher for every registered view, switching on the view id. Each branch hides the
	// keyboard, records a toggle choice, opens a picker, or starts the submit checks.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Tapping a background row or container only dismisses the keyboard, so the user can close
		// it without focusing another field.
		case R.id.ad_yincang:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.ab_1:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_line:
			// adapter is assigned before gethouradapter because that method reads the field, not
			// its items argument.
			adapter=new ArrayWheelAdapter<>(guojia);
			gethouradapter(0,guojia);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_guojia:
			adapter=new ArrayWheelAdapter<>(guojia);
			gethouradapter(0,guojia);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_guojia.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_re1:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re2:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
			
			
		case R.id.abroadevaluationfrg_re3:
			// The adapter is set for the same reason as in the country branch, because
			// gethouradapter1 also reads the shared field.
			adapter=new ArrayWheelAdapter<>(dengji);
			panduan=1;
			gethouradapter1(1,dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_re3.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_gongduzhuanye:
			adapter=new ArrayWheelAdapter<>(dengji);
			panduan=1;
			gethouradapter1(1,dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_gongduzhuanye.getWindowToken(), 0);
			break;
			
			
		case R.id.abroadevaluationfrg_re4:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		// Each of the six duration buttons stores its own value in chuguotime and redraws all six
		// buttons: the tapped one gets anniu2 with white text and the rest get anniu1 with grey
		// text (0xffa3a3a3), so exactly one looks selected. Adding a button means updating every
		// one of these cases and the reset in fouchenggong.
		case R.id.abroadevaluationfrg_sanbtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			chuguotime="3";
			abroadevaluationfrg_sanbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu2));
			abroadevaluationfrg_sanbtn.setTextColor(0xffffffff);
			abroadevaluationfrg_liubtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_yibtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_nobtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_erbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_sannianbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(0xffa3a3a3);
			break;
		case R.id.abroadevaluationfrg_liubtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			chuguotime="6";
			abroadevaluationfrg_sanbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_liubtn
			.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu2));
			abroadevaluationfrg_liubtn.setTextColor(0xffffffff);
			abroadevaluationfrg_yibtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_nobtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_erbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_sannianbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(0xffa3a3a3);
			break;
		case R.id.abroadevaluationfrg_yibtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			chuguotime="12";
			abroadevaluationfrg_sanbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_liubtn
			.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_yibtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu2));
			abroadevaluationfrg_yibtn.setTextColor(0xffffffff);
			abroadevaluationfrg_nobtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_erbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_sannianbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(0xffa3a3a3);
			break;
		case R.id.abroadevaluationfrg_nobtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			// The string "-" is stored as it is and sent unchanged in the request's chuguotime.
			chuguotime="-";
			abroadevaluationfrg_sanbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_liubtn
			.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_yibtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_nobtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu2));
			abroadevaluationfrg_nobtn.setTextColor(0xffffffff);
			abroadevaluationfrg_erbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_sannianbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(0xffa3a3a3);
			break;
		case R.id.abroadevaluationfrg_erbtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			chuguotime="24";
			abroadevaluationfrg_sanbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_liubtn
			.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_yibtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_nobtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_erbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu2));
			abroadevaluationfrg_erbtn.setTextColor(0xffffffff);
			abroadevaluationfrg_sannianbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(0xffa3a3a3);
			break;
		case R.id.abroadevaluationfrg_sannianbtn:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			chuguotime="36";
			abroadevaluationfrg_sanbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sanbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_liubtn
			.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_yibtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_nobtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_erbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_sannianbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu2));
			abroadevaluationfrg_sannianbtn.setTextColor(0xffffffff);
			break;
			
		case R.id.abroadevaluationfrg_re5:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_line1:
			// No adapter is assigned here, because gethouradapter2 builds its own from the array
			// passed in.
			panduan=2;
			gethouradapter2(2,dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line1.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_muqian:
			panduan=2;
			gethouradapter2(2,dengji);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_muqian.getWindowToken(), 0);
			break;
			
		case R.id.abroadevaluationfrg_re6:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_line2:
			panduan=3;
			gethouradapter3(3,leibie);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line2.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_biye:
			panduan=3;
			gethouradapter3(3,leibie);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_biye.getWindowToken(), 0);
			break;
			
		case R.id.abroadevaluationfrg_re7:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re8:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re9:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re10:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
			
			
		case R.id.abroadevaluationfrg_line3:
			panduan=4;
			gethouradapter4(4,yuyan);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line3.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_yuyan:
			panduan=4;
			gethouradapter4(4,yuyan);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzeyuyan.getWindowToken(), 0);
			break;
			
		case R.id.abroadevaluationfrg_re11:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re12:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re13:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
			
		case R.id.abroadevaluationfrg_re14:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re15:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		
		case R.id.abroadevaluationfrg_re16:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		// Selecting male sets sex and swaps the two toggle backgrounds, icons and text colors, so
		// only the male side looks selected; the female case below mirrors this with the drawables
		// reversed.
		case R.id.abroadevaluationfrg_nantxt:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			sex="male";
			abroadevaluationfrg_linenanbtn.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu2));
			abroadevaluationfrg_nanimage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.nan1));
			abroadevaluationfrg_nantxt.setTextColor(0xffffffff);
			abroadevaluationfrg_linenvbtn.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu1));
			abroadevaluationfrg_nvimage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.nv2));
			abroadevaluationfrg_nvtxt.setTextColor(0xffa3a3a3);
				break;
		case R.id.abroadevaluationfrg_nvtxt:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			sex="female";
			abroadevaluationfrg_linenanbtn.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu1));
			abroadevaluationfrg_nanimage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.nan2));
			abroadevaluationfrg_nantxt.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_linenvbtn.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu2));
			abroadevaluationfrg_nvimage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.nv1));
			abroadevaluationfrg_nvtxt.setTextColor(0xffffffff);
				break;
		
		case R.id.abroadevaluationfrg_re17:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_line4:
			panduan=5;
			gethouradapter5(5,nianfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line4.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_nianfen:
			panduan=5;
			gethouradapter5(5,nianfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzenianfen.getWindowToken(), 0);
			break;
			
		case R.id.abroadevaluationfrg_re18:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
			
		// intsheng re-reads the province table each time the picker opens, then zhuanhua turns
		// list into shengfen so that the wheel index and the list index agree for the lookup in
		// gethouradapter6.
		case R.id.abroadevaluationfrg_shengquanbu:
			panduan=6;
			intsheng();
			zhuanhua(list);
			gethouradapter6(6,shengfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_sheng.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_sheng:
			panduan=6;
			intsheng();
			zhuanhua(list);
			gethouradapter6(6,shengfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_sheng.getWindowToken(), 0);
			break;
		case R.id.abroadevaluationfrg_xuanzesheng:
			panduan=6;
			intsheng();
			zhuanhua(list);
			gethouradapter6(6,shengfen);
			imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzesheng.getWindowToken(), 0);
			break;
			
			
		case R.id.abroadevaluationfrg_re19:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_cityquanbu:
			// list1 is filled only when a province is confirmed, so an empty list means no
			// province has been chosen yet; a toast asks for one instead of opening a picker.
			if (list1.size()==0) {
				Toast.makeText(getActivity(), "请选择省份", 3000).show();
			}else {
				// shengfen is rebuilt from the cities here, replacing any province names left in
				// it by an earlier province pick.
				zhuanhua(list1);
				gethouradapter7(7,shengfen);
				panduan=7;
				imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			}
			break;
		case R.id.abroadevaluationfrg_cheng:
			if (list1.size()==0) {
				Toast.makeText(getActivity(), "请选择省份", 3000).show();
			}else {
				zhuanhua(list1);
				gethouradapter7(7,shengfen);
				panduan=7;
				imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(), 0);
			}
			break;
		case R.id.abroadevaluationfrg_xuanzecheng:
			if (list1.size()==0) {
				Toast.makeText(getActivity(), "请选择省份", 3000).show();
			}else {
				zhuanhua(list1);
				gethouradapter7(7,shengfen);
				panduan=7;
				imm.hideSoftInputFromWindow(abroadevaluationfrg_xuanzecheng.getWindowToken(), 0);
			}
			break;
			
		case R.id.abroadevaluationfrg_re20:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re21:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re22:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re23:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re24:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		case R.id.abroadevaluationfrg_re25:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_cheng.getWindowToken(),0);
			break;
		// Submit: hides the keyboard and runs the checks, and the request goes out only if every
		// check passes.
		case R.id.abroadevaluationfrg_sure:
			imm.hideSoftInputFromWindow(abroadevaluationfrg_line.getWindowToken(), 0);
			panduan();
			break;
		default:
			break;
		}
	}

	// Reloads list with every row of the province table from the local database opened through
	// DBManager. Each row's code column becomes the pcode, and the bytes at column position 2 are
	// decoded as GBK into the name, so the table must keep its name column third. Any exception
	// while reading is swallowed, and list keeps the rows added before it.
	private void intsheng(){
		dbm = new DBManager(getActivity());
		dbm.openDatabase();
		db = dbm.getDatabase();
		// Cleared before the query, so that opening the picker again does not append the provinces
		// a second time.
		list.clear();
		Cursor cursor = null;
		try {
			String sql="select * from province";
			cursor=db.rawQuery(sql, null);
			cursor.moveToFirst();
			// The loop stops once the cursor reaches the last row, and the block after it adds
			// that last row. With three rows, the loop adds rows 0 and 1 and the tail adds row 2.
			while (!cursor.isLast()) {
				String code=cursor.getString(cursor.getColumnIndex("code"));
				byte[] blob = cursor.getBlob(2);
				// The stored name bytes are GBK-encoded; the charset named here must match how the
				// table was written, or the names come out garbled.
				String str = new String(blob, "gbk");
				ChoseCityitem myListItem = new ChoseCityitem();
				myListItem.setName(str);
				myListItem.setPcode(code);
				list.add(myListItem);
				cursor.moveToNext();
			}
			String code=cursor.getString(cursor.getColumnIndex("code"));
			byte[] blob = cursor.getBlob(2);
			String str = new String(blob, "gbk");
			ChoseCityitem myListItem = new ChoseCityitem();
			myListItem.setName(str);
			myListItem.setPcode(code);
			list.add(myListItem);
		} catch (Exception e) {
		}finally{
			// The cursor is closed whether or not reading failed, before the database itself is
			// closed below.
			if(cursor != null){
				cursor.close();
			}
		}
		// Both the manager and the database handle are closed after each load, and the next query
		// opens them again.
		dbm.closeDatabase();
		db.close();
		
	}
	// Reloads list1 with the cities whose pcode column equals the given province code, then shows
	// the first city in the city label. Rows are read as in intsheng: the code column becomes
	// pcode and the GBK bytes at column position 2 become the name.
	void intcity(String pcode){
		dbm = new DBManager(getActivity());
		dbm.openDatabase();
		db = dbm.getDatabase();
		list1.clear();
		Cursor cursor = null;
		try {
			String sql="select * from city where pcode=?";
			// pcode is bound as a ? argument, so its characters are passed as data and are never
			// parsed as SQL.
			cursor=db.rawQuery(sql, new String[] { pcode });
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				String code=cursor.getString(cursor.getColumnIndex("code"));
				byte[] blob = cursor.getBlob(2);
				String str = new String(blob, "gbk");
				ChoseCityitem myListItem = new ChoseCityitem();
				myListItem.setName(str);
				myListItem.setPcode(code);
				list1.add(myListItem);
				cursor.moveToNext();
			}
			String code=cursor.getString(cursor.getColumnIndex("code"));
			byte[] blob = cursor.getBlob(2);
			String str = new String(blob, "gbk");
			ChoseCityitem myListItem = new ChoseCityitem();
			myListItem.setName(str);
			myListItem.setPcode(code);
			list1.add(myListItem);
		} catch (Exception e) {
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		dbm.closeDatabase();
		db.close();
		// The type 6 confirm handlers set this same text again right after the call returns.
		abroadevaluationfrg_cheng.setText(list1.get(0).getName());

	}
	/**
	 * 对必须填写的项目进行判断
	 */
	private void panduan() {
		@SuppressLint("InflateParams")
		View v=LayoutInflater.from(getActivity()).inflate(R.layout.builder, null);
		TextView view=(TextView) v.findViewById(R.id.builder_txt);
		LinearLayout layout=(LinearLayout) v.findViewById(R.id.builder_sure);
		AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
		// The checks run in form order and stop at the first failure, showing one centred long
		// toast. A picker label counts as unfilled while it still shows its prompt text. A typed
		// entry counts as unfilled only when completely empty, so a single space passes.
		// xuanzeyuanxiao, xuanzezhuanye, zhuanyeshuru, chengjishuru, qitashuru, cheng, haoma, qq,
		// msn and beizhu are not checked.
		if (abroadevaluationfrg_guojia.getText().toString().equals("请选择国家")) {
			Toast toast = Toast.makeText(getActivity(), "亲,请选择留学意向国家", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			}else if (abroadevaluationfrg_gongduzhuanye.getText().toString().equals("请选择学位")){
				Toast toast = Toast.makeText(getActivity(), "亲,请选择攻读的学位", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if (abroadevaluationfrg_muqian.getText().toString().equals("请选择学历")){
				Toast toast = Toast.makeText(getActivity(), "亲,请选择目前的学历", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if (abroadevaluationfrg_biye.getText().toString().equals("请选择毕业类别")){
				Toast toast = Toast.makeText(getActivity(), "亲,请选择毕业类别", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(abroadevaluationfrg_biyeshuru.getText().toString().equals("")){
				Toast toast = Toast.makeText(getActivity(), "亲,请输入毕业时间", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if (abroadevaluationfrg_yuyan.getText().toString().equals("请选择语言")) {
				Toast toast = Toast.makeText(getActivity(), "亲,请选择语言", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(abroadevaluationfrg_cehngjishuru.getText().toString().equals("")){
				Toast toast = Toast.makeText(getActivity(), "亲,请输入语言成绩", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(abroadevaluationfrg_zijinshuru.getText().toString().equals("")){
				Toast toast = Toast.makeText(getActivity(), "亲,请输入资金担保金额", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(abroadevaluationfrg_xingming.getText().toString().equals("")){
				Toast toast = Toast.makeText(getActivity(), "亲,请输入姓名", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(abroadevaluationfrg_nianfen.getText().toString().equals("请选择出生年份")){
				Toast toast = Toast.makeText(getActivity(), "亲,请选择出生年份", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(abroadevaluationfrg_sheng.getText().toString().equals("所在省/直辖市/地区")){
				Toast toast = Toast.makeText(getActivity(), "亲,请选择所在省/直辖市/地区", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(abroadevaluationfrg_shouji.getText().toString().equals("")){
				Toast toast = Toast.makeText(getActivity(), "亲,请输入手机号码", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if (abroadevaluationfrg_emailshuru.getText().toString().equals("")) {
				Toast toast = Toast.makeText(getActivity(), "亲,请输入E-mail", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else{
				// From here every entry is copied into a new request object. The local names
				// leibie, yuyan, nianfen and chengshi hide the fields of the same names for the
				// rest of this block, so here they are plain strings.
				abroad=new AbroadEvaluationitem();
				String country = abroadevaluationfrg_guojia.getText().toString();
				abroad.setAF_Country(country);
				String yuanxiao=abroadevaluationfrg_xuanzeyuanxiao.getText().toString();
				abroad.setSchoolname(yuanxiao);
				String zhuanye=abroadevaluationfrg_xuanzezhuanye.getText().toString();
				abroad.setInterenst(zhuanye);
				String xuewei=abroadevaluationfrg_gongduzhuanye.getText().toString();
				abroad.setMygrade(xuewei);
				// chuguotime and sex come from the toggle state kept in fields, not from a view.
				abroad.setChuguotime(chuguotime);
				String xueli=abroadevaluationfrg_muqian.getText().toString();
				abroad.setCgrade(xueli);
				String leibie=abroadevaluationfrg_biye.getText().toString();
				abroad.setBiyetype(leibie);
				String shijian=abroadevaluationfrg_biyeshuru.getText().toString();
				abroad.setBiyeshijian(shijian);
				String suoxue=abroadevaluationfrg_zhuanyeshuru.getText().toString();
				abroad.setZhuanye(suoxue);
				String chengji=abroadevaluationfrg_chengjishuru.getText().toString();
				abroad.setChengji(chengji);
				String yuyan=abroadevaluationfrg_yuyan.getText().toString();
				abroad.setYuyan(yuyan);
				String yuyanchengji=abroadevaluationfrg_cehngjishuru.getText().toString();
				abroad.setScore(yuyanchengji);
				String jine=abroadevaluationfrg_zijinshuru.getText().toString();
				abroad.setDanbao(jine);
				String xinxi=abroadevaluationfrg_qitashuru.getText().toString();
				abroad.setOther(xinxi);
				String name=abroadevaluationfrg_xingming.getText().toString();
				abroad.setAF_Name(name);
				abroad.setSex(sex);
				String nianfen=abroadevaluationfrg_nianfen.getText().toString();
				abroad.setBorthday(nianfen);
				String shengshi=abroadevaluationfrg_sheng.getText().toString();
				abroad.setMycountry(shengshi);
				String chengshi=abroadevaluationfrg_cheng.getText().toString();
				abroad.setAF_City(chengshi);
				String phone=abroadevaluationfrg_shouji.getText().toString();
				// Mobile check: exactly 11 digits, starting with 13 and any digit, 15 and any
				// digit except 4, or 18 and one of 0, 1, 2, 3, 6, 7, 8 or 9. For example,
				// 13812345678 passes; 15412345678 and 18412345678 fail on the third digit, and a
				// 10-digit number fails on length.
				Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$");
				Matcher matcher=pattern.matcher(phone);
				if (!matcher.matches()) {
					Toast toast = Toast.makeText(getActivity(), "亲,请输入正确的手机号", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}else{
					// The phone number is stored only after it matches the pattern; haoma is
					// copied without any check.
					abroad.setAF_Tel(phone);
					String dianhua=abroadevaluationfrg_haoma.getText().toString();
					abroad.setTel(dianhua);
					String email = abroadevaluationfrg_emailshuru.getText().toString();
					Pattern p = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
					Matcher matcher1 = p.matcher(email);
					if (!matcher1.matches()) {
						Toast toast = Toast.makeText(getActivity(), "亲,您输入邮箱格式不对", Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}else{
						abroad.setEmail(email);
						String qq=abroadevaluationfrg_qq.getText().toString();
						abroad.setQq(qq);
						String msn=abroadevaluationfrg_msn.getText().toString();
						abroad.setMsn(msn);
						String beizhu=abroadevaluationfrg_beizhu.getText().toString();
						abroad.setNotes(beizhu);
						// Only a request that has passed every check, including both patterns,
						// reaches the network call.
						getMessage();
					}
				}
			}
	}
	private void getMessage() {
		// Clearing code first means a failed or unparsable reply leaves it null, which
		// fouchenggong reports as a failure instead of reusing the result of an earlier submit.
		code = null;
		// sendMessage receives the filled request and this handler. onSuccess stores the reply's
		// code and onFinish reports the outcome, so the message shown depends on onSuccess having
		// run before onFinish.
		AbroadEvaluationDaoImpl.getInstance().sendMessage(abroad, new OnBaseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// The reply body must be a JSON object holding an integer code; otherwise the
					// JSONException is printed and code stays null.
					JSONObject json=new JSONObject(response);
					code=json.getInt("code");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
				// The user sees the outcome only from onFinish, so both the success and the
				// failure path end in a single toast from fouchenggong.
				fouchenggong();
			}
		});
	}
	private void fouchenggong(){
		// Only a reply code of exactly 0 counts as success. The null test comes first because
		// comparing a null Integer with 0 would unbox it and throw.
		if (code != null && code==0) {
			// On success every input is emptied, each checked picker label returns to its prompt
			// text, the city label is emptied, the duration buttons are drawn with
			// sanbtn selected, and the sex buttons with male selected.
			String s = "";
			// The toggle fields are reset together with their buttons below, so the next request
			// matches what the buttons show.
			chuguotime = "3";
			sex = "male";
			// The prompt texts written back here must match the strings panduan compares against,
			// or a cleared form would pass those checks.
			abroadevaluationfrg_guojia.setText("请选择国家");
			abroadevaluationfrg_xuanzeyuanxiao.setText(s);
			abroadevaluationfrg_xuanzezhuanye.setText(s);
			abroadevaluationfrg_gongduzhuanye.setText("请选择学位");
			abroadevaluationfrg_biye.setText("请选择毕业类别");
			abroadevaluationfrg_muqian.setText("请选择学历");
			abroadevaluationfrg_biyeshuru.setText(s);
			abroadevaluationfrg_zhuanyeshuru.setText(s);
			abroadevaluationfrg_chengjishuru.setText(s);
			abroadevaluationfrg_yuyan.setText("请选择语言");
			abroadevaluationfrg_cehngjishuru.setText(s);
			abroadevaluationfrg_zijinshuru.setText(s);
			abroadevaluationfrg_qitashuru.setText(s);
			abroadevaluationfrg_xingming.setText(s);
			abroadevaluationfrg_nianfen.setText("请选择出生年份");
			abroadevaluationfrg_sheng.setText("所在省/直辖市/地区");
			// The city label is emptied rather than given a prompt, and list1 is left as it was,
			// so the city picker still offers the previous province's cities until another
			// province is confirmed.
			abroadevaluationfrg_cheng.setText(s);
			abroadevaluationfrg_shouji.setText(s);
			abroadevaluationfrg_haoma.setText(s);
			abroadevaluationfrg_emailshuru.setText(s);
			abroadevaluationfrg_qq.setText(s);
			abroadevaluationfrg_msn.setText(s);
			abroadevaluationfrg_beizhu.setText(s);
			abroadevaluationfrg_sanbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu2));
			abroadevaluationfrg_sanbtn.setTextColor(0xffffffff);
			abroadevaluationfrg_liubtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_liubtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_yibtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_yibtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_nobtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_nobtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_erbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_erbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_sannianbtn
					.setBackgroundDrawable(getActivity().getResources().getDrawable(
							R.drawable.anniu1));
			abroadevaluationfrg_sannianbtn.setTextColor(0xffa3a3a3);
			abroadevaluationfrg_linenanbtn.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu2));
			abroadevaluationfrg_nanimage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.nan1));
			abroadevaluationfrg_nantxt.setTextColor(0xffffffff);
			abroadevaluationfrg_linenvbtn.setBackgroundDrawable(getActivity().getResources().getDrawable(
					R.drawable.anniu1));
			abroadevaluationfrg_nvimage.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.nv2));
			abroadevaluationfrg_nvtxt.setTextColor(0xffa3a3a3);
			Toast toast=Toast.makeText(getActivity(), "恭喜您，您已提交成功", 1000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else{
			// Reached when there was no usable reply or the code was anything other than 0; the
			// form keeps everything the user entered, so the submit can be retried.
			Toast toast=Toast.makeText(getActivity(), "提交失败", 1000);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
	public void hidden(){
		// Dismisses the latest picker dialog only when ValidateUtil.isValid accepts this
		// fragment's view; dialog1 is first assigned in onActivityCreated, so that step must have
		// run before this is called.
		if (ValidateUtil.isValid(this.getView())) {
			dialog1.dismiss();
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// rootView is reused by onCreateView, so it is detached from its current parent here; a
		// view that still had a parent could not be added to a new container.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
}
