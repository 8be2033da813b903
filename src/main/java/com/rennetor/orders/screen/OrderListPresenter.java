/*
 * Presents paged order lists by taking request results from the host through the RequestListener
 * callbacks and passing them on to the OrderListView. Only events with code 801 are handled. A
 * success is shown only when its page equals expectedPage; the page fields then advance. A failure
 * shows the network error view only when it is flagged as a network error. The repository is read
 * from the host once, in the constructor.
 */
package com.rennetor.orders.screen;

import com.rennetor.common.base.ActivityContract;
import com.rennetor.data.model.response.OrderListResponse;
import com.rennetor.data.repository.ShopRepository;
import com.rennetor.data.service.request.RequestFailureEvent;
import com.rennetor.data.service.request.RequestSuccessEvent;

public final class OrderListPresenter implements ActivityContract.RequestListener {
    ActivityContract host;
    private OrderListView view;

    ShopRepository repository;

    /**
     * Page number an 801 success must carry to be shown; it is package-private, so it can be set
     * from outside this class.
     */
    int expectedPage;
    int currentPage;
    /**
     * Copied from the last accepted response and not read anywhere in this class.
     */
    int totalPages;

    public OrderListPresenter(OrderListView view,
            ActivityContract host) {
        this.host = host;
        repository = host.getDataRepository();
        this.view = view;
    }

    @Override
    public final void onServiceResult(RequestSuccessEvent event) {
        // Event codes other than 801 match no case and are ignored.
        switch (event.eventCode) {
            case 801:
                OrderListResponse response =
                        (OrderListResponse) event.data;
                // Responses for any page other than the awaited one are ignored
                if (expectedPage == response.page) {
                    // Accepting page N moves the expectation to N+1. resetPaging starts it at 1, so
                    // the first response accepted must carry page 1.
                    totalPages = (response.totalPages);
                    currentPage = response.page;
                    expectedPage = currentPage + 1;
                    view.showOrderList(response.orderList);
                }
                break;
        }
    }

    @Override
    public final void onServiceResponse(
            RequestFailureEvent event) {
        switch (event.eventCode) {
            case 801:
                // An 801 failure that is not a network error changes nothing in the view.
                if (event.isNetworkError) {
                    view.showNetworkErrorView();
                }
                break;
        }
    }
}
