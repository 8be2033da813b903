/*
 * Screen listing the user's shipping addresses, with a loading layout, swipe-to-refresh, an empty
 * view, a no-internet view and a no-internet toast shown over a loaded list. Attaching registers
 * the presenter and calls showLoading, which sends list request 701 through setupListeners.
 * isLoading stops a refresh or retry from sending a second request while one is out. Deletion goes
 * through one confirm dialog built at construction, which sends request 705 for
 * presenter.addressId. Detaching unregisters the presenter and empties the adapter.
 */
package com.rennetor.myaccount.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTouch;

import com.rennetor.common.base.BaseRelativeLayout;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.DialogUtils;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.SpielView;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.myaccount.adapter.ShippingAddressAdapter;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;

public class ShippingAddressListView extends BaseRelativeLayout implements SwipeRefreshLayout.OnRefreshListener, SpielView.SpielActionListener {

    @Bind(R.id.rennetor_view_shipping_address_list_textview_no_internet_message)
    TextView mToastNoInternet;
    @Bind(R.id.rennetor_view_shipping_address_list_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rennetor_view_shipping_address_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.rennetor_view_shipping_address_list_loading)
    LinearLayout mLayoutLoading;
    @Bind(R.id.rennetor_view_my_account_shipping_address_list_emptyview)
    SpielView mSpielViewEmpty;
    @Bind(R.id.rennetor_view_my_account_shipping_address_list_nointernetview)
    SpielView mSpielViewNoInternet;

    ShippingAddressListResponseListener presenter;

    /**
     * Created once per view and kept across attaches. onDetachedFromWindow only empties it.
     */
    ShippingAddressAdapter addressAdapter;
    /**
     * The confirm handler reads presenter.addressId when it is tapped, so that id has to be set
     * before the dialog is shown.
     */
    AlertDialog deleteDialog;
    /**
     * Guards against duplicate list requests. It is set when a list request goes out and cleared
     * by its answer, in showNoInternet and on detach, which stops hearing the answer.
     */
    boolean isLoading;

    public ShippingAddressListView(Context context) {
        super(context);
        initView();
    }

    public ShippingAddressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShippingAddressListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        presenter = new ShippingAddressListResponseListener(this, host);
        addressAdapter = new ShippingAddressAdapter(context);

        String title = context.getResources().getString(R.string.rennetor_string_shipping_address_popup_text_delete);
        String detail = context.getResources().getString(R.string.rennetor_string_shipping_address_dialog_delete_message);
        String confirm = context.getResources().getString(R.string.rennetor_string_delete);
        String cancel = context.getResources().getString(R.string.rennetor_string_cancel);

        deleteDialog = DialogUtils.createAlertDialog(context,
                                                     title,
                                                     detail,
                                                     confirm,
                                                     cancel,
                                                     new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialogInterface, int i) {
                                                             // 705: delete address request
                                                             presenter.dispatcher.sendRequest(new RequestEvent(705, presenter.addressId));
                                                             dialogInterface.dismiss();
                                                         }
                                                     },
                                                     new DialogInterface.OnClickListener() {
                                                         @Override
                                                         public void onClick(DialogInterface dialogInterface, int i) {
                                                             dialogInterface.dismiss();
                                                         }
                                                     });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.dispatcher.addRequestListener(presenter);
        // Registration comes before showLoading, so the presenter is already listening when the
        // list request goes out.
        EventBusHelper.subscribe(presenter);
        showLoading();
    }

    /**
     * Clearing the adapter and hiding the loader makes the next attach start from an empty list
     * with a fresh loading screen and a new request.
     */
    @Override
    protected void onDetachedFromWindow() {
        presenter.dispatcher.removeRequestListener(presenter);
        EventBus.getDefault().unregister(presenter);
        addressAdapter.dismissPopup();
        addressAdapter.clearAddresses();
        addressAdapter.notifyDataSetChanged();
        mLayoutLoading.setVisibility(GONE);
        isLoading = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected final void setupView() {
        // Both spiel views share this screen as their action listener, so onActionClick tells them
        // apart by visibility.
        mSpielViewEmpty.setListener(this);
        mSpielViewNoInternet.setListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected final void setupListeners() {
        // Example: attaching sends 701 and sets isLoading. A swipe refresh before the answer
        // arrives calls this again and sends nothing.
        if (!isLoading) {
            isLoading = true;
            // 701: address list request
            presenter.dispatcher.sendRequest(new RequestEvent(701));
        }
    }

    /**
     * Example: with three addresses loaded, the list stays on screen and only the toast appears.
     * With none, the list area and loader give way to the no-internet view. Clearing isLoading
     * lets the next refresh or retry send a request.
     */
    public final void showNoInternet() {
        isLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        if (addressAdapter.getItemCount() > 0) {
            mToastNoInternet.setVisibility(VISIBLE);
        } else {
            mSwipeRefreshLayout.setVisibility(GONE);
            mLayoutLoading.setVisibility(GONE);
            mSpielViewNoInternet.setVisibility(VISIBLE);
        }
    }

    public final void showLoading() {
        // The request goes out before the views switch. Every other view, including the recycler
        // view and swipe layout, is hidden, leaving only the loader.
        setupListeners();
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.setVisibility(GONE);
        mSpielViewEmpty.setVisibility(GONE);
        mSwipeRefreshLayout.setVisibility(GONE);
        mSpielViewNoInternet.setVisibility(GONE);
        mToastNoInternet.setVisibility(GONE);
        mLayoutLoading.setVisibility(VISIBLE);
    }

    @OnTouch(R.id.rennetor_view_shipping_address_recyclerview)
    public boolean onTouchRecyclerView() {
        // Any touch on the list closes an open item popup. Returning false leaves the touch to the
        // recycler view for scrolling and item clicks.
        addressAdapter.dismissPopup();
        return false;
    }

    @Override
    public final void onActionClick() {
        // With the empty view showing, an IntHolder carrying 501 is posted on the event bus.
        // Otherwise the action is taken as a retry and goes through showLoading.
        if (mSpielViewEmpty.getVisibility() == VISIBLE) {
            EventBusHelper.postEvent(new IntHolder(501));
        } else {
            showLoading();
        }
    }

    @Override
    public void onRefresh() {
        // Hides any toast from an earlier failure. If a request is already out, isLoading makes
        // setupListeners send nothing.
        mToastNoInternet.setVisibility(GONE);
        setupListeners();
    }
}
