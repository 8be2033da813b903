/*
 * One payment channel, an id and a name read by Gson. channelId is an int, so a missing id reads
 * as 0.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class PaymentChannel {
    @SerializedName("id") public int channelId;
    @SerializedName("name") public String channelName;
    
    @Override
    public String toString() {
        return "PaymentChannel{" + "id=" + channelId + ", name='" + channelName + '\'' + '}';
    }
}
