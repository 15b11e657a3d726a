// Small replacement of FlycoDialog's DialogMenuItem: one row (text and icon) of a NormalListDialog.
package com.flyco.dialog.entity;

public class DialogMenuItem {
	public String operName;
	public int resId;

	public DialogMenuItem(String operName, int resId) {
		this.operName = operName;
		this.resId = resId;
	}
}
