/*
 * Lazily created singleton around one AsyncHttpClient. getClient reads the proxy system properties
 * on every call and applies them only when host:port differs from the last pair applied. A
 * non-numeric port throws NumberFormatException from parseInt.
 */
package com.lorsarel.util;

import com.loopj.android.http.AsyncHttpClient;

/**
 * 全局唯一的 AsyncHttpClient；设置了 http.proxyHost/http.proxyPort 时经该代理访问。
 */
public class HttpImpl {

	private static HttpImpl instance;
	private AsyncHttpClient client = new AsyncHttpClient();
	private String proxy;

	public static synchronized HttpImpl get() {
		if (instance == null) {
			instance = new HttpImpl();
		}
		return instance;
	}

	public AsyncHttpClient getClient() {
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		if (host != null && port != null && !(host + ":" + port).equals(proxy)) {
			client.setProxy(host, Integer.parseInt(port));
			proxy = host + ":" + port;
		}
		return client;
	}
}
