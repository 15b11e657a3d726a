/*
 * Draws a month calendar: the constructor builds a weekday header row and a 6 × 7 grid of cells,
 * then shows the current month. showCalendar recomputes every cell's date tag, day number, text
 * colour and background from the shared state: year, month, maxDay, marks and dayBgColors. For
 * that reason the setters that change this state call it again. Taps go through onClick, which
 * reads the cell's date tag back to choose between onCalendarNorClick and onCalendarClick. Month
 * navigation goes through changeMonth, which redraws and then notifies the date-changed listener.
 */
package com.lorsarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历：星期行加 6 行 × 7 列的日期格，前后月的日子显示为灰色。点一天时回调它的 "yyyy-MM-dd"，
 * 晚于最大日期的日子回调 onCalendarNorClick。
 */
public class KCalendar extends LinearLayout implements View.OnClickListener {

	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);

		void onCalendarNorClick();
	}

	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Used both to write each cell's tag in showCalendar and to parse it back in onClick, so the
	 * two sides always agree on the pattern.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	/**
	 * Six rows of seven always fit a month: at most 6 leading days from the previous month plus 31
	 * days gives 37 cells, which is within 42.
	 */
	private final TextView[][] cells = new TextView[6][7];
	private int calendarYear;
	private int calendarMonth;
	private Date maxDay;
	/**
	 * Keyed by the same "yyyy-MM-dd" string that is stored as each cell's tag; the value is a
	 * drawable resource id.
	 */
	private final Map<String, Integer> dayBgColors = new HashMap<String, Integer>();
	/**
	 * A list, so a date added twice is kept twice; contains() only asks whether it is present.
	 */
	private final List<String> marks = new ArrayList<String>();
	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public KCalendar(Context context) {
		this(context, null);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout week = addRow();
		for (String w : WEEK) {
			// Zero width with weight 1 splits each row into seven equal columns, the same as the
			// day rows below.
			week.addView(newCell(w), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		for (int row = 0; row < 6; row++) {
			LinearLayout line = addRow();
			for (int col = 0; col < 7; col++) {
				cells[row][col] = newCell("");
				cells[row][col].setOnClickListener(this);
				line.addView(cells[row][col], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
		}
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so adding 1 gives the 1-12 month that showCalendar expects.
		showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(getContext());
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView newCell(String text) {
		TextView tv = new TextView(getContext());
		// 10dp converted to pixels; for example, density 2 gives 20px of padding above and below.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		tv.setPadding(0, pad, 0, pad);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		return tv;
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	/** 1-12 */
	public int getCalendarMonth() {
		return calendarMonth;
	}

	public void setMaxDay(Date maxDay) {
		this.maxDay = maxDay;
		// Redraws at once, so days after the new limit turn grey; passing null removes the limit.
		showCalendar(calendarYear, calendarMonth);
	}

	/** 显示某年某月（month 为 1-12） */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar cal = Calendar.getInstance();
		// Clearing first makes every cell's Date fall at midnight of its day, which the maxDay
		// comparison and onClick's parsed dates both rely on.
		cal.clear();
		cal.set(year, month - 1, 1);
		// Steps back to the Sunday that starts the first row. DAY_OF_WEEK is 1 for Sunday, so a
		// month starting on Wednesday (4) moves back 3 days.
		cal.add(Calendar.DAY_OF_MONTH, 1 - cal.get(Calendar.DAY_OF_WEEK));
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				TextView cell = cells[row][col];
				String date = format.format(cal.getTime());
				// Leading and trailing days from neighbouring months fail this test and are drawn
				// grey.
				boolean inMonth = cal.get(Calendar.MONTH) == month - 1;
				// after() is strict, so the day whose midnight equals maxDay, or falls before it,
				// stays enabled.
				boolean disabled = maxDay != null && cal.getTime().after(maxDay);
				cell.setTag(date);
				cell.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
				// Grey wins over red: a marked date outside the month or past maxDay is still
				// grey; the remaining dates are red if marked, otherwise dark.
				cell.setTextColor(!inMonth || disabled ? 0xffbbbbbb : marks.contains(date) ? 0xffe5322d : 0xff333333);
				Integer bg = dayBgColors.get(date);
				// Resource 0 clears the background, so a cell reused for a date without an entry
				// loses the previous month's background.
				cell.setBackgroundResource(bg == null ? 0 : bg);
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	private void refresh() {
		showCalendar(calendarYear, calendarMonth);
	}

	private void changeMonth(int year, int month) {
		showCalendar(year, month);
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(year, month);
		}
	}

	public void lastMonth() {
		// January wraps to December of the previous year; nextMonth mirrors this for December.
		if (calendarMonth == 1) {
			changeMonth(calendarYear - 1, 12);
		} else {
			changeMonth(calendarYear, calendarMonth - 1);
		}
	}

	public void nextMonth() {
		if (calendarMonth == 12) {
			changeMonth(calendarYear + 1, 1);
		} else {
			changeMonth(calendarYear, calendarMonth + 1);
		}
	}

	public void toNow() {
		Calendar now = Calendar.getInstance();
		changeMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	/** 给某天（yyyy-MM-dd）设背景 */
	public void setCalendarDayBgColor(String date, int drawableRes) {
		dayBgColors.put(date, drawableRes);
		refresh();
	}

	public void removeAllBgColor() {
		dayBgColors.clear();
		refresh();
	}

	/** 标记日期（yyyy-MM-dd），以红字显示 */
	public void addMarks(List<String> dates, int markType) {
		// Dates are appended and never removed here, so marks accumulate across calls and months.
		marks.addAll(dates);
		refresh();
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		onCalendarClickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		onCalendarDateChangedListener = listener;
	}

	@Override
	public void onClick(View v) {
		// Without a click listener the tap is ignored, including the past-maxDay callback.
		if (onCalendarClickListener == null) {
			return;
		}
		String date = (String) v.getTag();
		try {
			// The parsed tag is midnight of that day, matching the Date built in showCalendar, so
			// a day rejected here is exactly one that was drawn as disabled.
			if (maxDay != null && format.parse(date).after(maxDay)) {
				onCalendarClickListener.onCalendarNorClick();
				return;
			}
		} catch (ParseException e) {
			// A tag that cannot be parsed drops the tap with no callback.
			return;
		}
		// Searches the grid for the tapped view to report its row and column; each cell object is
		// distinct, so at most one callback fires.
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 7; col++) {
				if (cells[row][col] == v) {
					onCalendarClickListener.onCalendarClick(row, col, date);
				}
			}
		}
	}
}
