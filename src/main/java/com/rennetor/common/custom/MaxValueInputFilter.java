/*
 * The bounds are parsed once in the constructor, which throws NumberFormatException when either is
 * not a number.
 */
package com.rennetor.common.custom;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting number lies between min and max, inclusive.
 */
public class MaxValueInputFilter implements InputFilter {

    private final int min;
    private final int max;

    public MaxValueInputFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit: dest up to dstart, the new characters, then dest
        // from dend; typing "5" after "12" with bounds 1 and 100 gives "125", which is over 100.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: rejected below
        }
        // Returning "" drops the inserted characters, while null keeps the edit as typed.
        return "";
    }
}
