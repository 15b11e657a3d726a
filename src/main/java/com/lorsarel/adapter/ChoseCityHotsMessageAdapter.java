/*
 * Renders ChoseCityMessageitem entries as event rows with an image, title, city, begin date and
 * whitespace-stripped description. Tapping the row's image button opens HotsApplyActivity for that
 * row's item. Row views are cached in a holder stored as the row tag. The bound item itself is
 * stored as the button's tag, so the click listener reads it from there rather than from a
 * captured position.
 */
package com.lorsarel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.HotsApplyActivity;
import com.lorsarel.act.R;
import com.lorsarel.item.ChoseCityMessageitem;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ChoseCityHotsMessageAdapter extends BaseAdapter {
	private List<ChoseCityMessageitem> list=new ArrayList<ChoseCityMessageitem>();
	private Context context;
	private LayoutInflater inflater;
	private ImageView baoming1;

	public ChoseCityHotsMessageAdapter(Context context,
			List<ChoseCityMessageitem> list2) {
		this.context = context;
		this.list = list2;
		inflater = LayoutInflater.from(context);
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

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int postion, View view, ViewGroup parent) {
		HolderView holderView;
		if (view == null) {
			holderView = new HolderView();
			view = inflater.inflate(R.layout.chosecitymessage_item, null);
			holderView.image = (ImageView) view
					.findViewById(R.id.chosecitymessage_item_image);
			holderView.title = (TextView) view
					.findViewById(R.id.chosecitymessage_item_title);
			holderView.city_name = (TextView) view
					.findViewById(R.id.chosecitymessage_item_city_name);
			holderView.begin_time = (TextView) view
					.findViewById(R.id.chosecitymessage_item_begin_time);
			holderView.description = (TextView) view
					.findViewById(R.id.chosecitymessage_item_description);
		    holderView.  baoming=(ImageView) view.findViewById(R.id.chosecitymessage_item_baoming);
			view.setTag(holderView);
		} else
			holderView = (HolderView) view.getTag();
			// Despite the indentation, only the assignment above belongs to the else. This and
			// every following statement run for new and recycled rows alike. The item goes on the
			// button tag so a recycled button reports the item it currently shows.
			holderView.baoming.setTag(list.get(postion));
			String current_img = null;
			// A null thumb clears the drawable so a recycled row does not keep the previous
			// picture. A non-null thumb is loaded and center-cropped.
			if (list.get(postion).getThumb() != null) {
				current_img = list.get(postion).getThumb();
				ImageUtil.getInstance().display(holderView.image,
						list.get(postion).getThumb());
				holderView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				holderView.image.setImageDrawable(null);
			}
		// An empty city name shows the fixed placeholder "未知" and any other value is shown as is.
		// getCity_name() must not return null here.
		if(list.get(postion).getCity_name().equals("")){
			holderView.city_name.setText("未知");
		}else{
			holderView.city_name.setText(list.get(postion).getCity_name());	
		}
			// The listener is rebuilt on each bind but does not depend on position. It casts the
			// button's tag back to the item and passes its id as the "id" extra.
			holderView.baoming.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChoseCityMessageitem choseCityMessageitem=(ChoseCityMessageitem) v.getTag();
					Intent intent=new Intent(context,HotsApplyActivity.class);
					intent.putExtra("id", choseCityMessageitem.getId());
					context.startActivity(intent);
				}
			});
			
			
			holderView.title.setText(list.get(postion).getTitle());
			// begin_time goes through StringUtil.getDate, the same helper
			// AbroadInformationFrgAdapter uses for update times.
			holderView.begin_time.setText(StringUtil.getDate(list.get(postion).getBegin_time()));
			String dest = null;
			if (list.get(postion).getDescription() != null) {
				// Removes every whitespace character, so " x\ty " becomes "xy". A null description
				// leaves dest null and the view empty.
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");

				dest = p.matcher(list.get(postion).getDescription()).replaceAll("");

			}
			holderView.description.setText(dest);

		
		return view;

	}
	private class HolderView {
		private ImageView image;
		private ImageView baoming;
		private TextView title;
		private TextView city_name;
		private TextView begin_time;
		private TextView description;
	}
}
