/*
 * Connects ReviewStarRatingView's five star fields to the star ids in its layout. Each star is
 * looked up as a required view and cast to ImageView, and unbind clears all five to null.
 */
package com.rennetor.productdetails.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ReviewStarRatingView$$ViewBinder<T extends ReviewStarRatingView> implements ButterKnife.ViewBinder<T> {
  /**
   * Stars bind in order from one to five, which is the same order setRating uses when it lights
   * the first stars up to the rating.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_1, "field 'mImageViewStar1'");
    target.mImageViewStar1 = finder.castView(view, R.id.rennetor_view_review_rating_star_1, "field 'mImageViewStar1'");
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_2, "field 'mImageViewStar2'");
    target.mImageViewStar2 = finder.castView(view, R.id.rennetor_view_review_rating_star_2, "field 'mImageViewStar2'");
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_3, "field 'mImageViewStar3'");
    target.mImageViewStar3 = finder.castView(view, R.id.rennetor_view_review_rating_star_3, "field 'mImageViewStar3'");
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_4, "field 'mImageViewStar4'");
    target.mImageViewStar4 = finder.castView(view, R.id.rennetor_view_review_rating_star_4, "field 'mImageViewStar4'");
    view = finder.findRequiredView(source, R.id.rennetor_view_review_rating_star_5, "field 'mImageViewStar5'");
    target.mImageViewStar5 = finder.castView(view, R.id.rennetor_view_review_rating_star_5, "field 'mImageViewStar5'");
  }

  /**
   * After unbind, setRating would dereference null fields, so it is only usable while the view is
   * bound.
   */
  @Override public void unbind(T target) {
    target.mImageViewStar1 = null;
    target.mImageViewStar2 = null;
    target.mImageViewStar3 = null;
    target.mImageViewStar4 = null;
    target.mImageViewStar5 = null;
  }
}
