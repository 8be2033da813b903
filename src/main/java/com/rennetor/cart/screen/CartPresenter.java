/*
 * Loads the cart, deletes items and starts checkout by sending coded requests through the host,
 * then turns each result into state on CartView. Codes 401 (get cart), 406 (delete a flagged item)
 * and 501 (checkout) go out from here, while CartView sends 405 (delete an item) and 501 itself.
 * When a cart fetch or checkout fails with a non-empty list of flagged items,
 * startItemErrorDeletion saves the list in static fields and sends the first 406. Each later 406
 * response, whether it succeeds or fails, advances the run until every item is counted, and a
 * successful last response reloads the cart. Network failures are handled ahead of the code
 * switch.
 */
package com.rennetor.cart.screen;

import android.text.TextUtils;
import android.view.View;

import com.rennetor.cart.adapter.CartAdapter;
import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.Cart;
import com.rennetor.data.model.CartItem;
import com.rennetor.data.model.FieldError;
import com.rennetor.data.remote.http.RequestFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import logging.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends cart requests through host and turns results and failures into view state. Results
 * arrive only while registered. Every field except host and view is static and shared by all
 * presenters.
 */
public final class CartPresenter implements ActivityContract.RequestListener {
    /**
     * Flagged items of the current deletion run; the entry at index deletedSoFar is the next one
     * to request.
     */
    private static List<FieldError> itemErrors;
    private static Cart cart;
    /**
     * Set to the list size when a run starts; the run is done once deletedSoFar equals it.
     */
    private static int deleteCount;
    /**
     * Counts 406 responses in the current run, successes and failures alike, and so is also the
     * index of the next item to delete.
     */
    private static int deletedSoFar;
    /**
     * CartView sets this just before it sends a 405, and the 405 success branch reads it for the
     * analytics properties.
     */
    static CartItem pendingItem;
    /**
     * Package-visible so CartView can send its 405 and 501 requests through the same host.
     */
    ActivityContract host;
    private CartView view;

    public CartPresenter(CartView view, ActivityContract host) {
        this.host = host;
        this.view = view;
    }

    /**
     * Results reach onServiceResult and onServiceResponse only after this call. CartView calls it
     * in setupView and again when the item update dialog closes.
     */
    public final void register() {
        host.addRequestListener(this);
    }

    /**
     * CartView calls this on detach and while the item update dialog is open. Results that arrive
     * in between are not handled here.
     */
    public final void unregister() {
        host.removeRequestListener(this);
    }

    /**
     * Sends code 401 with no payload. The result comes back as case 401 in either callback.
     */
    public final void refreshCart() {
        Logger.debug("##DEV pullCartFromServer() sending api call");
        host.sendRequest(new RequestEvent(401));
    }

    /**
     * Sends a 406 with the product and variant ids. Both callbacks count its response toward the
     * run.
     */
    private void requestItemDelete(String productId, String productVariantId) {
        host.sendRequest(new RequestEvent(406, RequestFactory.create("YOUR_CLIENT_ID", productId, productVariantId)));
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent requestSuccessEvent) {
        // Codes not listed here are ignored.
        switch (requestSuccessEvent.eventCode) {
            case 401:
                Logger.debug("##DEV onSuccess REQUEST_API_GET_CART");
                CartPresenter.cart = (Cart) requestSuccessEvent.data;
                CartView cartView = view;
                cartView.hideCheckoutLoading();
                cartView.mLayoutLoading.setVisibility(View.GONE);
                cartView.mToastNoInternet.setVisibility(View.GONE);
                cartView.mViewNoInternet.setVisibility(View.GONE);
                cartView.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                cartView.mSwipeRefreshLayout.setRefreshing(false);
                // cartItems is cleared before it is refilled, so if the cart is now empty, a later
                // network failure shows the full no-internet view.
                cartView.cartItems.clear();
                cartView.mSwipeRefreshLayout.setEnabled(true);
                // For example, a cart with 3 items fills both lists with 3 entries and shows the
                // currency code, a space and the total. A cart with 0 items shows the empty state.
                if (cart.items.size() > 0) {
                    cartView.showCheckoutControls();
                    cartView.mViewEmpty.setVisibility(View.GONE);
                    cartView.mButtonStartShopping.setVisibility(View.GONE);
                    CartAdapter cartAdapter = cartView.adapter;
                    // The adapter's list and the view's cartItems are separate lists, and both are
                    // filled from cart.items.
                    cartAdapter.items.clear();
                    cartAdapter.items.addAll(cart.items);
                    cartView.cartItems.addAll(cart.items);
                    cartView.adapter.notifyDataSetChanged();
                    cartView.mTextViewTotal.setText(cart.currencyCode + " " + cart.amountTotal);
                } else {
                    cartView.showEmptyState();
                }
                break;
            case 406:
                Logger.debug("##DEV onSuccess REQUEST_API_DELETE_CART_ITEM_ERROR... " + requestSuccessEvent.data);
                Logger.debug("##DEV deleted items: " + CartPresenter.deletedSoFar + " | items to delete: " + CartPresenter.deleteCount);
                // Count this response. Once deletedSoFar reaches deleteCount, the cart is loaded
                // again; until then the next flagged item is requested.
                CartPresenter.deletedSoFar = CartPresenter.deletedSoFar + 1;
                // With 3 flagged items, startItemErrorDeletion requests index 0. The first
                // response sets the count to 1 and requests index 1, the second sets it to 2 and
                // requests index 2, and the third sets it to 3, which equals deleteCount, so the
                // cart is reloaded.
                if (CartPresenter.deleteCount == CartPresenter.deletedSoFar) {
                    Logger.debug("##DEV all unavailable items deleted. Refreshing cart...");
                    refreshCart();
                } else {
                    FieldError nextItemError = CartPresenter.itemErrors.get(CartPresenter.deletedSoFar);
                    requestItemDelete(nextItemError.productId, nextItemError.productVariantId);
                }
                break;
            case 405:
                Logger.debug("##DEV onSuccess REQUEST_API_DELETE_CART_ITEM... fetching fresh cart");
                AnalyticsLogger.logCartAction("Remove");
                CartItem item = pendingItem;
                Map<String, String> props = new HashMap<>();
                // productId is an int, so it is turned into a string for the property map.
                props.put("ID", Integer.toString(item.productId));
                props.put("Name", item.name);
                props.put("Price", item.price);
                props.put("Currency", item.currencyCode);
                AnalyticsLogger.logCustomEvent("Remove from Cart", props);
                // The cart is reloaded so the list no longer shows the removed item.
                refreshCart();
                view.showAddedToCartToast("Successfully removed item from cart.");
                break;
            case 501:
                AnalyticsLogger.logCheckout("Started", null, null, null);
                // The checkout data is posted first, then IntHolder(206), so the data is already
                // on the bus when that event is handled.
                EventBusHelper.postStickyEvent(requestSuccessEvent.data);
                view.hideCheckoutLoading();
                EventBusHelper.postEvent(new IntHolder(206));

                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent requestFailureEvent) {
        String message;
        // Network errors are checked ahead of the event code. A network failure during a deletion
        // run therefore does not advance deletedSoFar.
        if (requestFailureEvent.isNetworkError) {
            CartView cartView = view;
            // The choice rests on what is on screen. With items listed, the list stays and a
            // no-internet toast shows over it. With none, the full no-internet view replaces the
            // list, and its action calls onActionClick to retry.
            if (cartView.cartItems.size() > 0) {
                cartView.mToastNoInternet.setVisibility(View.VISIBLE);
                cartView.mViewNoInternet.setVisibility(View.GONE);
                cartView.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                cartView.showCheckoutControls();
                cartView.hideCheckoutLoading();
            } else {
                cartView.mSwipeRefreshLayout.setVisibility(View.GONE);
                cartView.mToastNoInternet.setVisibility(View.GONE);
                cartView.mViewNoInternet.setVisibility(View.VISIBLE);
            }
            cartView.mLayoutLoading.setVisibility(View.GONE);
            cartView.mSwipeRefreshLayout.setRefreshing(false);
        } else {
            switch (requestFailureEvent.eventCode) {
                case 406:
                    // A failed delete still counts, so the run moves on to the next item rather
                    // than retrying this one.
                    CartPresenter.deletedSoFar = CartPresenter.deletedSoFar + 1;
                    // itemErrors is null if no run has started. When the last item is counted
                    // here, the run ends without sending the 401 reload that the success path
                    // sends.
                    if (CartPresenter.itemErrors == null || CartPresenter.deleteCount == CartPresenter.deletedSoFar) {
                        return;
                    }
                    FieldError nextItemError = CartPresenter.itemErrors.get(CartPresenter.deletedSoFar);
                    requestItemDelete(nextItemError.productId, nextItemError.productVariantId);
                    return;
                default:
                    // A non-empty spiel wins; otherwise the plain message is shown.
                    if (requestFailureEvent.spiel == null || TextUtils.isEmpty(requestFailureEvent.spiel)) {
                        message = requestFailureEvent.message;
                    } else {
                        message = requestFailureEvent.spiel;
                    }
                    switch (requestFailureEvent.eventCode) {
                        case 401:
                            Logger.error("##DEV onFailure REQUEST_API_GET_CART");
                            List<FieldError> fieldErrors = (List<FieldError>) requestFailureEvent.data;
                            // Error code 460 shows the empty state, ahead of any check of the data
                            // list.
                            if (460 == requestFailureEvent.errorCode) {
                                Logger.error("##DEV Cart NOT Found");
                                CartView cartView = view;
                                cartView.showEmptyState();
                                return;
                            } else if (fieldErrors == null) {
                                Logger.error("##DEV Something went wrong -- no item error list");
                                view.showCartError(401, "Something went wrong.");
                                return;
                            } else if (fieldErrors.size() > 0) {
                                Logger.error("##DEV Please review your cart -- WITH item error list");
                                // The deletion run starts before the dialog is shown. The dialog's
                                // text is the spiel or the message picked above.
                                startItemErrorDeletion(fieldErrors);
                                view.showCartError(402, message);
                                return;
                            } else {
                                return;
                            }
                        case 405:
                            Logger.error("##DEV onFailure REQUEST_API_DELETE_CART_ITEM");
                            // Error codes 461 and 464 get the same reload and toast as a success,
                            // but without the analytics calls.
                            if (461 == requestFailureEvent.errorCode || 464 == requestFailureEvent.errorCode) {
                                refreshCart();
                                view.showAddedToCartToast("Successfully removed item from cart.");
                                return;
                            }
                            view.showCartError(401, "Failed to remove item. Please try again.");
                            return;
                        case 501:
                            // Checkout failures that carry flagged items start the same deletion
                            // run as a failed cart fetch.
                            List<FieldError> checkoutFieldErrors = (List<FieldError>) requestFailureEvent.data;
                            if (checkoutFieldErrors != null && checkoutFieldErrors.size() > 0) {
                                startItemErrorDeletion(checkoutFieldErrors);
                                view.showCartError(402, message);
                                return;
                            }
                            view.showCartError(401, "Error met while trying to check out.");
                            return;
                        // Other codes show nothing.
                        default:
                    }
            }
        }
    }

    /**
     * The list must not be empty, because get(0) is read at once; both callers check that its size
     * is above 0. Calling this again replaces any run in progress and resets the count to 0.
     */
    private void startItemErrorDeletion(List<FieldError> itemErrorList) {
        Logger.debug("##DEV initializeItemErrorDeletion itemErrorList size " + itemErrorList.size());
        CartPresenter.itemErrors = itemErrorList;
        CartPresenter.deleteCount = CartPresenter.itemErrors.size();
        CartPresenter.deletedSoFar = 0;
        FieldError tempItem = CartPresenter.itemErrors.get(0);
        requestItemDelete(tempItem.productId, tempItem.productVariantId);
    }
}
