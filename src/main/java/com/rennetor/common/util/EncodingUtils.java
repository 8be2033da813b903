/*
 * Encodes an order id as Base64 of a small JSON object and turns strings into lowercase hex SHA-1
 * digests; both convert input to UTF-8 bytes first.
 */
package com.rennetor.common.util;

import android.util.Base64;

import com.rennetor.data.remote.http.JsonBuilder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public final class EncodingUtils {

    public static String encodeOrderId(final String orderId) {
        JsonBuilder jBuilder = new JsonBuilder();
        jBuilder.put("type", "order");
        jBuilder.put("order_id", orderId);

        // If UTF-8 encoding fails the empty array is encoded, giving an empty string;
        // Base64.DEFAULT does not set NO_WRAP, so the result ends in a line break.
        byte[] jsonBytes = new byte[0];
        try {
            jsonBytes = jBuilder.json.toString().getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            Timber.e("Sorry, cannot Base64 encode the orderId");
            e.printStackTrace();
        }

        return Base64.encodeToString(jsonBytes, Base64.DEFAULT);
    }

    public static String sha1Hex(final String input) {
        String sha1Hex = null;

        try {
            final MessageDigest sha1Digest = MessageDigest.getInstance("SHA-1");

            final byte[] inputBytes = input.getBytes("UTF-8");
            sha1Digest.update(inputBytes, 0, inputBytes.length);

            byte sha1Hash[] = sha1Digest.digest();

            final StringBuilder hexString = new StringBuilder();

            for (int i = 0; i < sha1Hash.length; i++) {
                // Masking with 0x0F undoes sign extension: byte 0xA3 widens to 0xFFFFFFA3, shifts
                // to 0x0FFFFFFA and masks to 10, written as 'a'.
                int halfByte = (sha1Hash[i] >>> 4) & 0x0F;
                int twoHalfs = 0;

                // Runs twice per byte, high nibble then low, so 0xA3 gives "a3" and the 20-byte
                // digest gives 40 characters; on either exception null is returned.
                do {
                    if ((0 <= halfByte) && (halfByte <= 9)) {
                        hexString.append((char) ('0' + halfByte));

                    } else {
                        hexString.append((char) ('a' + (halfByte - 10)));
                    }

                    halfByte = sha1Hash[i] & 0x0F;

                } while (twoHalfs++ < 1);
            }

            sha1Hex = hexString.toString();

        } catch (NoSuchAlgorithmException nsaEx) {
            nsaEx.printStackTrace();

        } catch (UnsupportedEncodingException uefEx) {
            uefEx.printStackTrace();
        }
        return sha1Hex;
    }
}
