/*
 * Gson body for registering an account, covering credentials, name, postal address, contact number
 * and shop id. All fields are private and set only through the constructor, and this class offers
 * no setters or getters. Its values are therefore fixed once it is built, and Gson reads them by
 * reflection when it writes the JSON.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class RegisterRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    /**
     * No constructor parameter feeds this field, so it always holds a copy of password.
     */
    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("address_1")
    private String address1;

    @SerializedName("address_2")
    private String address2;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("shop_id")
    private String shopId;

    /**
     * Takes every value except the confirmation. The password is stored in both password and
     * passwordConfirmation, so the JSON always carries two equal values, e.g. "abc" under both
     * password and password_confirmation.
     */
    public RegisterRequest(String email, String password, String firstName, String lastName,
                           String address1, String address2, String city, String state,
                           String countryCode, String postalCode, String contactNumber,
                           String shopId) {

        this.email = email;
        this.password = password;
        this.passwordConfirmation = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.countryCode = countryCode;
        this.postalCode = postalCode;
        this.contactNumber = contactNumber;
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        // Prints every field, moving passwordConfirmation to the end after shopId.
        return "RegisterBody{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", contactNumber='" + contactNumber + '\'' +
                ", shopId='" + shopId + '\'' +
                ", passwordConfirmation='" + passwordConfirmation + '\'' +
                '}';
    }
}
