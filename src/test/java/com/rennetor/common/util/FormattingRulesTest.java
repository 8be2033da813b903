/*
 * Calls the static EmailValidator, CurrencyFormatter and DateFormatter helpers with sample strings
 * and checks their outputs.
 */
package com.rennetor.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The formatting and validation rules the screens show their values through. */
@RunWith(RobolectricTestRunner.class)
public class FormattingRulesTest {

    @Test
    public void emailMustMatchAsAWhole() {
        assertTrue(EmailValidator.isValidEmail("ana@shop.example"));
        assertFalse(EmailValidator.isValidEmail("ana@"));
        // Text before the address makes it invalid, so the pattern must match the whole string.
        assertFalse(EmailValidator.isValidEmail("mail ana@shop.example"));
    }

    @Test
    public void amountsDropZeroDecimalsAndRound() {
        assertEquals("PHP 1,234", CurrencyFormatter.formatWithCurrency("PHP", "1,234.00"));
        assertEquals("1,234.50", CurrencyFormatter.formatAmount("1234.5"));
        // 0.499 rounds to 0.50, and 10.125 below gives 10.13, so a half rounds up, not to even.
        assertEquals("0.50", CurrencyFormatter.formatAmount("0.499"));
        assertTrue(CurrencyFormatter.isZero("0.00"));
        assertEquals("10.13", CurrencyFormatter.toTwoDecimalPlaces("10.125"));
    }

    @Test
    public void datesConvertBetweenApiAndDisplay() {
        assertEquals("28/03/2015", DateFormatter.toDisplayDate("2015-03-28 18:46:06"));
        assertEquals("2015-07-29 00:00:00", DateFormatter.toApiDateTime("29/07/2015"));
        // A date not in the API's form gives an empty string rather than an exception.
        assertEquals("", DateFormatter.toDisplayDate("28/03/2015"));
        assertEquals("03", DateFormatter.extractMonth("2015-03-28 18:46:06"));
    }
}
