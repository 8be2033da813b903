/*
 * Reads the signed-in user's data from the app's default SharedPreferences under fixed key
 * strings. getInstance lazily creates one shared instance holding the application context's
 * preferences and one Editor; the Context passed on later calls is ignored. getUser builds a new
 * User with a nested Profile on each call, using "" or 0 for any missing key. The two set getters
 * instead return null when absent. The class itself only reads; writing goes through the public
 * editor field.
 */
package com.rennetor.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.rennetor.data.model.Profile;
import com.rennetor.data.model.response.User;

import java.util.Set;

/**
 * Singleton to manage app preference store
 * Invoke the getInstance method to get the preference instance.
 * All getters defined here
 */
public class PreferenceStore {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile PreferenceStore instance;

    // Preference keys
    public static final String PREF_USER_ID = "com.rennetor.shoptv.PREF_USER_ID";
    /**
     * These strings are the stored keys; renaming one makes previously saved values unreachable
     * under the new name.
     */
    public static final String PREF_USER_FIRST_NAME = "com.rennetor.shoptv.PREF_USER_FIRST_NAME";
    public static final String PREF_USER_MIDDLE_NAME = "com.rennetor.shoptv.PREF_USER_MIDDLE_NAME";
    public static final String PREF_USER_LAST_NAME = "com.rennetor.shoptv.PREF_USER_LAST_NAME";
    public static final String PREF_USER_EMAIL = "com.rennetor.shoptv.PREF_USER_EMAIL";
    public static final String PREF_USER_TOKEN = "com.rennetor.shoptv.PREF_USER_TOKEN";
    public static final String PREF_USER_LOCALE = "com.rennetor.shoptv.PREF_USER_LOCALE";
    public static final String PREF_USER_TIMEZONE = "com.rennetor.shoptv.PREF_USER_TIMEZONE";
    public static final String PREF_USER_ORIGIN_COUNTRY_CODE = "com.rennetor.shoptv.PREF_USER_ORIGIN_COUNTRY_CODE";
    public static final String PREF_USER_PROFILE_ID = "com.rennetor.shoptv.PREF_USER_PROFILE_ID";
    public static final String PREF_USER_PROFILE_USER_TYPE = "com.rennetor.shoptv.PREF_USER_PROFILE_USER_TYPE";
    public static final String PREF_USER_PROFILE_GENDER = "com.rennetor.shoptv.PREF_USER_PROFILE_GENDER";
    public static final String PREF_USER_PROFILE_SALUTATION = "com.rennetor.shoptv.PREF_USER_PROFILE_SALUTATION";
    public static final String PREF_USER_PROFILE_DOB = "com.rennetor.shoptv.PREF_USER_PROFILE_DOB";
    public static final String PREF_USER_PROFILE_COMPANY = "com.rennetor.shoptv.PREF_USER_PROFILE_COMPANY";
    public static final String PREF_USER_PROFILE_ADDRESS_1 = "com.rennetor.shoptv.PREF_USER_PROFILE_ADDRESS_1";
    public static final String PREF_USER_PROFILE_ADDRESS_2 = "com.rennetor.shoptv.PREF_USER_PROFILE_ADDRESS_2";
    public static final String PREF_USER_PROFILE_CITY = "com.rennetor.shoptv.PREF_USER_PROFILE_CITY";
    public static final String PREF_USER_PROFILE_STATE = "com.rennetor.shoptv.PREF_USER_PROFILE_STATE";
    public static final String PREF_USER_PROFILE_COUNTRY = "com.rennetor.shoptv.PREF_USER_PROFILE_COUNTRY";
    public static final String PREF_USER_PROFILE_COUNTRY_CODE = "com.rennetor.shoptv.PREF_USER_PROFILE_COUNTRY_CODE";
    public static final String PREF_USER_PROFILE_REFERRER = "com.rennetor.shoptv.PREF_USER_PROFILE_REFERRER";
    public static final String PREF_USER_CONTACT_NUMBER = "com.rennetor.shoptv.PREF_USER_CONTACT_NUMBER";
    public static final String PREF_USER_SHIPPING_ADDRESS_ID = "com.rennetor.shoptv.PREF_USER_SHIPPING_ADDRESS_ID";
    public static final String PREF_REVIEWED_PRODUCTS = "com.rennetor.shoptv.PREF_REVIEWED_PRODUCTS";
    public static final String PREF_SERVICEABLE_COUNTRY_CODES = "com.rennetor.shoptv.PREF_SERVICEABLE_COUNTRY_CODES";


    /**
     * Public so callers can read or write directly. The single editor is shared by all callers, so
     * pending changes from one caller are saved by whichever caller next commits or applies it.
     */
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static PreferenceStore getInstance(Context context) {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from building two instances.
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }

        return instance;
    }

    private PreferenceStore(Context context) {
        // Using the application context keeps the long-lived singleton from holding a
        // shorter-lived Context such as an Activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = preferences.edit();
    }

    /**
     * all getters
     */

    public final User getUser(){
        User user = new User();
        user.id = preferences.getString(PREF_USER_ID, "");
        user.firstName = preferences.getString(PREF_USER_FIRST_NAME, "");
        user.middleName = preferences.getString(PREF_USER_MIDDLE_NAME, "");
        user.lastName = preferences.getString(PREF_USER_LAST_NAME, "");
        user.email = preferences.getString(PREF_USER_EMAIL, "");
        user.originCountryCode = preferences.getString(PREF_USER_ORIGIN_COUNTRY_CODE, "");
        user.locale = preferences.getString(PREF_USER_LOCALE, "");
        user.timezone = preferences.getString(PREF_USER_TIMEZONE, "");
        // getInt throws ClassCastException if the key holds a value of another type, such as a
        // string.
        user.userShippingAddressId = preferences.getInt(PREF_USER_SHIPPING_ADDRESS_ID, 0);

        Profile profile = new Profile();
        // Missing profile id and user type read as 0.
        profile.profileId = preferences.getInt(PREF_USER_PROFILE_ID, 0);
        profile.userType = preferences.getInt(PREF_USER_PROFILE_USER_TYPE, 0);
        profile.gender = preferences.getString(PREF_USER_PROFILE_GENDER, "");
        profile.salutation = preferences.getString(PREF_USER_PROFILE_SALUTATION, "");
        profile.dob = preferences.getString(PREF_USER_PROFILE_DOB, "");
        // The contact number is read from a user-level key rather than a PREF_USER_PROFILE_ key,
        // yet it is stored on the profile.
        profile.contactNumber = preferences.getString(PREF_USER_CONTACT_NUMBER, "");
        profile.company = preferences.getString(PREF_USER_PROFILE_COMPANY, "");
        profile.address1 = preferences.getString(PREF_USER_PROFILE_ADDRESS_1, "");
        profile.address2 = preferences.getString(PREF_USER_PROFILE_ADDRESS_2, "");
        profile.city = preferences.getString(PREF_USER_PROFILE_CITY, "");
        profile.state = preferences.getString(PREF_USER_PROFILE_STATE, "");
        profile.country = preferences.getString(PREF_USER_PROFILE_COUNTRY, "");
        profile.countryCode = preferences.getString(PREF_USER_PROFILE_COUNTRY_CODE, "");
        profile.referrer = preferences.getString(PREF_USER_PROFILE_REFERRER, "");

        user.profile = profile;
        return user;
    }

    /**
     * Returns "" when no token has been stored.
     */
    public final String getToken() {
        return preferences.getString(PREF_USER_TOKEN, "");
    }

    public final Set<String> getReviewedProducts() {
        // Returns null when nothing is stored, so callers must check before iterating, and they
        // should not modify the returned set.
        return preferences.getStringSet(PREF_REVIEWED_PRODUCTS, null);
    }

    public final Set<String> getServiceableCountryCodes() {
        // Follows the same null-when-absent rule as getReviewedProducts.
        return preferences.getStringSet(PREF_SERVICEABLE_COUNTRY_CODES, null);
    }
}
