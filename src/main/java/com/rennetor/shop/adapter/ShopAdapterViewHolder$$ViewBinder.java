/*
 * Binds a ShopAdapterViewHolder's six view fields to the grid item's views by id and clears them
 * again on unbind; the holder's constructor reaches it through ButterKnife.bind.
 */
package com.rennetor.shop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ShopAdapterViewHolder$$ViewBinder<T extends com.rennetor.shop.adapter.ShopAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair first finds the view under source by id, failing with the quoted field description
     * if the layout lacks it, then casts it to the field's type, failing in the same way if the
     * view has a different class. The ids must match the layout inflated for the grid item.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
                View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_grid_item_parent, "field 'mParentLayout'");
        target.mParentLayout = finder.castView(view, R.id.rennetor_view_grid_item_parent, "field 'mParentLayout'");
        view = finder.findRequiredView(source, R.id.rennetor_view_grid_item_imageview_thumbnail, "field 'mImageViewProductThumbnail'");
        target.mImageViewProductThumbnail = finder.castView(view, R.id.rennetor_view_grid_item_imageview_thumbnail, "field 'mImageViewProductThumbnail'");
        view = finder.findRequiredView(source, R.id.rennetor_view_grid_item_textview_name, "field 'mTextViewProductName'");
        target.mTextViewProductName = finder.castView(view, R.id.rennetor_view_grid_item_textview_name, "field 'mTextViewProductName'");
        view = finder.findRequiredView(source, R.id.rennetor_view_grid_item_textview_final_price, "field 'mTextViewFinalPrice'");
        target.mTextViewFinalPrice = finder.castView(view, R.id.rennetor_view_grid_item_textview_final_price, "field 'mTextViewFinalPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_view_grid_item_textview_old_price, "field 'mTextViewOldPrice'");
        target.mTextViewOldPrice = finder.castView(view, R.id.rennetor_view_grid_item_textview_old_price, "field 'mTextViewOldPrice'");
        view = finder.findRequiredView(source, R.id.rennetor_view_grid_item_textview_featured_label, "field 'mTextViewFeaturedLabel'");
        target.mTextViewFeaturedLabel = finder.castView(view, R.id.rennetor_view_grid_item_textview_featured_label, "field 'mTextViewFeaturedLabel'");
    }

    /**
     * Nulls every field set in bind so the holder drops its view references; a field added to bind
     * needs a matching line here.
     */
    @Override public void unbind(T target) {
                target.mParentLayout = null;
        target.mImageViewProductThumbnail = null;
        target.mTextViewProductName = null;
        target.mTextViewFinalPrice = null;
        target.mTextViewOldPrice = null;
        target.mTextViewFeaturedLabel = null;

    }
}
