/*
 * Lists the user's saved routes in a pull-to-refresh list and opens a route's detail screen when
 * one is tapped. Each onResume rebuilds cList and the adapter in initView, then calls initData,
 * which asks UserDaoImpl for favorites of kind "route". The success callback parses the JSON into
 * FavorItem objects, and favor2act turns each into an Internationalitem and passes them to
 * CastUtil.copyList along with cList. The adapter is then told to redraw, so cList is the one list
 * shared by the adapter, the click handler and the callback.
 */
package com.lorsarel.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.lorsarel.adapter.InternationalRouteAdapter;
import com.lorsarel.dao.impl.UserDaoImpl;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.FavorItem;
import com.lorsarel.item.Internationalitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class FavorRouteActivity extends Activity {

    @ViewInject(R.id.btn_back)
    private Button btn_back;

    @ViewInject(R.id.xlist)
    private  XListView xListView;

    private InternationalRouteAdapter internationalRouteAdapter;

    /**
     * Nothing in this class assigns lastid, so every getFavor call here passes null for it.
     */
    private Long lastid;

    private List<Internationalitem> cList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_route);
        ViewUtils.inject(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView must run before initData on every resume, because the request callback writes
        // into the cList and adapter that initView has just created; the previous list and adapter
        // are dropped each time.
        initView();
        initData();
    }

    private  void initView(){

        cList = new ArrayList<>();
        internationalRouteAdapter =  new InternationalRouteAdapter(cList,this);
        xListView.setAdapter(internationalRouteAdapter);
        // Load-more is switched off, which is why onLoadMore below is empty; only pull-to-refresh
        // runs initData again.
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FavorRouteActivity.this.finish();
            }
        });
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                Intent intent = new Intent(getBaseContext(), InternationalRouteActivity.class);
                // The list position is shifted down by one before indexing cList, so a tap at
                // position 1 reads cList index 0. The id, title and thumbnail go to
                // InternationalRouteActivity under the keys id, title and tupian.
                intent.putExtra("id", cList.get(arg2-1).getId());
                intent.putExtra("title", cList.get(arg2-1).getTitle());
                intent.putExtra("tupian", cList.get(arg2-1).getThumb());
                startActivity(intent);
            }
        });

    }

    private void initData(){

        UserDaoImpl.getInstance().getFavor(lastid,"route",new OnBaseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);

                List<FavorItem> chlist = JSON.parseArray(response, FavorItem.class);

                favor2act(chlist);
                internationalRouteAdapter.notifyDataSetChanged();

                // Both indicators are stopped after the data is shown, so the pull-to-refresh
                // header leaves its loading state.
                xListView.stopLoadMore();
                xListView.stopRefresh();
            }
        });

    }

    /**
     * Builds one Internationalitem per FavorItem from its nested object, turning the numeric id
     * into a String by concatenation. If ValidateUtil.isValid rejects chlist, ccList stays empty,
     * and that empty list is what goes to CastUtil.copyList with cList.
     */
    private void favor2act(List<FavorItem> chlist){
        List<Internationalitem> ccList = new ArrayList<Internationalitem>();
        if(ValidateUtil.isValid(chlist)){
            for (int i = 0; i < chlist.size(); i++) {
                Internationalitem cc = new Internationalitem();
                cc.setId(""+chlist.get(i).getObject().getId());
                cc.setTitle(chlist.get(i).getObject().getTitle());
                cc.setThumb(chlist.get(i).getObject().getThumb());
                cc.setDescription(chlist.get(i).getObject().getDescription());
                cc.setPeople_type(chlist.get(i).getObject().getPeople_type());

                ccList.add(cc);
            }
        }
        CastUtil.copyList(ccList,cList);

    }

}
