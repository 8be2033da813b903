/*
 * Displays one review as a row. The constructor inflates the review item layout into this
 * LinearLayout and binds its fields with ButterKnife. setReview copies a Review's title, star
 * rating, content, writer's full name and formatted date into those fields. The summary presenter
 * creates one per previewed review and hides mViewDivider on the last one.
 */
package com.rennetor.productdetails.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.util.DateFormatter;
import com.rennetor.data.model.Review;
import com.rennetor.shoptv.R;

public class ReviewItemView extends LinearLayout {

  @Bind(R.id.rennetor_layout_adapter_review_item_title) TextView mTextViewTitle;
  @Bind(R.id.rennetor_layout_adapter_review_item_rating) ReviewStarRatingView mRatingView;
  @Bind(R.id.rennetor_layout_adapter_review_item_details) TextView mTextViewDetails;
  @Bind(R.id.rennetor_layout_adapter_review_item_writer) TextView mTextViewWriter;
  @Bind(R.id.rennetor_layout_adapter_review_item_date) TextView mTextViewDate;
  @Bind(R.id.rennetor_layout_adapter_review_item_divider) public View mViewDivider;

  public ReviewItemView(Context context) {
    super(context);
    inflate(context, R.layout.rennetor_layout_adapter_review_item, this);
    // Binding must follow the inflate, because the views only exist once the layout is inside this
    // view.
    ButterKnife.bind(this);
  }

  public void setReview(Review review) {
    mTextViewTitle.setText(review.title);
    mRatingView.setRating(review.rating);
    mTextViewDetails.setText(review.content);
    // The writer is shown as first and last name joined by one space, so "A" and "B" give "A B".
    mTextViewWriter.setText(review.writer.firstName + " " + review.writer.lastName);
    mTextViewDate.setText(DateFormatter.toDisplayDate(review.createdAt));
  }
}
