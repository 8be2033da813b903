/*
 * User account record that Gson builds from JSON, with identity and locale fields, a nested
 * Profile, a list of shipping addresses and a shipping address id. Callers read the public fields
 * directly. The private ones (the old-password flag, the timestamps, the email list and the
 * encoded email) have no accessor in this class and appear only through toString.
 */
package com.rennetor.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.rennetor.data.model.Profile;
import com.rennetor.data.model.ProfileAddress;

import java.util.List;

public final class User {

    @SerializedName("id")
    public String id;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("middle_name")
    public String middleName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("origin_country_code")
    public String originCountryCode;

    @SerializedName("locale")
    public String locale;

    @SerializedName("timezone")
    public String timezone;

    @SerializedName("profile")
    public Profile profile;

    /**
     * Read from shipping_addresses, and left null when that key is absent from the JSON.
     */
    @SerializedName("shipping_addresses")
    public List<ProfileAddress> shippingAddressList;

    /**
     * A primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("user_shipping_address_id")
    public int userShippingAddressId;

    /**
     * The flag arrives as an int rather than a boolean.
     */
    @SerializedName("is_old_password")
    private int isOldPassword;

    @SerializedName("verified_at")
    private String verifiedAt;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Declared as List<Object>, so Gson gives each element its generic form, such as a map for a
     * JSON object or a Double for a number.
     */
    @SerializedName("emails")
    private List<Object> emails;

    @SerializedName("encoded_email_address")
    private String encodedEmailAddress;

    @Override
    public String toString() {
        // Prints every field, labelling shippingAddressList as addressList and emails as
        // emailList.
        return "PostLoginResponse{" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", isOldPassword=" + isOldPassword +
                ", originCountryCode='" + originCountryCode + '\'' +
                ", locale='" + locale + '\'' +
                ", timezone='" + timezone + '\'' +
                ", verifiedAt='" + verifiedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", profile=" + profile +
                ", addressList=" + shippingAddressList +
                ", emailList=" + emails +
                ", encodedEmailAddress='" + encodedEmailAddress + '\'' +
                ", userShippingAddressId=" + userShippingAddressId +
                '}';
    }
}
