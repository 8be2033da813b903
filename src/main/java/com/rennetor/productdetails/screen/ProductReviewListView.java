/*
 * Shows a product's reviews in a paged RecyclerView, with pull-to-refresh, a no-connection view
 * with a retry action, and a footer for loading or end of list. A ProductReviewListPresenter holds
 * currentPage and totalPages and issues the requests; it is registered on the EventBus and with
 * host while the view is attached. Scrolling near the end calls setupListeners, which requests the
 * next page unless loading is already set. showReviews adds each page, clearing the list first on
 * page 1, and clears loading. Refresh and retry reset paging and request again.
 */
package com.rennetor.productdetails.screen;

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
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.SpielView;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.data.model.Review;
import com.rennetor.productdetails.adapter.ReviewAdapter;
import com.rennetor.productdetails.adapter.ReviewHeaderViewHolder;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductReviewListView extends BaseLinearLayout implements
        SwipeRefreshLayout.OnRefreshListener,
        SpielView.SpielActionListener,
        ReviewHeaderViewHolder.OnWriteReviewListener {

    @Bind(R.id.rennetor_view_product_review_list_textview_no_internet_message) TextView mTextViewNoInternet;
    @Bind(R.id.rennetor_view_product_review_list_swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rennetor_view_product_review_list_recyclerview) RecyclerView mRecyclerViewReviewList;
    @Bind(R.id.rennetor_view_product_review_list_nointernetview) SpielView mSpielViewNoInternet;
    @Bind(R.id.rennetor_view_product_review_list_loading) LinearLayout mLayoutLoading;

    private ProductReviewListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the reviews, header state and footer. It is created in setupView, so every method here
     * that touches it assumes setupView has run.
     */
    ReviewAdapter adapter;

    /**
     * Set when a request starts and cleared in showReviews; setupListeners checks it so scrolling
     * cannot start a second request while one is running.
     */
    boolean loading;

    public ProductReviewListView(Context context) {
        super(context);
        initPresenter();
    }

    public ProductReviewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ProductReviewListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }


    private void initPresenter() {
        // The presenter is made once per view; attach and detach only add and remove its bus and
        // host registrations.
        presenter = new ProductReviewListPresenter(this, host);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.subscribeIfNew(presenter);
        presenter.host.addRequestListener(presenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(presenter);
        presenter.host.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    /**
     * Builds the list once: layout manager, a loading footer with the no-more-reviews text, the
     * adapter, and the scroll listener that drives paging.
     */
    @Override
    protected void setupView() {
        // layout manager
        layoutManager = new LinearLayoutManager(context);
        mRecyclerViewReviewList.setLayoutManager(layoutManager);

        // the footer view holder
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing the RecyclerView as parent with attachToRoot false gives the footer proper
        // layout params without adding it; it is only handed to LoadingFooterViewHolder.
        View footerView = inflater.inflate(R.layout.rennetor_view_loading_footer, mRecyclerViewReviewList, false);
        LoadingFooterViewHolder footerViewHolder = new LoadingFooterViewHolder(footerView, context.getString(R.string.rennetor_string_no_more_reviews));

        // the adapter
        adapter = new ReviewAdapter(context, this, footerViewHolder);

        // listener for scrolling
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The +1 fires one item early. With 5 children starting at position 14, positions
                // 14 to 18 are visible, and 5 + 14 + 1 = 20 already meets an item count of 20
                // before position 19 appears.
                if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() + 1 >=
                        layoutManager.getItemCount()) {

                    // load more only if there are more reviews!
                    if (presenter.currentPage < presenter.totalPages) {
                        // This runs on every scroll event near the end; the loading flag inside
                        // setupListeners is what stops repeated requests.
                        setupListeners();
                    } else {
                        // footer: no more reviews
                        adapter.setFooterState(3);
                    }
                }
            }
        };

        mRecyclerViewReviewList.addOnScrollListener(scrollListener);

        mRecyclerViewReviewList.setAdapter(adapter);
    }

    /**
     * The refresh and retry listeners are attached here rather than in setupListeners, which in
     * this class starts a page request.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // the listeners
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSpielViewNoInternet.setListener(this);
    }

    /**
     * Loads the next page of Reviews unless a request is already running
     *
     */
    @Override
    protected void setupListeners() {

        if (!loading) {
            loading = true;
            // footer: loading
            adapter.setFooterState(2);

            presenter.requestReviews();
        }
    }


    /**
     * notifyDataSetChanged rebinds every row, so anything drawn from adapter.hasReviewed shows the
     * new value.
     */
    public void setIsReviewedByUser(boolean isReviewed) {
        adapter.hasReviewed = isReviewed;
        adapter.notifyDataSetChanged();
    }


    /**
     * adapter.rating is stored so a header bound later gets the value. A header that already exists
     * is updated now.
     */
    public void setRating(int rating) {
        Logger.debug("##DEV setting HeaderRating to " + rating);
        Logger.debug("##DEV setHeaderRating() | header object is: " + adapter.headerHolder);
        adapter.rating = rating;
        if (adapter.headerHolder != null) {
            adapter.headerHolder.setRating(rating);
        }
    }

    /**
     * Chooses between replacing and appending by presenter.currentPage: page 1 replaces the list
     * and later pages append. An empty page leaves the list untouched, so a refresh that returns
     * no reviews keeps the old ones on screen.
     */
    public final void showReviews(List<Review> reviews) {

        Logger.debug("##DEV showing Review Page " + presenter.currentPage);

        // to be shown after a successful refresh
        mTextViewNoInternet.setVisibility(GONE);
        mLayoutLoading.setVisibility(GONE);
        mSpielViewNoInternet.setVisibility(GONE);
        mSwipeRefreshLayout.setVisibility(VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);

        // reset the flag
        loading = false;

        if (reviews.size() > 0) {

            // clear just before adding elements
            // but only when the first page is shown
            if (presenter.currentPage == 1)
                adapter.reviews.clear();
            adapter.reviews.addAll(reviews);
        }

        // For example, with totalPages 3, pages 1 and 2 hide the footer and page 3 shows the
        // end-of-list footer.
        if (presenter.currentPage == presenter.totalPages) {
            // footer: no more reviews
            adapter.setFooterState(3);
        } else {
            // footer: hidden
            adapter.setFooterState(0);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 303 is the write review state that ProductDetailsActivity.onEvent switches to.
     */
    @Override
    public void onWriteReviewClicked() {
        // switch the Product Details screen to Write Review
        EventBusHelper.postEvent(new IntHolder(303));
    }


    @Override
    public void onRefresh() {
        getNewList();
    }


    /**
     * Retry from the no-connection view: it requests a fresh list and shows only the loading
     * layout until showReviews hides it again.
     */
    @Override
    public void onActionClick() {
        getNewList();
        mLayoutLoading.setVisibility(VISIBLE);
        mSwipeRefreshLayout.setVisibility(GONE);
        mTextViewNoInternet.setVisibility(GONE);
        mSpielViewNoInternet.setVisibility(GONE);
    }

    /**
     * Paging is reset before the request so the presenter's page counters start over. loading is
     * set directly rather than through setupListeners, so a refresh starts even while another
     * request is running.
     */
    private void getNewList() {

        // reset
        presenter.resetPaging();

        presenter.requestReviews();

        // mark as loading
        loading = true;

        //hide footer
        adapter.setFooterState(0);
    }
}
