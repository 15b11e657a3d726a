package com.lorsarel.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表复制
 */
public class CastUtil {

	/** 用 from 的内容替换 to 的内容（from 与 to 可以是同一个列表） */
	public static <T> void copyList(List<T> from, List<T> to) {
		if (from == null) {
			return;
		}
		List<T> copy = new ArrayList<T>(from);
		to.clear();
		to.addAll(copy);
	}

	/** 把 from 插到 to 的最前面 */
	public static <T> void addTop(List<T> from, List<T> to) {
		if (from != null) {
			to.addAll(0, from);
		}
	}

	/** 把 from 接到 to 的后面 */
	public static <T> void add(List<T> from, List<T> to) {
		if (from != null) {
			to.addAll(from);
		}
	}
}
