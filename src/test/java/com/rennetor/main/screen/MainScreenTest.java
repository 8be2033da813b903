package com.rennetor.main.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rennetor.cart.CartTestBase;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.Cart;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.login.screen.LogInActivity;
import com.rennetor.productdetails.screen.ProductDetailsActivity;
import com.rennetor.shop.screen.ProductSearchActivity;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen: its tabs, the cart tab's badge, search, and the screen changes the bus asks for. */
public class MainScreenTest extends CartTestBase {

    private String next(MainActivity main) {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchTheCartBadgeCountsSearchOpensAndBusCodesChangeScreens() {
        logInWithCart("101:1011:2", "301:3011:1");
        String count = ((Cart) send(new RequestEvent(401))).cartCount;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.rennetor_activity_main_tablayout);
        ViewPager pager = main.findViewById(R.id.rennetor_activity_main_viewpager);

        main.addRequestListener(new com.rennetor.common.base.ActivityContract.RequestListener() {
            public void onServiceResult(com.rennetor.data.service.request.RequestSuccessEvent e) { System.out.println("DBG ok " + e.eventCode + " " + e.data); }
            public void onServiceResponse(com.rennetor.data.service.request.RequestFailureEvent e) { System.out.println("DBG fail " + e.eventCode + " " + e.message); }
        });
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.rennetor_view_tab_icon_badge);
        System.out.println("DBG count " + count);
        try { waitFor(() -> count.equals(badge.getText().toString())); } catch (Throwable t) { layout(main.getWindow().getDecorView()); System.out.println("DBG wv " + find(main.getWindow().getDecorView(), com.rennetor.cart.screen.CartView.class).getWindowVisibility() + " att " + find(main.getWindow().getDecorView(), com.rennetor.cart.screen.CartView.class).isAttachedToWindow()); System.out.println("DBG badge '" + badge.getText() + "' "+ main.isFinishing() + " reg=" + org.greenrobot.eventbus.EventBus.getDefault().isRegistered(main) + " pages=" + pager.getChildCount() + " sticky=" + org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(com.rennetor.data.service.request.RequestSuccessEvent.class)); throw t; }
        for (int tab : new int[] {3, 1, 2, 0}) {
            tabs.getTabAt(tab).select();
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(tabs.getTabAt(tab).getCustomView().isSelected());
        }

        main.toolbar.getMenu().performIdentifierAction(R.id.rennetor_home_menu_search_item, 0);
        assertEquals(ProductSearchActivity.class.getName(), next(main));

        EventBusHelper.postEvent(new IntHolder(202));
        assertEquals(ProductDetailsActivity.class.getName(), next(main));
        tabs.getTabAt(3).select();
        EventBusHelper.postEvent(new IntHolder(205));
        assertEquals(0, pager.getCurrentItem());

        // the server ended the session
        EventBusHelper.postEvent(10001);
        assertEquals(LogInActivity.class.getName(), next(main));
        assertTrue(main.isFinishing());
        assertFalse(ShopRepositoryImpl.getInstance(main).isLoggedIn());
    }
}
