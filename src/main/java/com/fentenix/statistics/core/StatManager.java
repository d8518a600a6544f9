/*
 * Persists collected events and crash reports as lines of one file in the app's files directory
 * and uploads them on a single background thread. init must run first: it stores the context,
 * header, app and user info and the server URL, starts a new random session id in SystemInfo, and
 * installs a crash handler. keep appends lines for StatisticsCollector and the crash handler. send
 * reads the stored lines, puts a JSON line of header, app, user and device info in front and posts
 * them all; only after HTTP 200 does dropLines remove exactly the lines that were sent.
 */
package com.fentenix.statistics.core;

import android.content.Context;
import android.util.Log;

import com.fentenix.info.AppInfo;
import com.fentenix.info.DeviceInfo;
import com.fentenix.info.ExceptionInfo;
import com.fentenix.info.Header;
import com.fentenix.info.UserInfo;
import com.fentenix.util.SystemInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据采样：保存采集的事件与异常（应用 files 目录下的 stat_lines 文件，未发送的保留到下次），
 * 发送到统计服务器
 */
public final class StatManager {
	private static final String TAG = "StatManager";
	private static final String LINES_FILE = "stat_lines";
	/**
	 * One worker thread, so sends run one at a time in the order they were submitted.
	 */
	private static final ExecutorService sender = Executors.newSingleThreadExecutor();

	private static Context context;
	private static Header header;
	private static AppInfo appInfo;
	private static UserInfo userInfo;
	private static String url;

	public static void init(Context ctx, Header hdr, AppInfo app, UserInfo user, String serverUrl) {
		// Keeps the application context, not the caller's activity, in the static field.
		context = ctx.getApplicationContext();
		header = hdr;
		appInfo = app;
		userInfo = user;
		url = serverUrl;
		SystemInfo.init(context, UUID.randomUUID().toString());
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Calling init again does not stack handlers: a CrashKeeper already installed as default
		// is left in place.
		if (!(previous instanceof CrashKeeper)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashKeeper(previous));
		}
	}

	/**
	 * 在后台线程发送头信息、应用、用户、设备信息与所有已采集的行；服务器返回 200 后才删除这些行
	 */
	public static void send() {
		sender.execute(new Runnable() {
			@Override
			public void run() {
				// Lines are read before the body is built, so lines kept while the post is in
				// flight are not in this body and survive dropLines.
				List<String> lines = readLines();
				try {
					JSONObject info = new JSONObject();
					info.put("header", header.toJson());
					// A null appInfo is sent as JSON null; header and userInfo must already be
					// non-null here.
					info.put("appInfo", appInfo == null ? JSONObject.NULL : appInfo.toJson());
					info.put("userInfo", userInfo.toJson());
					info.put("deviceInfo", DeviceInfo.getDeviceInfo());
					// Body layout: first the info object, then one stored line per line, each
					// ending in a newline; with nothing stored the body is the info line alone.
					StringBuilder body = new StringBuilder(info.toString()).append("\n");
					for (String line : lines) {
						body.append(line).append("\n");
					}
					// Any other status, or an exception, leaves the file untouched, so the same
					// lines go out again with the next send.
					if (post(body.toString()) == HttpURLConnection.HTTP_OK) {
						dropLines(lines.size());
					}
				} catch (IOException | JSONException e) {
					Log.e(TAG, "send failed, lines kept: " + e);
				}
			}
		});
	}

	private static int post(String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Ten-second connect and read timeouts; a timeout arrives as an IOException and is
			// caught in send.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			// getResponseCode returns the status for error replies too, for example 500, so send
			// can tell refusal from success.
			int code = conn.getResponseCode();
			Log.i(TAG, "collector answered " + code);
			return code;
		} finally {
			// Disconnect runs on every path, including a failure while writing the body.
			conn.disconnect();
		}
	}

	/**
	 * 保存一行（以换行结尾的 json）
	 */
	static synchronized void keep(String line) {
		// Before init, or for a null line, nothing is stored. The line is written exactly as
		// given, so the caller supplies its trailing newline; synchronized with readLines and
		// dropLines so a write never lands in the middle of a rewrite.
		if (context == null || line == null) {
			return;
		}
		// Append mode: each call adds to the end, and the file is created on first use.
		try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), LINES_FILE), true)) {
			out.write(line.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			Log.e(TAG, "keep failed: " + e);
		}
	}

	private static synchronized List<String> readLines() {
		List<String> lines = new ArrayList<String>();
		File file = new File(context.getFilesDir(), LINES_FILE);
		if (!file.exists()) {
			return lines;
		}
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// Blank lines are skipped here, and both send and dropLines count through this
				// method, so the count of lines sent matches the count dropped.
				if (line.length() > 0) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, "read failed: " + e);
		}
		return lines;
	}

	/**
	 * 删除已发送的前 count 行，保留发送期间新采集的行
	 */
	private static synchronized void dropLines(int count) {
		List<String> lines = readLines();
		new File(context.getFilesDir(), LINES_FILE).delete();
		for (String line : lines.subList(count, lines.size())) {
			keep(line + "\n");
		}
	}

	/**
	 * 未捕获的异常保存为 ExceptionInfo 行，随下次发送；再交给原来的处理器
	 */
	private static final class CrashKeeper implements Thread.UncaughtExceptionHandler {
		private final Thread.UncaughtExceptionHandler previous;

		CrashKeeper(Thread.UncaughtExceptionHandler previous) {
			this.previous = previous;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			// The report is written synchronously on the crashing thread, before the previous
			// handler, which may end the process, receives the exception; the time is in
			// milliseconds since the epoch.
			keep(new ExceptionInfo(ex.toString(), String.valueOf(System.currentTimeMillis()),
					Log.getStackTraceString(ex)).toJson());
			// With no previous handler the exception is only recorded.
			if (previous != null) {
				previous.uncaughtException(thread, ex);
			}
		}
	}
}
