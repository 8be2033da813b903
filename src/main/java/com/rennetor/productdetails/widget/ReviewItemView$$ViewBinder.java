/*
 * Connects a ReviewItemView's six fields to the views in its inflated layout by id, and clears
 * them again on unbind. bind looks up each id in source with findRequiredView, and the text passed
 * with each lookup names the field in ButterKnife's error when a view is missing. It then casts
 * each view to the field's type, except the divider, which needs no cast because its field is a
 * plain View. unbind sets every field to null.
 */
package com.rennetor.productdetails.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

/**
 * Binds ReviewItemView fields to views in the rennetor_layout_adapter_review_item layout.
 */
public class ReviewItemView$$ViewBinder<T extends ReviewItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a missing id fails binding instead of leaving a null field.
   */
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
    target.mViewDivider = view;
  }

  @Override public void unbind(T target) {
    target.mTextViewTitle = null;
    target.mRatingView = null;
    target.mTextViewDetails = null;
    target.mTextViewWriter = null;
    target.mTextViewDate = null;
    target.mViewDivider = null;
  }
}
