/*
 * Runs once per process, before any activity, and does its setup in a fixed order inside onCreate.
 */
package com.rennetor;

import android.app.Application;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.rennetor.common.logging.LogTree;
import com.rennetor.data.service.RennetorApiRequestService;
import com.rennetor.shoptv.R;

import timber.log.Timber;

/**
 * The app's start: plants the log tree, sets up the Facebook SDK (its share dialog needs it) and
 * the session, and starts the request service every screen sends its requests to. It stays in
 * package com.rennetor, whose name AppConstants decodes its keys with.
 */
public class RenneTorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new LogTree());
        // Set before anything asks UserSession for the shop, since its lookups pass this context
        // to the repository.
        UserSession.context = this;
        // The id is set ahead of the initialisation call so the SDK starts with it.
        FacebookSdk.setApplicationId(getString(R.string.rennetor_string_facebook_app_id));
        FacebookSdk.sdkInitialize(this);
        startService(new Intent(this, RennetorApiRequestService.class));
    }
}
