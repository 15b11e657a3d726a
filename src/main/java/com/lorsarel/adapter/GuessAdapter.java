/*
 * Binds a list of Guess entries to rows of the guess_item layout, one row per entry. Each entry
 * carries a nested object, and its object_type string picks which of that object's fields fill the
 * title, the two side text views and the optional image. Rows are recycled through a HolderView
 * kept in the view's tag. Every field is cleared before the type branch runs, so a row whose
 * object is null, or whose type matches none of the six branches, shows blank text and no image.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.Guess;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuessAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept by reference. getCount and getView read it directly, so later
	 * changes to that list show up on the next layout pass.
	 */
	private List<Guess> list;

	private LayoutInflater inflater;

	private Context context;

	public GuessAdapter(List<Guess> list, Context context) {
		this.list = list;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// A fresh view is inflated and its four child lookups are cached in a HolderView stored as
		// the tag. A recycled view takes its holder back from the tag, which is why the tag must
		// always be set on the first path.
		if (convertView == null) {
			holder = new HolderView();
			convertView = inflater.inflate(R.layout.guess_item, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.guess_title);
			holder.tupian = (ImageView) convertView
					.findViewById(R.id.guess_image);
			holder.youxian = (TextView) convertView.findViewById(R.id.guess_you);
			holder.zuoxian = (TextView) convertView
					.findViewById(R.id.guess_zuo);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The fields are cleared first because a recycled view still shows the previous row's text
		// and image. The news and route branches fill only some fields and rely on this reset for
		// the rest.
		holder.title.setText("");
		holder.youxian.setText("");
		holder.zuoxian.setText("");
		holder.tupian.setVisibility(View.GONE);
		if (list.get(position).getObject() != null) {
			// object_type is read only after the object is checked for null, and it must itself be
			// non-null, because equals is called on it.
			if (list.get(position).getObject_type().equals("school")) {
				
				String str=null;
				if(list.get(position).getObject().getCschool()!=null)
				{
					// The pattern removes every whitespace run, since an empty \s* match replaced
					// by "" changes nothing. For example, " Foo  Bar\n" becomes "FooBar". A null
					// name skips the block and leaves the string null.
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
					Matcher m = p.matcher(list.get(position).getObject().getCschool());  
					str = m.replaceAll("");   
				}
					
				String str2=null;
				if(list.get(position).getObject().getEschool()!=null)
				{
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
					Matcher m = p.matcher(list.get(position).getObject().getEschool());  
					str2 = m.replaceAll("");   
				}
				// A school title is built as the first name followed by the second in brackets.
				// For example, "A" and "B" give "A(B)".
				holder.title.setText(str+"("+str2+")");
				holder.youxian.setText(list.get(position).getObject().getCity());
				holder.zuoxian.setText(list.get(position).getObject().getType());
				// The logo is loaded only when its string is non-null and non-empty. Otherwise the
				// image stays hidden, so rows without a logo take no space for it.
				if (list.get(position).getObject().getLogo() != null
						&& !list.get(position).getObject().getLogo().equals("")) {
					holder.tupian.setVisibility(View.VISIBLE);
					ImageUtil.getInstance().display(holder.tupian,
							list.get(position).getObject().getLogo());

				} else {
					holder.tupian.setVisibility(View.GONE);
				}
			} else if (list.get(position).getObject_type().equals("lecture")) {
				String str=null;
				if(list.get(position).getObject().getTitle()!=null)
				{
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
					Matcher m = p.matcher(list.get(position).getObject().getTitle());  
					str = m.replaceAll("");   
				}
				holder.title.setText(str);
				// The lecture row shows its begin_time formatted by StringUtil.getDate, with the
				// city name on the other side.
				holder.youxian.setText(StringUtil.getDate(list.get(position).getObject().getBegin_time()));
				holder.zuoxian.setText(list.get(position).getObject().getCity_name());

				if (list.get(position).getObject().getThumb() != null
						&& !list.get(position).getObject().getThumb().equals("")) {
					holder.tupian.setVisibility(View.VISIBLE);
					ImageUtil.getInstance().display(holder.tupian,
							list.get(position).getObject().getThumb());
				} else {
					holder.tupian.setVisibility(View.GONE);
				}
			} else if (list.get(position).getObject_type().equals("news")) {
				String str=null;
				if(list.get(position).getObject().getTitle()!=null)
				{
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
					Matcher m = p.matcher(list.get(position).getObject().getTitle()+"");  
					str = m.replaceAll("");   
				}
				holder.title.setText(str);
				// The news row sets only the title and the input time, so zuoxian keeps the empty
				// text from the reset.
				holder.youxian.setText(StringUtil.getDate(list.get(position).getObject().getInputtime()));
				if (list.get(position).getObject().getThumb() != null
						&& !list.get(position).getObject().getThumb().equals("")) {
					holder.tupian.setVisibility(View.VISIBLE);
					ImageUtil.getInstance().display(holder.tupian,
							list.get(position).getObject().getThumb());
				} else {
					holder.tupian.setVisibility(View.GONE);
				}
			} else if (list.get(position).getObject_type().equals("activity")) {
				String str=null;
				if(list.get(position).getObject().getTitle()!=null)
				{
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
					Matcher m = p.matcher(list.get(position).getObject().getTitle()+"");  
					str = m.replaceAll("");   
				}
				holder.title.setText(str);
				// Activity rows use the same fields as lecture rows: begin time, city name and
				// thumb.
				holder.youxian.setText(StringUtil.getDate(list.get(position).getObject().getBegin_time()));
				holder.zuoxian.setText(list.get(position).getObject().getCity_name());

				if (list.get(position).getObject().getThumb() != null
						&& !list.get(position).getObject().getThumb().equals("")) {
					holder.tupian.setVisibility(View.VISIBLE);
					ImageUtil.getInstance().display(holder.tupian,
							list.get(position).getObject().getThumb());
				} else {
					holder.tupian.setVisibility(View.GONE);
				}
			} else if (list.get(position).getObject_type().equals("course")) {
				String str=null;
				if(list.get(position).getObject().getTitle()!=null)
				{
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
					Matcher m = p.matcher(list.get(position).getObject().getTitle());  
					str = m.replaceAll("");   
				}
				holder.title.setText(str);
				// A course row shows the requirement and the teacher instead of a date and a city.
				holder.youxian.setText(list.get(position).getObject().getRequirement());
				holder.zuoxian.setText(list.get(position).getObject().getTeacher());

				if (list.get(position).getObject().getThumb() != null
						&& !list.get(position).getObject().getThumb().equals("")) {
					holder.tupian.setVisibility(View.VISIBLE);
					ImageUtil.getInstance().display(holder.tupian,
							list.get(position).getObject().getThumb());
				} else {
					holder.tupian.setVisibility(View.GONE);
				}
			} else if (list.get(position).getObject_type().equals("route")) {
				String str=null;
				if(list.get(position).getObject().getTitle()!=null)
				{
					Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
					Matcher m = p.matcher(list.get(position).getObject().getTitle());  
					str = m.replaceAll("");  
				}
				holder.title.setText(str);
				
				// A route row fills only zuoxian, with the people type, so youxian stays empty
				// from the reset.
				holder.zuoxian.setText(list.get(position).getObject().getPeople_type());

					if (list.get(position).getObject().getThumb() != null
							&& !list.get(position).getObject().getThumb().equals(
									"")) {
						holder.tupian.setVisibility(View.VISIBLE);
						ImageUtil.getInstance().display(holder.tupian,
								list.get(position).getObject().getThumb());
					} else {
						holder.tupian.setVisibility(View.GONE);
					}
			}
		}

		return convertView;
	}

	/**
	 * Caches the four child views of one inflated row, so that findViewById runs only once for
	 * each view that gets recycled.
	 */
	class HolderView {
		private ImageView tupian;
		private TextView title;
		private TextView youxian;
		private TextView zuoxian;
	}

}
