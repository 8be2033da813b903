/*
 * Shows the user's orders as a paged list with pull-to-refresh. setupListeners sends a request for
 * presenter.expectedPage through presenter.host. The loading flag guards it, so only one request
 * goes out at a time; showOrderList and showNetworkErrorView clear the flag again. Scrolling near
 * the end, becoming visible again, pull-to-refresh and the retry action all lead back to
 * setupListeners. The paging counters live on the presenter, and resetPaging sets them back to
 * page 1.
 */
package com.rennetor.orders.screen;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennetor.common.base.BaseLinearLayout;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.view.SpielView;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.data.model.Order;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.orders.adapter.OrdersAdapter;
import com.rennetor.orders.adapter.OrdersAdapterViewHolder;
import com.rennetor.shoptv.R;

import java.util.List;

public class OrderListView extends BaseLinearLayout implements SwipeRefreshLayout.OnRefreshListener, SpielView.SpielActionListener, OrdersAdapterViewHolder.OnOrderClickListener {

    OrderListPresenter presenter;
    OrdersAdapter adapter;
    /**
     * True from when a page request is sent until a result or error view is shown, or until the
     * window is hidden. While it is true, setupListeners sends nothing.
     */
    boolean loading;
    LinearLayoutManager layoutManager;

    @Bind(R.id.rennetor_view_orderlist_swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rennetor_view_orderlist_loading)            LinearLayout mLayoutLoading;
    @Bind(R.id.rennetor_view_orderlist_emptyview)          SpielView mViewEmpty;
    @Bind(R.id.rennetor_view_orderlist_recyclerview)       RecyclerView mRecyclerView;
    @Bind(R.id.rennetor_view_orderlist_nointernetview)     SpielView mViewNoInternet;
    @Bind(R.id.rennetor_view_orderlist_textview_no_internet_message) TextView mToastNoInternet;

    public OrderListView(Context context) {
        super(context);
        initPresenter();
    }

    public OrderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public OrderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        // host is read from BaseLinearLayout during construction, so the presenter keeps whatever
        // value it held then.
        presenter = new OrderListPresenter(this, host);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewNoInternet.setListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The list stays hidden and the loading layout shown until showOrderList delivers a page.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This removes the listener that setupView added, so results arriving after detach no
        // longer reach the presenter through host.
        presenter.host.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);

        if (visibility == VISIBLE) loadMoreIfNeeded(layoutManager);
        else { // automatically disable if view is not visible
            // Clearing loading while hidden lets the next visible pass or refresh send a new
            // request, even if an earlier one never answered.
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    @Override
    protected final void setupView() {
        presenter.host.addRequestListener(presenter);
        resetPaging();
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadMoreIfNeeded(layoutManager);
            }
        });
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View footerView = inflater.inflate(R.layout.rennetor_view_loading_footer, mRecyclerView, false);
        adapter = new OrdersAdapter(context, this, new LoadingFooterViewHolder(footerView, context.getString(R.string.rennetor_string_no_more_orders)));
        mRecyclerView.setAdapter(adapter);
        setupListeners();
    }

    private void resetPaging() {
        loading = false;
        presenter.currentPage = 1;
        presenter.expectedPage = 1;
        // totalPages starts at 2 so that loadMoreIfNeeded treats page 1 as having more to load:
        // with currentPage 1, the check 1 < 2 lets a request through.
        presenter.totalPages = 2;
    }

    private void loadMoreIfNeeded(LinearLayoutManager layoutManager) {
        // Near-end test: the visible child count, plus the first visible position, plus one,
        // reaches the item count. With 6 children shown from position 14 and 20 items, 6 + 14 + 1
        // = 21 >= 20, so the branch runs.
        if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() + 1 >= layoutManager.getItemCount()) {
            // setupListeners skips sending while a request is loading, so repeated scroll
            // callbacks send at most one.
            if (presenter.currentPage < presenter.totalPages)   setupListeners();
            else                                                adapter.setFooterState(3);
        }
    }

    @Override
    protected final void setupListeners() {
        if (!loading) {
            loading = true;
            // Footer state 1 is set for the first page and 2 for later pages before the request
            // goes out.
            if (presenter.expectedPage == 1)    adapter.setFooterState(1);
            else                                adapter.setFooterState(2);
            // request the orders page that is expected next
            presenter.host.sendRequest(new RequestEvent(801, presenter.repository.getUserId(), presenter.expectedPage));
        }
    }

    /**
     * Shows a page of orders: page 1 replaces the list, later pages are appended.
     */
    final void showOrderList(List<Order> orders) {
        loading = false;
        mLayoutLoading.setVisibility(View.GONE);
        mToastNoInternet.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        if (presenter.currentPage == 1) adapter.orders.clear();
        adapter.orders.addAll(orders);
        // The empty view depends on the whole merged list, so an empty later page leaves it hidden
        // while earlier orders remain.
        mViewEmpty.setVisibility(adapter.orders.isEmpty() ? View.VISIBLE : View.GONE);
        // The footer stays at state 2 while currentPage < totalPages and is otherwise set to 3,
        // the same state loadMoreIfNeeded sets when no pages remain.
        adapter.setFooterState(presenter.currentPage < presenter.totalPages ? 2 : 3);
    }

    /**
     * Shown orders stay with the inline message; with none, the no-internet view offers a retry.
     */
    final void showNetworkErrorView() {
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
        mLayoutLoading.setVisibility(View.GONE);
        if (adapter.orders.isEmpty()) mViewNoInternet.setVisibility(View.VISIBLE);
        else mToastNoInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onOrderClick(Order order) {
        // The Order is posted sticky, before the IntHolder event, so it stays on the bus for a
        // subscriber that registers later. OrderDetailsPresenter is one, and it removes the Order
        // after use.
        EventBusHelper.postStickyEvent(order);
        EventBusHelper.postEvent(new IntHolder(203));
    }

    private void getNewList() {
        // resetPaging clears loading first, so this sends a page-1 request even while another
        // request is still pending.
        resetPaging();
        setupListeners();
    }

    @Override
    public void onRefresh() {
        getNewList();
    }

    @Override
    public final void onActionClick() {
        getNewList();
        // The retry swaps the no-internet view for the loading layout; showOrderList hides that
        // layout again when a page arrives.
        mViewNoInternet.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }
}
