/*
 * Lazily created singleton that turns a message into a lowercase hex digest. With no salt it takes
 * SHA-512 of the message joined with the amount; with a salt it computes HMAC-SHA1 of the message
 * alone, keyed by the salt parsed as one byte. Both paths share getHexString, and both return null
 * on any failure instead of throwing.
 */
package com.nordelia.app.activity.deposite;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashGenerationUtils {
    private static HashGenerationUtils instance;

    private HashGenerationUtils() {
    }

    /**
     * Encodes the message with the platform default charset; any exception is caught and turns the
     * result into null.
     */
    private final String calculateHash(String message) {
        String hashString;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            byte[] messageBytes = message.getBytes();
            digest.update(messageBytes);
            byte[] mdBytes = digest.digest();
            hashString = getHexString(mdBytes);
        } catch (Exception e) {
            hashString = null;
        }
        return hashString;
    }

    private final String calculateHmacSha1(String message, String key) {
        String hashString;
        try {
            byte[] keyBytes;
            keyBytes = new byte[1];
            // Byte.parseByte accepts only decimal text from -128 to 127, so "42" yields the
            // one-byte key {42}, while "200" or "ab" throws and the outer catch returns null.
            keyBytes[0] = Byte.parseByte(key);
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac m = null;
            try {
                m = Mac.getInstance("HmacSHA1");
                m.init(signingKey);
            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            }

            // If Mac.getInstance failed above, m is still null here and the resulting exception is
            // caught below, so the method returns null.
            byte[] mdBytes = m.doFinal(message.getBytes());
            hashString = getHexString(mdBytes);
        } catch (Exception e) {
            hashString = null;
        }

        return hashString;
    }

    private final String getHexString(final byte[] bytes) {
        String hexString = "";
        StringBuilder sb = new StringBuilder(hexString);

        // Null or empty input gives null rather than an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a signed byte into 0..255, so -1 becomes "ff"; a value such
            // as 10 gives "a", which the next check pads to "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }

        hexString = sb.toString();
        return hexString;
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized HashGenerationUtils getInstance() {
        if (instance == null) {
            instance = new HashGenerationUtils();
        }
        return instance;
    }

    @Nullable
    public final String generateHashFromSDK(String message,
                                      @Nullable String amount,
                                      @Nullable String salt) {

        if (TextUtils.isEmpty(salt)) {
            // A null amount is concatenated as the text "null", so "abc" with a null amount hashes
            // "abcnull"; the amount is ignored on the HMAC path.
            return calculateHash(message + amount);
        } else {
            return calculateHmacSha1(message, salt);
        }
    }
}
