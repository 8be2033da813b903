/*
 * Shows a paged feed list with a banner header in a RecyclerView, backed by a FeedListPresenter
 * built from the base class's host. setupView registers the presenter, resets paging, builds the
 * adapter, and asks for banners and the first page. Scrolling and becoming visible run
 * checkLoadMore, which asks for the next page through setupListeners. The loading flag keeps more
 * than one page request from being sent at a time. Pull-to-refresh and the no-internet action
 * reset paging and reload both banners and the feed.
 */
package com.rennetor.feed.screen;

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
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.SpielView;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.data.model.FeedItem;
import com.rennetor.feed.adapter.FeedAdapter;
import com.rennetor.shoptv.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views:
 * LayoutLoading, SwipeRefreshLayout, SpielViewNoInternet, ToastNoInternet
 *
 * On setup and on SWIPE REFRESH:
 * load NEW BANNER, NEW FEED, RESET PAGING
 *
 * If have INTERNET:
 * SHOW FEED LIST or SHOW EMPTY TEXT
 * HideLoading(Swipe, Loading)
 *
 * If NO INTERNET:
 * if the list has items
 *      show toast
 * else
 *     show spiel
 */
public class FeedListView extends BaseLinearLayout implements SwipeRefreshLayout.OnRefreshListener,
        SpielView.SpielActionListener, FeedAdapter.ItemClickListener {

    FeedAdapter adapter;

    /**
     * True while a page request is outstanding. setupListeners sends a request only while this is
     * false. hideLoading, an accepted page, hiding the window, a refresh and an item click clear
     * it.
     */
    boolean loading;

    FeedListPresenter presenter;

    @Bind(R.id.rennetor_view_feed_list_recyclerview)
    RecyclerView mRecyclerViewFeed;

    @Bind(R.id.rennetor_view_feed_list_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.rennetor_view_feed_list_nointernetview)
    SpielView mViewNoInternet;

    @Bind(R.id.rennetor_view_feed_list_loading)
    LinearLayout mLayoutLoading;

    @Bind(R.id.rennetor_view_feed_list_textview_no_internet_message)
    TextView mToastViewNoInternet;

    LinearLayoutManager layoutManager;

    public FeedListView(Context context) {
        super(context);
        initPresenter();
    }

    public FeedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public FeedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        // Each constructor calls this, so the presenter exists before onFinishInflate or setupView
        // can use it.
        presenter = new FeedListPresenter(host, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the presenter from the contract, so results that arrive after detaching no
        // longer touch these views.
        presenter.onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected final void setupView() {
        loading = false;
        presenter.onAttached();
        // Paging is reset before setupListeners runs at the end, so the first request asks for
        // page 1.
        presenter.resetPaging();

        mViewNoInternet.setListener(this);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerViewFeed.setLayoutManager(layoutManager);

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingFooterRoot = layoutInflater
                .inflate(R.layout.rennetor_view_loading_footer, mRecyclerViewFeed, false);

        LoadingFooterViewHolder footerViewHolder = new LoadingFooterViewHolder(loadingFooterRoot,
                context.getString(R.string.rennetor_string_no_more_posts));
        adapter = new FeedAdapter(context, this, layoutInflater, footerViewHolder);

        mRecyclerViewFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll event rechecks whether the list is near its end.
                checkLoadMore(layoutManager);
            }
        });
        mRecyclerViewFeed.setAdapter(adapter);

        presenter.loadBanners();
        setupListeners();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            checkLoadMore(layoutManager);
            if (adapter.headerHolder != null) {
                adapter.headerHolder.setBannerScrollable(true);
            }
        } else {
            // Stops the spinner and clears loading, so a request still pending while hidden does
            // not block loading once the view is visible again.
            mSwipeRefreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    private void checkLoadMore(LinearLayoutManager layoutManager) {
        int totalItemCount = layoutManager.getItemCount();
        // This is the index one past the last visible row. For example, with 20 items, first
        // visible 15 and 4 children, it gives 19, and 19 + 1 >= 20 triggers a load. With first
        // visible 14 it gives 18, and 19 < 20 does not.
        int lastVisibleItem =
                layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount();
        if (lastVisibleItem + 1 >= totalItemCount) {
            // For example, on page 3 of 3 no request is sent. The footer is switched to its end
            // state instead.
            if (presenter.page < presenter.totalPages) {
                setupListeners();
            } else {
                // last page reached
                adapter.setLoadingState(3);
            }
        }
    }

    @Override
    protected final void setupListeners() {
        // Sets the flag before sending, so repeated scroll events send only one request for the
        // page.
        if (!loading) {
            loading = true;
            adapter.setLoadingState(2);
            presenter.loadPage();
        }
    }

    public final void showNoInternet() {
        // With items on screen only the small message is shown. With none, the full no-internet
        // view replaces the list.
        if (adapter.items.size() > 0) {
            mToastViewNoInternet.setVisibility(View.VISIBLE);
            mViewNoInternet.setVisibility(View.GONE);
        } else {
            mToastViewNoInternet.setVisibility(View.GONE);
            mViewNoInternet.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }

        hideLoading();
    }

    public final void hideLoading() {
        loading = false;
        adapter.setLoadingState(0);
        mLayoutLoading.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void setBannerList(List<String> images) {
        mToastViewNoInternet.setVisibility(View.GONE);
        mViewNoInternet.setVisibility(View.GONE);

        // The header holder is used without a null check here and in onBannerEmpty.
        adapter.headerHolder.setUpBanners(context, images);
        adapter.notifyDataSetChanged();
        adapter.headerHolder.setBannerScrollable(true);
    }

    public final void onBannerEmpty() {
        adapter.headerHolder.hideBanners();
    }

    @Override
    public final void onItemClick(FeedItem feedItem) {
        // Opening a post drops the loading footer and the loading flag.
        if (loading) {
            adapter.setLoadingState(0);
            loading = false;
        }

        final Map<String, String> properties = new HashMap<>();
        properties.put("ID", feedItem.pageId);
        properties.put("Title", feedItem.title);
        AnalyticsLogger.logCustomEvent("Feed Post View", properties);
        // The item is posted as sticky, so FeedPostPresenter still receives it when it registers
        // later in its own activity.
        EventBusHelper.postStickyEvent(feedItem);
        EventBusHelper.postEvent(new IntHolder(201));
    }

    @Override
    public void onRefresh() {
        // Clearing loading first stops an outstanding request from blocking the new page-1
        // request. When page 1 arrives, the presenter clears the old items.
        loading = false;
        presenter.resetPaging();
        setupListeners();
        presenter.loadBanners();
        adapter.headerHolder.setBannerScrollable(false);
        // Overrides the footer state that setupListeners has just set.
        adapter.setLoadingState(0);
    }

    @Override
    public final void onActionClick() {
        loading = false;
        presenter.resetPaging();
        adapter.headerHolder.setBannerScrollable(false);
        presenter.loadBanners();
        // Marks the page request as loading, so a scroll cannot send a second request for it.
        setupListeners();
        // The full-screen loading layout replaces the no-internet view until the presenter hides
        // it when a page is accepted.
        mViewNoInternet.setVisibility(GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }
}
