package com.rennetor.common.util;

import com.rennetor.data.model.PaymentOption;

import java.util.List;

import f.a.a_2;

public final class PaymentOptionFilter {

    /**
     * Removes options in place whose lowercased name contains both "dragon" and "pay" and whose
     * settings are disabled. Returns the same list object.
     */
    public static List<PaymentOption> removeDragonPayOptions(List<PaymentOption> paymentOptionList) {

        a_2.a("createPaymentOptionList " + paymentOptionList.size() + " true");
        // Walks backwards so removing an element does not shift the ones still to be visited.
        for (int i = paymentOptionList.size() - 1; i >= 0; i--) {
            final PaymentOption paymentOption = paymentOptionList.get(i);
            final boolean paymentOptionIsDragonPay = paymentOption.name.toLowerCase().contains("dragon") && paymentOption.name.toLowerCase().contains("pay") && !paymentOption.settings.isEnabled();
            if (paymentOptionIsDragonPay) {
                a_2.a("isDragonPay() " + paymentOption.name + " = " + true);
            } else {
                a_2.a("isDragonPay() " + paymentOption.name + " = " + false);
            }

            if (paymentOptionIsDragonPay) {
                paymentOptionList.remove(paymentOptionList.get(i));
            }
        }

        a_2.a("new list " + paymentOptionList.size());

        return paymentOptionList;
    }
}
