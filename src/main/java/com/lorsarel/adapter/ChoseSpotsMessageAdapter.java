/*
 * Binds ChoseSpotItem entries to list rows showing a thumbnail, title, city name, start date and
 * description. Whitespace is stripped from the description before it is shown. Each row has a
 * sign-up image that opens ApplyActivity with the item's id. The item is stored as that image's
 * tag on every bind, so the click listener reads the row's current item rather than a captured
 * position. Rows are reused through a HolderView stored in the view's tag.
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
import com.lorsarel.item.ChoseSpotItem;
import com.lorsarel.util.ImageUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChoseSpotsMessageAdapter extends BaseAdapter{

	private Context context;
	private List<ChoseSpotItem> list = new ArrayList<ChoseSpotItem>();
	private LayoutInflater inflater;
	public ImageView baoming1;
	
	public ChoseSpotsMessageAdapter(Context context,List<ChoseSpotItem> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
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
		// getView inflates and caches the child views only for a new row. Everything after the
		// if/else rebinds all fields, because a recycled row still holds the previous item's
		// values.
		HolderView holderView = null;
		if (view == null) {
			holderView = new HolderView();
			view = inflater.inflate(R.layout.chosecitymessage_item, null);
			holderView.image = (ImageView) view.findViewById(R.id.chosecitymessage_item_image);
			holderView.title = (TextView) view.findViewById(R.id.chosecitymessage_item_title);
			holderView.city_name = (TextView) view.findViewById(R.id.chosecitymessage_item_city_name);
			holderView.begin_time = (TextView) view.findViewById(R.id.chosecitymessage_item_begin_time);
			holderView.description = (TextView) view.findViewById(R.id.chosecitymessage_item_description);
			holderView.baoming = (ImageView) view.findViewById(R.id.chosecitymessage_item_baoming);
			view.setTag(holderView);
		} else{
			holderView = (HolderView) view.getTag();
		}
		// The tag is reset on every bind so a recycled button points at the item this row now
		// shows.
		holderView.baoming.setTag(list.get(postion));
		
		// A null thumb clears the image, so a recycled row never shows the previous item's
		// picture.
		if(list.get(postion).getThumb() !=null ){
			ImageUtil.getInstance().display(holderView.image, list.get(postion).
				getThumb());
			holderView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holderView.image.setImageDrawable(null);
		}
		// Each bind installs a new listener in place of the old one. The listener gets its item
		// from the clicked view's tag.
		holderView.baoming.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChoseSpotItem messageitem = (ChoseSpotItem) v.getTag();
				Intent intent = new Intent(context,ApplyActivity.class);
				intent.putExtra("id", messageitem.getId());
				context.startActivity(intent);
			}
		});
		holderView.title.setText(list.get(postion).getTitle());
		holderView.city_name.setText(list.get(postion).getCity_name());
		// getBegin_time is treated as seconds and multiplied by 1000L into long milliseconds. For
		// example, 1500000000 becomes 1500000000000 ms. The pattern leaves a trailing space after
		// the day and uses the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
		String date = sdf.format(new Date(list.get(postion).getBegin_time() * 1000L));
		holderView.begin_time.setText(date);
		String dest = null;
		if(list.get(postion).getDescription() !=null){
			// Because \s* matches any run of whitespace, replaceAll removes every space, tab and
			// line break, including those between words: "a b\nc" becomes "abc". A null
			// description leaves dest null, and that null is passed to setText.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(list.get(postion).getDescription());
            dest = m.replaceAll("");
		}
		
		holderView.description.setText(dest);
		return view;
	}
	
	private class HolderView {
		private TextView title;
		private TextView city_name;
		private TextView begin_time;
		private TextView description;
		private ImageView image,baoming;
	}
}
