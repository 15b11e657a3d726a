/*
 * Returns true when every character falls in the regex class, so an empty string also passes.
 */
package com.lorsarel.util;

/**
 * 推送别名/标签的格式校验：只许字母、数字、下划线和汉字
 */
public class PushUtil {

	public static boolean isValidTagAndAlias(String s) {
		return s.matches("^[\u4E00-\u9FA50-9a-zA-Z_-]*$");
	}
}
