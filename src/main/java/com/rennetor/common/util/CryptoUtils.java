/*
 * Byte helpers: sha512Digest hashes a UTF-8 string with SHA-512, xorBytes combines two arrays byte
 * by byte, and bytesToString decodes bytes as UTF-8 with the same shared charset.
 */
package com.rennetor.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public final class CryptoUtils {
	private final static Charset charset = Charset.forName("UTF-8");
	public static byte[] sha512Digest(final String userPassphraseStr) {
		byte[] hashBytes = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-512");
			digest.update(userPassphraseStr.getBytes(charset));
			// The result is two digest lengths long (128 bytes), each half copied from its own
			// digest() call; null is returned if SHA-512 is unavailable.
			hashBytes = new byte[digest.getDigestLength() + digest.getDigestLength()];
			System.arraycopy(digest.digest(), 0, hashBytes, 0, digest.getDigestLength());
			System.arraycopy(digest.digest(), 0, hashBytes, digest.getDigestLength(), digest.getDigestLength());
		} catch (NoSuchAlgorithmException e) {
			Timber.e("Error generating hashL %s", e);

		}
		return hashBytes;
	}

	public static byte[] xorBytes(final byte[] a, final byte[] b) {
        if (null == a || null == b) {
            throw new IllegalArgumentException("Invalid arguments");
        }
        // The result has a's length and b may be longer, its extra bytes ignored: a={0x0F},
        // b={0xFF,0x00} gives {0xF0}.
        if (b.length < a.length) {
            throw new IllegalArgumentException("Not enough bytes");
        }
        final byte[] results = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            results[i] = (byte) (a[i] ^ b[i]);
        }
        return results;
    }

	public static String bytesToString(final byte[] bArray) {
		return new String(bArray, charset);
	}

}
