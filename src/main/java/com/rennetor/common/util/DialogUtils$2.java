package com.rennetor.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.rennetor.shoptv.R;

/**
 * Show listener that tints only the positive button of the given dialog with the accent color. The
 * negative button is left untouched.
 */
public final class DialogUtils$2 implements DialogInterface.OnShowListener {
    final AlertDialog val$dialog;
    final Context val$context;

    public DialogUtils$2(AlertDialog val$dialog, Context val$context) {
        this.val$dialog = val$dialog;
        this.val$context = val$context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.val$dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this.val$context, R.color.rennetor_color_accent));
    }
}
