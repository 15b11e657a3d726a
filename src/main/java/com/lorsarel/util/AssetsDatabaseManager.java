/*
 * initManager must run once before getManager returns non-null, and it keeps the application
 * context. getDatabase caches open databases by name and reuses one while it is open. It copies
 * the asset of the same name into the databases path only when that file is missing, then opens
 * the file read-only.
 */
package com.lorsarel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * assets 里的数据库：第一次使用时复制到应用的 databases 目录并打开，之后返回已打开的库。
 */
public class AssetsDatabaseManager {

	private static AssetsDatabaseManager manager;
	private Context context;
	private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private AssetsDatabaseManager(Context context) {
		this.context = context;
	}

	public static void initManager(Context context) {
		if (manager == null) {
			manager = new AssetsDatabaseManager(context.getApplicationContext());
		}
	}

	public static AssetsDatabaseManager getManager() {
		return manager;
	}

	public SQLiteDatabase getDatabase(String name) {
		SQLiteDatabase db = databases.get(name);
		if (db != null && db.isOpen()) {
			return db;
		}
		File file = context.getDatabasePath(name);
		if (!file.exists()) {
			InputStream in = null;
			FileOutputStream out = null;
			try {
				file.getParentFile().mkdirs();
				in = context.getAssets().open(name);
				out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A failed copy deletes the partial file, so the next call retries the copy
				// instead of opening a truncated database.
				file.delete();
				return null;
			} finally {
				try {
					if (out != null) out.close();
				} catch (Exception ignored) {
				}
				try {
					if (in != null) in.close();
				} catch (Exception ignored) {
				}
			}
		}
		// Opened read-only, so writes through this handle fail. A closed cached entry is replaced
		// here by a freshly opened one.
		db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		databases.put(name, db);
		return db;
	}
}
