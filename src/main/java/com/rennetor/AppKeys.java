/*
 * Declares ten public byte-array constants that all refer to the one package-private EMPTY array,
 * so every field is the same object and == between any two of them is true.
 */
package com.rennetor;

/**
 * The XOR-encoded keys that AppConstants decodes. The keys are not in the repository: every array
 * is empty, so each decoded value is "".
 */
public final class AppKeys {
    static final byte[] EMPTY = {};
    public static final byte[] shortKey = EMPTY;
    public static final byte[] shortKeyCopy = EMPTY;
    public static final byte[] emptyBytesA = EMPTY;
    public static final byte[] emptyBytesB = EMPTY;
    public static final byte[] primaryKey = EMPTY;
    public static final byte[] tertiaryKey = EMPTY;
    public static final byte[] secondaryKey = EMPTY;
    public static final byte[] sessionKey = EMPTY;
    public static final byte[] signingKey = EMPTY;
    public static final byte[] hashKey = EMPTY;
}
