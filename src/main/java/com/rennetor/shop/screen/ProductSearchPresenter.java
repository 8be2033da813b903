/*
 * Runs the product search screen's paged results: sortProducts asks the loader for one page of
 * results for query under request code 305, and the RequestListener methods handle the answer by
 * updating the toolbar's item count, the adapter and the activity's empty, loading and no-internet
 * views. query is not assigned in this class, so it has to be set from outside before sortProducts
 * is called. Only the page that was asked for is accepted, as in CategoryPresenter.
 */
package com.rennetor.shop.screen;

import android.content.Intent;
import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.ImageUrls;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.response.ProductListResponse;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.login.screen.LogInActivity;

import logging.util.Logger;

import java.util.List;

public final class ProductSearchPresenter implements ActivityContract.RequestListener {

    private ProductSearchActivity activity;
    ActivityContract loader;

    /**
     * Package-visible state; the activity's presenter.page is read when deciding whether to clear
     * the list.
     */
    String query;
    int page, nextPage, totalPages;

    public ProductSearchPresenter(ProductSearchActivity activity, ActivityContract loader) {
        this.activity = activity;
        this.loader = loader;
    }

    /**
     * Only modes 1 to 4 send anything: 1 and 2 sort by name ascending and descending, 3 and 4 by
     * price the same way; any other value, 0 included, sends no request.
     */
    public final void sortProducts(int sortMode) {
        Logger.debug("##Sort pull search products PAGE " + nextPage);
        switch (sortMode) {
            case 1 :
                loader.sendRequest(
                        RequestEventFactory.searchEvent(query, "name", "asc", nextPage));
                break;
            case 2 :
                loader.sendRequest(
                        RequestEventFactory.searchEvent(query, "name", "desc", nextPage));
                break;
            case 3 :
                loader.sendRequest(
                        RequestEventFactory.searchEvent(query, "price", "asc", nextPage));
                break;
            case 4 :
                loader.sendRequest(
                        RequestEventFactory.searchEvent(query, "price", "desc", nextPage));
                break;
        }
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent result) {
        switch (result.eventCode) {
            // Only request code 305 is handled; other codes are ignored.
            case 305:

                ProductListResponse response = (ProductListResponse) result.data;

                // If the requested page is the same as the one coming back, save it.  Otherwise,
                // disregard it. This prevents duplicate content from being loaded.
                if (nextPage == response.page) {
                    // Example: asking for page 3 and receiving page 3 sets page 3 and nextPage 4;
                    // a repeated answer for page 3 is then dropped.
                    totalPages = response.totalPages;
                    page = response.page;
                    nextPage = page + 1;

                    // Then update the view with the fetched response.
                    int totalItems = response.total;
                    List<Product> products = response.products;
                    List<String> imageUrls = ImageUrls.extractFirstImageUrls(response.products);
                    // The loading flag, search menu item, search view and refresh spinner are
                    // reset for empty and non-empty pages alike.
                    activity.loading = false;
                    activity.searchMenuItem.setVisible(true);
                    activity.searchView.setVisibility(View.VISIBLE);
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                    if (products.size() > 0) {
                        // A one-product total gets the singular wording. Otherwise the total across
                        // all pages is shown, e.g. " (48 Items)".
                        if (totalItems == 1) {
                            activity.toolbar.setSubtitle(" (1 Item)");
                        } else {
                            activity.toolbar.setSubtitle(" (" + totalItems + " Items)");
                        }
                        // Page 1 replaces the listed results; later pages append to them.
                        if (activity.presenter.page == 1) {
                            activity.adapter.clearItems();
                        }
                        activity.mSortBarView.showSortSpinner();
                        activity.mSortBarView.enableSortSpinner();
                        activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        activity.mSpielViewEmpty.setVisibility(View.GONE);
                        activity.mLayoutLoading.setVisibility(View.GONE);
                        activity.mSpielViewNoInternet.setVisibility(View.GONE);
                        activity.mToastNoInternetMessage.setVisibility(View.GONE);
                        activity.adapter.setFooterState(0);
                        activity.adapter.addItems(products, imageUrls);
                        activity.adapter.notifyDataSetChanged();
                        break;
                    }
                    // An empty first page shows the empty view, clears the item count and restores
                    // the main toolbar title; an empty later page changes nothing further.
                    if (products.size() == 0 && activity.presenter.page == 1) {
                        activity.mLayoutLoading.setVisibility(View.GONE);
                        activity.mSwipeRefreshLayout.setVisibility(View.GONE);
                        activity.mToastNoInternetMessage.setVisibility(View.GONE);
                        activity.mSpielViewNoInternet.setVisibility(View.GONE);
                        activity.mSpielViewEmpty.setVisibility(View.VISIBLE);
                        activity.toolbar.setSubtitle("");
                        activity.rennetorToolbar.showMainTitle();
                    }
                }
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent error) {
        // Only failures of request 305 are handled.
        switch (error.eventCode) {
            case 305:

                // If forbidden access, clear any saved data and move to LogInActivity.
                if (error.isTokenError) {
                    // The stored user is cleared before the login screen starts, and the search
                    // screen is finished.
                    loader.getDataRepository().clearUser();
                    activity.startActivity(new Intent(activity, LogInActivity.class));
                    activity.finish();
                }

                // Or if we're offline, update the views appropriately.
                else if (error.isNetworkError) {
                    // With results already listed they stay visible under a small no-internet
                    // message; with none, the full no-internet view takes the list's place. The
                    // empty view is hidden either way.
                    if (activity.adapter.getProductCount() > 0) {
                        activity.mToastNoInternetMessage.setVisibility(View.VISIBLE);
                        activity.mSpielViewNoInternet.setVisibility(View.GONE);
                        activity.mSpielViewEmpty.setVisibility(View.GONE);
                        activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.mToastNoInternetMessage.setVisibility(View.GONE);
                        activity.mSpielViewNoInternet.setVisibility(View.VISIBLE);
                        activity.mSpielViewEmpty.setVisibility(View.GONE);
                        activity.mSwipeRefreshLayout.setVisibility(View.GONE);
                    }
                    activity.adapter.setFooterState(0);
                    activity.mLayoutLoading.setVisibility(View.GONE);
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }
}
