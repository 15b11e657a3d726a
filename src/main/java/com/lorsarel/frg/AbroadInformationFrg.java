/*
 * Shows a pull-to-refresh list of items filtered by country tabs, loading both the country list
 * and each country's item pages through DAO singletons and caching them with FileUtil. Country
 * tabs are RadioButtons built at runtime into a horizontal group and mirrored by fixed buttons in
 * two static groups; every check reaches onCheckedChanged, which sets ccode from list1 and calls
 * getMessage. getMessage first shows the cached page for ccode, then requests ccode and lastid,
 * replacing the list on refresh (mode 1) or appending to it on load more (mode 0). ccode, lastid,
 * list1 and getMessage_list are shared by the listeners, and getMessage_list, which backs the
 * adapter, is only changed in place and then announced with notifyDataSetChanged.
 */
package com.lorsarel.frg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsarel.act.AbroadInformationDetailActivity;
import com.lorsarel.act.R;
import com.lorsarel.adapter.AbroadInformationFrgAdapter;
import com.lorsarel.dao.impl.AbroadInfoMationFrgDaoImpl;
import com.lorsarel.dao.impl.ChoseCountryDaoImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.ChoseCityMessageitem;
import com.lorsarel.item.ChoseCountryitem;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.StringUtil;
import com.lorsarel.util.ToastBreak;
import com.lorsarel.util.ValidateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvetia.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The fragment is the checked-change listener for all three radio groups and the click listener
 * for the more button and the drop-down panel, so onCheckedChanged and onClick tell their sources
 * apart only by id.
 */
@SuppressLint("NewApi")
public class AbroadInformationFrg extends Fragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @ViewInject(R.id.abroadinfomationfrg_radio)
    private RadioGroup abroadinfomationfrg_radio;
    @ViewInject(R.id.abroadinfomationfrg_quanbubtn)
    private RadioButton abroadinfomationfrg_quanbubtn;
    @ViewInject(R.id.abroadinfomationfrg_usbtn)
    private RadioButton abroadinfomationfrg_usbtn;
    @ViewInject(R.id.abroadinfomationfrg_aozhoubtn)
    private RadioButton abroadinfomationfrg_aozhoubtn;
    @ViewInject(R.id.abroadinfomationfrg_yingbtn)
    private RadioButton abroadinfomationfrg_yingbtn;
    @ViewInject(R.id.abroadinfomationfrg_jianabtn)
    private RadioButton abroadinfomationfrg_jianabtn;
    @ViewInject(R.id.abroadinfomationfrg_xinxilanbtn)
    private RadioButton abroadinfomationfrg_xinxilanbtn;
    @ViewInject(R.id.abroadinfomationfrg_ouzhoubtn)
    private RadioButton abroadinfomationfrg_ouzhoubtn;
    @ViewInject(R.id.abroadinfomationfrg_yazhoubtn)
    private RadioButton abroadinfomationfrg_yazhoubtn;
    @ViewInject(R.id.abroadinfomationfrg_listview)
    private XListView abroadinfomationfrg_listview;
    /**
     * Image views that are only shown or hidden: wushuju and yingyin swap once any data exists,
     * and wushuju1 is toggled per country by whether a cache entry exists.
     */
    @ViewInject(R.id.yingyin)
    private ImageView yingyin;
    @ViewInject(R.id.wushuju)
    private ImageView wushuju;
    @ViewInject(R.id.wushuju1)
    private ImageView wushuju1;

    /**
     * Fixed groups whose buttons use resource ids, so their checks fall to the switch in
     * onCheckedChanged rather than the index check.
     */
    @ViewInject(R.id.abroadinfomationfrg_radio1)
    private RadioGroup abroadinfomationfrg_radio1;
    @ViewInject(R.id.abroadinfomationfrg_adapter_gr)
    private RadioGroup abroadinfomationfrg_adapter_gr;
    @ViewInject(R.id.abroadinfomationfrg_adapter_hor)
    private HorizontalScrollView abroadinfomationfrg_adapter_hor;

    /**
     * The more button toggles abroadinfomationfrg_linear and swaps its background between the
     * countrygengduo and shouqi drawables.
     */
    @ViewInject(R.id.abroadinfomationfrg_btn)
    private Button abroadinfomationfrg_btn;
    @ViewInject(R.id.abroadinfomationfrg_linear)
    private LinearLayout abroadinfomationfrg_linear;

    /**
     * Holds list1.size() + 1 buttons, the last an empty spacer, padded with unattached buttons to at
     * least eight entries.
     */
    RadioButton[] radioButtons;

    /**
     * 选择国家数据
     */
    private List<ChoseCountryitem> list;

    /**
     * Tab source: a synthetic first entry followed by the server countries, so index i here
     * matches radio button id i.
     */
    private List<ChoseCountryitem> list1;
    /**
     * Country list read from the "city" cache key; when valid it lets the tabs be built before the
     * network reply arrives.
     */
    private List<ChoseCountryitem> city;
    /**
     * 国家的ID
     */
    private String ccode;
    /**
     * 国家的列表信息
     */
    private List<ChoseCityMessageitem> getMessage_list;
    /**
     * Cached page for the current ccode, read under the key "getMessage_list1" plus ccode.
     */
    private List<ChoseCityMessageitem> getMessage_list1;
    /**
     * 适配器
     */
    private AbroadInformationFrgAdapter adapter;
    /**
     * 加载
     */
    private ProgressDialog pd;
    /**
     * 最后一条数据ID
     */
    private String lastid = "";

    /**
     * Offset, from the rdo1 to rdo8 dimens, of the last checked tab; it is the start point of the
     * tab animation and the basis of the scroll target.
     */
    private float mCurrentCheckedRadioLeft;

    /**
     * Set on each tap of the more button; the panel's visibility decides what the tap does.
     */
    boolean dianji = false; // 判断是否点击

    /**
     * Inflates without attaching to container, as a Fragment must, and binds the annotated fields
     * on the inflated tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View localView = inflater
                .inflate(R.layout.abroadinfomationfrg, container, false);

        ViewUtils.inject(this, localView);
        return localView;
    }

    /**
     * Order matters here: the lists exist before get() fills list1, pd exists before getMessage's
     * onFinish dismisses it, and the adapter exists before getMessage(1) calls
     * notifyDataSetChanged.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getMessage_list = new ArrayList<ChoseCityMessageitem>();
        // ccode is still null at this point, so Java string concatenation looks up the key
        // "getMessage_list1null".
        getMessage_list1 = (List<ChoseCityMessageitem>) FileUtil.get(
                "getMessage_list1" + ccode, getActivity());
        list1 = new ArrayList<ChoseCountryitem>();
        city = (List<ChoseCountryitem>) FileUtil.get("city", getActivity());
        pd = new ProgressDialog(getActivity());
        // With no cached page the dialog is shown and sized to 65% of screen width and 60% of
        // height, for example 702 by 1152 pixels on a 1080 by 1920 display.
        if (getMessage_list1 == null) {
            pd.setMessage("正在加载……");
            pd.show();
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
            pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
                    (int) (d.getHeight() * 0.6)); // 设置宽高
        } else {
            // A non-empty cache reveals the tab strip, list and more button at once instead of
            // waiting for the network.
            if (getMessage_list1.size() != 0) {
                wushuju.setVisibility(View.GONE);
                yingyin.setVisibility(View.VISIBLE);
                abroadinfomationfrg_adapter_hor.setVisibility(View.VISIBLE);
                abroadinfomationfrg_listview.setVisibility(View.VISIBLE);
                abroadinfomationfrg_btn.setVisibility(View.VISIBLE);
            }
        }
        list = new ArrayList<ChoseCountryitem>();
        // The adapter is handed getMessage_list, which the rest of the class fills in place and
        // never reassigns.
        adapter = new AbroadInformationFrgAdapter(getActivity(),
                getMessage_list);
        get();
        // Mode 1 shows the cached page and then requests the first page for the current, still
        // null, ccode.
        getMessage(1);
        abroadinfomationfrg_listview.setAdapter(adapter);
        // Enables the footer that triggers onLoadMore.
        abroadinfomationfrg_listview.setPullLoadEnable(true);

        abroadinfomationfrg_listview
                .setXListViewListener(new XListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        // A pull refresh clears lastid so the request starts from the first page,
                        // and mode 1 replaces the list instead of appending.
                        pd.setMessage("正在加载……");
                        pd.show();
                        WindowManager m = getActivity().getWindowManager();
                        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
                        pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
                                (int) (d.getHeight() * 0.6)); // 设置宽高
                        lastid = "";
                        getMessage(1);
                    }

                    @Override
                    public void onLoadMore() {
                        // Load more sends the id of the last shown item as lastid and appends with
                        // mode 0; with an empty list no request is sent, so the dialog and footer
                        // are stopped here, since onFinish will not run.
                        pd.setMessage("正在加载……");
                        pd.show();
                        WindowManager m = getActivity().getWindowManager();
                        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
                        pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
                                (int) (d.getHeight() * 0.6)); // 设置宽高
                        if (getMessage_list.size() != 0) {
                            lastid = getMessage_list.get(
                                    getMessage_list.size() - 1).getId(); // 获得最后一条数据ID
                            getMessage(0);
                        } else {
                            pd.dismiss();
                            abroadinfomationfrg_listview.stopLoadMore();
                        }
                    }
                });

        abroadinfomationfrg_listview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long arg3) {
                        // Clicked positions are one ahead of getMessage_list indexes, so position
                        // 1 opens element 0; the extras carry id, title, city name and the update
                        // time formatted by StringUtil.getDate.
                        Intent intent = new Intent(getActivity(),
                                AbroadInformationDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",
                                getMessage_list.get(position - 1).getId());
                        bundle.putString("title",
                                getMessage_list.get(position - 1).getTitle());
                        bundle.putString("didian", getMessage_list
                                .get(position - 1).getCity_name());
                        bundle.putString("shijian", StringUtil
                                .getDate(getMessage_list.get(position - 1)
                                        .getUpdatetime()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
        // Tapping the open panel itself closes it, handled in onClick.
        abroadinfomationfrg_linear.setOnClickListener(this);
    }

    /**
     * 动态加载国家
     */
    private void init(List<ChoseCountryitem> list1) {
        LayoutInflater.from(getActivity()).inflate(
                R.layout.abroadinfomationfrg, null);
        // Shared wrap-content params for every country tab.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One slot more than the countries, for the empty spacer added after the loop, and at least
        // eight slots in all.
        radioButtons = new RadioButton[Math.max(list1.size() + 1, 8)];
        for (int i = 0; i < list1.size(); i++) {
            // Each tab's view id is its index in list1; onCheckedChanged relies on this to turn a
            // checked id back into a country.
            radioButtons[i] = new RadioButton(getActivity());
            radioButtons[i].setButtonDrawable(android.R.color.transparent);
            radioButtons[i].setText(list1.get(i).getName());
            radioButtons[i].setTextColor(0xff646464);
            radioButtons[i].setTextSize(15);
            radioButtons[i].setId(i);
            radioButtons[i].setLayoutParams(params);
            // The first tab gets 28 left padding only and the others 35 on both sides.
            if (i == 0) {
                radioButtons[0].setPadding(28, 0, 0, 0);
            } else {
                radioButtons[i].setPadding(35, 0, 35, 0);
            }
            radioButtons[i].setGravity(Gravity.CENTER);
            // addView appends, so callers must clear the group before building again, as get()
            // does after a network reply.
            abroadinfomationfrg_adapter_gr.addView(radioButtons[i]);
        }
        /**
         * 当数据添加完毕后 添加新的空的RadioButton占据最后一页，不然最后一页无法滑动
         */
        radioButtons[list1.size()] = new RadioButton(getActivity());
        radioButtons[list1.size()].setButtonDrawable(android.R.color.transparent);
        radioButtons[list1.size()].setText("");
        radioButtons[list1.size()].setTextColor(0xff646464);
        radioButtons[list1.size()].setTextSize(15);
        // The spacer's id equals list1.size(), so the index check in onCheckedChanged ignores it;
        // with 5 countries the tabs are ids 0 to 4 and the spacer is 5.
        radioButtons[list1.size()].setId(list1.size());
        radioButtons[list1.size()].setPadding(0, 0, 150, 0);
        abroadinfomationfrg_adapter_gr.addView(radioButtons[list1.size()]);
        // These filler buttons are never added to a view; they only make indexes up to 7 valid for
        // getCurrentCheckedRadioLeft and the static switch.
        for (int i = list1.size() + 1; i < radioButtons.length; i++) {
            radioButtons[i] = new RadioButton(getActivity());
        }

        // Tab 0 starts red at 17sp; the call below restyles all eight slots only if one of them is
        // already checked.
        radioButtons[0].setTextColor(0xffe70012);
        radioButtons[0].setTextSize(17);
        // 获得合适的布局宽度
        mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();

        // Registered on each build; each set call replaces the previous listener, so rebuilding
        // does not stack listeners.
        abroadinfomationfrg_adapter_gr.setOnCheckedChangeListener(this);
        abroadinfomationfrg_radio.setOnCheckedChangeListener(this);
        abroadinfomationfrg_radio1.setOnCheckedChangeListener(this);
        abroadinfomationfrg_btn.setOnClickListener(this);
        abroadinfomationfrg_adapter_hor.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Only delegates to the framework.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 解析国家
     */
    private void get() {
        // Builds tabs from the cached country list first, so the strip is usable before the
        // country request returns.
        if (ValidateUtil.isValid(city)) {
            list1.clear();
            CastUtil.copyList(city, list1);
            init(list1);
        }
        // The reply replaces the cached tabs; failure leaves whatever get() built from the cache.
        ChoseCountryDaoImpl.getInstance().GetCountry(new OnBaseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] headers, String jsondata) {
                JsonData<ChoseCountryitem> jd = new JsonData<ChoseCountryitem>(jsondata,
                        ChoseCountryitem.class);
                // A null list from JsonData leaves list1 and the tabs untouched.
                List<ChoseCountryitem> list3 = jd.getListBean();
                if (list3 != null) {
                    list1.clear();
                    // Copies the parsed countries into list, which is then appended after the
                    // synthetic entry.
                    jd.copy(list3, list);
                    // Synthetic first entry with id "0" and an empty catdir; checking tab 0
                    // therefore sets ccode to the empty string. For example 6 server countries
                    // give a list1 of 7 and a radioButtons array of max(7 + 1, 8) = 8.
                    ChoseCountryitem f = new ChoseCountryitem();
                    f.setId("0");
                    f.setName("全部");
                    f.setCatdir("");
                    list1.add(f);
                    list1.addAll(list);
                    // Saved under "city" so the next onActivityCreated can build tabs from it.
                    FileUtil.save(list1, "city", getActivity());
                    // addView appends, so any buttons built from the cached list are removed
                    // first and the tabs are rebuilt from the fresh list1.
                    abroadinfomationfrg_adapter_gr.removeAllViews();
                    init(list1);

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    String responseString, Throwable throwable) {
                // Only the base handling runs; no dialog is involved in this request.
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Reached from all three groups; postion is the checked view id, which is an index for runtime
     * tabs and a resource id for the fixed ones.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int postion) {
        imageTranslateAnimation(getResources().getDimension(R.dimen.rdo1));
        // Only runtime tab ids 0 to list1.size() - 1 select a country; the spacer id list1.size()
        // is excluded.
        if (postion < list1.size()) {
            // Returns the list to its top before new content for the country is loaded.
            abroadinfomationfrg_listview.requestFocus();
            abroadinfomationfrg_listview.setItemChecked(0, true);
            abroadinfomationfrg_listview.setSelection(0);
            abroadinfomationfrg_listview.smoothScrollToPosition(0);

            // The chosen country's catdir becomes ccode, and lastid is cleared so the request
            // starts at the first page.
            ccode = list1.get(postion).getCatdir();
            lastid = "";
            getMessage(1);
        }

        // A fixed button colours itself red and the other seven grey, closes the panel and checks
        // runtime tab k, which goes back through the runtime group's listener into this method
        // when that tab is attached to the group.
        switch (postion) {
            case R.id.abroadinfomationfrg_quanbubtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xffe70012);
                abroadinfomationfrg_usbtn.setTextColor(0xff646464);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yingbtn.setTextColor(0xff646464);
                abroadinfomationfrg_jianabtn.setTextColor(0xff646464);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xff646464);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                // Fixed button order maps to runtime tabs 0 to 7 here, so the all button selects
                // the synthetic first entry.
                radioButtons[0].setChecked(true);
                break;
            case R.id.abroadinfomationfrg_usbtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xff646464);
                abroadinfomationfrg_usbtn.setTextColor(0xffe70012);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yingbtn.setTextColor(0xff646464);
                abroadinfomationfrg_jianabtn.setTextColor(0xff646464);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xff646464);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                radioButtons[1].setChecked(true);
                break;
            case R.id.abroadinfomationfrg_aozhoubtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xff646464);
                abroadinfomationfrg_usbtn.setTextColor(0xff646464);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xffe70012);
                abroadinfomationfrg_yingbtn.setTextColor(0xff646464);
                abroadinfomationfrg_jianabtn.setTextColor(0xff646464);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xff646464);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                radioButtons[2].setChecked(true);
                break;
            case R.id.abroadinfomationfrg_yingbtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xff646464);
                abroadinfomationfrg_usbtn.setTextColor(0xff646464);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yingbtn.setTextColor(0xffe70012);
                abroadinfomationfrg_jianabtn.setTextColor(0xff646464);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xff646464);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                radioButtons[3].setChecked(true);
                break;
            case R.id.abroadinfomationfrg_jianabtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xff646464);
                abroadinfomationfrg_usbtn.setTextColor(0xff646464);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yingbtn.setTextColor(0xff646464);
                abroadinfomationfrg_jianabtn.setTextColor(0xffe70012);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xff646464);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                radioButtons[4].setChecked(true);
                break;
            case R.id.abroadinfomationfrg_xinxilanbtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xff646464);
                abroadinfomationfrg_usbtn.setTextColor(0xff646464);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yingbtn.setTextColor(0xff646464);
                abroadinfomationfrg_jianabtn.setTextColor(0xff646464);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xffe70012);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                radioButtons[5].setChecked(true);
                break;
            case R.id.abroadinfomationfrg_ouzhoubtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xff646464);
                abroadinfomationfrg_usbtn.setTextColor(0xff646464);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yingbtn.setTextColor(0xff646464);
                abroadinfomationfrg_jianabtn.setTextColor(0xff646464);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xff646464);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xffe70012);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                radioButtons[6].setChecked(true);
                break;
            case R.id.abroadinfomationfrg_yazhoubtn:
                abroadinfomationfrg_quanbubtn.setTextColor(0xff646464);
                abroadinfomationfrg_usbtn.setTextColor(0xff646464);
                abroadinfomationfrg_aozhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yingbtn.setTextColor(0xff646464);
                abroadinfomationfrg_jianabtn.setTextColor(0xff646464);
                abroadinfomationfrg_xinxilanbtn.setTextColor(0xff646464);
                abroadinfomationfrg_ouzhoubtn.setTextColor(0xff646464);
                abroadinfomationfrg_yazhoubtn.setTextColor(0xffe70012);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                radioButtons[7].setChecked(true);
                break;

            default:
                break;
        }
        // Recomputed after any restyle; the strip then scrolls to that offset minus rdo2, so
        // checking tab 2 scrolls to rdo3 - rdo2 and tab 0 to rdo1 - rdo2.
        mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
        // 当选项取到是第几个选项的时候，让该横向滚动窗移动到合适的位置
        abroadinfomationfrg_adapter_hor.smoothScrollTo(
                ((int) mCurrentCheckedRadioLeft)
                        - ((int) getResources().getDimension(R.dimen.rdo2)), 0);
    }

    /**
     * 选中移动的下划线 第一个参数是 X轴起点，第二个是X轴终点，第三个是Y起点位置，第四个是Y轴终点位置
     *
     * @param position 终点的X轴位置(点击的选项卡距离X轴左侧的距离)
     */
    private void imageTranslateAnimation(float position) {
        // Builds a 100 ms horizontal translation from the last recorded offset to position, with
        // fillAfter set so the end state is kept and fillBefore cleared.
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(
                mCurrentCheckedRadioLeft, position, 0.0f, 0.0f);
        animationSet.addAnimation(localTranslateAnimation);
        animationSet.setFillBefore(false);
        animationSet.setFillAfter(true);
        animationSet.setDuration(100);
    }

    /**
     * 获得当前选择条目的合适的宽度
     */
    private float getCurrentCheckedRadioLeft() {
        // Requires radioButtons to hold at least eight entries, which init ensures by padding.
        // The checked tab turns red at 18sp and the others grey at 16sp. The result is that
        // tab's x offset from dimens rdo1 to rdo8, or 0 when none of the checks match.
        float f = 0.0f;
        // The first checked slot from 0 to 7 wins: it becomes red at 18sp, the other seven grey at
        // 16sp, and its rdo dimen is the result.
        if (radioButtons[0].isChecked()) {
            radioButtons[0].setTextColor(0xffe70012);
            radioButtons[0].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo1);
        } else if (radioButtons[1].isChecked()) {
            radioButtons[1].setTextColor(0xffe70012);
            radioButtons[1].setTextSize(18);
            radioButtons[0].setTextColor(0xff646464);
            radioButtons[0].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo2);
        } else if (radioButtons[2].isChecked()) {
            radioButtons[2].setTextColor(0xffe70012);
            radioButtons[2].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[0].setTextColor(0xff646464);
            radioButtons[0].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo3);
        } else if (radioButtons[3].isChecked()) {
            radioButtons[3].setTextColor(0xffe70012);
            radioButtons[3].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[0].setTextColor(0xff646464);
            radioButtons[0].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo4);
        } else if (radioButtons[4].isChecked()) {
            radioButtons[4].setTextColor(0xffe70012);
            radioButtons[4].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[0].setTextColor(0xff646464);
            radioButtons[0].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo5);
        } else if (radioButtons[5].isChecked()) {
            radioButtons[5].setTextColor(0xffe70012);
            radioButtons[5].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[0].setTextColor(0xff646464);
            radioButtons[0].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo6);
        } else if (radioButtons[6].isChecked()) {
            radioButtons[6].setTextColor(0xffe70012);
            radioButtons[6].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[0].setTextColor(0xff646464);
            radioButtons[0].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo7);
        } else if (radioButtons[7].isChecked()) {
            radioButtons[7].setTextColor(0xffe70012);
            radioButtons[7].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[0].setTextColor(0xff646464);
            radioButtons[0].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo8);
        } else if (abroadinfomationfrg_usbtn.isChecked()) {
            radioButtons[0].setTextColor(0xffe70012);
            radioButtons[0].setTextSize(18);
            radioButtons[1].setTextColor(0xff646464);
            radioButtons[1].setTextSize(16);
            radioButtons[2].setTextColor(0xff646464);
            radioButtons[2].setTextSize(16);
            radioButtons[3].setTextColor(0xff646464);
            radioButtons[3].setTextSize(16);
            radioButtons[4].setTextColor(0xff646464);
            radioButtons[4].setTextSize(16);
            radioButtons[5].setTextColor(0xff646464);
            radioButtons[5].setTextSize(16);
            radioButtons[6].setTextColor(0xff646464);
            radioButtons[6].setTextSize(16);
            radioButtons[7].setTextColor(0xff646464);
            radioButtons[7].setTextSize(16);
            f = getResources().getDimension(R.dimen.rdo1);
        }
        // Returns 0 when nothing matches, which makes the scroll in onCheckedChanged go to -rdo2.
        return f;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Only the more button and the panel are handled; other clicks fall through.
        switch (v.getId()) {
            case R.id.abroadinfomationfrg_btn:
                // A hidden panel opens with the shouqi image and the flag flips to false.
                // Otherwise the panel is hidden, the countrygengduo image is restored and the flag
                // is set to true.
                if (abroadinfomationfrg_linear.getVisibility() != View.VISIBLE) { // 点击后的样子
                    abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shouqi));
                    abroadinfomationfrg_linear.setVisibility(View.VISIBLE);
                    dianji = false;
                } else { // 点击前的样子
                    dianji = true;
                    abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                    abroadinfomationfrg_linear.setVisibility(View.GONE);
                }
                break;
            // Closing by tapping the panel restores the countrygengduo image so the button matches
            // the closed state.
            case R.id.abroadinfomationfrg_linear:
                abroadinfomationfrg_linear.setVisibility(View.GONE);
                abroadinfomationfrg_btn.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.countrygengduo));
                break;
            default:
                break;
        }
    }

    /**
     * 加载资讯列表
     *
     * @param mode 1 刷新（先读缓存），0 加载更多
     */
    private void getMessage(final int mode) {
        // Refresh first shows the cached page for ccode, so a country switch is answered at once
        // before the request returns.
        if (mode == 1) {
            getMessage_list1 = (List<ChoseCityMessageitem>) FileUtil.get(
                    "getMessage_list1" + ccode, getActivity());
            // With no cache entry for this ccode, wushuju1 replaces the list until a response
            // fills it.
            if (getMessage_list1 == null) {
                wushuju1.setVisibility(View.VISIBLE);
                abroadinfomationfrg_listview.setVisibility(View.GONE);
            } else {
                wushuju1.setVisibility(View.GONE);
                abroadinfomationfrg_listview.setSelection(0);
                abroadinfomationfrg_listview.setVisibility(View.VISIBLE);
            }
            // Only a list that ValidateUtil accepts is copied into getMessage_list and announced
            // to the adapter.
            if (ValidateUtil.isValid(getMessage_list1)) {
                CastUtil.copyList(getMessage_list1, getMessage_list);
                wushuju1.setVisibility(View.GONE);
                abroadinfomationfrg_listview.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
        // ccode is captured at send time; a reply for an earlier country that arrives after the
        // user switched tabs is dropped below.
        final String requestCcode = ccode;
        AbroadInfoMationFrgDaoImpl.getInstance().Sendxiangqing(ccode, lastid,
                new OnBaseHandler() {

                    @Override
                    public void onSuccess(int arg0, Header[] headers,
                            String jsondata) {
                        super.onSuccess(arg0, headers, jsondata);
                        // A stale reply returns before touching the list, while onFinish still
                        // does the spinner and dialog cleanup.
                        if (!TextUtils.equals(requestCcode, ccode)) {
                            return;
                        }
                        JsonData<ChoseCityMessageitem> jd = new JsonData<ChoseCityMessageitem>(jsondata, ChoseCityMessageitem.class);
                        List<ChoseCityMessageitem> list = jd.getListBean();
                        if (list != null) {
                            // Load more appends even an empty page, in which case a toast reports
                            // that there is no further page.
                            if (mode == 0) {
                                if (list.size() == 0) {
                                    ToastBreak.showToast("已经是最后一页了");
                                }
                                getMessage_list.addAll(list);
                            } else {
                                // Cached under the ccode the request was sent for.
                                jd.copy(list, getMessage_list);
                                FileUtil.save(list, "getMessage_list1" + requestCcode,
                                        getActivity());
                            }
                            // Once any item is present the placeholders hide and the strip, list
                            // and more button show; an empty result leaves the views as they were.
                            if (getMessage_list.size() != 0) {
                                wushuju.setVisibility(View.GONE);
                                wushuju1.setVisibility(View.GONE);
                                yingyin.setVisibility(View.VISIBLE);
                                abroadinfomationfrg_adapter_hor
                                        .setVisibility(View.VISIBLE);
                                abroadinfomationfrg_listview
                                        .setVisibility(View.VISIBLE);
                                abroadinfomationfrg_btn
                                        .setVisibility(View.VISIBLE);
                            }
                            // Runs for both modes, since both change getMessage_list in place.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] headers,
                            String arg2, Throwable throwable) {
                        // Failures need no extra handling because onFinish still stops the
                        // spinners.
                        super.onFailure(arg0, headers, arg2, throwable);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        abroadinfomationfrg_listview.stopRefresh();
                        abroadinfomationfrg_listview.stopLoadMore();
                        pd.dismiss();
                    }
                });
    }
}
