/*
 * Copies a raw resource into memory 4096 bytes at a time and decodes the whole content as UTF-8 at
 * the end.
 */
package com.renvolio.app.smscollection;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * String helpers for resources.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * Returns the whole text of a raw resource, read as UTF-8.
	 */
	public static String loadRawResourceString(Resources res, int resourceId) throws IOException {
		InputStream is = res.openRawResource(resourceId);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			// Decoding once, after all the bytes are gathered, keeps a UTF-8 character intact even
			// when it is split across two reads.
			return out.toString("UTF-8");
		} finally {
			is.close();
		}
	}
}
