/*
 * Slides the second child, a panel two thirds of the screen high, down from above the top edge and
 * back up by changing its top margin, driven by drags on a separately bound view. onLayout sizes
 * the panel and sets the two margin limits, onTouch moves the margin while the finger drags, and
 * on release a ScrollTask animates the margin to one of the limits. When the animation ends the
 * task updates the state flags and posts a message whose handler reports the new state to the
 * OnMenuShowListener. The isLeftLayoutVisible flag, true while the panel is hidden, steers both
 * drag handling and release decisions.
 */
package com.lorsarel.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lorsarel.util.ValidateUtil;

/**
 * 自定义垂直滑动控件
 */
public class SlidingLayout extends RelativeLayout implements View.OnTouchListener {

	/**
	 * Display height in pixels, read once at construction; onLayout derives the panel height and
	 * its hidden margin from it.
	 */
	private int screenHeigh;

	private View leftLayout;

	private View rightLayout;

	private View mBindView;

	private ViewGroup.MarginLayoutParams leftLayoutParams;

	private ViewGroup.MarginLayoutParams rightLayoutParams;

	private float xDown;

	private float yDown;

	private float xMove;

	private float yMove;

	private float xUp;

	private float yUp;

	private VelocityTracker mVelocityTracker;

	/**
	 * Top margin at which the panel is fully shown; this initial value is replaced by 0 on each
	 * changed layout.
	 */
	private int leftEdge = -120;

	/**
	 * Top margin at which the panel is fully hidden; onLayout sets it to minus two thirds of the
	 * screen height.
	 */
	private int rightEdge = 0;

	/**
	 * True while the panel is hidden; set in onLayout and by ScrollTask when an animation
	 * finishes.
	 */
	private boolean isLeftLayoutVisible;

	/**
	 * Set once a drag has moved the panel and cleared when an animation ends, so a drag that has
	 * started keeps following the finger.
	 */
	private boolean isSliding;

	private OnMenuShowListener onMenuShowListener;

	/**
	 * 菜单展开状态
	 */
	private boolean isMenuShow = false;

	public static final int SNAP_VELOCITY = 200;

	private int touchSlop;// 最小距离

	/**
	 * Bound to the constructing thread's looper; carries the end-of-animation state to
	 * ShowMenuCallBack.
	 */
	private Handler menuHandler;

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		screenHeigh = wm.getDefaultDisplay().getHeight();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		menuHandler = new Handler(new ShowMenuCallBack());
	}

	/**
	 * 设置监听事件
	 * 
	 * @param bind
	 *            接收触摸事件的控件
	 */
	public void setScrollEvent(View bind) {
		mBindView = bind;
		// Touches on the bound view, not on this layout, drive the sliding.
		mBindView.setOnTouchListener(this);
	}

	/**
	 * 显示左布局
	 */
	public void scrollToLeftLayout() {
		// A negative step moves the margin toward rightEdge, hiding the panel; a positive one
		// moves it toward leftEdge, showing it.
		new ScrollTask().execute(-50);
	}

	/**
	 * 显示右布局
	 */
	public void scrollToRightLayout() {
		new ScrollTask().execute(50);
	}

	/**
	 * 显示右布局，并且触发显示右布局的监听
	 */
	public void showMenu() {
		scrollToRightLayout();
	}

	public void showContent() {
		scrollToLeftLayout();
	}

	/**
	 * 左布局是否显示
	 * 
	 * @return 左布局是否显示
	 */
	public boolean isLeftLayoutVisible() {
		return isLeftLayoutVisible;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			leftLayout = getChildAt(0);
			leftLayoutParams = (ViewGroup.MarginLayoutParams) leftLayout
					.getLayoutParams();
			leftEdge = 0;
			// Example: a 1920-pixel screen gives a panel 1280 high and rightEdge -1280, placing it
			// just above the top edge.
			rightEdge = -(screenHeigh - screenHeigh / 3);
			rightLayout = getChildAt(1);
			rightLayoutParams = (ViewGroup.MarginLayoutParams) rightLayout
					.getLayoutParams();
			rightLayoutParams.height = screenHeigh - screenHeigh / 3;
			rightLayoutParams.topMargin = rightEdge;
			isLeftLayoutVisible = true;
			isSliding = false;
			// Resets the flag directly without notifying the listener, which only hears from
			// ScrollTask.
			setMenuShow(false);
			rightLayout.setLayoutParams(rightLayoutParams);
		}
	}

	/**
	 * onLayout must have run first, since leftLayout and rightLayoutParams are assigned there.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		createVelocityTracker(event);
		if (leftLayout.getVisibility() != View.VISIBLE) {
			leftLayout.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			xMove = event.getRawX();
			yMove = event.getRawY();
			// 滑动的距离
			int distanceX = (int) (xMove - xDown);
			// Despite its name this is the vertical travel; positive means the finger moved down.
			int moveDistanceX = (int) (yMove - yDown);
			// 判断是否允许下拉
			if (!isLeftLayoutVisible
					&& -moveDistanceX >= touchSlop
					&& (isSliding || Math.abs(distanceX) <= touchSlop)) {
				// Upward drag while the panel is shown, accepted only while horizontal travel
				// stays within touchSlop unless sliding already began; the margin follows the
				// finger from 0 and never goes above rightEdge.
				isSliding = true;
				rightLayoutParams.topMargin = leftEdge + moveDistanceX;
				if (rightLayoutParams.topMargin < rightEdge) {
					rightLayoutParams.topMargin = rightEdge;
				}
				rightLayout.setLayoutParams(rightLayoutParams);
			}
			// 判断是否允许上滑
			if (isLeftLayoutVisible) {
				// 可以上滑
				if (moveDistanceX >= touchSlop) {
					isSliding = true;
					// Downward drag while hidden: with rightEdge -1280, moving 300 pixels down
					// gives margin -980, capped at leftEdge.
					rightLayoutParams.topMargin = rightEdge + moveDistanceX;
					if (rightLayoutParams.topMargin > leftEdge) {
						rightLayoutParams.topMargin = leftEdge;
					}
					rightLayout.setLayoutParams(rightLayoutParams);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			xUp = event.getRawX();
			yUp = event.getRawY();
			// Vertical travel of the whole gesture, positive downward.
			int upDistanceX = (int) (yUp - yDown);
			if (isSliding) {
				// Whether to open or close on release is decided by horizontal travel and X
				// velocity; when neither applies, the vertical direction decides.
				if (wantToShowLeftLayout()) {
					if (shouldScrollToLeftLayout()) {
						scrollToLeftLayout();
					} else {
						scrollToRightLayout();
					}
				} else if (wantToShowRightLayout()) {
					if (shouldScrollToRightLayout()) {
						scrollToRightLayout();
					} else {
						scrollToLeftLayout();
					}
				} else if (upDistanceX > 0) {
					scrollToRightLayout();
				} else {
					scrollToLeftLayout();
				}
			} else if (upDistanceX < touchSlop && isLeftLayoutVisible) {
				scrollToRightLayout();
			}
			// The tracker is recycled on each release; the next event obtains a new one.
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		// True consumes the event; while the panel is shown and no slide is under way, false lets
		// the bound view handle it.
		if (v.isEnabled()) {
			if (isSliding) {
				unFocusBindView();
				return true;
			}
			if (!isLeftLayoutVisible) {
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * 判断当前手势是否想显示右布局。
	 * 
	 * @return 当手指向左滑动，且左布局可见时，认为是想要显示右布局，返回true。否则返回false。
	 */
	private boolean wantToShowRightLayout() {
		return xUp - xDown < 0 && isLeftLayoutVisible;
	}

	private boolean wantToShowLeftLayout() {
		return xUp - xDown > 0 && !isLeftLayoutVisible;
	}

	/**
	 * 判断是否应该滚动将左布局展示出来。如果手指移动距离大于左布局就宽度的一半，
	 * 或者手指移动速度大于SNAP_VELOCITY， 就认为应该滚动将左布局展示出来。
	 * 
	 * @return 如果应该滚动将左布局展示出来返回true，否则返回false。
	 */
	private boolean shouldScrollToLeftLayout() {
		// Threshold is half of the left child's layout-param width, or an X speed above
		// SNAP_VELOCITY pixels per second.
		return xUp - xDown > leftLayoutParams.width / 2
				|| getScrollVelocity() > SNAP_VELOCITY;
	}

	/**
	 * 判断是否应该滚动将右布局展示出来。如果手指移动距离大于左布局宽度的一半
	 * 或者手指移动速度大于SNAP_VELOCITY， 就认为应该滚动将右布局展示出来。
	 * 
	 * @return 如果应该滚动将右布局展示出来返回true，否则返回false。
	 */
	private boolean shouldScrollToRightLayout() {
		return xDown - xUp > leftLayoutParams.width / 2
				|| getScrollVelocity() > SNAP_VELOCITY;
	}

	/**
	 * 创建VelocityTracker对象，并将触摸content界面的滑动事件加入到VelocityTracker当中。
	 * 
	 * @param event
	 *            content界面的滑动事件
	 */
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	/**
	 * 获取手指在content界面滑动的速度。
	 * 
	 * @return 滑动速度，以每秒钟移动了多少像素值为单位。
	 */
	private int getScrollVelocity() {
		// Units of 1000 give pixels per second; only horizontal speed is used, as a magnitude.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	/**
	 * 回收VelocityTracker对象。
	 */
	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	/**
	 * 取消mBindView的按下状态，并使其不可获取焦点
	 */
	private void unFocusBindView() {
		if (mBindView != null) {
			mBindView.setPressed(false);
			mBindView.setFocusable(false);
			mBindView.setFocusableInTouchMode(false);
		}
	}

	/**
	 * 异步任务
	 * 
	 */
	class ScrollTask extends AsyncTask<Integer, Integer, Integer> {
		/**
		 * Sign of the step, kept so onPostExecute knows which edge was reached.
		 */
		private int direction;

		@Override
		protected Integer doInBackground(Integer... speed) {
			int topMargin = rightLayoutParams.topMargin;
			while (true) {
				// Example: from -1280 with step 50 it publishes -1230 through -30, about 5 ms
				// apart, then 20 passes leftEdge and is clamped to 0.
				topMargin = topMargin + speed[0];
				if (topMargin < rightEdge) {
					topMargin = rightEdge;
					break;
				} else if (topMargin > leftEdge) {
					topMargin = leftEdge;
					break;
				}
				publishProgress(topMargin);
				sleep(5);
			}
			direction = speed[0];
			return topMargin;
		}

		@Override
		protected void onProgressUpdate(Integer... topMargin) {
			// Runs on the UI thread for each published margin, so the layout change happens there.
			rightLayoutParams.topMargin = topMargin[0];
			rightLayout.setLayoutParams(rightLayoutParams);
			unFocusBindView();
		}

		@Override
		protected void onPostExecute(Integer topMargin) {
			rightLayoutParams.topMargin = topMargin;
			rightLayout.setLayoutParams(rightLayoutParams);
			// A positive step ends with the panel shown, so arg1 1 makes the handler report true;
			// a negative one reports false.
			if (direction > 0) {
				isLeftLayoutVisible = false;
				setMenuShow(true);
				Message msg = new Message();
				msg.arg1 = 1;
				menuHandler.sendMessage(msg);
			} else {
				isLeftLayoutVisible = true;
				setMenuShow(false);
				Message msg = new Message();
				msg.arg1 = 0;
				menuHandler.sendMessage(msg);
			}
			isSliding = false;
		}
	}

	public boolean isMenuShow() {
		return isMenuShow;
	}

	/**
	 * Only stores the flag; it neither moves the panel nor calls the listener.
	 */
	public void setMenuShow(boolean isMenuShow) {
		this.isMenuShow = isMenuShow;
	}

	public OnMenuShowListener getOnMenuShowListener() {
		return onMenuShowListener;
	}

	public void setOnMenuShowListener(OnMenuShowListener onMenuShowListener) {
		this.onMenuShowListener = onMenuShowListener;
	}

	/**
	 * 异步线程回调
	 * 
	 */
	private class ShowMenuCallBack implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			// Nothing is reported unless ValidateUtil accepts the listener; returning false lets
			// the Handler's own handleMessage run as well.
			if (ValidateUtil.isValid(onMenuShowListener)) {
				if (msg.arg1 == 1) {
					onMenuShowListener.onShow(true);
				} else {
					onMenuShowListener.onShow(false);
				}
			}
			return false;
		}

	}

	/**
	 * Interruption is printed and ignored, so the animation loop carries on.
	 */
	private void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 菜单监听事件
	 * 
	 */
	public interface OnMenuShowListener {

		/**
		 * 菜单展开或收起时触发
		 * 
		 * @param b
		 *            菜单是否展开
		 */
		public void onShow(boolean b);

	}

}
