/*
 * Holds the views of one review row. The constructor binds them with ButterKnife so that
 * ReviewAdapter.onBindViewHolder can set the title, rating, text, writer name and date directly on
 * the fields.
 */
package com.rennetor.productdetails.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.productdetails.widget.ReviewStarRatingView;
import com.rennetor.shoptv.R;

public class ReviewItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rennetor_layout_adapter_review_item_title)
    TextView mTextViewTitle;

    @Bind(R.id.rennetor_layout_adapter_review_item_rating)
    ReviewStarRatingView mRatingView;

    @Bind(R.id.rennetor_layout_adapter_review_item_details)
    TextView mTextViewDetails;

    @Bind(R.id.rennetor_layout_adapter_review_item_writer)
    TextView mTextViewWriter;

    @Bind(R.id.rennetor_layout_adapter_review_item_date)
    TextView mTextViewDate;

    /**
     * The divider is bound here but is not changed by ReviewAdapter.
     */
    @Bind(R.id.rennetor_layout_adapter_review_item_divider)
    View mViewDivider;

    public ReviewItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
