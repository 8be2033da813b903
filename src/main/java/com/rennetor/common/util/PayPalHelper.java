package com.rennetor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.rennetor.common.config.AppConstants;
import com.rennetor.shoptv.R;

import java.math.BigDecimal;

import timber.log.Timber;

public final class PayPalHelper {
    /**
     * Request code passed to startActivityForResult. It is public and not final, so callers
     * compare against this field.
     */
    public static int REQUEST_CODE = 1001;

    private static PayPalConfiguration configuration;
    /**
     * Builds a new configuration on every call, always for the production environment, and
     * overwrites the static field.
     */
    public static PayPalConfiguration getConfiguration() {

        configuration = new PayPalConfiguration()
                .clientId(AppConstants.payPalClientId);

        Timber.v("##DEV PayPal uses PRODUCTION ENVIRONMENT");
        configuration.environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION);
        return configuration;
    }

    /**
     * Initiates payment via PayPal.
     *
     * @param ctx                 the {@link Context} wherein this is called
     * @param act                 the {@link Activity} wherein this is called
     * @param amount              the total amount to be paid
     * @param currencyCode        three-letter currency code, e.g. PHP, EUR
     * @param orderId             the order id, attached to the payment as custom data
     * @param orderNumber         the order number
     */
    public static void startPayment(final Context ctx,
                                    final Activity act,
                                    final String amount,
                                    final String currencyCode,
                                    final String orderId,
                                    final String orderNumber) {

        // new BigDecimal throws NumberFormatException unless amount is a plain decimal string such
        // as "1234.50"; thousands separators like "1,234.50" are rejected.
        PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(amount),
                currencyCode,
                ctx.getString(R.string.rennetor_string_default_payment_title),
                PayPalPayment.PAYMENT_INTENT_SALE);

        thingToBuy.invoiceNumber(orderNumber);
        thingToBuy.custom(orderId);

        Intent ppIntent = new Intent(ctx, PaymentActivity.class);
        ppIntent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, getConfiguration());
        ppIntent.putExtra(PaymentActivity.EXTRA_PAYMENT, thingToBuy);

        act.startActivityForResult(ppIntent, PayPalHelper.REQUEST_CODE);
    }
}
