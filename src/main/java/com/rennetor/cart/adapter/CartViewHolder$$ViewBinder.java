/*
 * Fills a CartViewHolder's view fields from its inflated row and clears them again. bind looks up
 * each of the eight ids in source through the finder and casts each result to the type of its
 * field. unbind sets the same eight fields back to null.
 */
package com.rennetor.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

/**
 * T may be CartViewHolder or a subclass, since only the holder's fields are touched.
 */
public class CartViewHolder$$ViewBinder<T extends CartViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup before the view is cast and stored.
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // row, and castView does the same when the view's type doesn't match the field.
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_layout_root, "field 'mLayoutParent'");
        target.mLayoutParent = finder.castView(view, R.id.rennetor_view_cart_item_layout_root, "field 'mLayoutParent'");
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_imageview_product_image, "field 'mImageViewProductImage'");
        target.mImageViewProductImage = finder.castView(view, R.id.rennetor_view_cart_item_imageview_product_image, "field 'mImageViewProductImage'");
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_imageview_delete, "field 'mImageViewDelete'");
        target.mImageViewDelete = finder.castView(view, R.id.rennetor_view_cart_item_imageview_delete, "field 'mImageViewDelete'");
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_name, "field 'mTextViewName'");
        target.mTextViewName = finder.castView(view, R.id.rennetor_view_cart_item_name, "field 'mTextViewName'");
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_final_price, "field 'mTextViewFinalPrice'");
        target.mTextViewFinalPrice = finder.castView(view, R.id.rennetor_view_cart_item_final_price, "field 'mTextViewFinalPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_old_price, "field 'mTextViewOldPrice'");
        target.mTextViewOldPrice = finder.castView(view, R.id.rennetor_view_cart_item_old_price, "field 'mTextViewOldPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_quantity, "field 'mTextViewQuantity'");
        target.mTextViewQuantity = finder.castView(view, R.id.rennetor_view_cart_item_quantity, "field 'mTextViewQuantity'");
        view = finder.findRequiredView(source, R.id.rennetor_view_cart_item_variant, "field 'mTextViewVariant'");
        target.mTextViewVariant = finder.castView(view, R.id.rennetor_view_cart_item_variant, "field 'mTextViewVariant'");
    }

    /**
     * Only the references are cleared; the views and any listeners the adapter set on them stay as
     * they are.
     */
    @Override
    public void unbind(T target) {
        target.mLayoutParent = null;
        target.mImageViewProductImage = null;
        target.mImageViewDelete = null;
        target.mTextViewName = null;
        target.mTextViewFinalPrice = null;
        target.mTextViewOldPrice = null;
        target.mTextViewQuantity = null;
        target.mTextViewVariant = null;
    }
}
