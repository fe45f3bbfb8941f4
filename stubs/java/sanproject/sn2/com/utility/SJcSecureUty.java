/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.com.utility;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sanproject.sn2.com.SJcException;

/**
 * Encrypts and decrypts the secrets the programs hand to each other or keep in files, with
 * AES-GCM under the library's key. Encrypted data is the random 12-byte IV followed by the cipher
 * text and its tag; as a string it is that data in Base64.
 */
public class SJcSecureUty {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;
	/** The library's key. The stand-in derives it from a fixed phrase, so all its users share it. */
	private static final SecretKeySpec KEY = new SecretKeySpec(sha256("sanproject.sn2 stand-in secure utility"), "AES");
	private static final SecureRandom RANDOM = new SecureRandom();

	private SJcSecureUty() {
	}

	/**
	 * @param plainText text to encrypt (null gives null)
	 * @return the encrypted text in Base64
	 */
	public static String encryptStrToStr(String plainText) {
		if (plainText == null) {
			return null;
		}
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, KEY, new GCMParameterSpec(TAG_BITS, iv));
			byte[] sealed = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array());
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("AES-GCM is not available", e);
		}
	}

	/**
	 * @param cipherText text made by {@link #encryptStrToStr(String)} (null gives null)
	 * @return the plain text
	 * @throws IllegalArgumentException when the text is not data encrypted with the library's key
	 */
	public static String decryptStrToStr(String cipherText) {
		if (cipherText == null) {
			return null;
		}
		try {
			return decryptString(Base64.getDecoder().decode(cipherText));
		} catch (SJcException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	/**
	 * @param data encrypted data (IV, cipher text and tag)
	 * @return the plain text
	 * @throws SJcException when the data is not data encrypted with the library's key
	 */
	public static String decryptString(byte[] data) throws SJcException {
		try {
			if (data.length < IV_LENGTH + TAG_BITS / 8) {
				throw new IllegalArgumentException("encrypted data of " + data.length + " bytes is too short");
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
			byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
			return new String(plain, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new SJcException("cannot decrypt: " + e.getMessage(), e);
		}
	}

	private static byte[] sha256(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
