/*
 * Logs in with two cart lines, shows the main screen, and checks how its tab bar and pager stay in
 * step, the cart tab's badge, the search menu item, and its reactions to EventBus posts. Integer
 * codes posted through EventBusHelper either start a screen or move the pager. A plain integer
 * posted for a server-ended session sends the user to log in, finishes the main screen, and clears
 * the stored session.
 */
package com.rennetor.main.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rennetor.cart.CartTestBase;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.StyledSortSpinner;
import com.rennetor.data.repository.ShopRepositoryImpl;
import com.rennetor.login.screen.LogInActivity;
import com.rennetor.productdetails.screen.ProductDetailsActivity;
import com.rennetor.shop.screen.ProductSearchActivity;
import com.rennetor.shoptv.R;

import org.junit.Test;

/** The main screen: its tabs, the cart tab's badge, search, and the screen changes the bus asks for. */
public class MainScreenTest extends CartTestBase {

    @Test
    public void tabsSwitchTheCartBadgeCountsSearchOpensAndBusCodesChangeScreens() {
        logInWithCart("101:1011:2", "301:3011:1");
        MainActivity main = show(MainActivity.class).get();
        TabLayout tabs = main.findViewById(R.id.rennetor_activity_main_tablayout);
        ViewPager pager = main.findViewById(R.id.rennetor_activity_main_viewpager);

        // The badge lives in the custom view of tab 2. It fills in after the cart loads, so its
        // text is polled rather than read once.
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.rennetor_view_tab_icon_badge);
        waitFor(() -> "3".equals(badge.getText().toString()));
        // the shop's sort spinner, which its layout gives no background, keeps the default one
        waitFor(() -> find(pager, StyledSortSpinner.class) != null);
        assertNotNull(find(pager, StyledSortSpinner.class).findViewById(R.id.rennetor_view_styled_sort_spinner_layout_root).getBackground());
        // The order 3, 1, 2, 0 makes every selection a change from the tab before it. Each step
        // checks both the pager position and the tab's custom view selected state.
        for (int tab : new int[] {3, 1, 2, 0}) {
            tabs.getTabAt(tab).select();
            assertEquals(tab, pager.getCurrentItem());
            assertTrue(tabs.getTabAt(tab).getCustomView().isSelected());
        }

        main.toolbar.getMenu().performIdentifierAction(R.id.rennetor_home_menu_search_item, 0);
        assertEquals(ProductSearchActivity.class.getName(), next(main).getComponent().getClassName());

        // An IntHolder carrying 202 starts the product details screen, as the next assertion
        // checks.
        EventBusHelper.postEvent(new IntHolder(202));
        assertEquals(ProductDetailsActivity.class.getName(), next(main).getComponent().getClassName());
        // Tab 3 is selected first so the pager's return to 0 after the 205 code is visible.
        tabs.getTabAt(3).select();
        EventBusHelper.postEvent(new IntHolder(205));
        assertEquals(0, pager.getCurrentItem());

        // the server ended the session
        EventBusHelper.postEvent(10001);
        assertEquals(LogInActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(ShopRepositoryImpl.getInstance(main).isLoggedIn());
    }
}
