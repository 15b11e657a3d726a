/*
 * isEmpty treats null and whitespace-only strings as empty. getIP walks the network interfaces in
 * enumeration order and returns the first non-loopback IPv4 address, or null when there is none or
 * an error occurs.
 */
package com.lorsarel.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import android.content.Context;

/**
 * 推送消息与设备 IP 的小工具
 */
public class ExampleUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** 本机第一个非回环 IPv4 地址；没有时为 null */
	public static String getIP(Context ctx) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					// IPv6 addresses are skipped even when they are the only non-loopback ones.
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
