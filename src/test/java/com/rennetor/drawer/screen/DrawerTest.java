/*
 * Drives the main screen's drawer in a launched app. Once the start has stored the shop and its
 * categories, the test reads the drawer list's texts, expands a category, and follows each entry
 * to the screen or tab it opens. The click helper lays the window out before and after each click,
 * so list children exist at the positions used and newly expanded rows are measured. Started
 * screens are taken one at a time through next(main), so each check must come right after the
 * click that causes it.
 */
package com.rennetor.drawer.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;

import com.rennetor.aboutus.screen.AboutUsActivity;
import com.rennetor.cart.CartTestBase;
import com.rennetor.data.model.Category;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.myaccount.screen.MyAccountActivity;
import com.rennetor.shop.screen.CategoryActivity;
import com.rennetor.splash.screen.LaunchTest;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

/** The main screen's drawer: the stored categories and the account, about and contact items. */
public class DrawerTest extends CartTestBase {

    /**
     * Runs a layout pass on each side of the click. Without the first, getChildAt(position) can
     * return null because no child views have been created yet. Without the second, texts(list)
     * would miss the rows that expanding a group inserts.
     */
    private static void click(ExpandableListView list, int position) {
        layout(list.getRootView());
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        layout(list.getRootView());
    }

    @Test
    public void categoriesAccountAboutAndContactOpenTheirScreens() throws Exception {
        // the start stores the shop and its categories
        LaunchTest.startApp();
        MainActivity main = show(MainActivity.class).get();
        ExpandableListView list = main.findViewById(R.id.rennetor_view_drawer_expandablelistview_categories);
        layout(main.getWindow().getDecorView());
        // "Home" appears twice. Position 0 is the entry that leads to the shop tab, as checked
        // below. The fourth row is a separate entry that happens to have the same title.
        assertEquals(List.of("Home", "Women", "Men", "Home", "About Us", "Contact Us"), texts(list));

        // a category opens to its "All" entry and its children, and a child opens the category screen
        click(list, 1);
        // Expanding position 1 inserts its "All" entry and its children right below it, so "Men"
        // moves from position 2 to position 5. Only the first six rows are compared.
        assertEquals(List.of("Home", "Women", "All Women", "Dresses", "Tops", "Men"), texts(list).subList(0, 6));
        // Position 3 is now "Dresses", the second child. The chosen category reaches the category
        // screen as a sticky EventBus event, which the next check reads back.
        click(list, 3);
        assertEquals(CategoryActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("Dresses", EventBus.getDefault().getStickyEvent(Category.class).title);

        // the first entry leads home, to the shop tab
        ViewPager pager = main.findViewById(R.id.rennetor_activity_main_viewpager);
        // The pager is moved off the first tab first, so the later return to 0 is a real change
        // that waitFor can observe.
        pager.setCurrentItem(3);
        click(list, 0);
        waitFor(() -> pager.getCurrentItem() == 0);

        main.findViewById(R.id.rennetor_view_drawer_item_my_account).performClick();
        assertEquals(MyAccountActivity.class.getName(), next(main).getComponent().getClassName());

        // About Us shows the shop as the start stored it
        main.findViewById(R.id.rennetor_view_drawer_item_about_us).performClick();
        Intent about = next(main);
        View screen = show(AboutUsActivity.class, about).get().getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(List.of("About Us", "Rennetor Demo Shop", "Clothes and home goods, delivered.", "shop@example.com")));

        // Contact Us writes to the shop
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        main.findViewById(R.id.rennetor_view_drawer_item_contact_us).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("shop@example.com", mail.getData().getSchemeSpecificPart());
    }
}
