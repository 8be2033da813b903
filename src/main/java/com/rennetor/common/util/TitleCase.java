/*
 * Lowercases a string, then capitalizes the first character after each whitespace run, so "hELLO
 * wORLD" gives "Hello World".
 */
package com.rennetor.common.util;

public final class TitleCase {

    public static String toTitleCase(String input) {
        if (input == null || input.length() == 0) {
            return input;
        }
        input = input.toLowerCase();

        int inputLength = input.length();
        StringBuffer buffer = new StringBuffer(inputLength);
        boolean cap = true;
        for (int i = 0; i < inputLength; i++) {
            char ch = input.charAt(i);
            // Only whitespace starts a word, so "jean-luc" becomes "Jean-luc".
            if (Character.isWhitespace(ch)) {
                buffer.append(ch);
                cap = true;
            } else if (cap) {
                buffer.append(Character.toTitleCase(ch));
                cap = false;
            } else {
                buffer.append(ch);
            }
        }
        input = buffer.toString();
        return input;
    }

}
