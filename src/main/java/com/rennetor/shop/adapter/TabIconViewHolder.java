/*
 * Builds a tab icon as a RelativeLayout that holds an inflated icon layout. The given drawable
 * becomes the image view's background, and the badge text view starts blank and transparent until
 * setBadgeText gives it a circle background and text.
 */
package com.rennetor.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

/**
 * Custom view holder to create the tab icons
 */
public class TabIconViewHolder extends RelativeLayout {

    public Context context;

    @Bind(R.id.rennetor_view_tab_icon_imageview)
    ImageView mImageViewTabIcon;

    @Bind(R.id.rennetor_view_tab_icon_badge)
    public TextView mTextViewBadge;

    public TabIconViewHolder(Context context, Drawable drawableIcon) {
        super(context);
        this.context = context;
        View view = inflate(getContext(), R.layout.rennetor_view_tab_icon, null);
        this.addView(view);
        // Must come after addView, because the fields are looked up in this layout's own view
        // tree.
        ButterKnife.bind(this);

        // Hide the mTextViewBadge first
        mTextViewBadge.setBackgroundColor(ContextCompat.getColor(context, R.color.rennetor_color_white_transparent));
        mTextViewBadge.setText("");

        mImageViewTabIcon.setBackground(drawableIcon);
    }

    /**
     * Method to show the badge with the given text
     */
    public void setBadgeText(String value) {
        // Each call replaces the background with the circle drawable, whatever the value is.
        mTextViewBadge.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_drawable_badge_circle_background));
        mTextViewBadge.setText(value);
    }
}
