/*
 * Shows a pull-to-refresh staggered list of recommended items of six kinds (school, lecture, news,
 * activity, course, route) and opens a detail screen for the one tapped. On start it reads a
 * cached list through FileUtil and shows a loading dialog only when nothing is cached. get copies
 * the cache into the shared LinkedList, requests fresh items with the access token, refills that
 * same list and saves non-empty results back to the cache. Refresh and load-more both pass through
 * AddItemToContainer and panduan and reload the whole list, and StaggeredAdapter reads the same
 * LinkedList, so notifyDataSetChanged is all a reload needs to redraw.
 */
package com.lorsarel.act;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarel.dao.impl.GuessImpl;
import com.lorsarel.domain.JsonData;
import com.lorsarel.handler.OnBaseHandler;
import com.lorsarel.item.Guess;
import com.lorsarel.util.CastUtil;
import com.lorsarel.util.FileUtil;
import com.lorsarel.util.ImageUtil;
import com.lorsarel.util.StringUtil;
import com.lorsarel.util.ValidateUtil;
import com.example.android.bitmapfun.util.ImageFetcher;
import com.huewu.pla.lib.internal.PLA_AdapterView;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.maxwin.view.XListView;

import org.apache.http.Header;

public class GuessActivity extends FragmentActivity implements XListView.IXListViewListener,View.OnClickListener {
	private XListView mAdapterView = null;
	private StaggeredAdapter mAdapter = null;

	private ImageButton country_activity_fanhui; // 返回按钮
	private String accesstoken;//token
	private ProgressDialog pd;
	/**
	 * Incremented before each refresh and load-more and passed to AddItemToContainer.
	 */
	private int currentPage = 0;

	/**
	 * Cached items read back in onCreate; null when nothing has been saved under guesslist yet.
	 */
	private List<Guess> guesslist;//猜你喜欢
	
	/**
	 * Backing list shared with StaggeredAdapter; get clears and refills it in place, so this field
	 * must keep pointing at the object the adapter was built with.
	 */
	private LinkedList<Guess> list;

	private ImageFetcher mImageFetcher;

	/**
	 * Scrolls the list view to offset (1, 1) and hands type to panduan, where 1 means refresh and
	 * 2 means load-more; pageindex plays no part in what happens.
	 */
	private void AddItemToContainer(int pageindex, int type) {
		mAdapterView.scrollTo(1, 1);
		panduan(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pull_to_refresh_sample);
		pd = new ProgressDialog(this);
		this.list=new LinkedList<Guess>();

		/*** 获取缓存数据 **/
		this.guesslist = (List<Guess>) FileUtil.get("guesslist",
				GuessActivity.this);
		// With a cache the saved items appear at once, so the blocking dialog is only shown when
		// nothing has been saved.
		if (this.guesslist == null) {
			pd.setMessage("正在加载....");
			pd.show();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();
			// The dialog window takes 65 percent of the screen width and 60 percent of its height,
			// for example 702 by 1152 px on a 1080 by 1920 screen.
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
		}

		//初始化返回按钮
		this.country_activity_fanhui=(ImageButton) findViewById(R.id.country_activity_fanhui);
		this.country_activity_fanhui.setOnClickListener(this);
		
		mAdapterView = (XListView) findViewById(R.id.list);
		mAdapterView.setPullLoadEnable(true);
		mAdapterView.setXListViewListener(this);

		mAdapter = new StaggeredAdapter(GuessActivity.this, mAdapterView,
				list);
		// 500 is the image size handed to the fetcher; list rows load their pictures through
		// ImageUtil instead.
		mImageFetcher = new ImageFetcher(GuessActivity.this, 500);
		mImageFetcher.setLoadingImage(R.drawable.empty_photo);
		// 不提前结束图片加载任务
		mImageFetcher.setExitTasksEarly(false);
		mAdapterView.setAdapter(mAdapter);
		// Without a logged-in user the token sent with the request falls back to the string 0.
		if (ValidateUtil.isValid(App.getUser_2())) {
			this.accesstoken = App.getUser_2().getAccess_token();
		} else {
			this.accesstoken = "0";
		}
		// This runs panduan(1), which already calls get(0) and stops the refresh header; the
		// direct get(0) below sends a second request.
		AddItemToContainer(currentPage, 1);
		
		get(0);

		
		//条目点击事件
		mAdapterView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view,
					int position, long id) {
				// Positions reported by the list view include header rows, so they are shifted to
				// index the list: with one header, tapped position 1 becomes item 0.
				position -= mAdapterView.getHeaderViewsCount();
				Intent intent=new Intent(GuessActivity.this, AllDeatilActivity.class);
				intent.putExtra("id", list.get(position).getObject().getId());
				// School items use the Chinese name with the English one in brackets as title and
				// the logo as image; the other five types use their title and thumbnail, and any
				// other type sends no tupian extra.
				if(list.get(position).getObject_type().equals("school")){
					intent.putExtra("title",list.get(position).getObject().getCschool()+"("+list.get(position).getObject().getEschool()+")");
				}else{
					intent.putExtra("title", list.get(position).getObject().getTitle());
				}
				if(list.get(position).getObject_type().equals("school")){
					intent.putExtra("tupian",list.get(position).getObject().getLogo());
				}else if(list.get(position).getObject_type().equals("lecture")){
					intent.putExtra("tupian",list.get(position).getObject().getThumb());
				}else if(list.get(position).getObject_type().equals("news")){
					intent.putExtra("tupian",list.get(position).getObject().getThumb());
				}else if(list.get(position).getObject_type().equals("activity")){
					intent.putExtra("tupian",list.get(position).getObject().getThumb());
				}else if(list.get(position).getObject_type().equals("course")){
					intent.putExtra("tupian",list.get(position).getObject().getThumb());
				}else if(list.get(position).getObject_type().equals("route")){
					intent.putExtra("tupian",list.get(position).getObject().getThumb());
				}
				intent.putExtra("type", list.get(position).getObject_type());
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is reported as handled without any action being taken.
		return true;
	}

	@Override
	protected void onDestroy() {
		// Dismissing a still-showing dialog here keeps it from outliving the activity window.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Both callbacks jump back to the top first, since either one reloads the whole list.
		mAdapterView.setSelection(0);
		AddItemToContainer(++currentPage, 1);
	}

	@Override
	public void onLoadMore() {
		mAdapterView.setSelection(0);
		AddItemToContainer(++currentPage, 2);
	}

	/** 刷新的时候 */
	private void panduan(int mType) {
		// Type 1 ends a pull-to-refresh and type 2 a load-more; both show the dialog and call
		// get(0), so load-more replaces the list rather than appending, and any other type does
		// nothing.
		if (mType == 1) {
			pd.setMessage("正在加载....");
			pd.show();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
			get(0);
			mAdapterView.setSelection(0);
			// The header is stopped as soon as get returns, not from the response callbacks; the
			// dialog stays up until onFinish dismisses it.
			mAdapterView.stopRefresh();
		} else if (mType == 2) {
			pd.setMessage("正在加载....");
			pd.show();
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();
			pd.getWindow().setLayout((int) (d.getWidth() * 0.65),
					(int) (d.getHeight() * 0.6));
			get(0);
			mAdapterView.setSelection(0);
			mAdapterView.stopLoadMore();
		}
	}

	
	/**
	 * @param index  为0时先显示缓存数据，并缓存新数据
	 */
	private void get(final int index) {

		// Only index 0 shows the cache first, and only when the cache is non-empty; any other
		// index goes straight to the request.
		if (index == 0) {
			// 加载出旧数据
			if (ValidateUtil.isValid(guesslist)) {
				// The shared list is filled from the cache before the request is sent, so the
				// screen is not blank while waiting.
				CastUtil.copyList(guesslist, this.list);
				mAdapter.notifyDataSetChanged();
			}
		}

		// 加载处新数据
		GuessImpl.getInstance().getGuess(accesstoken, new OnBaseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				super.onSuccess(statusCode, headers, response);
				JsonData<Guess> data = new JsonData<Guess>(response,
						Guess.class);
				List<Guess> list1 = data.getListBean();
				if (list1 != null) {
					// A non-null reply always clears the list; with index 0 an empty reply leaves
					// it empty and keeps the old cache, while a non-empty one is copied in and
					// saved for the next start. A null list leaves the items on screen untouched.
					list.clear();
					if (index == 0) {
						if (list1.size() != 0) {
							data.copy(list1, list);
							FileUtil.save(list, "guesslist",
									GuessActivity.this);
						}
					} else {
						data.copy(list1, list);
					}
					mAdapter.notifyDataSetChanged();
				}

			}

			@Override
			public void onFinish() {
				super.onFinish();
				// The dialog shown by onCreate or panduan is dismissed here in onFinish rather
				// than in onSuccess.
				pd.dismiss();
			}

		});
	}

	/**
	 * 此部分为定制Adapter，瀑布流的形式，特殊的listview
	 */
	public class StaggeredAdapter extends BaseAdapter {
		private Context mContext;
		private XListView mListView;
		private LayoutInflater inflater;
		/**
		 * The activity's own LinkedList, not a copy, so whatever get writes into it appears after
		 * notifyDataSetChanged.
		 */
		private LinkedList<Guess> mInfos;

		public StaggeredAdapter(Context context, XListView xListView,
				LinkedList<Guess> list) {
			mContext = context;
			mInfos = list;
			mListView = xListView;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HolderView holder;
			// Rows are recycled: a row is inflated and its views cached in a HolderView tag only
			// when convertView is null.
			if (convertView == null) {
				holder = new HolderView();
				convertView = inflater.inflate(R.layout.guess_item, null);

				/**获取控件**/
				holder.title = (TextView) convertView
						.findViewById(R.id.guess_title);
				holder.tupian = (ImageView) convertView
						.findViewById(R.id.guess_image);
				holder.youxian = (TextView) convertView
						.findViewById(R.id.guess_you);
				holder.zuoxian = (TextView) convertView
						.findViewById(R.id.guess_zuo);
				convertView.setTag(holder);

			} else {
				holder = (HolderView) convertView.getTag();
			}
			// Every field is cleared and the image hidden first, so a recycled row never keeps
			// text or a picture from its previous item; news leaves zuoxian blank and route leaves
			// youxian blank.
			holder.title.setText("");
			holder.youxian.setText("");
			holder.zuoxian.setText("");
			holder.tupian.setVisibility(View.GONE);
			
			// An item whose object is null renders as an empty row.
			if(mInfos.get(position).getObject()!=null){
				/**学校**/
				if(mInfos.get(position).getObject_type().equals("school")){
					String target=null;
					if(mInfos.get(position).getObject().getCschool()!=null){
						// The pattern removes every whitespace character, inner spaces included,
						// so Big Sea College shows as BigSeaCollege.
						Pattern   p   =   Pattern.compile("\\s*|\t|\r|\n");
						Matcher   m   =   p.matcher(mInfos.get(position).getObject().getCschool());
						target   =   m.replaceAll("");
					}
					String target1=null;
					if(mInfos.get(position).getObject().getEschool()!=null){
						Pattern   p   =   Pattern.compile("\\s*|\t|\r|\n");
						Matcher   m   =   p.matcher(mInfos.get(position).getObject().getEschool());
						target1   =   m.replaceAll("");
					}
					
					// The title joins both cleaned names as Chinese(English).
					holder.title.setText(target+"("+target1+")");
					
					holder.youxian.setText(mInfos.get(position).getObject().getCity());
					holder.zuoxian.setText(mInfos.get(position).getObject().getType());
					//如果图片为空的话，就把显示图片的控件隐藏起来
					if(mInfos.get(position).getObject().getLogo()==null||mInfos.get(position).getObject().getLogo().equals("")){
						// The image view takes no space when there is no logo.
						holder.tupian.setVisibility(View.GONE);
					}else{
						holder.tupian.setVisibility(View.VISIBLE);
						//加载图片
						ImageUtil.getInstance().display(holder.tupian, mInfos.get(position).getObject().getLogo());
					}
				}else if(mInfos.get(position).getObject_type().equals("lecture")){
					String target=null;
					if(mInfos.get(position).getObject().getTitle()!=null){
						Pattern   p   =   Pattern.compile("\\s*|\t|\r|\n");
						Matcher   m   =   p.matcher(mInfos.get(position).getObject().getTitle());
						target   =   m.replaceAll("");
					}
					
					holder.title.setText(target);
					// Lectures put the formatted begin time in youxian and the city name in
					// zuoxian.
					String  dateStr=StringUtil.getDate(mInfos.get(position).getObject().getBegin_time());
					
					holder.youxian.setText(dateStr);
					holder.zuoxian.setText(mInfos.get(position).getObject().getCity_name());
					//如果图片为空的话，就把显示图片的控件隐藏起来
					if(mInfos.get(position).getObject().getThumb()==null||mInfos.get(position).getObject().getThumb().equals("")){
						holder.tupian.setVisibility(View.GONE);
					}else{
						holder.tupian.setVisibility(View.VISIBLE);
						//加载图片
						ImageUtil.getInstance().display(holder.tupian, mInfos.get(position).getObject().getThumb());
					}
				}else if(mInfos.get(position).getObject_type().equals("news")){
					String target=null;
					if(mInfos.get(position).getObject().getTitle()!=null){
						Pattern   p   =   Pattern.compile("\\s*|\t|\r|\n");
						// Appending an empty string only turns the title into a String for the
						// matcher; the check above already rules out null.
						Matcher   m   =   p.matcher(mInfos.get(position).getObject().getTitle()+"");
						target   =   m.replaceAll("");
					}
					
					holder.title.setText(target);
					// News rows fill youxian with the formatted input time and set nothing in
					// zuoxian.
					String  dateStr=StringUtil.getDate(mInfos.get(position).getObject().getInputtime());
					holder.youxian.setText(dateStr);
					//如果图片为空的话，就把显示图片的控件隐藏起来
					if(mInfos.get(position).getObject().getThumb()==null||mInfos.get(position).getObject().getThumb().equals("")){
						holder.tupian.setVisibility(View.GONE);
					}else{
						holder.tupian.setVisibility(View.VISIBLE);
						//加载图片
						ImageUtil.getInstance().display(holder.tupian, mInfos.get(position).getObject().getThumb());
					}
				}else if(mInfos.get(position).getObject_type().equals("activity")){
					String target=null;
					if(mInfos.get(position).getObject().getTitle()!=null){
						Pattern   p   =   Pattern.compile("\\s*|\t|\r|\n");
						Matcher   m   =   p.matcher(mInfos.get(position).getObject().getTitle()+"");
						target   =   m.replaceAll("");
					}
					
					holder.title.setText(target);
					String  dateStr=StringUtil.getDate(mInfos.get(position).getObject().getBegin_time());
					holder.youxian.setText(dateStr);
					holder.zuoxian.setText(mInfos.get(position).getObject().getCity_name());
					//如果图片为空的话，就把显示图片的控件隐藏起来
					if(mInfos.get(position).getObject().getThumb()==null||mInfos.get(position).getObject().getThumb().equals("")){
						holder.tupian.setVisibility(View.GONE);
					}else{
						holder.tupian.setVisibility(View.VISIBLE);
						//加载图片
						ImageUtil.getInstance().display(holder.tupian, mInfos.get(position).getObject().getThumb());
					}
				}else if(mInfos.get(position).getObject_type().equals("course")){
					String target = null;
					if (mInfos.get(position).getObject().getTitle() != null) {
						Pattern p = Pattern.compile("\\s*|\t|\r|\n");
						Matcher m = p.matcher(mInfos.get(position).getObject()
								.getTitle());
						target = m.replaceAll("");
					}

					holder.title.setText(target);
	
					// Courses show requirement and teacher where other types show a date and a
					// city.
					holder.youxian.setText(mInfos.get(position).getObject().getRequirement());
					holder.zuoxian.setText(mInfos.get(position).getObject().getTeacher());
					//如果图片为空的话，就把显示图片的控件隐藏起来
					if(mInfos.get(position).getObject().getThumb()==null||mInfos.get(position).getObject().getThumb().equals("")){
						holder.tupian.setVisibility(View.GONE);
					}else{
						holder.tupian.setVisibility(View.VISIBLE);
						//加载图片
						ImageUtil.getInstance().display(holder.tupian, mInfos.get(position).getObject().getThumb());
					}
				}else if(mInfos.get(position).getObject_type().equals("route")){
					String target=null;
					if(mInfos.get(position).getObject().getTitle()!=null){
						Pattern   p   =   Pattern.compile("\\s*|\t|\r|\n");
						Matcher   m   =   p.matcher(mInfos.get(position).getObject().getTitle());
						target   =   m.replaceAll("");
					}
					
					holder.title.setText(target);
					// Routes set only the title and zuoxian, taken from the people type.
					holder.zuoxian.setText(mInfos.get(position).getObject().getPeople_type());
					//如果图片为空的话，就把显示图片的控件隐藏起来
					if(mInfos.get(position).getObject().getThumb()==null||mInfos.get(position).getObject().getThumb().equals("")){
						holder.tupian.setVisibility(View.GONE);
					}else{
						holder.tupian.setVisibility(View.VISIBLE);
						//加载图片
						ImageUtil.getInstance().display(holder.tupian, mInfos.get(position).getObject().getThumb());
					}
				}
				
			}
			
			
			return convertView;
		}

		@Override
		public int getCount() {
			// Counts the shared list directly, so the count changes as soon as get clears or
			// refills it.
			return mInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Caches a row's four views so recycled rows skip findViewById.
		 */
		class HolderView {
			private TextView title;/**标题*/
			private ImageView tupian;/**图片*/
			private TextView youxian;/**根据类型显示*/
			private TextView zuoxian;/**根据类型显示*/
		}

		/**
		 * Appends the batch after the current items in the given order.
		 */
		public void addItemLast(List<Guess> datas) {
			mInfos.addAll(datas);
		}

		/**
		 * Each item is pushed to the front in turn, so the batch ends up reversed: adding [a, b,
		 * c] to [x] gives [c, b, a, x].
		 */
		public void addItemTop(List<Guess> datas) {
			for (Guess info : datas) {
				mInfos.addFirst(info);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back button only closes this screen.
		case R.id.country_activity_fanhui: // 返回按钮
			finish();
			break;

		}
	}
}
