package com.rennetor.common.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.rennetor.shoptv.R;

/**
 * A singleton that prepares update notifications for the status bar. Clicking on the notification will take the user to the Play Store.
 */
public class UpdateNotifier {
    public Context context;
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    private static UpdateNotifier instance;
    private static Intent marketIntent;

    /**
     * Always replaces any existing instance, unlike getInstance, which creates one only when none
     * exists.
     */
    public static void initialize(Context ctx) {
        instance = new UpdateNotifier(ctx);
    }

    /**
     * Returns the singleton instance.
     *
     * @param ctx {@link Context}
     * @return the only existing {@link UpdateNotifier} instance
     */
    public static UpdateNotifier getInstance(Context ctx) {
        // Once an instance exists, the context passed on later calls is ignored.
        if (null == instance) {
            synchronized (UpdateNotifier.class) {
                if (null == instance) {
                    instance = new UpdateNotifier(ctx);
                }
            }
        }
        return instance;
    }


    private UpdateNotifier(Context ctx) {
        context = ctx;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);

        // marketIntent is static and rebuilt by every constructor call. getMarketIntent therefore
        // reflects the last instance built and returns null before any.
        marketIntent = new Intent(android.content.Intent.ACTION_VIEW);
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Without an app store to open the market link, the store's web page is opened instead.
        try {
            marketIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            if (marketIntent.resolveActivity(context.getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException anfe) {
            marketIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a later matching PendingIntent updates this
        // one's extras instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, marketIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);

        notificationBuilder.setContentTitle(context.getString(R.string.rennetor_custom_app_name));
        notificationBuilder.setTicker(context.getString(R.string.rennetor_string_update_available));
        // Progress 0 of 0 and not indeterminate, so no progress bar is shown.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.rennetor_color_accent));
    }

    public static Intent getMarketIntent() {
        return marketIntent;
    }

}
