/*
 * Supplies a ViewPager with one ImageView per image URL, always at least one page, so an empty
 * list still shows a single placeholder. pagerType picks the style: 1 gives product views (a
 * CustomImageView with the product loading and default images), and any other value gives banner
 * views with the logo as fallback. instantiateItem builds the view, starts a Picasso load through
 * RennetorClient's shared instance when there is a URL, adds the view to the container and returns
 * it as the page key. destroyItem removes that same view.
 */
package com.rennetor.shop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennetor.common.custom.CustomImageView;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.shoptv.R;

import java.util.List;

/**
 * Custom PagerAdapter implementation for the ViewPager
 */
public final class ImagePagerAdapter extends PagerAdapter {

    public List<String> imageUrls;
    private Context context;
    /**
     * Set to 0 by the constructor and read only for logging; the image actually loaded comes from
     * the position argument of instantiateItem.
     */
    private int position;
    private int pagerType;

    public ImagePagerAdapter(Context context, List<String> imageUrls, int pagerType) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.position = 0; // Default ImagePosition
        this.pagerType = pagerType;
    }

    @Override
    public final int getCount() {
        // Reports 1 for an empty list so the pager still creates page 0, which instantiateItem
        // then fills with the placeholder.
        return imageUrls.size() > 0 ? imageUrls.size() : 1;
    }

    @Override
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public final boolean isViewFromObject(View viewItem, Object imageView) {
        // The page key returned by instantiateItem is the ImageView itself, so an identity
        // comparison is enough.
        return viewItem == imageView;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView;

        // Pager type 1 is the product grid pager
        if (pagerType == 1) {
            imageView = new CustomImageView(context);
        } else {
            imageView = new ImageView(context);
        }

        // Logic to set the image from URLS
        timber.log.Timber.v("Now on instantiateItem... position: " + this.position);
        if (imageUrls.size() > 0) {
            timber.log.Timber.v("Viewpager TYPE (" + pagerType + ") | Url is: " + imageUrls.get(this.position));

            // An empty entry still counts as a page but gets the bundled default image instead of
            // a network load.
            if (!TextUtils.isEmpty(imageUrls.get(position))) {
                // The loading background stays behind the image while Picasso fetches it; if the
                // load fails, the placeholder drawable is shown instead.
                imageView.setBackgroundResource(1 == pagerType
                        ? R.drawable.rennetor_common_product_image_loading
                        : R.drawable.rennetor_common_banner_image_loading);
                Drawable errorDrawable = getPlaceholderDrawable();
                RennetorClient.getInstance(context)
                        .picasso
                        .load(imageUrls.get(position))
                        .fit()
                        .centerCrop()
                        .error(errorDrawable)
                        .into(imageView, null);
            } else {
                RennetorClient.getInstance(context)
                        .picasso
                        .load(1 == pagerType
                                ? R.drawable.rennetor_common_default_product_image
                                : R.drawable.rennetor_common_logo)
                        .into(imageView, null);
            }
        } else {
            timber.log.Timber.v("No image urls available for display... now setting default image..");
            // With no URLs there is no Picasso request, so the placeholder is set directly as the
            // background.
            imageView.setBackground(getPlaceholderDrawable());
        }


        container.addView(imageView, 0);
        return imageView;
    }

    /**
     * Method to get the placeholder drawable based on type
     */
    private Drawable getPlaceholderDrawable() {
        return 1 == pagerType
                ? ContextCompat.getDrawable(context, R.drawable.rennetor_common_default_product_image)
                : ContextCompat.getDrawable(context, R.drawable.rennetor_common_logo);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
