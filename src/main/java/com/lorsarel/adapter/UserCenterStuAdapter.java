/*
 * Builds the rows of a list of a user's studies, each row showing a title, an adviser line, the
 * titles of two or three substeps and a status badge for each. The list is bound once in the
 * constructor, and getView reads it again for every row, reusing child views through a ViewHolder
 * kept in each row's tag. Visibility and title color are set on every call because a reused row
 * may still hold the state of an earlier one.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.UserStudy;

import java.util.List;

/**
 * 
 * @排版 <br>
 *     <b><i>个人信息跟踪</b></i><br>
 *     &nbsp;&nbsp;&nbsp;&nbsp;顾问项目名+小步骤标题列表<br>
 */

public class UserCenterStuAdapter extends BaseAdapter {
	/**
	 * Creates the row layouts; built once from the constructor's context.
	 */
	private LayoutInflater mInflater;
	private List<UserStudy> ucList;
	private Context mContext;

	/**
	 * Keeps the caller's list reference, not a copy, so getCount and getView read whatever the
	 * list holds at the time.
	 */
	public UserCenterStuAdapter(Context context, List<UserStudy> ucList) {
		this.mInflater = LayoutInflater.from(context);
		this.ucList = ucList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ucList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the layout's root layout parameters are not applied from any
			// parent.
			convertView = mInflater.inflate(R.layout.item_usercenter_study,
					null, false);
			holder = new ViewHolder();
			holder.stitle = (TextView) convertView.findViewById(R.id.stitle);
			holder.sadviser = (TextView) convertView.findViewById(R.id.sadviser);
			holder.sitem0 = (TextView) convertView.findViewById(R.id.sitem0);
			holder.sstatus[0] = (TextView) convertView.findViewById(R.id.sstatus0);
			holder.sitem1 = (TextView) convertView.findViewById(R.id.sitem1);
			holder.sstatus[1] = (TextView) convertView.findViewById(R.id.sstatus1);
			holder.sitem2 = (TextView) convertView.findViewById(R.id.sitem2);
			holder.sstatus[2] = (TextView) convertView.findViewById(R.id.sstatus2);
			holder.sborder = convertView.findViewById(R.id.sborder);
			// Storing the holder in the tag lets a reused row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String stu_title = ucList.get(position).getTitle();

		holder.stitle.setText(stu_title);
		holder.sadviser.setText("顾问："+ucList.get(position).getAdviser());
		// Every study must have at least two substeps, since get(1) throws an
		// IndexOutOfBoundsException otherwise.
		holder.sitem0.setText(ucList.get(position).getSubsteps().get(0).getTitle());
		holder.sitem1.setText(ucList.get(position).getSubsteps().get(1).getTitle());
		//判断显示三个项目还是两个项目，三个项目时，显示第三个状态栏
		if(ucList.get(position).getSubsteps().size()>2){
			//显示view
			holder.sitem2.setVisibility(View.VISIBLE);
			//设置View状态栏控制view
			holder.sborder.setVisibility(View.VISIBLE);
			// Showing the third slot here matters on reuse: a row last bound to a two-substep
			// study had it set to GONE.
			holder.sstatus[2].setVisibility(View.VISIBLE);
			holder.sitem0.setText(ucList.get(position).getSubsteps().get(0).getTitle());
			holder.sitem1.setText(ucList.get(position).getSubsteps().get(1).getTitle());
			holder.sitem2.setText(ucList.get(position).getSubsteps().get(2).getTitle());
			}
		else{
			//隐藏项目
			holder.sitem2.setVisibility(View.GONE);
			//设置状态栏是隐藏状态栏
			holder.sborder.setVisibility(View.GONE);
			// Hiding the third slot keeps a reused row that last showed a three-substep study from
			// displaying its old third title and badge.
			holder.sstatus[2].setVisibility(View.GONE);
			holder.sitem0.setText(ucList.get(position).getSubsteps().get(0).getTitle());
			holder.sitem1.setText(ucList.get(position).getSubsteps().get(1).getTitle());
		}
		//三个状态的显示 状态：0：已完成，1：进行中，2：未开始
		for (int i = 0; i < ucList.get(position).getSubsteps().size(); i++) {
			// The loop indexes sstatus, which has three slots, so it relies on no study having
			// more than three substeps.
			Integer st = ucList.get(position).getSubsteps().get(i).getStatus();
			// The switch unboxes the Integer, so a null status throws a NullPointerException.
			switch (st) {
			case 0:
				holder.sstatus[i].setText("已完成");
				holder.sstatus[i].setBackgroundResource(R.drawable.cir_red);
				break;
			case 1:
				holder.sstatus[i].setText("进行中");
				holder.sstatus[i].setBackgroundResource(R.drawable.cir_blue);
				break;
			case 2:
				holder.sstatus[i].setText("未开始");
				holder.sstatus[i].setBackgroundResource(R.drawable.cir_gray_normal);
				break;
			default:

				break;
			}
		}
		//控制标题不同颜色显示
		if (position == 0) {
			// Only the first three rows get a specific title color; other rows use the plain one.
			holder.stitle.setTextColor(0xfffc7634);
		} else if (position == 1) {
			holder.stitle.setTextColor(0xff3bbf7c);
		} else if (position == 2) {
			holder.stitle.setTextColor(0xff44b2f8);
		} else {
			// Setting the default color here clears a colored title left on a reused view, for
			// example when the view from row 1 is reused for row 5.
			holder.stitle.setTextColor(0xff333333);
		}
		return convertView;
	}
  // 子类的引用 标题 顾问 小标题文字范 状态栏 分割线
	class ViewHolder {
   private TextView stitle;
   private TextView sadviser;
   private TextView sitem0;
   private TextView sitem1;
   private TextView sitem2;
   //显示的三个状态栏
   private TextView[] sstatus = new TextView[3];
   /**
    * Shown and hidden together with the third item and its badge.
    */
   private View sborder;

   public ViewHolder() {}

	}
}
