/*
 * Removes, in place, payment options whose name contains both "dragon" and "pay" in any case and
 * whose settings are disabled, then returns the same list object.
 */
package com.rennetor.common.util;

import com.rennetor.data.model.PaymentOption;

import java.util.List;

import timber.log.Timber;

public final class PaymentOptionFilter {

    public static List<PaymentOption> removeDragonPayOptions(List<PaymentOption> paymentOptionList) {

        Timber.v("createPaymentOptionList " + paymentOptionList.size() + " true");
        // Walks backwards so each removal doesn't shift indices still to be visited; a null name
        // or settings throws NullPointerException.
        for (int i = paymentOptionList.size() - 1; i >= 0; i--) {
            final PaymentOption paymentOption = paymentOptionList.get(i);
            final boolean paymentOptionIsDragonPay = paymentOption.name.toLowerCase().contains("dragon") && paymentOption.name.toLowerCase().contains("pay") && !paymentOption.settings.isEnabled();
            if (paymentOptionIsDragonPay) {
                Timber.v("isDragonPay() " + paymentOption.name + " = " + true);
            } else {
                Timber.v("isDragonPay() " + paymentOption.name + " = " + false);
            }

            if (paymentOptionIsDragonPay) {
                paymentOptionList.remove(paymentOptionList.get(i));
            }
        }

        Timber.v("new list " + paymentOptionList.size());

        return paymentOptionList;
    }
}
