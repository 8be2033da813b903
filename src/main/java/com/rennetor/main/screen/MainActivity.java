/*
 * Hosts the home screen: a four-page ViewPager with icon tabs, a side drawer whose choices open
 * other screens, and a toolbar search action. Bus events, carried as IntHolder values or plain
 * Integers, drive navigation from elsewhere in the app. A MainPresenter registered from onResume
 * to onStop turns cart request results into the cart tab's badge. The contact path may ask for
 * contact-write permission before building a chooser that offers email plus installed messaging
 * apps. onCreate must run first, since it binds the views and creates presenter and cartTab, which
 * the later callbacks use.
 */
package com.rennetor.main.screen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.UserSession;
import com.rennetor.aboutus.screen.AboutUsActivity;
import com.rennetor.cart.screen.CartView;
import com.rennetor.checkout.screen.CheckoutActivity;
import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.AppUtils;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.drawer.screen.DrawerView;
import com.rennetor.feed.screen.FeedPostActivity;
import com.rennetor.login.screen.LogInActivity;
import com.rennetor.main.pager.MainPagerAdapter;
import com.rennetor.main.pager.MainTab;
import com.rennetor.myaccount.screen.MyAccountActivity;
import com.rennetor.orders.screen.OrderDetailsActivity;
import com.rennetor.productdetails.screen.ProductDetailsActivity;
import com.rennetor.shop.adapter.TabIconViewHolder;
import com.rennetor.shop.screen.CategoryActivity;
import com.rennetor.shop.screen.ProductSearchActivity;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MenuItem.OnMenuItemClickListener, DrawerView.DrawerListener {
    /**
     * Filled by ButterKnife.bind in onCreate from these ids; null before that call.
     */
    @Bind(R.id.rennetor_activity_main_drawerlayout) DrawerLayout mDrawerLayout;
    @Bind(R.id.rennetor_activity_main_tablayout) TabLayout mTabLayout;
    @Bind(R.id.rennetor_activity_main_viewpager) ViewPager mViewPager;
    @Bind(R.id.rennetor_activity_main_navigationview) NavigationView mNavigationView;
    @Bind(R.id.rennetor_activity_main_leftdrawer) DrawerView mDrawer;

    /**
     * Held as a field, unlike the other tab holders which are locals, because clearCartBadge and
     * MainPresenter reach its badge after onCreate.
     */
    TabIconViewHolder cartTab;
    /**
     * Read once in onCreate from UserSession and used as the mailto address in both branches of
     * sendContactEmail.
     */
    private String email;
    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennetor_activity_main);
        // bind must follow setContentView, since it looks the ids up in the inflated layout; every
        // view access below depends on it.
        ButterKnife.bind(this);

        // The activity is passed twice: as itself for badge updates and as the ActivityContract
        // that onResume registers the presenter with.
        presenter = new MainPresenter(this, this);

        email = UserSession.getInstance().email;
        // Drawer toggle shown as the toolbar's navigation button
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.rennetor_string_drawer_toggle_open, R.string.rennetor_string_drawer_toggle_close);
        // The toggle is registered as a drawer listener so it follows opening and closing;
        // syncState then draws the toolbar icon to match the drawer's current state.
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // DrawerView reports menu choices back through the DrawerListener methods below, such as
        // onHomeSelected and onContactUsSelected.
        mDrawer.setListener(this);

        // Set up ViewPager
        mViewPager.setAdapter(new MainPagerAdapter(this));
        // With the limit equal to the page count of 4, every page is within the limit of any
        // current page, so once created all four stay loaded.
        mViewPager.setOffscreenPageLimit(MainTab.values().length);

        // setupWithViewPager creates one tab per adapter page, so tabs 0 to 3 exist before the
        // getTabAt calls; their order follows MainTab's declaration order.
        mTabLayout.setupWithViewPager(mViewPager);

        TabIconViewHolder shopTab = new TabIconViewHolder(this, ContextCompat.getDrawable(this, R.drawable.rennetor_view_maintab_item_selector_shop));
        TabIconViewHolder feedTab = new TabIconViewHolder(this, ContextCompat.getDrawable(this, R.drawable.rennetor_view_maintab_item_selector_feed));
        cartTab = new TabIconViewHolder(this, ContextCompat.getDrawable(this, R.drawable.rennetor_view_maintab_item_selector_cart));
        TabIconViewHolder ordersTab = new TabIconViewHolder(this, ContextCompat.getDrawable(this, R.drawable.rennetor_view_maintab_item_selector_orders));

        // These indices, MainTab's order and the onPageSelected cases must stay aligned: index 2
        // is CART here, in the adapter and in the switch below.
        mTabLayout.getTabAt(0).setCustomView(shopTab);
        mTabLayout.getTabAt(1).setCustomView(feedTab);
        mTabLayout.getTabAt(2).setCustomView(cartTab);
        mTabLayout.getTabAt(3).setCustomView(ordersTab);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Logs the tab name and marks CartView visible only for the cart page; swiping
                // from position 2 to 3, for example, logs "Orders" and sets visibility to false.
                // Positions outside 0 to 3 change nothing.
                switch (position) {
                    case 0:
                        AnalyticsLogger.logTabView("Shop");
                        CartView.setScreenVisibility(false);
                        break;
                    case 1:
                        AnalyticsLogger.logTabView("Feed");
                        CartView.setScreenVisibility(false);
                        break;
                    case 2:
                        AnalyticsLogger.logTabView("Cart");
                        CartView.setScreenVisibility(true);
                        break;
                    case 3:
                        AnalyticsLogger.logTabView("Orders");
                        CartView.setScreenVisibility(false);
                        break;

                }
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Setup menu for activity
        getMenuInflater().inflate(R.menu.rennetor_home_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.rennetor_home_menu_search_item);
        // With the action view cleared, the item acts as a plain action, and its click goes to the
        // onMenuItemClick listener set on the next line.
        searchItem.setActionView(null);
        searchItem.setOnMenuItemClickListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter.view is this activity, so this registers the presenter for request results
        // until onStop removes it.
        presenter.view.addRequestListener(presenter);
    }

    @Override
    protected void onStop() {
        presenter.view.removeRequestListener(presenter);
        super.onStop();
    }

    @Override
    public final void setupToolbar() {
        // Shows the home/up button and hides the title; nothing happens when there is no support
        // action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public final void onAboutUsSelected() {
        mDrawerLayout.closeDrawer(mNavigationView);
        Intent intent = new Intent(this, AboutUsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public final void onContactUsSelected() {
        mDrawerLayout.closeDrawer(mNavigationView);
        // The permission check comes first because sendContactEmail may call AppUtils.addContact;
        // when it is missing, the answer arrives in onRequestPermissionsResult under code 1005.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_CONTACTS},
                    1005);
        } else {
            sendContactEmail();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only request code 1005 is handled; a denial or an empty result leaves the email step
            // undone, with nothing shown to the user.
            case 1005: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendContactEmail();
                }
                break;
            }
        }
    }

    private void sendContactEmail(){
        Intent emailIntent;
        Uri uri;
        String viberNumber = null;
        ArrayList<Intent> targetShareIntents = null;

        // With the flag false, only the plain email chooser in the else branch is shown; with it
        // true, the chooser also lists the messaging intents collected in targetShareIntents.
        if(getResources().getBoolean(R.bool.rennetor_boolean_is_custom_contactus)){
            String clientname = getResources().getString(R.string.rennetor_custom_app_name);
            String messengerContact = getResources().getString(R.string.rennetor_value_messenger);
            viberNumber = getResources().getString(R.string.rennetor_value_viber);
            Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            emailIntent = Intent.createChooser(emailSelectorIntent, "Contact Us via");

            targetShareIntents = new ArrayList<Intent>();

            //Check if Messenger app is installed on device.
            if(AppUtils.isPackageInstalled(getPackageManager(), "com.facebook.orca")){

                if (!messengerContact.isEmpty()) {
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/" + messengerContact));

                    targetShareIntents.add(facebookIntent);
                }
            }

            //Check if Viber app is installed on device.
            if(AppUtils.isPackageInstalled(getPackageManager(), "com.viber.voip")) {

                if (!viberNumber.isEmpty()) {

                    //If the Viber number is not in the contacts yet, add it.
                    if(!AppUtils.contactExists(getContentResolver(), viberNumber)) {
                        AppUtils.addContact(getApplicationContext(), clientname, viberNumber);
                    }

                    // define uri with filter (for performance reasons)
                    uri = Uri.withAppendedPath( ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(viberNumber));

                    String idContactViber = null;
                    // query database
                    Cursor cursor = getContentResolver().query( uri, new String[] { ContactsContract.PhoneLookup._ID } , null,null,null);

                    // Leaves idContactViber as the first matching contact's _ID, or null when
                    // there is no row or no cursor; the cursor is closed on both branches.
                    if(cursor != null){
                        if(cursor.moveToFirst()){
                            idContactViber = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                            cursor.close();
                        } else {
                            cursor.close();
                        }
                    }

                    String idLineDataViber = null;
                    String mimeTypeMessageItem = "vnd.android.cursor.item/vnd.com.viber.voip.viber_number_message";

                    uri = ContactsContract.Data.CONTENT_URI;

                    // query database; with no contact found there is no row to look up, and the
                    // tel: entry below is used
                    if(!TextUtils.isEmpty(mimeTypeMessageItem) && idContactViber != null) {
                        Cursor cursorViber = getContentResolver().query(uri, new String[]{ContactsContract.Data._ID},
                                                                        ContactsContract.Data.MIMETYPE +"= ? AND " + ContactsContract.Data.CONTACT_ID +"= ?",
                                                                        new String[]{"vnd.android.cursor.item/vnd.com.viber.voip.viber_number_message", idContactViber}, null);
                        if(cursorViber != null) {
                            if(cursorViber.moveToFirst()){
                                idLineDataViber = cursorViber.getString(cursorViber.getColumnIndex(ContactsContract.Data._ID));
                                cursorViber.close();
                            } else{
                                cursorViber.close();
                            }
                        }
                    }

                    if(idLineDataViber != null) {
                        String URI = "content://com.android.contacts/data/" + idLineDataViber;
                        Intent intent1 = new Intent( Intent.ACTION_VIEW, Uri.parse(URI));
                        intent1.setPackage( "com.viber.voip" );

                        targetShareIntents.add(intent1);
                    } else {
                        uri = Uri.parse("tel:" + Uri.encode(viberNumber));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");

                        targetShareIntents.add(intent);
                    }
                }
            }

            // Offer Messenger and Viber alongside the email clients.
            emailIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Intent[targetShareIntents.size()]));
            // The chooser reads EXTRA_INITIAL_INTENTS from its own intent, which is why the extra
            // was put on emailIntent rather than on emailSelectorIntent.
            startActivity(emailIntent);
        } else {
            // Without the custom flag no messaging entries are gathered and the chooser has its
            // own title.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            startActivity(Intent.createChooser(intent, "Choose an Email client"));
        }

    }

    @Override
    public final void onMyAccountSelected() {
        mDrawerLayout.closeDrawer(mNavigationView);
        startActivity(new Intent(this, MyAccountActivity.class));
    }

    @Override
    public final void onCategorySelected() {
        startActivity(new Intent(this, CategoryActivity.class));
        applyPullInTransition();
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    @Override
    public final void onHomeSelected() {
        mDrawerLayout.closeDrawer(mNavigationView);
        // Posts the value 205; when this activity is registered, its onEvent(IntHolder) handles it
        // by switching to page 0.
        EventBusHelper.postEvent(new IntHolder(205));
    }

    /**
     * Sticky, so an IntHolder posted before this activity subscribed is still delivered when it
     * registers. Every value, handled or not, reaches EventBusHelper.removeStickyEvent at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(IntHolder event) {
        // Each screen value starts its activity and applies the pull-in transition. 101 instead
        // opens login and finishes this activity, so it leaves the back stack. Values with no case
        // are left alone.
        switch (event.value) {
            case 101:
                startActivity(new Intent(this, LogInActivity.class));
                finish();
                break;
            case 201:
                startActivity(new Intent(this, FeedPostActivity.class));
                applyPullInTransition();
                break;
            case 202:
                startActivity(new Intent(this, ProductDetailsActivity.class));
                applyPullInTransition();
                break;
            case 203:
                startActivity(new Intent(this, OrderDetailsActivity.class));
                applyPullInTransition();
                break;
            // 204: back to home from the checkout thank-you screen
            case 204:
            case 205:
                Logger.debug("##DEV switching to TAB 1: Shop...");
                AnalyticsLogger.logTabView("Shop");
                // setCurrentItem(0) selects the Shop page; when the page actually changes, the
                // listener set in onCreate also runs for position 0.
                mViewPager.setCurrentItem(0);
                break;
            case 206:
                startActivity(new Intent(this, CheckoutActivity.class));
                applyPullInTransition();
                break;
        }
        EventBusHelper.removeStickyEvent(event);
    }

    @Subscribe
    public void onEvent(Integer event) {
        // Not sticky and using the default thread mode, so it runs on the posting thread. Only
        // 10001 is handled: the session is cleared, a cancel event is posted, login is started and
        // this activity finishes.
        switch (event) {
            case 10001:
                UserSession.clear();
                EventBusHelper.postEvent(RequestEventFactory.cancelEvent());
                startActivity(new Intent(this, LogInActivity.class));
                finish();
                break;
        }
    }

    public final void clearCartBadge() {
        // Needs onCreate to have set cartTab. Gives the badge the transparent white background and
        // empty text, the state MainPresenter uses for a zero count.
        cartTab.mTextViewBadge.setBackgroundColor(ContextCompat.getColor(cartTab.context, R.color.rennetor_color_white_transparent));
        cartTab.mTextViewBadge.setText("");
    }

    @Override
    public boolean onMenuItemClick(MenuItem menu) {
        if (menu.getItemId() == R.id.rennetor_home_menu_search_item) {
            Logger.debug("User clicked search view icon!");
            // A cancel event is posted on the bus before the search screen opens.
            EventBusHelper.postEvent(RequestEventFactory.cancelEvent());
            startActivity(new Intent(this, ProductSearchActivity.class));
            applyPullInTransition();
        }
        // Returning false leaves the click unconsumed, so normal menu-item handling can still run.
        return false;
    }

}
