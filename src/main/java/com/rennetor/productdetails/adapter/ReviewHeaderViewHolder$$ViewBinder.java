/*
 * Binds the review header's star rating view and write-a-review text to their fields. It also
 * wires a click on that text to target.onClickHeaderWriteReview. unbind sets both fields back to
 * null.
 */
package com.rennetor.productdetails.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ReviewHeaderViewHolder$$ViewBinder<T extends ReviewHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_header_rating, "field 'mStarRatingView'");
    target.mStarRatingView = finder.castView(view, R.id.rennetor_view_product_review_list_header_rating, "field 'mStarRatingView'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_review_list_header_write, "field 'mTextViewWriteAReview' and method 'onClickHeaderWriteReview'");
    target.mTextViewWriteAReview = finder.castView(view, R.id.rennetor_view_product_review_list_header_write, "field 'mTextViewWriteAReview'");
    // The listener is attached to the found view. Its DebouncingOnClickListener base filters out
    // rapid repeat clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickHeaderWriteReview();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mStarRatingView = null;
    target.mTextViewWriteAReview = null;
  }
}
