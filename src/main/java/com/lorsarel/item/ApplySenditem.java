package com.lorsarel.item;

/**
 * 报名内容（只作列表的元素类型）。
 */
public class ApplySenditem {
}
