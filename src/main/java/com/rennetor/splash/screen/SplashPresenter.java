/*
 * Loads the data needed before leaving the splash, then checks for an app update and picks the
 * next screen. requestInitialData sends a batch of up to four requests. Each result, and each
 * failure that is neither a network nor a token error, sets that request's flag, and
 * requestUpdatesIfReady sends the updates request once all four flags are set. The updates answer
 * ends in scheduleNavigation, except for a mandatory newer update, which opens the market. A token
 * error goes to login, and a network failure shows the no-internet dialog.
 */
package com.rennetor.splash.screen;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.UpdateNotifier;
import com.rennetor.data.model.response.UpdateInfo;
import com.rennetor.data.model.response.UpdateResponse;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.RennetorApiRequestService;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.shoptv.R;
import logging.util.Logger;

public final class SplashPresenter implements ActivityContract.RequestListener {

    // request types handled by the API service
    private static final int REQ_SERVICE_READY = 0;
    private static final int REQ_GET_UPDATES = 1;
    private static final int REQ_GET_SHOP = 201;
    private static final int REQ_GET_COUNTRIES = 202;
    private static final int REQ_GET_STATES = 203;
    private static final int REQ_GET_CATEGORIES = 205;

    private SplashActivity activity;
    ActivityContract host;
    /**
     * Set once a batch has gone out and cleared only by a network failure. Because of this,
     * onResume and retry resend nothing while a batch is outstanding, or after it has succeeded.
     */
    private boolean requestInProgress;

    /**
     * One flag per request in the batch; all four must be true before the updates request is sent.
     */
    private boolean shopInfoReceived;
    private boolean statesReceived;
    private boolean countriesReceived;
    private boolean categoriesReceived;
    /**
     * Read once from the repository at construction; scheduleNavigation uses it to choose between
     * the countdown and login.
     */
    boolean isLoggedIn;

    public SplashPresenter(ActivityContract host, SplashActivity activity) {
        this.host = host;
        this.activity = activity;
        this.requestInProgress = false;
        this.isLoggedIn = host.getDataRepository().isLoggedIn();
    }

    public final void requestInitialData() {
        // If the service is not ready nothing is sent and the flag stays false; a later
        // REQ_SERVICE_READY success calls this again.
        if (RennetorApiRequestService.isReady() && !requestInProgress) {
            // A resent batch waits for all its answers again, so a result left from the last
            // batch cannot send the updates request early or twice.
            shopInfoReceived = statesReceived = countriesReceived = categoriesReceived = false;
            Logger.info("##DEV firing GET Categories API");
            host.sendRequest(new RequestEvent(REQ_GET_CATEGORIES));

            // Countries and states are requested only when the repository holds none; otherwise
            // their flag is set now. Example: with both lists filled, only categories and shop
            // info go out, and the updates request follows the second of those two answers.
            if (host.getDataRepository().getCountries().size() <= 0) {
                Logger.info("##DEV firing GET Countries API");
                host.sendRequest(new RequestEvent(REQ_GET_COUNTRIES));
            } else {
                countriesReceived = true;
            }

            Logger.info("##DEV firing GET ShopInfo API");
            host.sendRequest(RequestEventFactory.shopInfoEvent());

            if (host.getDataRepository().getStates().size() <= 0) {
                Logger.info("##DEV firing GET States API");
                host.sendRequest(new RequestEvent(REQ_GET_STATES, activity.getString(
                        R.string.rennetor_string_default_country_code)));
            } else {
                statesReceived = true;
            }

            requestInProgress = true;
        }
    }

    /**
     * Called after every batch result. It sends nothing until the last of the four flags turns
     * true, and a token error on shop or categories leaves that flag false, so no updates request
     * follows.
     */
    private void requestUpdatesIfReady() {
        if (categoriesReceived &&
                shopInfoReceived &&
                statesReceived &&
                countriesReceived) {
            Logger.info("##DEV firing GET Updates API");
            host.sendRequest(new RequestEvent(REQ_GET_UPDATES));
        }
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        // From Lollipop on, the completed-download system icon is used; older devices fall back to
        // the launcher icon.
        final int launcherIcon = R.drawable.rennetor_icon_launcher;
        final int notificationIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                android.R.drawable.stat_sys_download_done : launcherIcon;

        switch (event.eventCode) {
            case REQ_SERVICE_READY:
                requestInitialData();
                break;
            case REQ_GET_UPDATES:
                // The cast assumes the updates success carries an UpdateResponse; a null mainData
                // or an empty download URL counts as no update.
                UpdateInfo updateData = ((UpdateResponse) event.data).mainData;
                Logger.info("##UPDATES updateData is: " + updateData);
                if (updateData != null && !TextUtils.isEmpty(updateData.downloadUrl)) {
                    if (updateData.isWhitelisted == 0) {
                        // should trigger update/navigate when an update is found which is not whitelisted
                        int mandatory = updateData.isMandatory;
                        int minSdkVersion = updateData.minSdkVersion;
                        int versionCode = updateData.versionCode;
                        try {
                            // The installed version is read for a fixed package name. If the
                            // package manager does not know it, the catch below navigates on as if
                            // no update existed.
                            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.rennetor.shoptv", 0);
                            Logger.debug("##UPDATES update for " + activity.getPackageName());
                            Logger.debug("##UPDATES Version Code : update " + versionCode + " vs installed "
                                    + packageInfo.versionCode);
                            Logger.debug("##UPDATES Min SDK Version : update " + minSdkVersion + " vs device "
                                    + Build.VERSION.SDK_INT);
                            Logger.info("##UPDATES is update mandatory? " + mandatory);
                            // Example: an update with versionCode 12 and minSdkVersion 21, on an
                            // SDK 23 device with version 11 installed, passes. The same update
                            // with version 12 installed fails the strict greater-than, and
                            // navigation goes ahead.
                            if (minSdkVersion <= Build.VERSION.SDK_INT && versionCode > packageInfo.versionCode) {
                                // An optional update posts a notification and still continues to
                                // the next screen. A mandatory update posts its own text and icon
                                // under the same notification id, replacing any earlier one, and
                                // opens the market.
                                if (mandatory == 0) {
                                    Logger.debug("##UPDATES issuing OPTIONAL notif");
                                    UpdateNotifier notifier = UpdateNotifier.getInstance(activity);
                                    notifier.notificationBuilder.setContentText(notifier.context.getString(R.string.rennetor_string_update_optional));
                                    notifier.notificationBuilder.setSmallIcon(notificationIcon);
                                    notifier.notificationManager.notify(Integer.parseInt("30711"), notifier.notificationBuilder.build());
                                    activity.scheduleNavigation();
                                } else {
                                    Logger.debug("##UPDATES issuing MANDATORY notif");
                                    UpdateNotifier notifier = UpdateNotifier.getInstance(activity);
                                    notifier.notificationBuilder.setContentText(notifier.context.getString(R.string.rennetor_string_update_mandatory));
                                    notifier.notificationBuilder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                                            ? android.R.drawable.ic_dialog_alert : launcherIcon);
                                    notifier.notificationManager.notify(Integer.parseInt("30711"), notifier.notificationBuilder.build());
                                    // Navigation is not scheduled on this path. On return,
                                    // onResume sends nothing because the batch is still marked in
                                    // progress, so the splash stays.
                                    activity.startActivity(UpdateNotifier.getMarketIntent());
                                }
                            } else {
                                Logger.debug("##UPDATES the received update data's version and/or minSDK are lower than the installed app");
                                activity.scheduleNavigation();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            activity.scheduleNavigation();
                        }
                    } else {
                        Logger.info("##UPDATES received Update Object is marked as Whitelisted. Not supported. Download not allowed");
                        activity.scheduleNavigation();
                    }
                } else {
                    Logger.debug("##UPDATES No updates.");
                    activity.scheduleNavigation();
                }
                break;
            case REQ_GET_SHOP:
                // Each success sets its flag and asks whether the batch is complete, so the order
                // in which answers arrive does not matter.
                shopInfoReceived = true;
                Logger.debug("##DEV received GET ShopInfo API response");

                requestUpdatesIfReady();
                break;
            case REQ_GET_COUNTRIES:
                countriesReceived = true;
                Logger.debug("##DEV received GET Countries API response");

                requestUpdatesIfReady();
                break;
            case REQ_GET_STATES:
                statesReceived = true;
                Logger.debug("##DEV received GET States API response");

                requestUpdatesIfReady();
                break;
            case REQ_GET_CATEGORIES:
                categoriesReceived = true;
                Logger.debug("##DEV received GET Categories API response");

                requestUpdatesIfReady();
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent event) {
        // A network failure from any batch request, or from the updates request, lands here. The
        // isShowing check means the dialog is shown once even when several requests fail together.
        if (event.isNetworkError) {
            // Failure occurred due to Internet Connectivity
            Logger.debug("##DEV No Internet Connection on Splash");
            // Clearing this lets the dialog's retry send the whole batch again, which also resets
            // all four flags.
            requestInProgress = false;
            activity.mProgressBar.setVisibility(View.GONE);
            activity.mTextViewLoading.setVisibility(View.GONE);
            if (!activity.noInternetDialog.isShowing()) {
                activity.noInternetDialog.show();
            }
        } else {
            switch (event.eventCode) {
                case REQ_GET_UPDATES:
                    // A failed updates check does not hold the user back; normal navigation goes
                    // ahead.
                    activity.scheduleNavigation();
                    break;
                case REQ_GET_SHOP:
                    // Shop, countries and categories failures count as received, as a states
                    // failure does, so the start goes on; a token error sends the user to login.
                    shopInfoReceived = !event.isTokenError;
                    if (event.isTokenError) {
                        // Logging Out as Auth Token is Stale or Invalid
                        host.getDataRepository().clearUser();
                        activity.navigateToLogin();
                    }
                    requestUpdatesIfReady();
                    break;
                case REQ_GET_COUNTRIES:
                    // A countries failure still counts as received, so the batch can finish
                    // without that list.
                    countriesReceived = true;
                    requestUpdatesIfReady();
                    break;
                case REQ_GET_STATES:
                    statesReceived = true;
                    requestUpdatesIfReady();
                    break;
                case REQ_GET_CATEGORIES:
                    // The start sends the token with this request alone, so a stale token is
                    // found here and ends the session as on the shop request.
                    categoriesReceived = !event.isTokenError;
                    if (event.isTokenError) {
                        host.getDataRepository().clearUser();
                        activity.navigateToLogin();
                    }
                    requestUpdatesIfReady();
                    break;
            }
        }
    }
}
