/*
 * Shows a rating as five star images. Each constructor passes through to LinearLayout, then
 * inflates the star layout and binds the five ImageViews. setRating lights the first stars up to
 * the rating and leaves the rest unlit. The three constructors let the view be created in code or
 * from XML, with or without a default style.
 */
package com.rennetor.productdetails.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ReviewStarRatingView extends LinearLayout {

    @Bind(R.id.rennetor_view_review_rating_star_1) ImageView mImageViewStar1;
    @Bind(R.id.rennetor_view_review_rating_star_2) ImageView mImageViewStar2;
    @Bind(R.id.rennetor_view_review_rating_star_3) ImageView mImageViewStar3;
    @Bind(R.id.rennetor_view_review_rating_star_4) ImageView mImageViewStar4;
    @Bind(R.id.rennetor_view_review_rating_star_5) ImageView mImageViewStar5;

    /**
     * Kept from construction to load the star drawables in setRating.
     */
    private Context context;

    public ReviewStarRatingView(Context context) {
        super(context);
        initView(context);
    }

    public ReviewStarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReviewStarRatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.rennetor_view_review_rating_stars, this);
        ButterKnife.bind(this);
    }

    /**
     * Every star is reset to unlit first, so a lower rating after a higher one turns stars off.
     * Then each star whose index is below rating is lit: 3 lights indexes 0 to 2, 0 or a negative
     * value lights none, and any value above 5 lights all five.
     */
    public void setRating(int rating) {
        ImageView[] imageViews = {
          mImageViewStar1, mImageViewStar2, mImageViewStar3, mImageViewStar4, mImageViewStar5
        };
        for (int i = 0; i < imageViews.length; i++)
            imageViews[i].setBackground(
                    ContextCompat.getDrawable(context, R.drawable.rennetor_icon_star_unlit));
        for (int i = 0; i < imageViews.length; i++) {
            if (i < rating)
                imageViews[i].setBackground(
                        ContextCompat.getDrawable(context, R.drawable.rennetor_icon_star_lit));
        }
    }
}
