/*
 * save writes an object with Java serialization to an app-private file named by key, and get reads
 * it back, so stored objects must be Serializable. readFromAssets returns a whole asset decoded as
 * UTF-8.
 */
package com.lorsarel.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;

/**
 * 对象按键存进应用私有文件，以及读取 assets 文本
 */
public class FileUtil {

	/** 序列化 obj 到私有文件 key（obj 为 null 时存入 null，即清除） */
	public static void save(Object obj, String key, Context ctx) {
		try {
			// MODE_PRIVATE truncates the file, so each save replaces the previous object. A
			// failure is only logged.
			ObjectOutputStream out = new ObjectOutputStream(ctx.openFileOutput(key, Context.MODE_PRIVATE));
			out.writeObject(obj);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 读回 key 下的对象；没有或读不出时为 null */
	public static Object get(String key, Context ctx) {
		FileInputStream fin = null;
		try {
			fin = ctx.openFileInput(key);
			ObjectInputStream in = new ObjectInputStream(fin);
			Object obj = in.readObject();
			in.close();
			return obj;
		} catch (Exception e) {
			// Any failure ends in null, including a missing file or a stored class that no longer
			// matches.
			if (fin != null) {
				try {
					fin.close();
				} catch (Exception ignored) {
				}
			}
			return null;
		}
	}

	public static String readFromAssets(Context ctx, String name) {
		try {
			InputStream in = ctx.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Failure returns an empty string, so callers cannot tell a missing asset from an
			// empty one.
			return "";
		}
	}
}
