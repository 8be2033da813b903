/*
 * A RecyclerView adapter that lists product reviews beneath a header row, with a loading footer
 * after the last review while a footer state is set. getItemCount and getItemViewType map
 * positions to three view types: 0 for the header at position 0, 1 for each review, and 2 for the
 * footer. onCreateViewHolder inflates header and review rows but reuses the one footer holder
 * passed to the constructor. onBindViewHolder fills review rows from reviews at position - 1, and
 * fills the header from rating and hasReviewed. Callers change reviews, rating and hasReviewed
 * directly through the public fields.
 */
package com.rennetor.productdetails.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import logging.util.Logger;

import com.rennetor.common.util.DateFormatter;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.data.model.Review;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.List;

public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private ReviewHeaderViewHolder.OnWriteReviewListener listener;
    private LoadingFooterViewHolder footerHolder;
    private int footerState;
    public List<Review> reviews;
    public ReviewHeaderViewHolder headerHolder;

    public int rating;
    public boolean hasReviewed;

    public ReviewAdapter(Context context, ReviewHeaderViewHolder.OnWriteReviewListener listener, LoadingFooterViewHolder footerHolder) {
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.listener = listener;
        reviews = new ArrayList<>();
        this.footerHolder = footerHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            // The default branch is written before case 2, but Java still matches case 2 first, so
            // type 2 never inflates a review row.
            case 0:
                View header = inflater.inflate(R.layout.rennetor_layout_adapter_review_item_header,
                        parent, false);
                holder = new ReviewHeaderViewHolder(header, listener);
                break;
            default:
                View view = inflater.inflate(R.layout.rennetor_layout_adapter_review_item,
                        parent, false);
                holder = new ReviewItemViewHolder(view);
                break;
            case 2:
                // Returns the footer holder given in the constructor instead of creating a new
                // one.
                holder = footerHolder;
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewItemViewHolder) {
            ReviewItemViewHolder reviewHolder = (ReviewItemViewHolder) holder;
            // Position 0 is the header row
            Review review = reviews.get(position - 1);
            reviewHolder.mTextViewTitle.setText(review.title);
            reviewHolder.mRatingView.setRating(review.rating);
            reviewHolder.mTextViewDetails.setText(review.content);
            reviewHolder.mTextViewWriter.setText(review.writer.firstName
                    + " " + review.writer.lastName);
            reviewHolder.mTextViewDate.setText(DateFormatter.toDisplayDate(review.createdAt));
        } else if (holder instanceof ReviewHeaderViewHolder) {
            // The most recently bound header is kept in the public field so callers can reach it.
            headerHolder = (ReviewHeaderViewHolder) holder;
            Logger.debug("##DEV header is: " + headerHolder);
            if (!hasReviewed) {
                headerHolder.mTextViewWriteAReview.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mTextViewWriteAReview.setVisibility(View.GONE);
            }
            headerHolder.setRating(rating);
        }
    }

    @Override
    public final int getItemCount() {
        // Example: 3 reviews give 4 rows, or 5 rows while a footer state is set.
        return footerState != 0 ? reviews.size() + 2 :
                reviews.size() + 1;
    }

    // 0: header, 1: review, 2: loading footer after the last review (only while a footer state is set)
    @Override
    public final int getItemViewType(int position) {
        // Example with 3 reviews and a nonzero footer state: position 4 sets the flag to 1, which
        // becomes type 2. Positions 1 to 3 leave the flag at 0, which becomes type 1.
        int viewType = 0;
        if (position != 0) {
            if (position == reviews.size() + 1 && footerState != 0) {
                viewType = 1;
            }
            if (viewType != 0) {
                viewType = 2;
            } else {
                viewType = 1;
            }
        }
        return viewType;
    }

    /**
     * The state goes to the footer holder first. notifyDataSetChanged then re-runs getItemCount
     * and getItemViewType, so setting 0 removes the footer row and a nonzero value adds it.
     */
    public final void setFooterState(int footerState) {
        footerHolder.setState(footerState);
        this.footerState = footerState;
        notifyDataSetChanged();
    }
}
