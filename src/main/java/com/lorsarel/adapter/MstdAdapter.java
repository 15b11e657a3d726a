/*
 * Binds MstdItem entries to item_list_mstd rows with a rounded thumbnail and three text fields.
 * The list, the inflater and the context come from MyBaseAdapter. Every row's consult image shares
 * one listener, and that listener opens WebActivity with the same fixed title and URL extras
 * whatever row is tapped.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.act.WebActivity;
import com.lorsarel.item.MstdItem;
import com.lorsarel.util.ImageUtil;

public class MstdAdapter extends MyBaseAdapter<MstdItem>
{
	public MstdAdapter(Context c)
	{
		super(c);
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent)
	{
		HoldView hv;
		if (v == null)
		{
			v = inflater.inflate(R.layout.item_list_mstd, null);
			// The HoldView constructor does the child lookups, so only freshly inflated views pay
			// for findViewById.
			hv = new HoldView(v);
			v.setTag(hv);
		} else
		{
			hv = (HoldView) v.getTag();
		}

		// The thumb is drawn through ImageUtil.Round, with 2 passed as its third argument.
		ImageUtil.getInstance().Round(hv.img, list.get(pos).getThumb(), 2);
		hv.name.setText(list.get(pos).getTitle());
		hv.gl.setText(list.get(pos).getTitle2());
		hv.sc.setText(list.get(pos).getDescription());
		hv.zx.setOnClickListener(clickListener);

		return v;
	}

	class HoldView
	{
		ImageView img;
		TextView name, gl, sc;
		ImageView zx;

		public HoldView(View v)
		{
			img = (ImageView) v.findViewById(R.id.item_mstd_img);
			name = (TextView) v.findViewById(R.id.item_mstd_name);
			gl = (TextView) v.findViewById(R.id.item_mstd_gl);
			sc = (TextView) v.findViewById(R.id.item_mstd_sc);
			zx = (ImageView) v.findViewById(R.id.item_mstd_zx);
		}
	}

	/**
	 * A single listener is shared by all rows and ignores the clicked view. Tapping the icon on
	 * any row therefore starts the same WebActivity intent with extras "tit" and "url".
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View arg0)
		{
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("tit", "示例机构");

			intent.putExtra("url",
					"http://chat.looyu.com/chat/chat/p.do?c=YOUR_C_ID&f=YOUR_F_ID&g=YOUR_G_ID");
			context.startActivity(intent);
		}
	};
}
