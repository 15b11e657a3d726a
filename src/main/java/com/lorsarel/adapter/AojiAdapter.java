/*
 * Shows Aojiitem entries as image-and-caption rows. Each row is inflated once, with its views
 * cached in a tag holder. The image is loaded through ImageUtil from a fixed base address joined
 * with the item's img path, and the caption is the item's content.
 */
package com.lorsarel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.act.R;
import com.lorsarel.item.Aojiitem;
import com.lorsarel.util.ImageUtil;

import java.util.List;

public class AojiAdapter extends BaseAdapter {
    private Context context;
    private List<Aojiitem> list;
    private LayoutInflater inflater;

    public AojiAdapter(Context context, List<Aojiitem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HolderView holderView;
        if (view == null) {
            view = inflater.inflate(R.layout.aojiadapter_item, null);

            holderView = new HolderView();
            // Inflating with a null parent drops the layout root's params, so they are set here on
            // the new row, requesting MATCH_PARENT in both directions.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);

            holderView.title = (TextView) view.findViewById(R.id.aojiadapter_title);
            holderView.image = (ImageView) view.findViewById(R.id.aojiadapter_image);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        // The base address is concatenated with getImg() unchanged, so img is expected to be a
        // relative path.
        ImageUtil.getInstance().display(holderView.image, "http://app.studyabroad.example/"+list.get(position).getImg());
        // The scale type is reapplied on every bind. CENTER_CROP fills the view, keeps the aspect
        // ratio and crops the overflow.
        holderView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holderView.title.setText(list.get(position).getContent());
        return view;
    }

    class HolderView {
        private TextView title;
        private ImageView image;
    }

}
