package com.rennetor.cart;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.rennetor.cart.screen.CartView;
import com.rennetor.main.screen.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CartTest extends CartTestBase {

    @Test
    public void showsLines() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        logInWithCart("101:1011:2", "301:3011:1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        main.addRequestListener(new com.rennetor.common.base.ActivityContract.RequestListener() {
            public void onServiceResult(com.rennetor.data.service.request.RequestSuccessEvent e) { System.out.println("DBG ok " + e.eventCode + " " + e.data); }
            public void onServiceResponse(com.rennetor.data.service.request.RequestFailureEvent e) { System.out.println("DBG fail " + e.eventCode + " " + e.message); }
        });
        find(main.getWindow().getDecorView(), ViewPager.class).setCurrentItem(2);
        CartView cart = find(main.getWindow().getDecorView(), CartView.class);
        RecyclerView list = find(cart, RecyclerView.class);
        try { waitFor(() -> { layout(main.getWindow().getDecorView()); return list.getChildCount() == 2; }); } catch (Throwable t) {
            System.out.println("DBG decor=" + main.getWindow().getDecorView().getVisibility() + "/" + main.getWindow().getDecorView().getWindowVisibility() + " finishing=" + main.isFinishing() + " att=" + cart.isAttachedToWindow() + " wv=" + cart.getWindowVisibility() + " " + texts(cart) + " items=" + list.getAdapter().getItemCount() + " vis=" + list.isShown() + " h=" + list.getHeight() + " cv=" + cart.getHeight()+ " " + cart.getVisibility());
            throw t; }
        System.out.println(texts(cart));
    }
}
