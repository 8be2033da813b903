/*
 * Wraps an AlertDialog single-choice list; the index tapped is stored as the checked item and
 * mapped to one listener callback.
 */
package com.rennetor.common.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.rennetor.shoptv.R;

/**
 * Lists the five sort orders with the current one checked, and reports the one picked.
 */
public class SortOptionsDialog {

    /**
     * One callback per list entry, in the order the switch maps them.
     */
    public interface SortOptionsListener {
        void onSortLatest();
        void onSortAtoZ();
        void onSortZtoA();
        void onSortLowToHigh();
        void onSortHighToLow();
    }

    private final Context context;
    private final SortOptionsListener listener;
    private int checked;

    /** sortByLatest checks Latest first, otherwise A to Z. */
    public SortOptionsDialog(Context context, SortOptionsListener listener, boolean sortByLatest) {
        this.context = context;
        this.listener = listener;
        this.checked = sortByLatest ? 0 : 1;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rennetor_string_sort_title)
                .setSingleChoiceItems(R.array.rennetor_string_array_sort_options, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored so a later show() on the same object checks the last pick; each
                        // show() builds a new dialog.
                        checked = which;
                        dialog.dismiss();
                        // The positions in the string array must match these cases, since only the
                        // index reaches the listener.
                        switch (which) {
                            case 0: listener.onSortLatest(); break;
                            case 1: listener.onSortAtoZ(); break;
                            case 2: listener.onSortZtoA(); break;
                            case 3: listener.onSortLowToHigh(); break;
                            // Index 4 lands here, and so would any index past it.
                            default: listener.onSortHighToLow(); break;
                        }
                    }
                })
                .show();
    }
}
