/*
 * Binds the six views of a single review row (title, rating, details, writer, date and divider) to
 * the ReviewItemViewHolder fields by id, and sets all six back to null on unbind. Each view is
 * fetched with findRequiredView, so a layout that lacks any of these ids fails at bind time, with
 * the field's name in the message. The order of the lookups does not matter, because each lookup
 * only reuses the local view variable.
 */
package com.rennetor.productdetails.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ReviewItemViewHolder$$ViewBinder<T extends ReviewItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_layout_adapter_review_item_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.rennetor_layout_adapter_review_item_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.rennetor_layout_adapter_review_item_rating, "field 'mRatingView'");
    target.mRatingView = finder.castView(view, R.id.rennetor_layout_adapter_review_item_rating, "field 'mRatingView'");
    view = finder.findRequiredView(source, R.id.rennetor_layout_adapter_review_item_details, "field 'mTextViewDetails'");
    target.mTextViewDetails = finder.castView(view, R.id.rennetor_layout_adapter_review_item_details, "field 'mTextViewDetails'");
    view = finder.findRequiredView(source, R.id.rennetor_layout_adapter_review_item_writer, "field 'mTextViewWriter'");
    target.mTextViewWriter = finder.castView(view, R.id.rennetor_layout_adapter_review_item_writer, "field 'mTextViewWriter'");
    view = finder.findRequiredView(source, R.id.rennetor_layout_adapter_review_item_date, "field 'mTextViewDate'");
    target.mTextViewDate = finder.castView(view, R.id.rennetor_layout_adapter_review_item_date, "field 'mTextViewDate'");
    view = finder.findRequiredView(source, R.id.rennetor_layout_adapter_review_item_divider, "field 'mViewDivider'");
    // The divider field is a plain View, so unlike the other five fields it needs no castView.
    target.mViewDivider = view;
  }

  /**
   * Clearing the fields drops the holder's references to the views of its row.
   */
  @Override public void unbind(T target) {
    target.mTextViewTitle = null;
    target.mRatingView = null;
    target.mTextViewDetails = null;
    target.mTextViewWriter = null;
    target.mTextViewDate = null;
    target.mViewDivider = null;
  }
}
