/*
 * Static helpers that read and clear the stored shop and user through the repository singleton,
 * using a context the application puts in a package-private static field.
 */
package com.rennetor;

import android.content.Context;

import com.rennetor.data.repository.ShopRepositoryImpl;

/**
 * The session as the main screen reads it: the shop's e-mail address for Contact Us, and the end
 * of the signed-in session. RenneTorApplication hands it the application context.
 */
public final class UserSession {

    static Context context;

    public String email;

    public static UserSession getInstance() {
        // A new object on every call, so the email is a snapshot of the shop as stored at that
        // moment.
        UserSession session = new UserSession();
        session.email = ShopRepositoryImpl.getInstance(context).getShop().defaultEmail;
        return session;
    }

    /** Forgets the signed-in user (a session the server ended). */
    public static void clear() {
        ShopRepositoryImpl.getInstance(context).clearUser();
    }
}
