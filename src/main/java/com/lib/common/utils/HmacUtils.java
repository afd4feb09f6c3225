/*
 * Computes an HMAC-SHA1 of a string under a string key and returns the raw 20-byte tag.
 */
package com.lib.common.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

	private static final String ALGORITHM = "HmacSHA1";

	public static byte[] hmacSha1(String data, String key) throws Exception {
		Mac mac = Mac.getInstance(ALGORITHM);
		mac.init(new SecretKeySpec(key.getBytes(), mac.getAlgorithm()));
		return mac.doFinal(data.getBytes());
	}
}
