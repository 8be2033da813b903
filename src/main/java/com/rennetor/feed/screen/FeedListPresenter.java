/*
 * Drives the feed list by sending page and banner requests through the contract and handling their
 * results in the RequestListener callbacks. It writes straight into FeedListView's fields and
 * methods. Its paging fields are read by the view's checkLoadMore. onAttached must run before any
 * request so that results reach this listener, and resetPaging must run before the first loadPage.
 */
package com.rennetor.feed.screen;

import android.view.View;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.FeedItem;
import com.rennetor.data.model.response.BannerItem;
import com.rennetor.data.model.response.BannerList;
import com.rennetor.data.model.response.FeedListResponse;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

import java.util.ArrayList;
import java.util.List;

public final class FeedListPresenter implements ActivityContract.RequestListener {

    private FeedListView view;
    ActivityContract contract;

    public FeedListPresenter(ActivityContract contract, FeedListView view) {
        this.contract = contract;
        this.view = view;
    }

    public final void onAttached() {
        contract.addRequestListener(this);
    }

    public final void onDetach() {
        contract.removeRequestListener(this);
    }

    /**
     * Restarts paging. nextPage 1 makes the next loadPage ask for page 1. totalPages 2 keeps the
     * view's check page < totalPages true (1 < 2) until the first response sets the real total.
     */
    public final void resetPaging() {
        page = 1;
        nextPage = 1;
        totalPages = 2;
    }

    /**
     * The last page number accepted from a response. The view compares it to totalPages to decide
     * whether to load more.
     */
    int page;

    /**
     * The page the next loadPage asks for. A response for any other page is dropped.
     */
    private int nextPage;
    int totalPages;

    public final void loadBanners() {
        contract.sendRequest(new RequestEvent(307, "30711"));
    }

    public final void loadPage() {
        // Asks for nextPage under request code 206. The reply comes back through onServiceResult
        // or onServiceResponse with the same code.
        contract.sendRequest(new RequestEvent(206, nextPage));
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        switch (event.eventCode) {
            case 206: // feed page
                FeedListResponse response = (FeedListResponse) event.data;
                // After resetPaging, nextPage is 1. Accepting page 1 sets page to 1 and nextPage
                // to 2, so a second page-1 result no longer matches and changes nothing.
                if (nextPage == response.page) {// not accept duplicate event
                    // if we load correct pages
                    totalPages = response.totalPages;
                    page = response.page;
                    nextPage = page + 1;

                    List<FeedItem> feedItems = response.pageList;

                    // Clearing the view's loading flag lets its next scroll check send a request
                    // for the following page.
                    view.loading = false;
                    view.mToastViewNoInternet.setVisibility(View.GONE);
                    view.mViewNoInternet.setVisibility(View.GONE);
                    view.mLayoutLoading.setVisibility(View.GONE);
                    view.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    view.mSwipeRefreshLayout.setRefreshing(false);

                    if (feedItems.size() > 0) {
                        view.adapter.showEmpty = false;//will show list
                        // A first page replaces the old items instead of adding to them, so a
                        // refresh does not show the old posts twice.
                        if (view.presenter.page == 1) {
                            view.adapter.clearItems();
                        }
                        view.mRecyclerViewFeed.setVisibility(View.VISIBLE);
                        view.adapter.setLoadingState(0);
                        view.adapter.items.addAll(feedItems);
                    } else if (feedItems.size() == 0 && view.presenter.page == 1) {
                        view.adapter.clearItems();
                        view.adapter.showEmpty = true;// will call notifyDataSetChanged and show empty view
                        view.adapter.setLoadingState(0);
                    }
                    // Runs for every accepted page, including an empty later page that changed
                    // nothing.
                    view.adapter.notifyDataSetChanged();
                }
                break;
            case 307: // banners
                BannerList bannerList = (BannerList) event.data;
                List<String> images = new ArrayList<>();
                // Gathers each banner's image source. An empty result hides the banner header
                // instead of showing an empty carousel.
                for (BannerItem item : bannerList.banners) {
                    images.add(item.src);
                }
                if (!images.isEmpty()) {
                    view.setBannerList(images);
                } else {
                    view.onBannerEmpty();
                }
                break;
        }
    }

    @Override
    public final void onServiceResponse(RequestFailureEvent event) {
        // The same order applies to both codes: a network error shows the no-internet UI, a token
        // error posts event 10001 on the bus, and any other page failure only ends the loading
        // state.
        switch (event.eventCode) {
            case 206:
                if (event.isNetworkError) {
                    view.showNoInternet();
                } else if (event.isTokenError) {
                    EventBusHelper.postEvent(10001);
                } else {
                    view.hideLoading();
                }
                break;
            case 307:
                if (event.isNetworkError) {
                    view.showNoInternet();//error connection
                } else if (event.isTokenError) {
                    EventBusHelper.postEvent(10001);
                } else {
                    // A failed banner load that is not a network or token error hides the banners,
                    // as an empty list does.
                    view.onBannerEmpty();
                }
                break;
        }
    }
}
