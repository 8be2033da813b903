/*
 * Carries extra order data. Of that data, only the Tax object under the tax key is mapped.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class OrderOtherData {
    @SerializedName("tax") public Tax tax;

    @Override public String toString() {
        return "OrderOtherData{" + "tax=" + tax + '}';
    }
}
