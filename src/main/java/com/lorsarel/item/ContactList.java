/*
 * Holds a list of ContactItem that starts empty. add recreates the list if setItems has set it to
 * null, and getItems hands out the stored list itself rather than a copy.
 */
package com.lorsarel.item;

import com.lorsarel.domain.ContactItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ContactList
 */
public class ContactList {

	/**
	 * 初始化，一开始就给一个空列表
	 */
	private List<ContactItem> items = new ArrayList<ContactItem>();

	public List<ContactItem> getItems() {
		return items;
	}

	public void setItems(List<ContactItem> items) {
		this.items = items;
	}

	public void add(ContactItem contactItem) {
		// The null branch covers a prior setItems(null), so add never fails on a missing list.
		if (items != null) {
			items.add(contactItem);
		} else {
			items = new ArrayList<ContactItem>();
			items.add(contactItem);
		}

	}

}
