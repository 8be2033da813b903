/*
 * Static helpers that encode share values and steer a share intent to one installed app.
 */
package com.rennetor.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Helpers for share links.
 */
public final class ShareUtils {

    /** Percent-encodes a value for a URL query. */
    public static String encode(String value) {
        try {
            // Form encoding: a space becomes '+' and '&' becomes "%26", so "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Sends the intent to the first installed app whose package starts with the prefix, if any. */
    public static void restrictToPackage(Context context, Intent intent, String packagePrefix) {
        // Candidates come in the package manager's order and the first match wins; names are
        // lower-cased before comparing, so the prefix must be lower case, and with no match the
        // intent is left as it was.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.toLowerCase().startsWith(packagePrefix)) {
                intent.setPackage(info.activityInfo.packageName);
                return;
            }
        }
    }
}
