/*
 * Holds the header row of the review list. The constructor binds the star rating and
 * write-a-review views with ButterKnife. A click on the write text is passed to the
 * OnWriteReviewListener, and setRating passes a whole-number rating on to the star view.
 */
package com.rennetor.productdetails.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.productdetails.widget.ReviewStarRatingView;
import com.rennetor.shoptv.R;

public class ReviewHeaderViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.rennetor_view_product_review_list_header_rating)
    ReviewStarRatingView mStarRatingView;

    @Bind(R.id.rennetor_view_product_review_list_header_write)
    TextView mTextViewWriteAReview;

    private OnWriteReviewListener listener;

    public ReviewHeaderViewHolder(View view, OnWriteReviewListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    @OnClick(R.id.rennetor_view_product_review_list_header_write)
    public void onClickHeaderWriteReview() {
        // The listener comes from the constructor; if it was null, a click throws here.
        listener.onWriteReviewClicked();
    }

    public final void setRating(int rating) {
        mStarRatingView.setRating(rating);
    }

    /**
     * ReviewAdapter passes its own listener into every header holder it creates.
     */
    public interface OnWriteReviewListener {
        void onWriteReviewClicked();
    }
}
