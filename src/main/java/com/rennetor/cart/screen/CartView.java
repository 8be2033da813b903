/*
 * A cart screen layout that owns a CartPresenter and offers the state methods the presenter calls:
 * showEmptyState, showCartError, showCheckoutControls and hideCheckoutLoading. setupView registers
 * the presenter and builds the list, the Handler and the remove-confirm dialog. setupListeners
 * runs on every return to visibility, reloads the cart and shows the loading layout. User actions
 * such as swipe, retry, delete confirm, checkout and item click send requests through the
 * presenter's host, and the presenter routes their results back here. The error dialog and its
 * deferral flags are static, so all cart screens share them.
 */
package com.rennetor.cart.screen;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennetor.cart.adapter.CartAdapter;
import com.rennetor.cart.adapter.CartViewHolder;
import com.rennetor.cart.dialog.CartItemUpdateDialog;
import com.rennetor.common.base.BaseLinearLayout;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.DialogUtils;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.DividerItemDecoration;
import com.rennetor.common.view.SpielView;
import com.rennetor.data.model.CartItem;
import com.rennetor.data.remote.http.RequestFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.List;

public class CartView extends BaseLinearLayout implements SwipeRefreshLayout.OnRefreshListener, CartViewHolder.CartViewHolderListener, SpielView.SpielActionListener {
    /**
     * Built by the first 402 error of a screen and reused after that, so later 402 calls do not
     * change its message. Only its OK button and the screen's detach clear pendingDialogShow.
     */
    private static AlertDialog errorDialog;
    /**
     * Written only by setScreenVisibility. The 402 path also checks this view's own visibility
     * before showing the dialog.
     */
    private static boolean screenVisible;
    // set when the error dialog could not be shown because the screen was hidden
    static boolean pendingDialogShow;
    CartPresenter presenter;
    LinearLayoutManager layoutManager;
    CartAdapter adapter;
    private Handler handler;
    /**
     * Set by onDeleteClicked and read when the remove dialog is confirmed.
     */
    CartItem selectedItem;
    /**
     * Holds the items currently listed. The presenter reads its size to choose the network-failure
     * layout, and it is passed to the item update dialog.
     */
    List<CartItem> cartItems = new ArrayList<>();
    /**
     * A single runnable instance lets removeCallbacks cancel an earlier pending hide before a new
     * one is posted.
     */
    private Runnable hideToastRunnable;
    private Runnable startShoppingRunnable;
    private AlertDialog removeItemDialog;

    @Bind(R.id.rennetor_view_cart_layout_checkout_button)
    LinearLayout mLayoutCartCheckoutButton;
    @Bind(R.id.rennetor_view_cart_emptyview)
    SpielView mViewEmpty;
    @Bind(R.id.rennetor_view_cart_start_shopping_button)
    Button mButtonStartShopping;
    @Bind(R.id.rennetor_view_cart_loading)
    LinearLayout mLayoutLoading;
    @Bind(R.id.rennetor_view_cart_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rennetor_view_cart_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.rennetor_view_cart_textview_total)
    TextView mTextViewTotal;
    @Bind(R.id.rennetor_view_cart_textview_button_checkout)
    Button mButtonCheckout;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutLoadingButton;
    @Bind(R.id.rennetor_view_cart_toast_success)
    TextView mTextViewToastSuccess;
    @Bind(R.id.rennetor_view_cart_toast_failed)
    TextView mTextViewToastFailed;
    @Bind(R.id.rennetor_view_cart_nointernetview)
    SpielView mViewNoInternet;
    @Bind(R.id.rennetor_view_cart_textview_no_internet_message)
    TextView mToastNoInternet;

    public CartView(Context context) {
        super(context);
        initPresenter();
    }

    public CartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public CartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        // Each constructor builds the presenter, so it exists before onFinishInflate and setupView
        // use it. The presenter sends its requests through the same host.
        presenter = new CartPresenter(this, host);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewNoInternet.setListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stop receiving request results before detaching, so a late response does not update a
        // detached screen. The error dialog holds this screen's context, so it goes with it, and
        // the next 402 builds it anew.
        presenter.unregister();
        errorDialog = null;
        pendingDialogShow = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            setupListeners();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public static void setScreenVisibility(boolean visibility) {
        screenVisible = visibility;

        // show an error dialog that was deferred while the screen was hidden
        if (screenVisible && CartView.pendingDialogShow) {
            CartView.showErrorDialog();
        }
    }

    final void showCheckoutControls() {
        mLayoutCartCheckoutButton.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    @Override
    protected final void setupView() {
        presenter.register();
        adapter = new CartAdapter(context, this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while item 0 is fully visible. For example, if
                // the list is scrolled so item 2 is on top, the gesture is off and scrolling up
                // moves the list instead.
                mSwipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });

        handler = new Handler();
        hideToastRunnable = new Runnable() {
            @Override
            public final void run() {
                mTextViewToastSuccess.setVisibility(View.GONE);
                mTextViewToastFailed.setVisibility(View.GONE);
            }
        };

        startShoppingRunnable = new Runnable() {
            @Override
            public final void run() {
                EventBusHelper.postEvent(new IntHolder(205));
            }
        };

        String title = context.getResources().getString(R.string.rennetor_spiel_cart_remove_item_dialog_title);
        String message = context.getResources().getString(R.string.rennetor_spiel_cart_remove_item_dialog_message);
        String okText = context.getResources().getString(R.string.rennetor_string_yes);
        String cancelText = context.getResources().getString(R.string.rennetor_string_no);
        removeItemDialog = DialogUtils.createAlertDialog(context, title, message, okText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                // The list is hidden behind the loading layout until the presenter's reload or
                // error handling shows it again.
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.VISIBLE);
                // This must be set before the request goes out, because the presenter's 405
                // success branch reads it.
                CartPresenter.pendingItem = selectedItem;
                presenter.host.sendRequest(new RequestEvent(405, RequestFactory.create("YOUR_CLIENT_ID", Integer.toString(selectedItem.productId), selectedItem.productVariantId)));
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected final void setupListeners() {
        presenter.refreshCart();
        mViewNoInternet.setVisibility(View.GONE);
        mToastNoInternet.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.GONE);
        mButtonStartShopping.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    public final void showEmptyState() {
        // Clearing cartItems means a later network failure shows the full no-internet view, not
        // the toast over an empty list.
        cartItems.clear();
        mToastNoInternet.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        mViewEmpty.setVisibility(View.VISIBLE);
        mButtonStartShopping.setVisibility(View.VISIBLE);
        mLayoutCartCheckoutButton.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    public final void showAddedToCartToast(String message) {
        // If the list is not shown, the toast is skipped entirely rather than held for later.
        if (mRecyclerView.isShown()) {
            mTextViewToastFailed.setVisibility(View.GONE);
            mTextViewToastSuccess.setVisibility(View.VISIBLE);
            mTextViewToastSuccess.setText(message);
            // Cancelling the earlier hide first gives the newest toast its full display time. The
            // runnable hides both toasts.
            handler.removeCallbacks(hideToastRunnable);
            handler.postDelayed(hideToastRunnable, getResources().getInteger(R.integer.rennetor_integer_added_to_cart_message_countdown_timer_in_milliseconds));
        }
    }

    public final void showCartError(int whichDialog, String message) {
        // Every call restores the list, the checkout controls and the button first. A whichDialog
        // value other than 401 or 402 does nothing more than that.
        hideCheckoutLoading();
        showCheckoutControls();
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mLayoutLoading.setVisibility(View.GONE);
        switch (whichDialog) {
            case 401:
                mTextViewToastFailed.setVisibility(View.VISIBLE);
                mTextViewToastSuccess.setVisibility(View.GONE);
                mTextViewToastFailed.setText(message);
                handler.removeCallbacks(hideToastRunnable);
                handler.postDelayed(hideToastRunnable, getResources().getInteger(R.integer.rennetor_integer_added_to_cart_message_countdown_timer_in_milliseconds));
                break;

            case 402:
                if (errorDialog == null) {
                    String okText = context.getString(R.string.rennetor_string_ok);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
                    if (message != null) {
                        builder.setMessage(message);
                    }

                    if (TextUtils.isEmpty(okText)) {
                        okText = context.getString(R.string.rennetor_string_ok);
                    }

                    // With cancel turned off, only the OK button closes the dialog, and that
                    // button also clears pendingDialogShow.
                    builder.setCancelable(false);

                    builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            pendingDialogShow = false;
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.setOnShowListener(new DialogUtils.AlertDialogListener(alertDialog, context));
                    errorDialog = alertDialog;
                }

                // The dialog shows only if the screen and this view are both visible. Otherwise it
                // is deferred until setScreenVisibility(true).
                if (screenVisible && getVisibility() == VISIBLE) {
                    CartView.showErrorDialog();
                } else {
                    CartView.pendingDialogShow = true;
                }
                break;
        }
    }

    /**
     * errorDialog is set in the 402 path before pendingDialogShow can become true, and detach
     * clears both together. The isShowing check stops a second show of a dialog already on screen.
     */
    private static void showErrorDialog() {
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    @OnClick(R.id.rennetor_view_cart_textview_button_checkout)
    public void onClickCheckout() {
        // hideCheckoutLoading puts the button back. The presenter calls it on a 501 success, on
        // error dialogs, and on network failures while items are listed.
        mButtonCheckout.setVisibility(View.GONE);
        mLayoutLoadingButton.setVisibility(View.VISIBLE);
        presenter.host.sendRequest(new RequestEvent(501));
    }

    @OnClick(R.id.rennetor_view_cart_start_shopping_button)
    public void onClickStartShopping() {
        // start shopping after a short delay
        handler.postDelayed(startShoppingRunnable, getResources().getInteger(R.integer.rennetor_integer_start_shopping_button_timer_in_milliseconds));
    }

    public final void hideCheckoutLoading() {
        mButtonCheckout.setVisibility(View.VISIBLE);
        mLayoutLoadingButton.setVisibility(View.GONE);
    }

    @Override
    public final void onItemClicked(int position) {
        CartItemUpdateDialog updateDialog = new CartItemUpdateDialog(context, host, cartItems, position);
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                presenter.register();
                setupListeners();
            }
        });
        updateDialog.show();
        presenter.unregister();
    }

    @Override
    public final void onDeleteClicked(CartItem item) {
        selectedItem = item;
        // The item is stored before the dialog opens, because the confirm handler reads
        // selectedItem.
        DialogUtils.showDialogIfNotShowing(removeItemDialog);
    }

    @Override
    public void onRefresh() {
        presenter.refreshCart();
        hideCheckoutLoading();
    }

    @Override
    public final void onActionClick() {
        // The no-internet view's retry hides that view and shows loading while the cart reloads.
        presenter.refreshCart();
        mLayoutLoading.setVisibility(View.VISIBLE);
        mViewNoInternet.setVisibility(View.GONE);
    }
}
