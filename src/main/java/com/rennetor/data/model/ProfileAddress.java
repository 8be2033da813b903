/*
 * A Gson model of an address whose public fields callers read and write directly, with value
 * equality over its name, phone and location fields, so duplicates collapse in hash-based sets and
 * maps.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A user's saved address. isDefault has no SerializedName, so it stays false unless a key named
 * isDefault is present or code sets it.
 */
public final class ProfileAddress {
    @SerializedName("id") public String addressId;
    @SerializedName("user_id") public String userId;
    @SerializedName("first_name") public String firstName;
    @SerializedName("last_name") public String lastName;
    @SerializedName("company") public String company;
    @SerializedName("address_1") public String address1;
    @SerializedName("address_2") public String address2;
    @SerializedName("city") public String city;
    @SerializedName("state") public String state;
    @SerializedName("country") public String country;
    @SerializedName("country_code") public String countryCode;
    @SerializedName("postal_code") public String zipCode;
    @SerializedName("contact_number") public String contactNumber;
    /**
     * Private and without accessors, so within this class only toString reads it.
     */
    @SerializedName("full_title") private String fullTitle;
    public boolean isDefault;

    /**
     * Some labels differ from the field names: addressId prints as id and zipCode as postalCode.
     */
    @Override public String toString() {
        return "ProfileAddress{" + "id='" + addressId + '\'' + ", userId='" + userId + '\''
                + ", firstName='" + firstName + '\'' + ", lastName='" + lastName + '\''
                + ", company='" + company + '\'' + ", address1='" + address1 + '\''
                + ", address2='" + address2 + '\'' + ", city='" + city + '\'' + ", state='" + state
                + '\'' + ", country='" + country + '\'' + ", countryCode='" + countryCode + '\''
                + ", postalCode='" + zipCode + '\'' + ", contactNumber='" + contactNumber + '\''
                + ", fullTitle='" + fullTitle + '\'' + ", isDefault=" + isDefault + '}';
    }
    
    /**
     * Two addresses are equal when the names, contact number and location fields all match. id,
     * userId, company, fullTitle and isDefault are not compared. The same address saved under two
     * ids therefore compares equal, and so do a default and a non-default copy.
     */
    @Override public boolean equals(Object object) {
        // instanceof is false for null, so equals(null) is false without a separate check; the
        // class is final, so no subclass can make the comparison one-sided.
        if (!(object instanceof ProfileAddress)) {
            return false;
        }
        ProfileAddress address = (ProfileAddress) object;
        // Every compared field must match exactly, case and spaces included, so "Main St" against
        // "main st" makes two addresses unequal.
        return stringsEqual(firstName, address.firstName)
                && stringsEqual(firstName, address.firstName)
                && stringsEqual(lastName, address.lastName)
                && stringsEqual(contactNumber, address.contactNumber)
                && stringsEqual(address1, address.address1)
                && stringsEqual(address2, address.address2)
                && stringsEqual(city, address.city)
                && stringsEqual(state, address.state)
                && stringsEqual(zipCode, address.zipCode)
                && stringsEqual(country, address.country)
                && stringsEqual(countryCode, address.countryCode);
    }

    /** Hashes the fields that equals compares, so equal addresses hash alike. */
    @Override public int hashCode() {
        // Objects.hash treats a null field as 0; because the fields are public and mutable,
        // changing a compared field of an address already held in a HashSet or as a HashMap key
        // changes its hash, and the collection may no longer find it.
        return Objects.hash(firstName, lastName, contactNumber, address1, address2, city, state,
                zipCode, country, countryCode);
    }

    /**
     * Null-tolerant comparison. Two nulls match, but null against any value does not, so an empty
     * string and null count as different.
     */
    private static boolean stringsEqual(String a, String b) {
        // Gives the same result as Objects.equals(a, b) for every pair of strings.
        return a == null && b == null
                ? true
                : (a != null && b != null ? a.equals(b) : false);
    }
}
