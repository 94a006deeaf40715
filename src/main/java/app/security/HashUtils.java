/*
 * Computes hex-encoded SHA-256 digests of strings with the JDK MessageDigest, returning empty
 * results instead of throwing. sha256Hex hands the text to a private digest helper, which turns
 * any rejected input or failure into an empty byte array that Hex encodes as an empty string.
 */
package app.security;

import android.text.TextUtils;

import org.bouncycastle.util.encoders.Hex;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils {

    /**
     * Allowlist checked by digest; a name not listed here, including different casing such as
     * "sha-256", yields an empty digest.
     */
    public static final String[] algorithms = {
            "SHA-256", "SHA-384", "SHA-512"
    };

    // Encodes the SHA-256 digest of the UTF-8 bytes; empty input gives an empty string.
    public static String sha256Hex(String datas)
    {
        if (TextUtils.isEmpty(datas)) return "";
        return Hex.toHexString(digest(datas, "SHA-256"));
    }

    /**
     * Returns the raw digest bytes, or an empty array for empty data, an empty or unlisted
     * algorithm name, or a missing provider.
     */
    private static byte[] digest(String data, String algorithm) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(algorithm)) return new byte[]{};

        boolean isValid = false;
        for (String item : algorithms) {
            if (item.equals(algorithm)) {
                isValid = true;
                break;
            }
        }

        if (!isValid) return new byte[]{};

        byte[] dataBytes;
        try {
            dataBytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            dataBytes = new byte[]{};
        }

        if (dataBytes == null || TextUtils.isEmpty(algorithm)) return new byte[]{};

        byte[] digest = new byte[]{};
        for (String item : algorithms) {
            if (item.equals(algorithm)) {
                try {
                    MessageDigest md = MessageDigest.getInstance(algorithm);
                    md.update(dataBytes);
                    digest = md.digest();
                    break;
                } catch (NoSuchAlgorithmException e) {
                    digest = new byte[]{};
                    break;
                }
            }
        }

        return digest;
    }

}
