/*
 * Feeds a TableFixHeaders view from a header list and a list of string rows, and picks each cell's
 * width and height by childType. The constructor stores the data in fields and installs a
 * MyAdapter, an inner class that reads those fields whenever the table asks for a count, a size or
 * a cell. Index -1 stands for the fixed header row or column, which is why every lookup adds 1:
 * element 0 of the header and of each inner list fills the -1 position. type 0 lays each inner
 * list out as a row; any other type turns each inner list into a column.
 */
package com.lorsarel.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;

import com.lorsarel.act.R;
import com.lorsarel.util.ValidateUtil;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import java.util.List;

public class StyleTable {
	private Context context;
	private List<String> hearder;
	private List<List<String>> list;
	private int columnCount=0;
	private int rowCount=0;
	private int type=1;
	private String childType = null;
	
	/**
	 * colomuncount and rowCount include the header line, since the adapter subtracts one from
	 * each.
	 */
	public StyleTable(Context context,TableFixHeaders tableFixHeaders,int colomuncount, int rowCount,List<String> hearder,
			List<List<String>> list, int type,String childType,
			Handler dismisshandler) {
		this.columnCount = colomuncount;
		this.rowCount = rowCount;
		this.hearder = hearder;
		this.list = list;
		this.type = type;
		this.childType = childType;
		this.context = context;
		// The adapter is installed last, after every field it reads has been set.
		tableFixHeaders.setAdapter(new MyAdapter(context, type,childType, dismisshandler));
	}

	public class MyAdapter extends SampleTableAdapter {
		private Resources resources;
		private int width;
		private int height;
		
		public MyAdapter(Context context, int type,String childType,
				Handler dismisshandler) {
			super(context, type,childType, dismisshandler);
			resources = context.getResources();
			// These are start values only: getWidth and getHeight reassign these fields on every
			// call, so they hold the size of the last cell asked for.
			width = resources.getDimensionPixelSize(R.dimen.table_width);
			height = resources.getDimensionPixelSize(R.dimen.table_height);
		}

		@Override
		public int getRowCount() {
			// The table also draws row -1 as the header, so a rowCount of 5 gives data rows 0 to 3
			// plus the header.
			return rowCount - 1;
		}

		@Override
		public int getColumnCount() {
			// Same rule as for rows: columnCount also counts the fixed column at index -1.
			return columnCount - 1;
		}

		@Override
		public int getWidth(int column) {
			// The three helpers run in order and each assigns width; the last one assigns it on
			// every path, so it decides the result. With childType "fuwu_wodeguwen", column 3 ends
			// as table_width_test through that helper's fallback to fuwu_wodeguwen_buju.
			fuwu_wodeguwen_buju(column);
			Xuexiao_cailiaozhunbei_width_buju(column);
			Dingdan_jiaofeijilu_width_buju(column);
			return width;
		}

		@Override
		public int getHeight(int row) {
			// As with width, the second helper assigns height on every path and so decides the
			// result; for "xuexiao_cailiaozhunbei" it delegates back to the first helper.
			Xuexiao_cailiaozhunbei_height_buju(row);
			Dingdan_jiaofeijilu_height_buju(row);
			return height;
		}

		@Override
		public String getCellString(int row, int column) {
			// Example with type 0: cell (row 2, column 0) reads list.get(2).get(1), and header
			// cell (-1, 0) reads hearder.get(1).
			if (type == 0) {
				if (row == -1) {
					return hearder.get(column + 1);
				} else {
					return list.get(row).get(column + 1);
				}
			} else {
				// Transposed: the header runs down the fixed column and list.get(column) supplies
				// one table column, so cell (row 0, column 2) reads list.get(2).get(1).
				if (column == -1) {
					return hearder.get(row + 1);
				} else {
					return list.get(column).get(row + 1);
				}
			}
		}

		@Override
		public int getLayoutResource(int row, int column) {
			final int layoutResource;
			switch (getItemViewType(row, column)) {
			case 0:
				layoutResource = R.layout.item_table1_header;
				break;
			case 1:
				layoutResource = R.layout.item_table1;
				break;
			default:
				// This cannot be reached while getItemViewType returns only 0 or 1.
				throw new RuntimeException("wtf?");
			}
			return layoutResource;
		}

		@Override
		public int getItemViewType(int row, int column) {
			// Only the header row (row -1) gets the header layout; cells in column -1 use the
			// ordinary item layout.
			return row < 0 ? 0 : 1;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}
		
		
		private void fuwu_wodeguwen_buju(int column) {
			if (ValidateUtil.isValid(childType)) {
				// equals is case-sensitive, so childType must match exactly; columns 1 and 3 get
				// table_width_test.
				if (childType.equals("fuwu_wodeguwen")) {
					if (column == 1 || column == 3) {
						Log.i("TAG", "column == "+column);
						width = resources.getDimensionPixelSize(R.dimen.table_width_test);
					}else {
						width = resources.getDimensionPixelSize(R.dimen.table_width);
					}
				}else {
					width = resources.getDimensionPixelSize(R.dimen.table_width);
				}
			}else {
				width = resources.getDimensionPixelSize(R.dimen.table_width);
			}
		}
		
		private void Xuexiao_cailiaozhunbei_width_buju(int column) {
			if (ValidateUtil.isValid(childType)) {
				if (childType.equals("xuexiao_cailiaozhunbei")) {
					// Column 4 takes table_width_test and column 1 takes table_width_test1; every
					// other column gets the default.
					if (column == 4) {
						Log.i("TAG", "column == "+column);
						width = resources.getDimensionPixelSize(R.dimen.table_width_test);
					}else if (column == 1) {
						Log.i("TAG", "column == "+column);
						width = resources.getDimensionPixelSize(R.dimen.table_width_test1);
					}else {
						width = resources.getDimensionPixelSize(R.dimen.table_width);
					}
				}else {
					width = resources.getDimensionPixelSize(R.dimen.table_width);
					fuwu_wodeguwen_buju(column);
				}
			}else {
				width = resources.getDimensionPixelSize(R.dimen.table_width);
			}
		}
		
		private void Dingdan_jiaofeijilu_width_buju(int column) {
			if (ValidateUtil.isValid(childType)) {
				if (childType.equals("Dingdan_jiaofeijilu")) {
					// The fixed column (-1) takes table_width_test2, and column 0 takes the
					// table_height_test dimension as its width.
					if (column == -1) {
						Log.i("TAG", "column == "+column);
						width = resources.getDimensionPixelSize(R.dimen.table_width_test2);
					}else if(column == 0){
						Log.i("TAG", "column == "+column);
						width = resources.getDimensionPixelSize(R.dimen.table_height_test);
					}else{
						width = resources.getDimensionPixelSize(R.dimen.table_width);
					}
				}else if (childType.equals("xuexiao_cailiaozhunbei")) {
					Xuexiao_cailiaozhunbei_width_buju(column);
				}else {
					width = resources.getDimensionPixelSize(R.dimen.table_width);
					fuwu_wodeguwen_buju(column);
				}
			}else {
				width = resources.getDimensionPixelSize(R.dimen.table_width);
			}
		}
		
		private void Xuexiao_cailiaozhunbei_height_buju(int row) {
			if (ValidateUtil.isValid(childType)) {
				if (childType.equals("xuexiao_cailiaozhunbei")) {
					// The header row keeps table_height; every data row takes table_height_test.
					if (row == -1) {
						height = resources.getDimensionPixelSize(R.dimen.table_height);
					}else {
						height = resources.getDimensionPixelSize(R.dimen.table_height_test);
					}					
				}else {
					height = resources.getDimensionPixelSize(R.dimen.table_height);
				}
			}else {
				height = resources.getDimensionPixelSize(R.dimen.table_height);
			}
		}
		
		private void Dingdan_jiaofeijilu_height_buju(int row) {
			if (ValidateUtil.isValid(childType)) {
				if (childType.equals("Dingdan_jiaofeijilu")) {
					// All data rows take table_height_test1; the header row keeps table_height.
					if (row != -1) {
						height = resources.getDimensionPixelSize(R.dimen.table_height_test1);
					}else{
						height = resources.getDimensionPixelSize(R.dimen.table_height);
					}
				}else if(childType.equals("xuexiao_cailiaozhunbei")) {
					Xuexiao_cailiaozhunbei_height_buju(row);
				}else if(childType.equals("Xuexiao_yuanxiaoshenqing1")) {
					// For this childType, only data row 2 is given table_height_test1.
					if (row == 2) {
						height = resources.getDimensionPixelSize(R.dimen.table_height_test1);
					}else {
						height = resources.getDimensionPixelSize(R.dimen.table_height);
					}
				}
				 else{
					height = resources.getDimensionPixelSize(R.dimen.table_height);
				}
			}else {
				height = resources.getDimensionPixelSize(R.dimen.table_height);
			}
		}
		
	}
}
