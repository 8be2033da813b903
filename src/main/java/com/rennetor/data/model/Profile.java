/*
 * A user's profile as Gson reads it: identity, contact details, a postal address and referral
 * data. profileId and userType are ints, so a missing key reads as 0. postalCode, the shipping
 * address id and referrerInfo are private and surface only in toString, so other code cannot read
 * a profile's postal code directly.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class Profile {
    @SerializedName("id") public int profileId;
    @SerializedName("user_type") public int userType;
    @SerializedName("gender") public String gender;
    @SerializedName("salutation") public String salutation;
    @SerializedName("dob") public String dob;
    @SerializedName("company") public String company;
    @SerializedName("address_1") public String address1;
    @SerializedName("address_2") public String address2;
    @SerializedName("city") public String city;
    @SerializedName("state") public String state;
    @SerializedName("country") public String country;
    @SerializedName("country_code") public String countryCode;
    @SerializedName("postal_code")private String postalCode;
    @SerializedName("contact_number") public String contactNumber;
    /**
     * referrer is plain text from one key, while the referrer_info key fills a separate
     * ProfileReferrerInfo object.
     */
    @SerializedName("referrer") public String referrer;
    /**
     * A numeric id, while ProfileAddress keeps addressId as a string. Convert one to the other's
     * type before comparing them.
     */
    @SerializedName("user_shipping_address_id") private int userShippingAddressId;
    @SerializedName("referrer_info") private ProfileReferrerInfo referrerInfo;

    /**
     * Prints every field in declaration order, the private ones included.
     */
    @Override public String toString() {
        return "Profile{" + "id=" + profileId + ", userType=" + userType + ", gender='" + gender
                + '\'' + ", salutation='" + salutation + '\'' + ", dob='" + dob + '\''
                + ", company='" + company + '\'' + ", address1='" + address1 + '\''
                + ", address2='" + address2 + '\'' + ", city='" + city + '\'' + ", state='" + state
                + '\'' + ", country='" + country + '\'' + ", countryCode='" + countryCode + '\''
                + ", postalCode='" + postalCode + '\'' + ", contactNumber='" + contactNumber + '\''
                + ", referrer='" + referrer + '\'' + ", userShippingAddressId=" + userShippingAddressId
                + ", referrerInfo=" + referrerInfo + '}';
    }
}
