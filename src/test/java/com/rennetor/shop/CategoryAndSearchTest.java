/*
 * Checks the category screen and the product search screen against the test backend. A category is
 * opened the way the drawer opens it: a sticky Category is posted and CategoryActivity is started.
 * The test then reads the product names in the grid, re-sorts them, scrolls to the footer, and
 * finally opens a category with no products. Search types into the toolbar SearchView, checks the
 * matches and their count, keeps the results through a failed offline refresh, and ends on the
 * empty message.
 */
package com.rennetor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.Category;
import com.rennetor.shop.screen.CategoryActivity;
import com.rennetor.shop.screen.ProductSearchActivity;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CategoryAndSearchTest extends ShopTestBase {

    /** The drawer posts the picked row ("All Women" carries the parent's value and title) and opens the screen. */
    private ActivityController<CategoryActivity> openCategory(String value, String title, String label) throws Exception {
        Category category = new Category();
        category.value = value;
        category.title = title;
        category.label = label;
        EventBusHelper.postStickyEvent(category);
        // Posted before start, so the sticky event is already waiting when the screen subscribes.
        return start(CategoryActivity.class);
    }

    @Test
    public void categoryShowsItsProductsSortedOrItsEmptyMessage() throws Exception {
        ActivityController<CategoryActivity> opened = openCategory("10", "All Women", "Women");
        CategoryActivity women = opened.get();
        // The category holds four products; the test waits until all four names are laid out.
        waitFor(() -> texts(layout(women), R.id.rennetor_view_grid_item_textview_name).size() == 4);
        // The toolbar shows the label, not the title.
        assertEquals("Women", women.toolbar.getTitle());
        click(women.findViewById(R.id.rennetor_activity_category_sort_bar_view).findViewById(R.id.rennetor_view_styled_sort_spinner_layout_root));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // After the fifth sort choice, the same four products come back in this order.
        waitFor(() -> texts(layout(women), R.id.rennetor_view_grid_item_textview_name).equals(
                List.of("Silk Blouse", "Floral Wrap Dress", "Linen Summer Dress", "Cotton Basic Tee")));
        // Scrolling brings the footer row into view, and the footer says the list has ended.
        women.findViewById(R.id.rennetor_activity_category_recyclerview_search_results).scrollBy(0, 100);
        assertTrue(texts(layout(women)).contains("No more products"));

        opened.pause().stop().destroy(); // back to the drawer
        // A category with no label, and one for which the backend has no products.
        CategoryActivity garden = openCategory("33", "Garden", null).get();
        View empty = garden.findViewById(R.id.rennetor_activity_category_emptyview);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The empty view holds only the message.
        assertEquals(List.of("No products found."), texts(empty));
    }

    @Test
    public void searchShowsMatchingProductsWithTheirCountOrTheEmptyMessage() {
        ProductSearchActivity search = show(ProductSearchActivity.class).get();
        // The search field is the action view of the search item in the screen's options menu.
        SearchView field = (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.rennetor_home_menu_search_item).getActionView();
        // Submits the query, as a user pressing search would.
        field.setQuery("dress", true);
        waitFor(() -> texts(layout(search), R.id.rennetor_view_grid_item_textview_name).size() == 2);
        assertEquals(List.of("Floral Wrap Dress", "Linen Summer Dress"), texts(search.getWindow().getDecorView(), R.id.rennetor_view_grid_item_textview_name));
        // The count goes in the subtitle, with a leading space.
        assertEquals(" (2 Items)", search.toolbar.getSubtitle().toString());

        // offline, a pull to refresh keeps the results under the no-internet notice
        View empty = search.findViewById(R.id.rennetor_activity_product_search_emptyview);
        offline(() -> {
            // Offline, the refresh fails; the notice shows, the empty view stays hidden, and both
            // earlier results remain.
            search.onRefresh();
            waitFor(() -> search.findViewById(R.id.rennetor_activity_product_search_textview_no_internet_message).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, empty.getVisibility());
            assertEquals(2, texts(layout(search), R.id.rennetor_view_grid_item_textview_name).size());
        });

        field.setQuery("umbrella", true);
        // Nothing matches, so the empty view shows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(List.of("No products found."), texts(empty));
    }
}
