package com.rennetor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Formats {@link Date}s into specific String representations for use in specific components.
 */
public final class DateFormatter {

    /**
     * These SimpleDateFormat instances are shared and unsynchronized, so callers use them from one
     * thread at a time. Without an explicit Locale, "MMMM" month names follow the default locale.
     */
    private static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat longDateFormat = new SimpleDateFormat("dd MMMM yyyy");
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        /**
         * Same pattern as shortDateFormat, but public, so other classes share this instance.
         */
        public static final SimpleDateFormat localeDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    /**
     * Converts a date in the format yyyy-MM-dd HH:mm:ss into dd MMMM yyyy format.
     * <p>
     * For a string like "2015-03-28 00:00:00", this will return "28 March 2015".
     *
     * @param requestDateStr a {@link String} in the requested format
     * @return a new formatted String, or "" when {@link ParseException} occurs
     */
    public static String toLongDate(final String requestDateStr) {
        Timber.v("##DateTimeUtility getOrderDateFormat rawDate is: %s", requestDateStr);
        try {
            // Parsing is lenient and need not consume the whole string, so trailing text after the
            // seconds is ignored. Out-of-range fields roll over; for example, month 13 of 2015
            // becomes January 2016.
            Date requestDate = isoDateTimeFormat.parse(requestDateStr);
            Timber.v("##DateTimeUtility getOrderDateFormat Parsed Date is %s", requestDate.toString());
            Timber.v("##DateTimeUtility getOrderDateFormat using targetFormat... result: %s", longDateFormat.format(requestDate));
            return longDateFormat.format(requestDate);

        } catch (ParseException e) {
            Timber.v("##DateTimeUtility getOrderDateFormat ParseException encountered");
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Converts a date in the format yyyy-MM-dd HH:mm:ss into dd/MM/yyyy format.
     * <p>
     * For a string like "2015-03-28 00:00:00", this will return "28/03/2015".
     *
     * @param requestDateStr a {@link String} in the requested format
     * @return a new formatted String, or "" when {@link ParseException} occurs
     */
    public static String toDisplayDate(final String requestDateStr) {
        Timber.v("##DateTimeUtility getDisplayDateFormat rawDate is: %s", requestDateStr);

        try {
            Date requestDate = isoDateTimeFormat.parse(requestDateStr);
            Timber.v("##DateTimeUtility getDisplayDateFormat Parsed Date is %s", requestDate.toString());
            Timber.v("##DateTimeUtility getDisplayDateFormat using targetFormat... result: %s", shortDateFormat.format(requestDate));
            return shortDateFormat.format(requestDate);

        } catch (ParseException e) {
            Timber.v("##DateTimeUtility getDisplayDateFormat ParseException encountered");

            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts a date in the format dd/MM/yyyy into yyyy-MM-dd HH:mm:ss format.
     * <p>
     * For example, a "29/07/2015" string will be converted to "2015-07-29 00:00:00"
     *
     * @param requestDateStr a {@link String} in the requested format
     * @return a new formatted String, or "" when {@link ParseException} occurs
     */
    public static String toApiDateTime(final String requestDateStr) {
        Timber.v("##DateTimeUtility getApiDateTimeFormat rawDate is: %s", requestDateStr);

        try {
            // Time fields come out as zero because the input has none. Lenient parsing rolls
            // "32/01/2015" over to "2015-02-01 00:00:00".
            Date requestDate = shortDateFormat.parse(requestDateStr);
            Timber.v("##DateTimeUtility getApiDateTimeFormat Parsed Date is %s", requestDate.toString());
            Timber.v("##DateTimeUtility getApiDateTimeFormat using targetFormat... result: %s", isoDateTimeFormat.format(requestDate));
            return isoDateTimeFormat.format(requestDate);

        } catch (ParseException e) {
            Timber.v("##DateTimeUtility getApiDateTimeFormat ParseException encountered");

            e.printStackTrace();
        }
        return "";
    }

    /**
     * These fixed offsets assume the "yyyy-MM-dd HH:mm:ss" layout. Shorter input throws
     * StringIndexOutOfBoundsException.
     */
    public static String extractYear(String rawDateTime) {
        // Example: 2015-03-28 18:46:06
        return rawDateTime.substring(0, 4);
    }

    public static String extractMonth(String rawDateTime) {
        // Example: 2015-03-28 18:46:06
        return rawDateTime.substring(5, 7);
    }

    public static String extractDay(String rawDateTime) {
        // Example: 2015-03-28 18:46:06
        return rawDateTime.substring(8, 10);
    }
}
