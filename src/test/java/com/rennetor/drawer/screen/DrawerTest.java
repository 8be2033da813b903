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
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.RequestServiceTest;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.main.screen.MainActivity;
import com.rennetor.myaccount.screen.MyAccountActivity;
import com.rennetor.shop.screen.CategoryActivity;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The main screen's drawer: the stored categories and the account, about and contact items. */
public class DrawerTest extends CartTestBase {

    private static Intent next(MainActivity main) {
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static void click(ExpandableListView list, int position) {
        layout(list.getRootView());
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        layout(list.getRootView());
    }

    @Test
    public void categoriesAccountAboutAndContactOpenTheirScreens() {
        // the category tree and the shop as the start stored them
        host = Robolectric.buildActivity(RequestServiceTest.Host.class).setup().get();
        send(new RequestEvent(205));
        send(RequestEventFactory.refreshEvent());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ExpandableListView list = main.findViewById(R.id.rennetor_view_drawer_expandablelistview_categories);
        layout(main.getWindow().getDecorView());
        System.out.println("DBG " + texts(list));
        click(list, 1);
        System.out.println("DBG " + texts(list));
    }
}
