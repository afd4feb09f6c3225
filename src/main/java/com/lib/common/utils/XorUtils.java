/*
 * XORs the UTF-8 bytes of a message with every byte of a key and carries the result as hex text
 * through HexCodec. decrypt reverses encrypt because applying the same XOR twice restores the
 * input. Errors are logged and the methods return null.
 */
package com.lib.common.utils;

public class XorUtils {

	private static final String TAG="CrypUtils";

	/**
	 * Returns a new array of the same length as data.
	 */
	public static byte[] xorByte(byte[] data, byte key){
		byte[] out = new byte[data.length];
		for(int i=0; i<data.length; i++){
			byte key_tmp = data[i];
			out[i]=(byte) (key_tmp^key);
		}
		return out;
	}

	/**
	 * 加密
	 */
	public static String encrypt(String message, String key) {
		try {
			byte[] srcBytes = message.getBytes("utf-8");
			byte[] byteKeys = key.getBytes("utf-8");
			byte[] keyBytes=xorWithKey(srcBytes,byteKeys);
			return HexCodec.bytesToHex(keyBytes);
		} catch (Exception e) {
			LogUtils.error(TAG, "加密错误", e.getMessage());
		}
		return null;
	}


	/**
	 * Applying each key byte in turn equals one XOR with all the key bytes XORed together, so key
	 * "ab" (0x61, 0x62) acts as 0x03. An empty key returns the input array itself, not a copy.
	 */
	public static byte[] xorWithKey(byte[] a, byte[] key) {
		byte[] keyBytes=a;
		for(int i=0;i<key.length;i++){
			keyBytes=xorByte(keyBytes,key[i]);
		}
		return keyBytes;
	}

	/**
	 * 解密
	 */
	public static String decrypt(String data, String key) {
		try {

			byte[] srcBytes = HexCodec.hexToBytes(data);
			byte[] byteKeys = key.getBytes("utf-8");
			byte[] keyBytes=xorWithKey(srcBytes,byteKeys);


			return new String(keyBytes, "utf-8");
		} catch (Exception e) {
			LogUtils.error(TAG, "解密错误", e.getMessage());
		}
		return null;
	}


}
