/*
 * downloadPDF copies the URL's body on a background thread into the app's external Downloads files
 * folder, named after the URL's last path segment. It then moves to the main thread and opens the
 * file with a PDF viewer. Any download error leaves pdf null and shows a failure toast instead.
 */
package com.lorsarel.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

/**
 * 下载 PDF（合同、签证等扫描件）后用 PDF 阅读器打开
 */
public class PDFDownLoad {

	public static void downloadPDF(final String url, final Context ctx) {
		// Created on the calling thread but bound to the main looper, so the toast and
		// startActivity run on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				File file = null;
				try {
					File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
					dir.mkdirs();
					// A later download with the same last path segment overwrites this file.
					file = new File(dir, Uri.parse(url).getLastPathSegment());
					InputStream in = new URL(url).openStream();
					try {
						FileOutputStream out = new FileOutputStream(file);
						try {
							byte[] buf = new byte[8192];
							int n;
							while ((n = in.read(buf)) != -1) {
								out.write(buf, 0, n);
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
					file = null;
				}
				final File pdf = file;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (pdf == null) {
							ToastBreak.showToast("下载失败");
							return;
						}
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(pdf), "application/pdf");
						// NEW_TASK lets the intent start even when ctx is not an activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							ctx.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// When no viewer is installed, the file stays on disk and its path is
							// shown.
							ToastBreak.showToast("没有可以打开PDF的应用，文件已保存在" + pdf.getPath());
						}
					}
				});
			}
		}.start();
	}
}
