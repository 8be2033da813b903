/*
 * Draws one circle per page, centred in the view, and redraws when the pager reports a new page or
 * the page count is set.
 */
package com.rennetor.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rennetor.shoptv.R;

/**
 * A row of dots, one per page, the current page's in the accent colour.
 */
public class PageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int current;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        // Resets the highlight to the first dot; the pager itself is not moved.
        current = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height, so dots are half the view tall, and their centres
        // sit four radii apart.
        float radius = getHeight() / 4f, step = radius * 4;
        // Starts the row so it is centred: width 200, height 20 and three pages give radius 5,
        // step 20 and x = 80, with centres at 80, 100 and 120; zero pages draw nothing.
        float x = (getWidth() - step * (pageCount - 1)) / 2;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == current
                    ? R.color.rennetor_color_accent : R.color.rennetor_color_tab_unselected));
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
