// Small replacement of sweet-alert-dialog's SweetAlertDialog: a dialog with a type mark, title, text and cancel/confirm buttons whose listeners get the dialog (without a listener a button just closes it).
package com.galvetia.swlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
	public static final int NORMAL_TYPE = 0, ERROR_TYPE = 1, SUCCESS_TYPE = 2, WARNING_TYPE = 3;
	private final TextView title, content;
	private final Button cancel, confirm;
	private OnSweetClickListener cancelListener, confirmListener;

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		int p = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);
		box.setPadding(p, p, p, p);
		int t = alertType > 0 && alertType < 4 ? alertType : 0;
		TextView mark = new TextView(context);
		mark.setTextSize(36);
		mark.setText(new String[] { "", "✕", "✓", "!" }[t]);
		mark.setTextColor(new int[] { Color.GRAY, Color.RED, Color.rgb(0x8C, 0xD4, 0x6E), Color.rgb(0xF8, 0xBB, 0x86) }[t]);
		mark.setVisibility(t > 0 ? View.VISIBLE : View.GONE);
		box.addView(mark);
		title = new TextView(context);
		title.setTextSize(20);
		title.setGravity(Gravity.CENTER);
		box.addView(title);
		content = new TextView(context);
		content.setGravity(Gravity.CENTER);
		content.setVisibility(View.GONE);
		box.addView(content);
		LinearLayout buttons = new LinearLayout(context);
		cancel = new Button(context);
		cancel.setText("取消");
		cancel.setVisibility(View.GONE);
		confirm = new Button(context);
		confirm.setText("确定");
		buttons.addView(cancel);
		buttons.addView(confirm);
		box.addView(buttons);
		setContentView(box);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (cancelListener != null) cancelListener.onClick(SweetAlertDialog.this);
				else dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (confirmListener != null) confirmListener.onClick(SweetAlertDialog.this);
				else dismiss();
			}
		});
	}

	public SweetAlertDialog setTitleText(String text) {
		title.setText(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		content.setText(text);
		content.setVisibility(text == null ? View.GONE : View.VISIBLE);
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		cancel.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirm.setText(text);
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		cancel.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener l) {
		cancelListener = l;
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener l) {
		confirmListener = l;
		return this;
	}
}
