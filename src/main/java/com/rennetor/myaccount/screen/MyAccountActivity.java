/*
 * Hosts the account screens in one container, with the toolbar at index 0 and a single content
 * view at index 1. Integer state codes arriving as IntHolder events on the event bus choose which
 * content view fills index 1, along with the toolbar title and whether the add button shows.
 * currentState keeps the last code so back navigation can step out. Back from the main view
 * finishes the activity, back from the three views opened from it returns to main, and back from
 * adding or editing an address returns to the address list.
 */
package com.rennetor.myaccount.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.RennetorToolbar;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.login.screen.LogInActivity;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.Subscribe;

public class MyAccountActivity extends BaseActivity implements RennetorToolbar.ToolbarActionListener {

    /**
     * Last state code applied; onBackNavigation switches on it to choose where back goes.
     */
    private int currentState;

    @Bind(R.id.rennetor_activity_my_account_main_view)
    MyAccountMainView mViewMain;

    @Bind(R.id.rennetor_activity_my_account_layout)
    LinearLayout mLayoutMain;

    @Bind(R.id.rennetor_activity_my_account_edit_view)
    MyAccountEditView mViewEditProfile;

    @Bind(R.id.rennetor_activity_my_account_shipping_address_list)
    ShippingAddressListView mViewShippingAddresses;

    @Bind(R.id.rennetor_activity_my_account_shipping_address_add)
    ShippingAddressAddView mViewShippingAddressAdd;

    @Bind(R.id.rennetor_activity_my_account_shipping_address_edit)
    ShippingAddressEditView mViewShippingAddressEdit;

    @Bind(R.id.rennetor_activity_my_account_change_password)
    ChangePasswordView mViewChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rennetor_activity_my_account);

        ButterKnife.bind(this);

        rennetorToolbar.setListener(this);
        // Children are cleared and rebuilt so the toolbar sits at 0 and the main view at 1, the
        // slot every later swap replaces.
        mLayoutMain.removeAllViews();
        currentState = 401;
        mLayoutMain.addView(rennetorToolbar, 0);
        mLayoutMain.addView(mViewMain, 1);
        rennetorToolbar.hideAddButton();

        EventBusHelper.postEvent(RequestEventFactory.cancelEvent());
    }

    @Override
    public final void onShareClick() {}

    @Override
    public final void onAddClick() {
        showAddShippingAddress();
    }

    @Override
    public final void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.rennetor_actionbar_icon_back);
            setSupportActionBar(toolbar);
            assert getSupportActionBar() != null;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.rennetor_string_drawer_my_account);
            // Routing the toolbar arrow through onBackNavigation makes it behave the same as the
            // system back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onBackNavigation();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the activity happens only through finish in state 401.
        onBackNavigation();
    }

    private void onBackNavigation() {
        hideKeyboard();
        // A state not listed here, such as 101, makes back do nothing.
        switch (currentState) {
            case 401:
                finish();
                break;
            case 402:
            case 403:
            case 404:
                showMainView();
                break;
            case 501:
            case 502:
                // Back from the add or edit address view shows the list again, repeating the swap
                // done for event 403, including showing the add button.
                currentState = 403;
                mLayoutMain.removeViewAt(1);
                mLayoutMain.addView(mViewShippingAddresses);
                toolbar.setTitle(R.string.rennetor_string_my_account_link_text_shipping_address);
                rennetorToolbar.showAddButton();
        }
    }

    private void showMainView() {
        currentState = 401;
        // After removeViewAt(1) only the toolbar remains, so addView appends the main view at
        // index 1.
        mLayoutMain.removeViewAt(1);
        mLayoutMain.addView(mViewMain);
        rennetorToolbar.hideAddButton();
        toolbar.setTitle(R.string.rennetor_string_drawer_my_account);
    }

    private void showAddShippingAddress() {
        // The add button is hidden while the add form is showing and comes back when the list is
        // shown again.
        currentState = 501;
        mLayoutMain.removeViewAt(1);
        mLayoutMain.addView(mViewShippingAddressAdd);
        toolbar.setTitle(R.string.rennetor_string_toolbar_text_shipping_address);
        rennetorToolbar.hideAddButton();
    }

    @Subscribe
    public void onEvent(IntHolder holder) {
        // The code is stored before the switch, so an unlisted value replaces currentState while
        // leaving the screen unchanged, and back then does nothing until a known code arrives.
        currentState = holder.value;
        hideKeyboard();
        switch (holder.value) {
            case 101:
                Intent loginIntent = new Intent(this, LogInActivity.class);
                // NEW_TASK with CLEAR_TASK starts the login activity in a fresh task and removes
                // this one, so back cannot return here.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                finish();
                break;
            case 404:
                mLayoutMain.removeViewAt(1);
                mLayoutMain.addView(mViewChangePassword);
                toolbar.setTitle(R.string.rennetor_string_my_account_link_text_change_password);
                rennetorToolbar.hideAddButton();
                break;
            case 403:
                mLayoutMain.removeViewAt(1);
                mLayoutMain.addView(mViewShippingAddresses);
                toolbar.setTitle(R.string.rennetor_string_my_account_link_text_shipping_address);
                rennetorToolbar.showAddButton();
                break;
            case 401:
                showMainView();
                break;
            case 402:
                mLayoutMain.removeViewAt(1);
                mLayoutMain.addView(mViewEditProfile);
                toolbar.setTitle(R.string.rennetor_string_my_account_link_text_edit_account);
                rennetorToolbar.hideAddButton();
                break;
            case 501:
                showAddShippingAddress();
                break;
            // 502 comes from the adapter's edit action, which posts the chosen address as a sticky
            // event just before this code.
            case 502:
                mLayoutMain.removeViewAt(1);
                mLayoutMain.addView(mViewShippingAddressEdit);
                toolbar.setTitle(R.string.rennetor_string_toolbar_text_shipping_address);
                rennetorToolbar.hideAddButton();
                break;
        }
    }

}
