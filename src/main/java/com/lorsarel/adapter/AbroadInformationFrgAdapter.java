/*
 * Fills list rows from ChoseCityMessageitem entries. getView inflates a row once and caches its
 * child views in a holder stored as the view tag. On each bind it writes the whitespace-stripped
 * description, a thumbnail or fallback drawable, a formatted update time and the title. The list
 * is the caller's own instance, so changes to it appear after notifyDataSetChanged.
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
import com.lorsarel.item.ChoseCityMessageitem;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;
import com.lorsarel.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AbroadInformationFrgAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this initial empty list with its argument.
	 */
	private List<ChoseCityMessageitem> list=new ArrayList<ChoseCityMessageitem>();
	private Context context;
	private LayoutInflater inflater;

	public AbroadInformationFrgAdapter(Context context,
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

	@Override
	public View getView(int postion, View view, ViewGroup parent) {
		HoladerView holader;
		// Recycled rows reuse the holder from the tag instead of repeating findViewById.
		if (view == null) {
			view = inflater.inflate(R.layout.abroadinfomationfrg_adapter, null);
			holader = new HoladerView();
			holader.description = (TextView) view
					.findViewById(R.id.abroadinfomationfrg_adapter_item_description);
			holader.image = (ImageView) view
					.findViewById(R.id.abroadinfomationfrg_adapter_item_image);
			holader.time = (TextView) view
					.findViewById(R.id.abroadinfomationfrg_adapter_item_city_name);
			holader.title = (TextView) view
					.findViewById(R.id.abroadinfomationfrg_adapter_item_title);
			view.setTag(holader);
		} else
			holader = (HoladerView) view.getTag();
		// dest stays null when the description is null, which leaves the TextView empty.
		String dest = null;
		if (list.get(postion).getDescription() != null) {
			// \s* matches any whitespace run, so all spaces and line breaks are removed: "a b\nc"
			// becomes "abc".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");

			dest = p.matcher(list.get(postion).getDescription()).replaceAll("");

		}
		holader.description.setText(dest);
		// Rows without a valid thumb get the bundled drawable. Setting it explicitly also replaces
		// an image left over from the row's previous item.
		if (ValidateUtil.isValid(list.get(postion).getThumb())) {
			ImageUtil.getInstance().display(holader.image,list.get(postion).getThumb());
		}else{
			holader.image.setImageResource(R.drawable.shipeiqi);
		}
		
		// The view cached as time, found under the city-name id, shows updatetime as formatted by
		// StringUtil.getDate.
		holader.time.setText(StringUtil.getDate(list.get(postion)
				.getUpdatetime()));
		holader.title.setText(list.get(postion).getTitle());
		return view;

	}

	class HoladerView {
		private TextView name;
		private ImageView image;
		private TextView description;
		private TextView time;
		private TextView title;
	}

}
