/*
 * The method details nested under a payment option's payment key. All fields are private and are
 * read only through isCustomName and toString.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class PaymentOptionDetails {
    @SerializedName("id") private int detailsId;
    @SerializedName("name") private String name;
    @SerializedName("name_display") private String nameDisplay;
    @SerializedName("cname") private String cname;
    @SerializedName("description") private String description;
    @SerializedName("is_custom_name") private int customNameFlag;

    /**
     * Only a flag of exactly 1 gives true. Values of 0 or 2, or a missing key (which leaves the
     * int at 0), all give false.
     */
    public boolean isCustomName() {
        return customNameFlag == 1;
    }
    
    @Override public String toString() {
        return "PaymentOptionDetails{" + "id=" + detailsId + ", name='" + name + '\'' + ", nameDisplay='"
                + nameDisplay + '\'' + ", cname='" + cname + '\'' + ", description='" + description + '\'' 
                + ", isCustomName=" + customNameFlag + '}';
    }
}
