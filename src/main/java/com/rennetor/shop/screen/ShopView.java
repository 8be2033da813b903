/*
 * Shows the shop screen: a banner header with a sort spinner, a two-column product grid with a
 * loading footer, pull-to-refresh, and empty and no-internet views. Each constructor creates a
 * ShopPresenter; setupView registers it with the loader, asks for banners, resets paging, builds
 * the grid and adapter and sends the first product request through setupListeners. Scrolling and
 * becoming visible call checkLoadMore, which asks for the next page near the grid's end while
 * pages remain. The loading flag allows one product request at a time; the presenter clears it
 * when an answer or failure arrives.
 */
package com.rennetor.shop.screen;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rennetor.common.base.BaseLinearLayout;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.SpielView;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.common.viewholder.SortChangeListener;
import com.rennetor.data.model.Product;
import com.rennetor.shop.adapter.ProductAdapter;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.util.List;

public class ShopView extends BaseLinearLayout
        implements SpielView.SpielActionListener, SwipeRefreshLayout.OnRefreshListener,
            SortChangeListener, ProductAdapter.ItemListener {

    @Bind(R.id.rennetor_view_shop_swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rennetor_view_shop_recyclerview_products) RecyclerView mRecyclerViewProducts;
    @Bind(R.id.rennetor_view_shop_emptyview) SpielView mViewEmpty;
    @Bind(R.id.rennetor_view_shop_nointernetview) SpielView mViewNoInternet;
    @Bind(R.id.rennetor_view_shop_textview_no_internet_message) TextView mToastNoInternet;
    @Bind(R.id.rennetor_view_shop_loading) LinearLayout mLayoutLoading;

    ShopPresenter presenter;
    ProductAdapter adapter;
    GridLayoutManager layoutManager;

    /**
     * True from the moment setupListeners sends a product request until a result, failure, item
     * click or hidden window clears it; while true, setupListeners sends nothing.
     */
    boolean loading;
    /**
     * Starts at 0, so the first request is the plain request 303; onSortChanged replaces it.
     */
    private int sortMode;

    public ShopView(Context context) {
        super(context);
        initPresenter();
    }

    public ShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        // Created in every constructor, so presenter exists before onFinishInflate and setupView
        // run.
        presenter = new ShopPresenter(host, this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // On becoming visible the grid is checked for a needed next page and the header controls
        // are re-enabled if the header exists; on hiding, refresh and the loading flag are cleared
        // so a new request can be sent later.
        if (visibility == View.VISIBLE) {
            checkLoadMore(layoutManager);
            if (adapter.headerViewHolder != null) {
                adapter.headerViewHolder.setBannerScrollable(true);
                adapter.headerViewHolder.enableSpinner();
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewNoInternet.setListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected final void setupView() {
        // The listener is registered before the first request so its answers are not missed;
        // onDetachedFromWindow removes it.
        presenter.loader.addRequestListener(presenter);

        // Send the event to load product banners.
        presenter.requestBanners();

        resetPaging();

        // Set up the layout manager.
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Header and footer span both columns and products one each, so products sit two
                // per row.
                return ProductAdapter.isHeaderPosition(position) || adapter.isFooterPosition(position) ?
                       layoutManager.getSpanCount() : 1;
            }
        });

        // Set up the recycler view.
        mRecyclerViewProducts.setHasFixedSize(true);
        mRecyclerViewProducts.setLayoutManager(layoutManager);

        // Set up the adapter.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View footer = inflater.inflate(R.layout.rennetor_view_loading_footer,
                                       mRecyclerViewProducts, false);

        adapter = new ProductAdapter(context, this, inflater,
                                     new LoadingFooterViewHolder(footer,
                                                                 context.getString(R.string.rennetor_string_products_footer)),
                                     true, true, true, this);

        mRecyclerViewProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView view, int xOffset, int yOffset) {
                checkLoadMore(layoutManager);
            }
        });

        mRecyclerViewProducts.setAdapter(adapter);

        setupListeners();
    }

    /**
     * totalPages starts at 2 so that page 1 < 2 lets checkLoadMore ask for more before any count
     * is known; clearing loading lets the next setupListeners call send.
     */
    private void resetPaging() {
        loading = false;

        presenter.page = 1;
        presenter.nextPage = 1;
        presenter.totalPages = 2;

    }

    @Override
    protected final void setupListeners() {
        // Sends at most one request for presenter.nextPage with the current sortMode. Footer state
        // 2 is set while that request is out, and setBannerList tests for the same value.
        if (!loading) {
            loading = true;

            adapter.setFooterState(2);

            presenter.sortProducts(sortMode);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.loader.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    private void checkLoadMore(GridLayoutManager layoutManager) {
        // Example: first visible position 9 gives 10; with 6 children and 16 items, 10 + 6 >= 16,
        // so the end of the grid counts as reached.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition() + 1;
        int itemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        if (firstVisibleItem + itemCount >= totalItemCount) {

            // If more products available, get next page.
            if (presenter.page < presenter.totalPages) {
                setupListeners();
            } else {
                // With no pages left the footer is switched to state 3 instead of asking again.
                adapter.setFooterState(3);
            }
        }
    }

    public final void updateNoInternetState() {
        // Products already shown stay visible under the small message; with none, the full
        // no-internet view replaces the list.
        if (adapter.getProductCount() > 0) {
            mViewNoInternet.setVisibility(GONE);
            mToastNoInternet.setVisibility(VISIBLE);
        } else {
            mViewNoInternet.setVisibility(VISIBLE);
            mToastNoInternet.setVisibility(GONE);
            mSwipeRefreshLayout.setVisibility(GONE);
        }
        hideLoadingState();
    }

    public final void hideLoadingState() {
        loading = false;
        adapter.setFooterState(0);
        mLayoutLoading.setVisibility(GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mViewEmpty.setVisibility(GONE);
    }

    public void setBannerList(List<String> bannerUrls) {
        // A banner result hides both no-internet views and redraws the header; if a product
        // request is still out, footer state 2, the sort spinner is hidden.
        mViewNoInternet.setVisibility(GONE);
        mToastNoInternet.setVisibility(GONE);
        adapter.headerViewHolder.setUpBanners(context, bannerUrls);
        adapter.notifyDataSetChanged();
        if (2 == adapter.footerState) {
            adapter.headerViewHolder.hideSortSpinner();
        }
        adapter.headerViewHolder.setBannerScrollable(true);
    }

    public final void hideBanners() {
        adapter.headerViewHolder.hideBanners();
    }

    @Override
    public final void onItemClick(Product product) {
        // A pending load is dropped before the product is posted as a sticky event, so a
        // subscriber that registers later still receives it, followed by IntHolder 202.
        if (loading) {
            adapter.setFooterState(0);
            loading = false;
        }
        AnalyticsLogger.logProductView("Summary", product);
        EventBusHelper.postStickyEvent(product);

        EventBusHelper.postEvent(new IntHolder(202));
    }

    @Override
    public final void onHeaderBound() {
        // The sort spinner is shown only when no product request is out.
        if (!loading) {
            adapter.headerViewHolder.mStyledSpinnerSort.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // getProducts sends page 1 again; banner scrolling stays off until the product result
        // turns it back on.
        getProducts();

        // Send the event to load product banners.
        presenter.requestBanners();

        adapter.headerViewHolder.setBannerScrollable(false);
        adapter.setFooterState(0);
    }

    @Override
    public final void onSortChanged(int sortMode) {
        // The new mode is stored before getProducts so page 1 is asked for in that order; the grid
        // is emptied right away rather than when the page arrives.
        this.sortMode = sortMode;
        getProducts();

        adapter.clearItems();
        adapter.notifyDataSetChanged();

        adapter.setFooterState(2);
    }

    private void getProducts() {
        // resetPaging clears loading first, so setupListeners always sends here; banner scrolling
        // and sorting are disabled while the request is out.
        resetPaging();
        adapter.headerViewHolder.setBannerScrollable(false);
        Logger.debug("##HeaderViewHolder disableSpinner()");
        adapter.headerViewHolder.mStyledSpinnerSort.setSortEnabled(false);
        setupListeners();
    }

    @Override
    public final void onActionClick() {
        // Retry from the no-internet view: paging restarts, banners and page 1 are requested
        // again, and the full loading layout replaces the no-internet view.
        resetPaging();
        presenter.requestBanners();
        setupListeners();
        mViewNoInternet.setVisibility(GONE);
        mLayoutLoading.setVisibility(VISIBLE);
    }
}
