/*
 * Renders ChoseCityMessageitem rows in the chosecitymessage_item layout with an image, title,
 * city, begin date and whitespace-stripped description. Tapping the row's button opens
 * ApplyActivity with the item's id. Views are cached in a holder set as the row tag. The bound
 * item is stored in the button's tag, so the click logic reads the current item from the tapped
 * view.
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

import com.lorsarel.act.ApplyActivity;
import com.lorsarel.act.R;
import com.lorsarel.item.ChoseCityMessageitem;
import com.lorsarel.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class ChoseCityMessageAdapter extends BaseAdapter {
	private List<ChoseCityMessageitem> list = new ArrayList<ChoseCityMessageitem>();
	private Context context;
	private LayoutInflater inflater;
	public ImageView baoming1;

	public ChoseCityMessageAdapter(Context context,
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
			holderView.baoming = (ImageView) view
					.findViewById(R.id.chosecitymessage_item_baoming);

			view.setTag(holderView);
		} else {
			holderView = (HolderView) view.getTag();
		}
		// This is set before the listener so the tag always matches the item the row currently
		// displays.
		holderView.baoming.setTag(list.get(postion));
		// Clearing the drawable for a null thumb stops a recycled row from showing the previous
		// item's image.
		if (list.get(postion).getThumb() != null) {
			ImageUtil.getInstance().display(holderView.image,
					list.get(postion).getThumb());
			holderView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holderView.image.setImageDrawable(null);
		}

		// The listener reads the item from v.getTag(), so it stays correct after recycling without
		// capturing a position.
		holderView.baoming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChoseCityMessageitem messageitem = (ChoseCityMessageitem) v
						.getTag();
				Intent intent = new Intent(context, ApplyActivity.class);
				intent.putExtra("id", messageitem.getId());
				context.startActivity(intent);
			}
		});
		holderView.title.setText(list.get(postion).getTitle());

		holderView.city_name.setText(list.get(postion).getCity_name());

		// begin_time is treated as Unix seconds and multiplied by 1000L in long arithmetic. For
		// example, 86400 becomes 86400000 ms and prints as "1970-01-02 " under a UTC time zone.
		// The pattern keeps a trailing space, and the formatter is recreated on each bind with the
		// default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
		String date = sdf.format(new Date(list.get(postion)
				.getBegin_time() * 1000L));
		holderView.begin_time.setText(date);
		String dest = null;
		if (list.get(postion).getDescription() != null) {
			// \s* removes every whitespace run, so "a \n b" becomes "ab". A null description
			// leaves the view empty.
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
