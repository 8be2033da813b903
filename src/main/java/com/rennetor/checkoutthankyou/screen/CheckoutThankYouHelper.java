/*
 * Declares an empty final class with no fields or methods.
 */
package com.rennetor.checkoutthankyou.screen;

public final class CheckoutThankYouHelper {
}
