/*
 * Stores string values as one file per key in an "ACache" folder under the app cache directory.
 * One instance per folder path is shared through the static map. put writes "deadline-value" in
 * UTF-8, where deadline is 0 for no expiry or an absolute time in milliseconds. getAsString splits
 * at the first '-', and once the deadline has passed it deletes the file and returns null.
 */
package com.lorsarel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;

/**
 * 简单的磁盘缓存：每个键一个文件，放在 cache 目录下的 ACache 里，值前面记着过期时间。
 */
public class ACache {

	private static Map<String, ACache> caches = new HashMap<String, ACache>();
	private File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	public static synchronized ACache get(Context ctx) {
		File dir = new File(ctx.getCacheDir(), "ACache");
		ACache cache = caches.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ACache(dir);
			caches.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	private File file(String key) {
		// Files are named by the key's hashCode, so keys with equal hash codes use the same file.
		return new File(dir, String.valueOf(key.hashCode()));
	}

	public void put(String key, String value) {
		put(key, value, -1);
	}

	/** saveTime 秒后过期；负数为不过期 */
	public void put(String key, String value, int saveTime) {
		// Example: saveTime 60 at time T stores T+60000, while -1 stores 0, which getAsString
		// treats as never expiring.
		long deadline = saveTime < 0 ? 0 : System.currentTimeMillis() + saveTime * 1000L;
		dir.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file(key));
			out.write((deadline + "-" + value).getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/** 没有或已过期时返回 null */
	public String getAsString(String key) {
		File f = file(key);
		if (!f.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(f);
			byte[] buf = new byte[(int) f.length()];
			int n = 0;
			while (n < buf.length) {
				n += in.read(buf, n, buf.length - n);
			}
			in.close();
			String s = new String(buf, "UTF-8");
			// Splitting at the first '-' keeps any dashes inside the value, since the leading
			// deadline digits contain none.
			int i = s.indexOf('-');
			long deadline = Long.parseLong(s.substring(0, i));
			if (deadline != 0 && System.currentTimeMillis() > deadline) {
				f.delete();
				return null;
			}
			return s.substring(i + 1);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public void remove(String key) {
		file(key).delete();
	}
}
