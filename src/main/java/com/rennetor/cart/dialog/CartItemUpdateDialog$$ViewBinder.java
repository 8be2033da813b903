/*
 * Connects a CartItemUpdateDialog to its inflated layout. bind stores nine views in the dialog's
 * fields and attaches click listeners that call onClickClose, onClickUpdateCart, onClickMinus and
 * onClickPlus. The close and update views are both stored and clickable, the minus and plus views
 * are only clickable, and the rest are only stored. unbind clears the nine fields and leaves the
 * listeners on their views.
 */
package com.rennetor.cart.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

/**
 * T may be the dialog or a subclass; each handler is called on the target passed to bind.
 */
public class CartItemUpdateDialog$$ViewBinder<T extends CartItemUpdateDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing id reports every
        // binding that needed it.
        view = finder.findRequiredView(source, R.id.rennetor_dialog_cart_item_update_imageview_close, "field 'mImageViewClose' and method 'onClickClose'");
        target.mImageViewClose = finder.castView(view, R.id.rennetor_dialog_cart_item_update_imageview_close, "field 'mImageViewClose'");
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself on a later
        // main-thread pass, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickClose();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_dialog_cart_item_update_imageview_thumbnail, "field 'mImageViewThumbnail'");
        target.mImageViewThumbnail = finder.castView(view, R.id.rennetor_dialog_cart_item_update_imageview_thumbnail, "field 'mImageViewThumbnail'");
        view = finder.findRequiredView(source, R.id.rennetor_dialog_cart_item_update_textview_error, "field 'mTextViewErrorSpiel'");
        target.mTextViewErrorSpiel = finder.castView(view, R.id.rennetor_dialog_cart_item_update_textview_error, "field 'mTextViewErrorSpiel'");
        view = finder.findRequiredView(source, R.id.rennetor_dialog_cart_item_update_textview_name, "field 'mTextViewName'");
        target.mTextViewName = finder.castView(view, R.id.rennetor_dialog_cart_item_update_textview_name, "field 'mTextViewName'");
        view = finder.findRequiredView(source, R.id.rennetor_dialog_cart_item_update_textview_final_price, "field 'mTextViewFinalPrice'");
        target.mTextViewFinalPrice = finder.castView(view, R.id.rennetor_dialog_cart_item_update_textview_final_price, "field 'mTextViewFinalPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_dialog_cart_item_update_textview_old_price, "field 'mTextViewOldPrice'");
        target.mTextViewOldPrice = finder.castView(view, R.id.rennetor_dialog_cart_item_update_textview_old_price, "field 'mTextViewOldPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_dialog_cart_item_update_textview_update, "field 'mTextViewUpdate' and method 'onClickUpdateCart'");
        target.mTextViewUpdate = finder.castView(view, R.id.rennetor_dialog_cart_item_update_textview_update, "field 'mTextViewUpdate'");
        // Submits through onClickUpdateCart, which itself ignores taps while the quantity field is
        // empty.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickUpdateCart();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
        target.mLayoutSubmitProgressBar = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutSubmitProgressBar'");
        // This is the quantity field whose text the minus, plus and update handlers read and
        // write.
        view = finder.findRequiredView(source, R.id.rennetor_view_product_detail_edittext_quantity, "field 'mEditTextQuantity'");
        target.mEditTextQuantity = finder.castView(view, R.id.rennetor_view_product_detail_edittext_quantity, "field 'mEditTextQuantity'");
        // Minus and plus have no fields; their views are looked up only to attach click listeners,
        // so a missing id still fails here.
        view = finder.findRequiredView(source, R.id.rennetor_view_product_detail_button_minus, "method 'onClickMinus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickMinus();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_view_product_detail_button_plus, "method 'onClickPlus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPlus();
            }
        });
    }

    /**
     * Only the nine stored fields are cleared, and the four click listeners stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.mImageViewClose = null;
        target.mImageViewThumbnail = null;
        target.mTextViewErrorSpiel = null;
        target.mTextViewName = null;
        target.mTextViewFinalPrice = null;
        target.mTextViewOldPrice = null;
        target.mTextViewUpdate = null;
        target.mLayoutSubmitProgressBar = null;
        target.mEditTextQuantity = null;
    }
}
