/*
 * Shows the "my favorites" menu, where each of four rows opens its own activity for saved schools,
 * activities, lectures or routes. The root view is inflated and injected once, reused on later
 * `onCreateView` calls, and detached from its parent in `onDestroyView`.
 */
package com.lorsarel.frg.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsarel.act.FavorActActivity;
import com.lorsarel.act.FavorLectureActivity;
import com.lorsarel.act.FavorRouteActivity;
import com.lorsarel.act.FavorSchoolActivity;
import com.lorsarel.act.R;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的收藏
 * 
 */
public class UserCenterFavor extends Fragment {

    private View rootView;
    // 我的院校
    @ViewInject(R.id.school_detail)
    private RelativeLayout school_detail;
    // 活动资讯
    @ViewInject(R.id.activity_detail)
    private RelativeLayout activity_detail;
    // 名师讲座
    @ViewInject(R.id.lecture_detail)
    private RelativeLayout lecture_detail;
    // 体验路线
    @ViewInject(R.id.route_detail)
    private RelativeLayout route_detail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is built only on the first call, so the listeners from `initFun` are attached
        // once and survive view recreation.
        if (!ValidateUtil.isValid(rootView)) {
            rootView = inflater.inflate(R.layout.fragment_usercenter_favor,
                    container, false);
            ViewUtils.inject(this, rootView);
            // `initFun` needs the `@ViewInject` fields filled, so it must run after
            // `ViewUtils.inject`.
            initFun();
        }
        return rootView;

    }

    private void initFun() {
        // 院校
        school_detail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each row starts its activity with a bare intent carrying no extras.
                Intent intent = new Intent(getActivity(),
                        FavorSchoolActivity.class);
                startActivity(intent);
            }
        });

        // 活动
        activity_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(),
                        FavorActActivity.class);
                startActivity(intent);
            }
        });

        // 名师讲座
        lecture_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(),
                        FavorLectureActivity.class);
                startActivity(intent);
            }
        });

        // 体验路线
        route_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(),
                        FavorRouteActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept root view is removed from its old parent, so the next `onCreateView` can hand
        // the same view to a new container.
        if (ValidateUtil.isValid(rootView)) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
