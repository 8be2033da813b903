/*
 * Supplies the main ViewPager with one page per MainTab constant, inflating that constant's layout
 * when the pager asks for a position. The inflated view itself is returned as the page key, so
 * isViewFromObject only has to compare identities.
 */
package com.rennetor.main.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class MainPagerAdapter extends PagerAdapter {
    Context context;

    public MainPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        MainTab tab = MainTab.values()[position];

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the container's layout params apply but the view is added
        // explicitly on the next line before being returned.
        ViewGroup layout = (ViewGroup) inflater.inflate(tab.layoutRes, container, false);

        container.addView(layout);

        return layout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        return MainTab.values().length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
