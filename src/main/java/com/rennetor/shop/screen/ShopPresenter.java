/*
 * Loads the shop screen's banners and paged product grid for ShopView. sortProducts and
 * requestBanners send requests through the loader, and the RequestListener methods handle products
 * under codes 302 and 303 and banners under 306, writing straight into ShopView's package-visible
 * views, adapter and loading flag. ShopView owns the paging reset, setting page, nextPage and
 * totalPages itself, and it registers this presenter as a listener in setupView and removes it
 * when detached.
 */
package com.rennetor.shop.screen;

import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.util.ImageUrls;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.response.BannerItem;
import com.rennetor.data.model.response.BannerList;
import com.rennetor.data.model.response.ProductListResponse;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import logging.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class ShopPresenter implements ActivityContract.RequestListener {

    ActivityContract loader;
    private ShopView view;

    /**
     * Written here from accepted responses and reset by ShopView.resetPaging; view.presenter.page
     * is read back when choosing whether to clear the grid.
     */
    int page, nextPage, totalPages;

    public ShopPresenter(ActivityContract loader, ShopView view) {
        this.loader = loader;
        this.view = view;
    }

    /**
     * Mode 0 sends a plain request 303 for nextPage; modes 1 to 4 go through sortedProductsEvent
     * by name or price, ascending then descending; any other value sends nothing.
     */
    public final void sortProducts(int sortMode) {
        Logger.debug("##Sort shop pull products page " + nextPage);
        switch (sortMode) {
            case 0 :
                Logger.debug("##ShopPresenter sort mode latest");
                loader.sendRequest(
                        new RequestEvent(303, nextPage));
                break;
            case 1 :
                loader.sendRequest(
                        RequestEventFactory.sortedProductsEvent("name", "asc", nextPage));
                break;
            case 2 :
                loader.sendRequest(
                        RequestEventFactory.sortedProductsEvent("name", "desc", nextPage));
                break;
            case 3 :
                loader.sendRequest(
                        RequestEventFactory.sortedProductsEvent("price", "asc", nextPage));
                break;
            case 4 :
                loader.sendRequest(
                        RequestEventFactory.sortedProductsEvent("price", "desc", nextPage));
                break;
        }
    }

    /**
     * The answer arrives under code 306, where an empty banner list hides the banner header.
     */
    public final void requestBanners() {
        Logger.debug("REQUEST_API_GET_BANNERS now sending event");
        loader.sendRequest(new RequestEvent(306, "30711"));
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent result) {
        switch (result.eventCode) {
            // Both product codes share one path.
            case 302:
            case 303:
                ProductListResponse response = (ProductListResponse) result.data;

                // If the requested page is the same as the one coming back, save it.  Otherwise,
                // disregard it. This prevents duplicate content from being loaded.
                if (nextPage == response.page) {
                    // Example: ShopView resets to page 1, nextPage 1, totalPages 2; a response for
                    // page 1 of 5 sets page 1, nextPage 2, totalPages 5, so checkLoadMore keeps
                    // asking until page 5 is accepted.
                    totalPages = response.totalPages;
                    page = response.page;
                    nextPage = page + 1;

                    // Then update the view with the fetched response; an empty page ends the
                    // loading too, and an empty first page shows the empty view.
                    if (response.products != null) {
                        List<Product> products = response.products;
                        List<String> imageUrls = ImageUrls.extractFirstImageUrls(response.products);
                        view.loading = false;
                        view.mViewNoInternet.setVisibility(View.GONE);
                        view.mToastNoInternet.setVisibility(View.GONE);
                        view.mLayoutLoading.setVisibility(View.GONE);
                        view.mSwipeRefreshLayout.setRefreshing(false);
                        // Banner scrolling is switched back on here after getProducts and
                        // onRefresh turned it off while the request was out.
                        view.adapter.headerViewHolder.setBannerScrollable(true);
                        view.adapter.headerViewHolder.enableSpinner();
                        if (products.size() > 0) {
                            // Page 1 replaces the grid; later pages append.
                            if (view.presenter.page == 1) {
                                view.adapter.clearItems();
                            }
                            view.mViewEmpty.setVisibility(View.GONE);
                            view.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            view.mRecyclerViewProducts.setVisibility(View.VISIBLE);
                            view.adapter.setFooterState(0);
                            view.adapter.addItems(products, imageUrls);
                            view.adapter.notifyDataSetChanged();
                            break;
                        }
                        if (products.size() == 0 && view.presenter.page == 1) {
                            view.mSwipeRefreshLayout.setVisibility(View.GONE);
                            view.mViewEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            case 306:
                // Each banner contributes its src URL, in order; no URLs at all hides the banner
                // header instead of showing it.
                BannerList returnedBannerList = (BannerList) result.data;
                List<BannerItem> bannerList = returnedBannerList.banners;
                List<String> bannerUrls = new ArrayList<>();

                for (BannerItem banner : bannerList) {
                    bannerUrls.add(banner.src);
                }

                if (!bannerUrls.isEmpty()) {
                    view.setBannerList(bannerUrls);
                }

                else view.hideBanners();

                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent error) {
        switch (error.eventCode) {
            case 302:
            case 303:
            // A network failure on products shows the offline state, which also ends loading; any
            // other failure just ends loading.
            Logger.error("##ShopPresenter REQUEST_API_GET_PRODUCTS onFailure() isNetworkError: " + error.isNetworkError + " | message: " + error.message);
                if (error.isNetworkError) view.updateNoInternetState();

                else view.hideLoadingState();
                break;

            case 306:
                // Banner failures: offline shows the no-internet state, a token error posts 10001
                // on the bus for other subscribers, and anything else hides the banners.
                if (error.isNetworkError) {
                    view.updateNoInternetState();
                } else if (error.isTokenError) {

                    // Forbidden access: notify subscribers.
                    EventBusHelper.postEvent(10001);

                } else view.hideBanners();

                break;
        }
    }
}
