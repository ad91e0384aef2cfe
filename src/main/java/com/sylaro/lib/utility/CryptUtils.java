/*
 * One AES helper. The key's UTF-8 bytes must number 16, 24 or 32, or init throws;
 * AppConfig.generateCryptKey yields 16.
 */
package com.sylaro.lib.utility;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtils {
	/** AES/ECB/PKCS5Padding of the UTF-8 text under the key's bytes, as Base64 on one line. */
	public static String encryptAES(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}
}
