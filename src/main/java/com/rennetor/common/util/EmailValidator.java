package com.rennetor.common.util;

import android.util.Patterns;

/**
 * Validates e-mail addresses.
 */
public final class EmailValidator {

    /**
     * Checks whether the given e-mail address matches the expected format.
     *
     * @param emailAddr an e-mail address as a {@link String}
     * @return true if the format is correct, false if not
     */
    public static boolean isValidEmail(final String emailAddr) {
        // Null input throws NullPointerException. The whole string must match the pattern, not
        // just a part of it.
        return Patterns.EMAIL_ADDRESS.matcher(emailAddr).matches();
    }
}
