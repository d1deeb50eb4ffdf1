/*
 * Hashes a string's UTF-8 bytes with SHA-1 through MessageDigest and returns the 20-byte digest as
 * 40 hex characters.
 */
package com.melderel.ev.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a password, as the server stores it: lower-case hex.
 */
public class SHA1 {

    private SHA1() {
    }

    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The 0xff mask turns byte -1 into int 255, printed "ff"; %02x pads 10 to "0a",
                // keeping two characters per byte.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
