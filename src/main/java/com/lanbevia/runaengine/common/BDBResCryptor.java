/*
 * Encrypts and decrypts resource bytes with AES/CBC/PKCS5Padding. Both methods take the 16-byte
 * key from an MD5 digest of one fixed string, so data encrypted here decrypts here. The IV is the
 * digest of that same string, so it equals the key.
 */
package com.lanbevia.runaengine.common;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BDBResCryptor {
	
	 public static byte[] decrypt(byte[] encrypted) 
		        throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, 
		        BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException  {

	     final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	     MessageDigest md = MessageDigest.getInstance("MD5");

	     
	     // digest resets the MessageDigest after each call, so the second call returns the same 16
	     // bytes; input whose length is not a multiple of 16 or whose padding is wrong throws
	     // instead of returning.
	     cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md.digest("RESOURCE_KEY_PLACEHOLDER".getBytes("UTF8")), "AES"), new IvParameterSpec(md.digest("RESOURCE_KEY_PLACEHOLDER".getBytes("UTF8"))));

	     return cipher.doFinal(encrypted);
	}
	
	public static byte[] encrypt(byte[] bytes) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, 
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException  {

		final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		MessageDigest md = MessageDigest.getInstance("MD5");
		
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md.digest("RESOURCE_KEY_PLACEHOLDER".getBytes("UTF8")), "AES"), new IvParameterSpec(md.digest("RESOURCE_KEY_PLACEHOLDER".getBytes("UTF8"))));
		// Output is padded to the next multiple of 16 bytes and always grows by at least one byte,
		// so both 20 and 16 bytes become 32.
		return cipher.doFinal(bytes);
	}

}
