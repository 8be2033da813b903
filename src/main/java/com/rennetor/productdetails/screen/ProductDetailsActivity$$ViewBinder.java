/*
 * Fills ProductDetailsActivity's five view fields from the activity's layout. bind finds each view
 * by id and casts it to the field's type; unbind sets every field back to null so the activity no
 * longer holds the views.
 */
package com.rennetor.productdetails.screen;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ProductDetailsActivity$$ViewBinder<T extends ProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // field's declared type; the quoted field name appears in the message.
    view = finder.findRequiredView(source, R.id.rennetor_activity_product_details_layout, "field 'mLayoutMain'");
    target.mLayoutMain = finder.castView(view, R.id.rennetor_activity_product_details_layout, "field 'mLayoutMain'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_summary_layout, "field 'mViewSummary'");
    target.mViewSummary = finder.castView(view, R.id.rennetor_view_product_summary_layout, "field 'mViewSummary'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_full_description_layout, "field 'mViewFullDescription'");
    target.mViewFullDescription = finder.castView(view, R.id.rennetor_view_product_full_description_layout, "field 'mViewFullDescription'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_layout, "field 'mViewReviewList'");
    target.mViewReviewList = finder.castView(view, R.id.rennetor_view_product_review_list_layout, "field 'mViewReviewList'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_layout, "field 'mViewWriteReview'");
    target.mViewWriteReview = finder.castView(view, R.id.rennetor_view_product_write_review_layout, "field 'mViewWriteReview'");
  }

  /**
   * After this, any use of mLayoutMain or the sub-layout fields through the target meets null.
   */
  @Override public void unbind(T target) {
    target.mLayoutMain = null;
    target.mViewSummary = null;
    target.mViewFullDescription = null;
    target.mViewReviewList = null;
    target.mViewWriteReview = null;
  }
}
