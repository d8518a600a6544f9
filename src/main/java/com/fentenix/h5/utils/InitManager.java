/*
 * Channel mark lookup that prefers a cached copy in the app's files directory over the manifest,
 * so the mark read on the first run is returned on later runs.
 */
package com.fentenix.h5.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class InitManager {

	/**
	 * 缓存的渠道标记：files/SDK/.h5_sdk/acid；尚无缓存时保存并返回 ToolUtils.getAcid 的值
	 */
	public static String getCacheAcid(Context context) {
		File folder = new File(new File(context.getFilesDir(), Constants.SDK_FOLDER), Constants.PLATFORMID_FOLDER);
		File file = new File(folder, Constants.PLATFORMID_ACID);
		try {
			if (file.exists()) {
				// Reads the file with a single read call into a buffer sized by the file length; a
				// count of -1 at end of stream becomes an empty string.
				byte[] data = new byte[(int) file.length()];
				try (FileInputStream in = new FileInputStream(file)) {
					int read = in.read(data);
					String cached = new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8);
					// An empty cached file counts as missing, so the mark is read from the
					// manifest again and the file is rewritten.
					if (!TextUtils.isEmpty(cached)) {
						return cached;
					}
				}
			}
			String acid = ToolUtils.getAcid(context);
			// Creates the folders on first use; an empty mark from getAcid is still written.
			folder.mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(acid.getBytes(StandardCharsets.UTF_8));
			}
			return acid;
		} catch (IOException e) {
			LogUtil.e("InitManager", "acid cache failed: " + e);
			// On any I/O failure the mark comes straight from the manifest again.
			return ToolUtils.getAcid(context);
		}
	}
}
