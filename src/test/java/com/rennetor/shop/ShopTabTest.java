/*
 * Checks the shop tab of the main screen: the banners, the product grid loaded page by page,
 * sorting, pull to refresh, and an empty shop. productsAsked receives request events as a bus
 * subscriber and counts those that ask for page 1. This lets the refresh test tell whether
 * scrolling during a refresh asked for the first page a second time.
 */
package com.rennetor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennetor.common.custom.CustomViewPager;
import com.rennetor.common.view.StyledSortSpinner;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.shop.screen.ShopView;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class ShopTabTest extends ShopTestBase {
    /**
     * Set to zero just before the refresh, so it counts only the requests the refresh causes.
     */
    private int firstPageRequests;

    @Subscribe
    public void productsAsked(RequestEvent request) {
        // Either of the two request codes counts, but only when the request asks for page 1.
        if ((request.eventCode == 302 || request.eventCode == 303) && request.page == 1) firstPageRequests++;
    }

    @Test
    public void showsBannersAndLatestProductsPagesSortsAndRefreshes() throws Exception {
        MainActivity main = start(MainActivity.class).get();
        ShopView shop = find(main.getWindow().getDecorView(), ShopView.class);
        RecyclerView grid = shop.findViewById(R.id.rennetor_view_shop_recyclerview_products);
        // the first page comes, the end of the list asks for the second, the last page ends the list
        waitFor(() -> texts(layout(main), R.id.rennetor_view_grid_item_textview_name).size() == 12);
        // A long scroll reaches the end of the loaded rows, so the next page is asked for and the
        // footer then shows.
        grid.scrollBy(0, 4000);
        waitFor(() -> texts(layout(main)).contains("No more products"));
        // Three banners in the pager.
        assertEquals(3, find(shop, CustomViewPager.class).getAdapter().getCount());
        List<String> names = texts(shop, R.id.rennetor_view_grid_item_textview_name);
        // The default order puts Throw Pillow first and Linen Summer Dress twelfth.
        assertEquals("Throw Pillow", names.get(0));
        assertEquals("Linen Summer Dress", names.get(11));
        // A promoted product shows its discount, the reduced price and the full price: 1,299 less
        // 15 percent is 1,104.15.
        assertTrue(texts(shop).containsAll(List.of("15% OFF", "PHP 1,104.15", "PHP 1,299")));

        click(find(shop, StyledSortSpinner.class).findViewById(R.id.rennetor_view_styled_sort_spinner_layout_root));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // After the fifth sort choice, the grid reloads to twelve names in the new order.
        waitFor(() -> texts(layout(main), R.id.rennetor_view_grid_item_textview_name).size() == 12);
        assertEquals(List.of("Cast Iron Pan", "Silk Blouse", "Denim Jeans"), texts(shop, R.id.rennetor_view_grid_item_textview_name).subList(0, 3));
        // The sort bar names the chosen order.
        assertTrue(texts(shop).contains("Sort : High to Low"));

        SwipeRefreshLayout swipe = shop.findViewById(R.id.rennetor_view_shop_swiperefreshlayout);
        // Set by hand, as a pull would set it, because onRefresh is called directly below.
        swipe.setRefreshing(true); // pulled down
        firstPageRequests = 0;
        shop.onRefresh();
        // Scrolling while the refresh is still pending must not send a second page-1 request.
        grid.scrollBy(0, -100); // scrolled before the answer
        grid.scrollBy(0, 100);
        // Waits for the refresh to end and for at least one page to show.
        waitFor(() -> !swipe.isRefreshing() && texts(layout(main), R.id.rennetor_view_grid_item_textview_name).size() >= 6);
        assertEquals("Cast Iron Pan", texts(shop, R.id.rennetor_view_grid_item_textview_name).get(0));
        // Exactly one page-1 request: the refresh's own.
        assertEquals(1, firstPageRequests);
    }

    @Test
    public void aShopWithNoProductsShowsItsEmptyMessage() throws Exception {
        ((Map<?, ?>) store("products")).clear();
        MainActivity main = start(MainActivity.class).get();
        View empty = main.findViewById(R.id.rennetor_view_shop_emptyview);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(List.of("No products found."), texts(empty));
        // The loading indicator is gone once the empty message shows.
        assertEquals(View.GONE, main.findViewById(R.id.rennetor_view_shop_loading).getVisibility());
    }
}
