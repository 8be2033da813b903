/*
 * Connects a cart row's seven child views to their fields on CartItemView and later releases them.
 * bind looks each view up by id in the given source, casts it to the field's declared type and
 * stores it on the target. unbind clears the same seven fields.
 */
package com.rennetor.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class CartItemView$$ViewBinder<T extends CartItemView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws if the id is missing from the inflated layout, and the
     * quoted text names the field in that error. castView then casts the found view to the field's
     * type, so a layout with the wrong widget type fails here rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_checkout_cart_item_imageview_product_image, "field 'mImageViewProductImage'");
        target.mImageViewProductImage = finder.castView(view, R.id.rennetor_view_checkout_cart_item_imageview_product_image, "field 'mImageViewProductImage'");
        view = finder.findRequiredView(source, R.id.rennetor_view_checkout_cart_item_name, "field 'mTextViewCartItemName'");
        target.mTextViewCartItemName = finder.castView(view, R.id.rennetor_view_checkout_cart_item_name, "field 'mTextViewCartItemName'");
        view = finder.findRequiredView(source, R.id.rennetor_view_checkout_cart_item_final_price, "field 'mTextViewFinalPrice'");
        target.mTextViewFinalPrice = finder.castView(view, R.id.rennetor_view_checkout_cart_item_final_price, "field 'mTextViewFinalPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_view_checkout_cart_item_old_price, "field 'mTextViewOldPrice'");
        target.mTextViewOldPrice = finder.castView(view, R.id.rennetor_view_checkout_cart_item_old_price, "field 'mTextViewOldPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_view_checkout_cart_item_quantity, "field 'mTextViewCartItemQuantity'");
        target.mTextViewCartItemQuantity = finder.castView(view, R.id.rennetor_view_checkout_cart_item_quantity, "field 'mTextViewCartItemQuantity'");
        view = finder.findRequiredView(source, R.id.rennetor_view_checkout_cart_item_variant, "field 'mTextViewCartItemVariants'");
        target.mTextViewCartItemVariants = finder.castView(view, R.id.rennetor_view_checkout_cart_item_variant, "field 'mTextViewCartItemVariants'");
        // The divider field is a plain View, so the found view is stored directly without a cast.
        view = finder.findRequiredView(source, R.id.rennetor_view_checkout_cart_item_divider, "field 'mViewDivider'");
        target.mViewDivider = view;
    }

    /**
     * Clearing the references means the target no longer holds onto the views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.mImageViewProductImage = null;
        target.mTextViewCartItemName = null;
        target.mTextViewFinalPrice = null;
        target.mTextViewOldPrice = null;
        target.mTextViewCartItemQuantity = null;
        target.mTextViewCartItemVariants = null;
        target.mViewDivider = null;
    }
}
