/*
 * Wraps a JSON response string with its target class and turns it into one bean or a list with
 * fastjson, parsing again on every call. Two helpers copy or append lists of the same element
 * type.
 */
package com.lorsarel.domain;

import com.alibaba.fastjson.JSON;
import com.lorsarel.util.ValidateUtil;

import java.util.List;

/**
 * 使用fastJson 的工具类
 * 
 */
public class JsonData<T> {

	private Class<T> clazz;
	private String data;

	public JsonData(String response, Class<T> clazz) {
		this.clazz = clazz;
		this.data = response;

	}

	/**
	 * 将jsonData 转为bean
	 * 
	 * @return
	 */

	public T getBean() {
		T bean = null;
		try {
			// Any parse failure is printed and swallowed, so callers must treat a null result as
			// the failure signal.
			bean = JSON.parseObject(data, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bean;
	}

	/**
	 * 将jsonData 转换为beanList
	 * 
	 * @return
	 */
	public List<T> getListBean() {
		List<T> list = null;
		try {
			list = JSON.parseArray(data, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 将数据拷贝进指定list中 若发生修改返回true
	 * 
	 * @param from
	 *            来源数据
	 * @param to
	 *            目标list
	 * @return
	 */
	public boolean copy(List<T> from, List<T> to) {
		boolean isChanged = false;
		// List.equals compares elements in order. With to [b,a] and from [a,b] the lists differ,
		// so to is cleared, refilled as [a,b], and true is returned; equal lists leave to
		// untouched and return false. A null from throws here.
		if (!from.equals(to)) {
			to.clear();
			to.addAll(from);
			isChanged = true;
		}

		return isChanged;

	}

	/***
	 * 往列表中增加数据
	 * 
	 * @param from
	 * @param to
	 * @return
	 */
	public boolean add(List<T> from, List<T> to) {
		boolean add = false;
		try {

			if (ValidateUtil.isValid(from)) {
				if (ValidateUtil.isValid(to)) {
					to.addAll(from);
				}

			}
			// Set whenever no exception occurs, so true also comes back when isValid rejects
			// either list and nothing is appended.
			add = true;
		} catch (Exception e) {

		}

		return add;
	}

	/**
	 * 返回data 数据
	 * 
	 * @return
	 */
	public String getData() {
		return data;
	}

}
