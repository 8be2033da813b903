/*
 * Names the author of a review as Gson reads it. Only firstName and lastName are public, so
 * display code builds the name from those two. The id, middle name and email appear only in
 * toString.
 */
package com.rennetor.data.model;

import com.google.gson.annotations.SerializedName;

public final class ProductReviewer {
    @SerializedName("id") private String reviewerId;
    @SerializedName("first_name") public String firstName;
    @SerializedName("middle_name") private String middleName;
    @SerializedName("last_name") public String lastName;
    @SerializedName("email") private String email;

    @Override
    public String toString() {
        return "ProductReviewer{" + "id='" + reviewerId + '\'' + ", firstName='" 
                + firstName + '\'' + ", middleName='" + middleName + '\'' + ", lastName='" 
                + lastName + '\'' + ", email='" + email + '\'' + '}';
    }
}
