/*
 * Shows a step-by-step visa process whose steps depend on the destination code the host activity
 * received as the "Catdir" intent extra. onCreateView inflates the layout once and keeps it in
 * rootView, so later calls hand back the same view tree with its injected fields still bound.
 * onDestroyView detaches that tree from its container so it can be attached again. After the
 * activity is created, donghua fills in the step titles and makes those rows visible. Step n pairs
 * the row visa_n with its title TextView, so a code with k steps shows rows 1 through k.
 */
package com.lorsarel.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 签证流程
 */
public class VisaProcessingFrg extends Fragment {
	/**
	 * Inflated layout kept across view re-creation; null until the first onCreateView.
	 */
	private View rootView;
	
	@ViewInject(R.id.scr)
	private ScrollView view;
	/**
	 * visa_1 to visa_15 are the step rows. donghua only ever sets them visible, so a row outside
	 * the chosen branch keeps whatever visibility the layout gives it.
	 */
	@ViewInject(R.id.visa_1)
	private RelativeLayout visa_1;
	@ViewInject(R.id.visa_2)
	private RelativeLayout visa_2;
	@ViewInject(R.id.visa_3)
	private RelativeLayout visa_3;
	@ViewInject(R.id.visa_4)
	private RelativeLayout visa_4;
	@ViewInject(R.id.visa_5)
	private RelativeLayout visa_5;
	@ViewInject(R.id.visa_6)
	private RelativeLayout visa_6;
	@ViewInject(R.id.visa_7)
	private RelativeLayout visa_7;
	@ViewInject(R.id.visa_8)
	private RelativeLayout visa_8;
	@ViewInject(R.id.visa_9)
	private RelativeLayout visa_9;
	@ViewInject(R.id.visa_10)
	private RelativeLayout visa_10;
	@ViewInject(R.id.visa_11)
	private RelativeLayout visa_11;
	@ViewInject(R.id.visa_12)
	private RelativeLayout visa_12;
	@ViewInject(R.id.visa_13)
	private RelativeLayout visa_13;
	@ViewInject(R.id.visa_14)
	private RelativeLayout visa_14;
	@ViewInject(R.id.visa_15)
	private RelativeLayout visa_15;
	@ViewInject(R.id.visa_01)
	private TextView visa_01;
	@ViewInject(R.id.visa_02)
	private TextView visa_02;
	@ViewInject(R.id.visa_03)
	private TextView visa_03;
	@ViewInject(R.id.visa_04)
	private TextView visa_04;
	@ViewInject(R.id.visa_05)
	private TextView visa_05;
	@ViewInject(R.id.visa_06)
	private TextView visa_06;
	@ViewInject(R.id.visa_07)
	private TextView visa_07;
	@ViewInject(R.id.visa_08)
	private TextView visa_08;
	@ViewInject(R.id.visa_09)
	private TextView visa_09;
	@ViewInject(R.id.visa_101)
	private TextView visa1_10;
	@ViewInject(R.id.visa_111)
	private TextView visa1_11;
	@ViewInject(R.id.visa_121)
	private TextView visa1_12;
	@ViewInject(R.id.visa_131)
	private TextView visa1_13;
	@ViewInject(R.id.visa_141)
	private TextView visa1_14;
	@ViewInject(R.id.visa_151)
	private TextView visa1_15;
	/**
	 * Title for each step row, where visa_titleN belongs to row visa_N; from the fifth step on the
	 * names use two digits (visa_title05 and so on).
	 */
	@ViewInject(R.id.visa_title1)
	private TextView visa_title1;
	@ViewInject(R.id.visa_title2)
	private TextView visa_title2;
	@ViewInject(R.id.visa_title3)
	private TextView visa_title3;
	@ViewInject(R.id.visa_title4)
	private TextView visa_title4;
	@ViewInject(R.id.visa_title05)
	private TextView visa_title05;
	@ViewInject(R.id.visa_title06)
	private TextView visa_title06;
	@ViewInject(R.id.visa_title07)
	private TextView visa_title07;
	@ViewInject(R.id.visa_title08)
	private TextView visa_title08;
	@ViewInject(R.id.visa_title09)
	private TextView visa_title09;
	@ViewInject(R.id.visa_title10)
	private TextView visa_title10;
	@ViewInject(R.id.visa_title11)
	private TextView visa_title11;
	@ViewInject(R.id.visa_title12)
	private TextView visa_title12;
	@ViewInject(R.id.visa_title13)
	private TextView visa_title13;
	@ViewInject(R.id.visa_title14)
	private TextView visa_title14;
	@ViewInject(R.id.visa_title15)
	private TextView visa_title15;	
	@ViewInject(R.id.visa_list1)
	private ImageView visa_list1;
	@ViewInject(R.id.visa_list2)
	private ImageView visa_list2;
	@ViewInject(R.id.visa_list3)
	private ImageView visa_list3;
	@ViewInject(R.id.visa_list4)
	private ImageView visa_list4;
	@ViewInject(R.id.visa_list5)
	private ImageView visa_list5;
	@ViewInject(R.id.visa_list6)
	private ImageView visa_list6;
	@ViewInject(R.id.visa_list7)
	private ImageView visa_list7;
	@ViewInject(R.id.visa_list8)
	private ImageView visa_list8;
	@ViewInject(R.id.visa_list9)
	private ImageView visa_list9;
	@ViewInject(R.id.visa_list10)
	private ImageView visa_list10;
	@ViewInject(R.id.visa_list11)
	private ImageView visa_list11;
	@ViewInject(R.id.visa_list12)
	private ImageView visa_list12;
	@ViewInject(R.id.visa_list13)
	private ImageView visa_list13;
	@ViewInject(R.id.visa_list14)
	private ImageView visa_list14;
	@ViewInject(R.id.visa_list15)
	private ImageView visa_list15;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate only on the first call; returning the cached view keeps the injected fields
		// pointing at the views that are actually shown.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.visaprocessingfrg, container, false);
			// The injection on the next line binds this same id again, so the field ends up set
			// either way.
			view=(ScrollView)rootView.findViewById(R.id.scr);
			// Must come after inflation, because injection looks each id up inside rootView.
			ViewUtils.inject(this, rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached view is still attached to the old container, and Android refuses to add a
		// view that already has a parent; removing it lets the next onCreateView return it into a
		// new container.
		if (rootView != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the fields donghua writes to are already injected. It can
		// run again when the view is re-created; because it only sets texts and turns rows
		// visible, repeating it on the cached view gives the same screen.
		donghua();
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	/**
	 * Reads the destination code and takes one branch: us, au, ca and nz show six steps, uk and eu
	 * eight, and asia fifteen; any other code changes nothing. For example, "uk" sets titles 1 to
	 * 8 and makes visa_1 to visa_8 visible, while rows 9 to 15 keep their layout visibility.
	 */
	public void donghua(){
		// equals is called on this value next, so the extra must be present. Matching is exact and
		// case-sensitive, so "US" falls through every branch.
		String type = getActivity().getIntent().getStringExtra("Catdir");
		// Six steps: rows 1 to 6.
		if(type.equals("us")){
			visa_title1.setText("准备签证材料");
			visa_1.setVisibility(View.VISIBLE);
			visa_title2.setText("面签协调及预约");
			visa_2.setVisibility(View.VISIBLE);
			visa_title3.setText("制定签证方案");
			visa_3.setVisibility(View.VISIBLE);
			visa_title4.setText("面签培训");
			visa_4.setVisibility(View.VISIBLE);
			visa_title05.setText("获签");
			visa_5.setVisibility(View.VISIBLE);
			visa_title06.setText("后续辅导");
			visa_6.setVisibility(View.VISIBLE);
		}else if(type.equals("au")){				
			visa_title1.setText("准备签证材料");
			visa_1.setVisibility(View.VISIBLE);
			
			visa_title2.setText("交学费");
			visa_2.setVisibility(View.VISIBLE);
			
			visa_title3.setText("获得澳洲校方确认信（COE）");
			visa_3.setVisibility(View.VISIBLE);
			
			visa_title4.setText("提交电子/纸签证申请");
			visa_4.setVisibility(View.VISIBLE);
			
			visa_title05.setText("体检");
			visa_5.setVisibility(View.VISIBLE);
			
			visa_title06.setText("获签");
			visa_6.setVisibility(View.VISIBLE);
		}else if(type.equals("uk")){
			visa_title1.setText("换取无条件Offer");
			visa_1.setVisibility(View.VISIBLE);
			visa_title2.setText("换取CAS");
			visa_2.setVisibility(View.VISIBLE);
			visa_title3.setText("肺结核检查");
			visa_3.setVisibility(View.VISIBLE);
			visa_title4.setText("开具存款证明");
			visa_4.setVisibility(View.VISIBLE);
			visa_title05.setText("预约签证");
			visa_5.setVisibility(View.VISIBLE);
			visa_title06.setText("面试辅导");
			visa_6.setVisibility(View.VISIBLE);
			visa_title07.setText("使馆递签");
			visa_7.setVisibility(View.VISIBLE);
			visa_title08.setText("顺利获签");
			visa_8.setVisibility(View.VISIBLE);
		}else if(type.equals("ca")){
			visa_title1.setText("向学生了解基本情况");
			visa_1.setVisibility(View.VISIBLE);
			
			visa_title2.setText("发送材料清单");
			visa_2.setVisibility(View.VISIBLE);
			
			visa_title3.setText("准备申请材料");
			visa_3.setVisibility(View.VISIBLE);
			
			visa_title4.setText("签证体检");
			visa_4.setVisibility(View.VISIBLE);
			
			visa_title05.setText("递交签证申请");
			visa_5.setVisibility(View.VISIBLE);
			
			visa_title06.setText("顺利获签");
			visa_6.setVisibility(View.VISIBLE);
		}else if(type.equals("nz")){		
			visa_title1.setText("准备签证材料及体检");
			visa_1.setVisibility(View.VISIBLE);
			
			visa_title2.setText("提交电子/纸签证申请");
			visa_2.setVisibility(View.VISIBLE);
			
			visa_title3.setText("获得新西兰移民局AIP信");
			visa_3.setVisibility(View.VISIBLE);
			
			visa_title4.setText("交学费");
			visa_4.setVisibility(View.VISIBLE);
			
			visa_title05.setText("获得交学费、生活费凭证");
			visa_5.setVisibility(View.VISIBLE);
			
			
			visa_title06.setText("获得签证");
			visa_6.setVisibility(View.VISIBLE);
		}else if(type.equals("eu")){
			visa_title1.setText("在线注册，获得材料清单和申根签证申请表");
			visa_1.setVisibility(View.VISIBLE);
			
			visa_title2.setText("在线预约，准备签证申请材料");
			visa_2.setVisibility(View.VISIBLE);
			
			visa_title3.setText("前往中智签证瑞士受理中心递交材料");
			visa_3.setVisibility(View.VISIBLE);
			
			visa_title4.setText("递交材料");
			visa_4.setVisibility(View.VISIBLE);
			
			visa_title05.setText("交纳签证费及签证服务费");
			visa_5.setVisibility(View.VISIBLE);
			
			visa_title06.setText("查询申请进程");
			visa_6.setVisibility(View.VISIBLE);
			
			visa_title07.setText("领取护照");
			visa_7.setVisibility(View.VISIBLE);
			
			visa_title08.setText("邮寄您的申请材料到TLScontact进行签证申请");
			visa_8.setVisibility(View.VISIBLE);
		}
		else if(type.equals("asia")){
			//asia
			visa_title1.setText("咨询");
			// The asia branch is the only one that reaches rows 9 to 15, through visa_title09 to
			// visa_title15.
			visa_1.setVisibility(View.VISIBLE);
			
			visa_title2.setText("提供适合学生专业和学校");
			visa_2.setVisibility(View.VISIBLE);
			
			visa_title3.setText("确定专业及学校");
			visa_3.setVisibility(View.VISIBLE);
			
			visa_title4.setText("示例机构签约办理相关手续");
			visa_4.setVisibility(View.VISIBLE);
			
			visa_title05.setText("准备申请资料");
			visa_5.setVisibility(View.VISIBLE);
			
			visa_title06.setText("递交院校申请");
			visa_6.setVisibility(View.VISIBLE);
			
			visa_title07.setText("取得大学录取");
			visa_7.setVisibility(View.VISIBLE);
			
			visa_title08.setText("接受和确认大学录取并交纳学费");
			visa_8.setVisibility(View.VISIBLE);
			
			visa_title09.setText("递交签证申请");
			visa_9.setVisibility(View.VISIBLE);
			
			visa_title10.setText("取得返签号码");
			visa_10.setVisibility(View.VISIBLE);
			
			visa_title11.setText("使馆贴签证");
			visa_11.setVisibility(View.VISIBLE);
			
			visa_title12.setText("安排接机住宿");
			visa_12.setVisibility(View.VISIBLE);
			
			visa_title13.setText("抵达韩国");
			visa_13.setVisibility(View.VISIBLE);
			
			visa_title14.setText("完成注册报到手续");
			visa_14.setVisibility(View.VISIBLE);
			
			visa_title15.setText("正式开学");
			visa_15.setVisibility(View.VISIBLE);
		}
		

}
	
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only the switch to hidden triggers the call; becoming visible does nothing extra.
		// getView() returns null while no view exists, and that null is passed on unchanged.
		if (isVisibleToUser == false) {
			ValidateUtil.isValid(getView());
		}
	}
	
}
