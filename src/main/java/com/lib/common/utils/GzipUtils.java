/*
 * Compresses byte arrays to GZIP format and back, entirely in memory. decompress drains the
 * GZIPInputStream through StreamUtils.toByteArray.
 */
package com.lib.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	public static byte[] compress(byte[] data) throws IOException {
		byte[] byteArray = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);

		{
			GZIPOutputStream gzip = null;
			try {
				gzip = new GZIPOutputStream(bos);
				gzip.write(data);
				gzip.flush();
			} catch (Exception e2) {
				throw e2;
			} finally {
				if (null != gzip) {
					gzip.close();
				}
				bos.close();
			}
		}

		// GZIP writes its trailer only when the stream is closed, so the bytes are read after the
		// finally block. Closing a ByteArrayOutputStream has no effect, so its contents stay
		// readable.
		byteArray = bos.toByteArray();

		return byteArray;
	}

	public static byte[] decompress(byte[] compress) throws IOException {
		byte[] data = null;

		ByteArrayInputStream bis = null;
		GZIPInputStream gzip = null;
		try {
			bis = new ByteArrayInputStream(compress);
			gzip = new GZIPInputStream(bis);
			data = StreamUtils.toByteArray(gzip);
		} catch (Exception e2) {
			throw e2;
		} finally {
			if (null != gzip) {
				gzip.close();
			}
			bis.close();
		}

		return data;
	}
}
