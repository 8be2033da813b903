/*
 * Helpers for showing dialogs and building a themed two-button AlertDialog whose button text takes
 * the accent color once shown. createAlertDialog tints both buttons through its own show listener,
 * while AlertDialogListener is a separate listener that tints only the positive button and must be
 * attached by the caller.
 */
package com.rennetor.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.rennetor.shoptv.R;

public final class DialogUtils {

    /**
     * Does nothing for a null dialog or one already showing, so repeated calls never show it
     * twice.
     */
    public static void showDialogIfNotShowing(Dialog dialog) {
        if (null != dialog) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Creates a non-cancelable alert dialog whose buttons are tinted with the accent color.
     *
     * @return dialog
     */
    public static AlertDialog createAlertDialog(final Context context,
                                                final String title,
                                                final String message,
                                                final String positiveBtnStr,
                                                final String negativeBtnStr,
                                                final DialogInterface.OnClickListener positiveListener,
                                                final DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);

        // A null title or message is skipped, leaving that part of the dialog out.
        if(null != title) {
            builder.setTitle(title);
        }
        if(null != message) {
            builder.setMessage(message);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(positiveBtnStr, positiveListener)
                .setNegativeButton(negativeBtnStr, negativeListener);

        final AlertDialog dialog = builder.create();

        // Tinting waits for onShow because AlertDialog creates its buttons only when shown;
        // getButton before then returns null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.rennetor_color_accent));

                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.rennetor_color_accent));
            }
        });
        return dialog;
    }

    /**
     * Keeps the dialog and context until onShow, so the context stays referenced while the
     * listener is attached.
     */
    public static final class AlertDialogListener implements DialogInterface.OnShowListener {
        final AlertDialog dialog;
        final Context context;

        public AlertDialogListener(AlertDialog dialog, Context context) {
            this.dialog = dialog;
            this.context = context;
        }

        @Override
        public final void onShow(DialogInterface dialogInterface) {
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this.context, R.color.rennetor_color_accent));
        }
    }
}
