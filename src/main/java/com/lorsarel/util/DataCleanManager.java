/*
 * Measures and clears the internal cache directory, plus the external one when external storage is
 * mounted. Otherwise dirs returns null for the external entry, and size and clearAllCache skip it.
 * Sizes are summed file lengths found recursively, turned into text by format.
 */
package com.lorsarel.util;

import java.io.File;

import android.content.Context;
import android.os.Environment;

/**
 * 缓存大小与清理（内部 cache 目录和外部 cache 目录）
 */
public class DataCleanManager {

	private static File[] dirs(Context ctx) {
		File external = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			external = ctx.getExternalCacheDir();
		}
		return new File[] { ctx.getCacheDir(), external };
	}

	public static String getTotalCacheSize(Context ctx) {
		long size = 0;
		for (File dir : dirs(ctx)) {
			size += size(dir);
		}
		return format(size);
	}

	public static void clearAllCache(Context ctx) {
		for (File dir : dirs(ctx)) {
			// Only the children are deleted, so the cache directories themselves remain.
			if (dir != null && dir.listFiles() != null) {
				for (File f : dir.listFiles()) {
					delete(f);
				}
			}
		}
	}

	private static long size(File f) {
		if (f == null || !f.exists()) {
			return 0;
		}
		if (f.isFile()) {
			return f.length();
		}
		long size = 0;
		for (File c : f.listFiles()) {
			size += size(c);
		}
		return size;
	}

	private static void delete(File f) {
		if (f.isDirectory()) {
			for (File c : f.listFiles()) {
				delete(c);
			}
		}
		f.delete();
	}

	private static String format(long size) {
		double kb = size / 1024.0;
		if (kb < 1) {
			return "0k";
		}
		if (kb < 1024) {
			// Example: 1536 bytes is 1.5 KB and prints "1.50K", while anything under 1024 bytes
			// prints "0k".
			return String.format("%.2fK", kb);
		}
		double mb = kb / 1024;
		if (mb < 1024) {
			return String.format("%.2fM", mb);
		}
		return String.format("%.2fG", mb / 1024);
	}
}
