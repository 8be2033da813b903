/*
 * A plain holder of the gateway's fields; toString turns them into query text in a fixed key
 * order.
 */
package com.rennetor.data.model.request;

import android.net.Uri;

/**
 * A DragonPay payment request. toString gives the query text appended to the gateway URL.
 */
public final class DragonPayRequest {
    public String merchantId;
    public String txnId;
    public String amount;
    public String ccy;
    public String description;
    public String email;
    public String signature;
    public String param1;
    public String param2;
    public int procId;

    @Override
    public String toString() {
        // Each string goes through Uri.encode, which writes a space as "%20"; signature is sent
        // under the key digest, and procId, an int, is appended as digits without encoding.
        return "?merchantid=" + Uri.encode(merchantId) + "&txnid=" + Uri.encode(txnId)
                + "&amount=" + Uri.encode(amount) + "&ccy=" + Uri.encode(ccy)
                + "&description=" + Uri.encode(description) + "&email=" + Uri.encode(email)
                + "&digest=" + Uri.encode(signature) + "&param1=" + Uri.encode(param1)
                + "&param2=" + Uri.encode(param2) + "&procid=" + procId;
    }
}
