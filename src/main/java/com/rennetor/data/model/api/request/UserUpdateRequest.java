/*
 * Gson request body for updating a user's name, gender and date of birth, each field filled
 * directly by the caller before sending.
 */
package com.rennetor.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public final class UserUpdateRequest {

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("gender")
    public String gender;

    /**
     * Sent as a plain string under dob. No date format is enforced here.
     */
    @SerializedName("dob")
    public String dateOfBirth;

    /**
     * Prints all four fields; a field left null appears as the text null.
     */
    @Override
    public String toString() {
        return "UpdateAccountBody{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender='" + gender + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                '}';
    }
}
