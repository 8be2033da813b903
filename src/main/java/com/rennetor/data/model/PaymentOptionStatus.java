/*
 * Gson sets the private flag from the enabled key; when that key is absent the flag keeps its
 * default, false.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An on/off state of a payment option, such as its settings or its cash-on-delivery status.
 */
public final class PaymentOptionStatus {
    @SerializedName("enabled") private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
