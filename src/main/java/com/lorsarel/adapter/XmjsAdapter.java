/*
 * Fills list rows from TCItem entries, each with a title and HTML content. The last row renders
 * its content as HTML in a WebView, and every other row shows it as plain text in a TextView. The
 * list and inflater come from MyBaseAdapter.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.TCItem;

public class XmjsAdapter extends MyBaseAdapter<TCItem>
{

	public XmjsAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new view is inflated on every call, and convertView is never reused.
		View view = inflater.inflate(R.layout.item_list_xmjs, null);
		TextView tit = (TextView)view.findViewById(R.id.item_xmjs_tit);
		TextView content = (TextView)view.findViewById(R.id.item_xmjs_content);
		WebView webView = (WebView)view
				.findViewById(R.id.item_xmjs_web);
		tit.setText(list.get(position).getTit());
		if (position == getCount() - 1)
		{
			content.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			// The HTML is loaded with a null base URL, so the content is given no base address for
			// relative links.
			webView.loadDataWithBaseURL(null, list.get(position).getContent(),
					"text/html", "utf-8", null);
		} else
		{
			content.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			// Converting the HTML this way drops the styling, and removing every blank-line pair
			// joins paragraphs, for example "A\n\nB" becomes "AB".
			String string = Html.fromHtml(list.get(position).getContent())
					.toString().replace("\n\n", "");
			if (string.startsWith("\n"))
			{
				// Only one leading newline is removed, so "\n\nX" would already have lost both
				// newlines earlier.
				string = string.replaceFirst("\n", "");
			}
			content.setText(string);
		}
		return view;
	}

}
