/*
 * Connects the address list layout to a ShippingAddressListView through ButterKnife. bind finds
 * each required view by id, casts it to the field's type and stores it on target. It also routes
 * touches on the recycler view to onTouchRecyclerView. unbind nulls the same six fields, so the
 * target must not read them afterward.
 */
package com.rennetor.myaccount.screen;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class ShippingAddressListView$$ViewBinder<T extends ShippingAddressListView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_list_textview_no_internet_message, "field 'mToastNoInternet'");
        target.mToastNoInternet = finder.castView(view, R.id.rennetor_view_shipping_address_list_textview_no_internet_message, "field 'mToastNoInternet'");
        view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.rennetor_view_shipping_address_list_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_recyclerview, "field 'mRecyclerView' and method 'onTouchRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rennetor_view_shipping_address_recyclerview, "field 'mRecyclerView'");
        // The target's return value is passed straight back, so onTouchRecyclerView decides
        // whether the touch is consumed. It returns false, which leaves the recycler view free to
        // scroll.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouchRecyclerView();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_view_shipping_address_list_loading, "field 'mLayoutLoading'");
        target.mLayoutLoading = finder.castView(view, R.id.rennetor_view_shipping_address_list_loading, "field 'mLayoutLoading'");
        view = finder.findRequiredView(source, R.id.rennetor_view_my_account_shipping_address_list_emptyview, "field 'mSpielViewEmpty'");
        target.mSpielViewEmpty = finder.castView(view, R.id.rennetor_view_my_account_shipping_address_list_emptyview, "field 'mSpielViewEmpty'");
        view = finder.findRequiredView(source, R.id.rennetor_view_my_account_shipping_address_list_nointernetview, "field 'mSpielViewNoInternet'");
        target.mSpielViewNoInternet = finder.castView(view, R.id.rennetor_view_my_account_shipping_address_list_nointernetview, "field 'mSpielViewNoInternet'");
    }

    @Override public void unbind(T target) {
        target.mToastNoInternet = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLayoutLoading = null;
        target.mSpielViewEmpty = null;
        target.mSpielViewNoInternet = null;
    }
}
