/*
 * Parses decimal amount strings with BigDecimal and formats them for display. formatDisplayAmount
 * builds two shared DecimalFormats on first use, rounds to two places and drops the decimals when
 * they are .00. Malformed amounts throw NumberFormatException.
 */
package com.rennetor.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class CurrencyFormatter {

    private static DecimalFormat decimalFormat;
    private static DecimalFormat integerFormat;
    private static String decimalSuffix = "";

    /**
     * compareTo ignores scale, so "0", "0.00" and "-0.0" all count as zero.
     */
    public static boolean isZero(String amountStr) {
        BigDecimal amount = new BigDecimal(amountStr);
        if (0 == amount.compareTo(BigDecimal.ZERO)) {
            return true;
        }
        return false;
    }

    public static String formatWithCurrency(final String currencyCode, final String amount) {
        return currencyCode + " " + formatDisplayAmount(amount);
    }

    public static String formatAmount(String amount) {
        return formatDisplayAmount(amount);
    }

    private static String formatDisplayAmount(String amount) {

        // An empty suffix marks first use; building it gives ".00", used both as the pattern tail
        // and for the whole-number check below.
        if (TextUtils.isEmpty(decimalSuffix)) {
            decimalSuffix = ".";
            int decimalPlaces = 2;
            for (int i = 0; i < decimalPlaces; i++) {
                decimalSuffix += "0";
            }

            decimalFormat = new DecimalFormat("#,###" + decimalSuffix);
            integerFormat = new DecimalFormat("#,###");
        }

        // Separators are stripped so BigDecimal can parse: "1,234.5" becomes 1234.50 and formats
        // as "1,234.50", while "1,000" becomes 1000.00 and takes the integer branch, giving
        // "1,000".
        amount = amount.replace(",", "");

        BigDecimal bigDecimal = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);

        String formattedAmount;
        if (bigDecimal.toString().endsWith(decimalSuffix)) {
            formattedAmount = integerFormat.format(bigDecimal);
        } else {
            formattedAmount = decimalFormat.format(bigDecimal);
        }
        // The pattern has no required integer digit, so 0.5 formats as ".50" and becomes "0.50"
        // here, and -0.5 as "-.50" becomes "-0.50".
        if (formattedAmount.startsWith(".") || formattedAmount.startsWith("-.")) {
            formattedAmount = formattedAmount.replace(".", "0.");
        }
        return formattedAmount;
    }

    /**
     * Rounds half up and keeps trailing zeros: "2.345" gives "2.35" and "3" gives "3.00".
     */
    public static String toTwoDecimalPlaces(String amountStr) {
        BigDecimal amount = new BigDecimal(amountStr);
        return amount.setScale(2, RoundingMode.HALF_UP).toString();

    }

}
