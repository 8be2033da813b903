/*
 * The recipient and address of one order, read by Gson from snake_case keys. orderId and country
 * are private and show only in toString, so code reading a recipient gets the country through
 * countryCode. The fields share names with Profile's address fields, but this is a separate type.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class ShippingAddress {
    @SerializedName("order_id") private String orderId;
    @SerializedName("first_name") public String firstName;
    @SerializedName("last_name") public String lastName;
    @SerializedName("address_1") public String address1;
    @SerializedName("address_2") public String address2;
    @SerializedName("city") public String city;
    @SerializedName("state") public String state;
    @SerializedName("country") private String country;
    @SerializedName("country_code") public String countryCode;
    @SerializedName("postal_code") public String postalCode;
    @SerializedName("contact_number") public String contactNumber;

    @Override
    public String toString() {
        // Prints with the label OrderRecipient rather than ShippingAddress, so search logs for
        // that label.
        return "OrderRecipient{" + "orderId='" + orderId + '\'' + ", firstName='" + firstName
                + '\'' + ", lastName='" + lastName + '\'' + ", address1='" + address1 + '\''
                + ", address2='" + address2 + '\'' + ", city='" + city + '\'' + ", state='" + state
                + '\'' + ", country='" + country + '\'' + ", countryCode='" + countryCode + '\''
                + ", postalCode='" + postalCode + '\'' + ", contactNumber='" + contactNumber + '\''
                + '}';
    }
}
