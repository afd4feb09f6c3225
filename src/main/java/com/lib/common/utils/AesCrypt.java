/*
 * Encrypts and decrypts strings with AES in CBC mode, taking the key from a SHA-256 hash of a
 * password and carrying ciphertext as Base64 text. encrypt and decrypt both hash the password
 * through generateKey and pass the shared IV constant to encryptBytes or decryptBytes. They also
 * convert between UTF-8 text and bytes. Each call builds a fresh Cipher, so no cipher state is
 * shared between calls. Text from encrypt is read back by decrypt only with the same password.
 */
package com.lib.common.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地加密
 */
public class AesCrypt {
	private static final String TAG = "AESCrypt";
	/**
	 * 算法类型
	 */
	private final static String SHA256_ALGORITHM = "SHA-256";
	private final static String UTF8_CHARSET = "UTF-8";

	private final static String CIPHER_TRANSFORMATION = "AES/CBC/PKCS7Padding";

	private static final byte[] IV = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	public static boolean enabled = false;

	private AesCrypt() {
	}

	/**
	 * The 32-byte SHA-256 digest of the UTF-8 password is the key, so the key is always AES-256,
	 * and the same password always gives the same key.
	 */
	private static SecretKeySpec generateKey(String password) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest messageDigest = MessageDigest.getInstance(SHA256_ALGORITHM);
		byte[] passwordBytes = password.getBytes(UTF8_CHARSET);
		messageDigest.update(passwordBytes, 0, passwordBytes.length);
		byte[] key = messageDigest.digest();
		return new SecretKeySpec(key, "AES");
	}

	/**
	 * A charset failure is rethrown as GeneralSecurityException, so callers handle one exception
	 * type. NO_WRAP keeps the Base64 output on a single line with no newlines.
	 */
	public static String encrypt(String password, String message) throws GeneralSecurityException {
		try {
			SecretKeySpec key = generateKey(password);
			byte[] cipherText = encryptBytes(key, IV, message.getBytes(UTF8_CHARSET));
			return Base64.encodeToString(cipherText, Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			throw new GeneralSecurityException(e);
		}
	}

	/**
	 * initialise must be 16 bytes, the AES block size, or init throws. PKCS7 padding rounds the
	 * output up to a multiple of 16, so a 5-byte message gives 16 bytes and a 16-byte message
	 * gives 32.
	 */
	public static byte[] encryptBytes(SecretKeySpec key, byte[] initialise, byte[] message) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(initialise));
		byte[] cipherText = cipher.doFinal(message);
		return cipherText;
	}

	/**
	 * A wrong password or altered text usually fails in doFinal with a padding error, which
	 * reaches the caller as GeneralSecurityException.
	 */
	public static String decrypt(String password, String base64EncodedCipherText) throws GeneralSecurityException {

		try {
			SecretKeySpec key = generateKey(password);
			byte[] decodeText = Base64.decode(base64EncodedCipherText, Base64.NO_WRAP);
			byte[] decryptedBytes = decryptBytes(key, IV, decodeText);
			return new String(decryptedBytes, UTF8_CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new GeneralSecurityException(e);
		}

	}

	public static byte[] decryptBytes(SecretKeySpec key, byte[] initialise, byte[] message) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(initialise));
		byte[] decryptedBytes = cipher.doFinal(message);
		return decryptedBytes;
	}

	/**
	 * Each byte becomes two uppercase hex digits. The 0xFF mask avoids sign extension: byte -1
	 * becomes 255, whose high nibble 15 and low nibble 15 give "FF".
	 */
	private static String toHex(byte[] bytes) {
		char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
		char[] hexChars = new char[bytes.length * 2];
		int v;
		for (int j = 0; j < bytes.length; j++) {
			v = bytes[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}
}
