/*
 * An ImageView that always measures square.
 */
package com.rennetor.common.custom;

import android.content.Context;
import android.widget.ImageView;

/**
 * A square image view for product images: as tall as it is wide.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is worked out from the
        // width's constraint.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
