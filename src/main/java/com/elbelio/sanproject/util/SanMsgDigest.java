package com.elbelio.sanproject.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Message digests of byte data.
 */
public class SanMsgDigest {

    private static final String ALGORITHM = "SHA-256";

    private SanMsgDigest() {
    }

    /**
     * @return the SHA-256 digest of the data as lower-case hexadecimal text
     */
    public static String encode(byte[] data) {
        byte[] digest;
        try {
            // A MessageDigest keeps state, so a new one is taken for each call.
            digest = MessageDigest.getInstance(ALGORITHM).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(ALGORITHM + " is not available", e);
        }
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // The mask stops sign extension, so byte -1 gives "ff". 32 digest bytes make 64
            // characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
