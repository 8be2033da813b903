/*
 * Connects the write-review view's widgets to its fields and wires its click handlers. bind finds
 * each required view by resource id in the source, casts it into the matching field on the target,
 * and gives the submit button and each of the five star images a DebouncingOnClickListener that
 * calls the matching handler method. unbind clears every field that bind set, so the target stops
 * holding the views. The text passed with each lookup names the field and method it serves;
 * ButterKnife puts it in the error it raises when a required view is missing or has the wrong
 * type.
 */
package com.rennetor.productdetails.screen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class ProductWriteReviewView$$ViewBinder<T extends ProductWriteReviewView> implements ButterKnife.ViewBinder<T> {
  /**
   * The target's fields are null until this runs, and the target's handlers and setup code use
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source, so
    // every field assigned here ends up non-null.
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_product_title, "field 'mTextViewProductTitle'");
    // castView converts the found View to the field's declared type, here a TextView.
    target.mTextViewProductTitle = finder.castView(view, R.id.rennetor_view_product_write_review_product_title, "field 'mTextViewProductTitle'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_product_price, "field 'mTextViewProductPrice'");
    target.mTextViewProductPrice = finder.castView(view, R.id.rennetor_view_product_write_review_product_price, "field 'mTextViewProductPrice'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_product_old_price, "field 'mTextViewProductOldPrice'");
    target.mTextViewProductOldPrice = finder.castView(view, R.id.rennetor_view_product_write_review_product_old_price, "field 'mTextViewProductOldPrice'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_textview_validation_message, "field 'mTextViewValidationMessage'");
    target.mTextViewValidationMessage = finder.castView(view, R.id.rennetor_view_product_write_review_textview_validation_message, "field 'mTextViewValidationMessage'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_edittext_title, "field 'mEditTextReviewTitle'");
    target.mEditTextReviewTitle = finder.castView(view, R.id.rennetor_view_product_write_review_edittext_title, "field 'mEditTextReviewTitle'");
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_edittext_description, "field 'mEditTextReviewDescription'");
    target.mEditTextReviewDescription = finder.castView(view, R.id.rennetor_view_product_write_review_edittext_description, "field 'mEditTextReviewDescription'");
    // One lookup serves both the mButtonSubmit field and the click handler, so its text names
    // both.
    view = finder.findRequiredView(source, R.id.rennetor_view_product_write_review_button_submit, "field 'mButtonSubmit' and method 'onClickSubmitReview'");
    target.mButtonSubmit = finder.castView(view, R.id.rennetor_view_product_write_review_button_submit, "field 'mButtonSubmit'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onClickSubmitReview twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmitReview();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutLoading'");
    target.mLayoutLoading = finder.castView(view, R.id.rennetor_submit_button_progressbar_layout, "field 'mLayoutLoading'");
    // Each star follows the same pattern: it assigns the field and adds a debounced listener that
    // calls its own onClickStarRatingN, which sets the rating to N.
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_write_1, "field 'mImageViewStar1' and method 'onClickStarRating1'");
    target.mImageViewStar1 = finder.castView(view, R.id.rennetor_view_review_rating_star_write_1, "field 'mImageViewStar1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStarRating1();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_write_2, "field 'mImageViewStar2' and method 'onClickStarRating2'");
    target.mImageViewStar2 = finder.castView(view, R.id.rennetor_view_review_rating_star_write_2, "field 'mImageViewStar2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStarRating2();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_write_3, "field 'mImageViewStar3' and method 'onClickStarRating3'");
    target.mImageViewStar3 = finder.castView(view, R.id.rennetor_view_review_rating_star_write_3, "field 'mImageViewStar3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStarRating3();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_write_4, "field 'mImageViewStar4' and method 'onClickStarRating4'");
    target.mImageViewStar4 = finder.castView(view, R.id.rennetor_view_review_rating_star_write_4, "field 'mImageViewStar4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStarRating4();
      }
    });
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_write_5, "field 'mImageViewStar5' and method 'onClickStarRating5'");
    target.mImageViewStar5 = finder.castView(view, R.id.rennetor_view_review_rating_star_write_5, "field 'mImageViewStar5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStarRating5();
      }
    });
  }

  /**
   * Nulls every field that bind set but leaves the click listeners on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTextViewProductTitle = null;
    target.mTextViewProductPrice = null;
    target.mTextViewProductOldPrice = null;
    target.mTextViewValidationMessage = null;
    target.mEditTextReviewTitle = null;
    target.mEditTextReviewDescription = null;
    target.mButtonSubmit = null;
    target.mLayoutLoading = null;
    target.mImageViewStar1 = null;
    target.mImageViewStar2 = null;
    target.mImageViewStar3 = null;
    target.mImageViewStar4 = null;
    target.mImageViewStar5 = null;
  }
}
