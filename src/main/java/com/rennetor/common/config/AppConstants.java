package com.rennetor.common.config;

import com.rennetor.AppKeys;
import com.rennetor.RenneTorApplication;
import com.rennetor.common.util.CryptoUtils;

/**
 * Every field is computed once, when the class is first used, from the AppKeys byte arrays.
 */
public final class AppConstants {
    public static final String decodedShortKey;
    public static final String decodedShortKeyCopy;
    public static final String decodedEmptyBytesA;
    public static final String decodedEmptyBytesB;
    public static final String decodedPrimaryKey;
    public static final String decodedTertiaryKey;
    public static final String decodedSecondaryKey;
    public static final String decodedSessionKey;
    public static final String decodedSigningKey;
    public static final String decodedHashKey;

    static {
        // Each value is recovered by combining its stored bytes with a digest of the package name
        byte[] packageHash = CryptoUtils.sha512Digest(RenneTorApplication.class.getPackage().getName());
        // Every value is XORed with the same digest of RenneTorApplication's package name, so
        // moving that class to another package changes every decoded value. An exception in this
        // block leaves the class unusable for the rest of the process.
        decodedShortKey = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.shortKey, packageHash));
        decodedShortKeyCopy = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.shortKeyCopy, packageHash));
        decodedEmptyBytesA = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.emptyBytesA, packageHash));
        decodedEmptyBytesB = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.emptyBytesB, packageHash));
        decodedPrimaryKey = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.primaryKey, packageHash));
        decodedTertiaryKey = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.tertiaryKey, packageHash));
        decodedSecondaryKey = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.secondaryKey, packageHash));
        decodedSessionKey = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.sessionKey, packageHash));
        decodedSigningKey = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.signingKey, packageHash));
        decodedHashKey = CryptoUtils.bytesToString(CryptoUtils.xorBytes(AppKeys.hashKey, packageHash));
    }

    // The names the code reads, each set from one decoded value
    public static final String authorizationKey = decodedPrimaryKey;
    public static final String payPalClientId = decodedSecondaryKey;
    public static final String DRAGONPAY_MERCHANT_ID = decodedTertiaryKey;
    public static final String DRAGONPAY_PASSWORD = decodedSigningKey;
    public static final String DEBUG_EMAIL = decodedEmptyBytesA;
    public static final String DEBUG_PASSWORD = decodedEmptyBytesB;
}
