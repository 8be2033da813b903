/*
 * A single mutable static typeface shared by every reader; nothing here sets it.
 */
package com.rennetor.common.util;

import android.graphics.Typeface;

/**
 * The app's font for toolbar texts; null keeps the system font (the app ships no font asset).
 */
public final class AppFonts {
    public static Typeface typeface;
}
