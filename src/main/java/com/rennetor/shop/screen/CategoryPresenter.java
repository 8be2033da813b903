/*
 * Drives the category product screen: a sticky Category from the event bus reaches onEvent, which
 * sets the toolbar title, stores categoryId and logs an analytics event, and fetchNextPageFiltered
 * then asks the loader for that category's products under request code 304. Answers come back
 * through the RequestListener methods, which accept only the page that was asked for and write
 * straight into the activity's views and adapter. The activity reads presenter.page back.
 * resetPaging needs to run before the first fetch, and register before answers can arrive.
 */
package com.rennetor.shop.screen;

import android.content.Intent;
import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.util.ImageUrls;
import com.rennetor.data.model.Category;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.response.ProductListResponse;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;
import com.rennetor.login.screen.LogInActivity;

import logging.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CategoryPresenter implements ActivityContract.RequestListener {

    private CategoryActivity activity;
    ActivityContract loader;

    /**
     * page is the last page accepted, nextPage the page the next request asks for, and totalPages
     * the count from the last accepted response; together they decide shouldLoadMore and which
     * responses are kept.
     */
    int page, nextPage, totalPages;
    /**
     * Set only by onEvent, so a Category must have arrived before fetchNextPageFiltered sends a
     * usable id.
     */
    String categoryId;

    public CategoryPresenter(CategoryActivity activity, ActivityContract loader) {
        this.activity = activity;
        this.loader = loader;

        // Joining the bus in the constructor lets a Category posted earlier as sticky reach
        // onEvent as soon as the presenter exists; cancelRequests is the matching exit.
        EventBusHelper.subscribeIfNew(this);
    }

    public final void register() {
        // Without this listener neither onServiceResult nor onServiceResponse is called;
        // unregister removes it again.
        loader.addRequestListener(this);

    }

    /**
     * Sends request 304 for nextPage of this category. Mode 0 keeps the category's own order; 1–4
     * sort by name or price, ascending or descending, as in ShopPresenter.
     */
    public final void fetchNextPageFiltered(int sortMode) {
        // Example: sortMode 3 gives 3 <= 2 false, so "price", and 3 % 2 == 1, so "asc"; sortMode 0
        // sends both as null.
        String orderBy = sortMode == 0 ? null : sortMode <= 2 ? "name" : "price";
        String orderDir = sortMode == 0 ? null : sortMode % 2 == 1 ? "asc" : "desc";
        loader.sendRequest(RequestEventFactory.categoryProductsEvent(categoryId, orderBy, orderDir, nextPage));
    }

    public final boolean shouldLoadMore() {
        // With the values from resetPaging this is 1 < 2, true, so a first page can be asked for
        // before any count is known; once page 3 of 3 is accepted it turns false.
        return page < totalPages;
    }

    public final void unregister() {
        loader.removeRequestListener(this);
    }

    /**
     * Cancels the pending page requests and leaves the event bus.
     */
    public final void cancelRequests() {
        loader.sendRequest(RequestEventFactory.cancelEvent());
        EventBus.getDefault().unregister(this);
    }

    public final void resetPaging() {
        // A totalPages of 2, one above page, keeps shouldLoadMore true until the first accepted
        // response brings the real count.
        page = 1;
        nextPage = 1;
        totalPages = 2;
    }

    /**
     * sticky = true makes the bus deliver a Category that was posted before this presenter
     * subscribed, not only ones posted later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(Category category) {
        Logger.debug("TEST received clicked category");
        // A name starting with "all " in any case is replaced by the parent's name. For example,
        // "All Shoes" shows its label, the parent's name.
        String title = (category.title.toLowerCase().startsWith("all ") ? category.label : category.title);
        activity.toolbar.setTitle(title);

        categoryId = category.value;

        Map<String, String> properties = new HashMap<>();
        properties.put("ID", categoryId);
        properties.put("Name", title);

        AnalyticsLogger.logCustomEvent("Category", properties);
        // Removing the sticky event means the same Category is not handed again to a later
        // subscriber.
        EventBusHelper.removeStickyEvent(category);
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent result) {
        // Only request code 304 is handled; results under any other code are ignored.
        switch (result.eventCode) {
            case 304:
                ProductListResponse response = (ProductListResponse) result.data;
                Logger.debug("TEST size of list of Products: " + response.products.size());

                // If the requested page is the same as the one coming back, save it.  Otherwise,
                // disregard it. This prevents duplicate content from being loaded.
                if (nextPage == response.page) {
                    // Example: with nextPage 2 and a response for page 2, page becomes 2 and
                    // nextPage 3, so a late second answer for page 2 no longer matches and is
                    // dropped.
                    totalPages = response.totalPages;
                    page = response.page;
                    nextPage = page + 1;

                    // Then update the view with the fetched response.
                    List<Product> products = response.products;
                    List<String> imageUrls = ImageUrls.extractFirstImageUrls(response.products);
                    activity.isLoading = false;
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                    if (products.size() > 0) {
                        // On the first page the old items are cleared before the new ones are
                        // added, so page 1 replaces the list and later pages append.
                        if (activity.presenter.page == 1) {
                            activity.productAdapter.clearItems();
                        }
                        Logger.debug("##DEV showing/enabling sort spinner");
                        activity.mSortBarView.showSortSpinner();
                        activity.mSortBarView.enableSortSpinner();
                        activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        activity.mSpielViewEmpty.setVisibility(View.GONE);
                        activity.mSpielViewNoInternet.setVisibility(View.GONE);
                        activity.mToastNoInternetMessage.setVisibility(View.GONE);
                        activity.mLayoutLoading.setVisibility(View.GONE);
                        activity.productAdapter.setFooterState(0);
                        activity.productAdapter.addItems(products, imageUrls);
                        activity.productAdapter.notifyDataSetChanged();
                        break;
                    }
                    // An empty page after the first leaves the list and views as they are, apart
                    // from the loading flag and refresh spinner cleared above.
                    if (products.size() == 0 && activity.presenter.page == 1) {
                        activity.mLayoutLoading.setVisibility(View.GONE);
                        activity.mSwipeRefreshLayout.setVisibility(View.GONE);
                        activity.mSpielViewEmpty.setVisibility(View.VISIBLE);
                        activity.mSpielViewNoInternet.setVisibility(View.GONE);
                        activity.mToastNoInternetMessage.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent error) {
        switch (error.eventCode) {
            case 304:

                // If forbidden access, clear any saved data and move to LogInActivity.
                if (error.isTokenError) {
                    // The stored user is cleared before the login screen opens, and finish closes
                    // this screen behind it.
                    loader.getDataRepository().clearUser();
                    activity.startActivity(new Intent(activity, LogInActivity.class));
                    activity.finish();
                }

                // Or if we're offline, update the views appropriately.
                else if (error.isNetworkError) {
                    // If products are already listed they stay visible under a small no-internet
                    // message; with none, the full no-internet view takes the list's place.
                    if (activity.productAdapter.getProductCount() > 0) {
                        activity.mToastNoInternetMessage.setVisibility(View.VISIBLE);
                        activity.mSpielViewNoInternet.setVisibility(View.GONE);
                        activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.mToastNoInternetMessage.setVisibility(View.GONE);
                        activity.mSpielViewNoInternet.setVisibility(View.VISIBLE);
                        activity.mSwipeRefreshLayout.setVisibility(View.GONE);
                    }
                    activity.productAdapter.setFooterState(0);
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                    activity.mLayoutLoading.setVisibility(View.GONE);
                }
                break;
        }
    }
}
