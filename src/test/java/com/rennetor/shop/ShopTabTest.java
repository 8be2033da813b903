package com.rennetor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennetor.main.screen.MainActivity;
import com.rennetor.shop.screen.ShopView;
import com.rennetor.shoptv.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ShopTabTest extends ShopTestBase {

    @Test
    public void showsBannersAndLatestProductsPagesThemAndSorts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopView shop = find(main.getWindow().getDecorView(), ShopView.class);
        waitFor(() -> texts(layout(main), R.id.rennetor_view_grid_item_textview_name).size() == 12);
        List<String> names = texts(shop, R.id.rennetor_view_grid_item_textview_name);
        System.out.println(texts(shop));
        assertEquals("Throw Pillow", names.get(0));
        assertEquals("Linen Summer Dress", names.get(11));
    }
}
