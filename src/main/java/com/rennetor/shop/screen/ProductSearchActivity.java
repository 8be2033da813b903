/*
 * Shows product search results in a two-column grid and loads them page by page through a
 * ProductSearchPresenter. A submitted query is stored on the presenter, the adapter is cleared and
 * the first page is requested with the current sort mode. Scrolling near the bottom,
 * pull-to-refresh, the retry action and sort changes then continue or restart paging through
 * requestPage. The loading flag ties these paths together: it stops requests from overlapping,
 * stops the empty-query focus check from closing the screen, and decides whether the sort spinner
 * is shown. The presenter is registered with its loader only between onResume and onPause.
 */
package com.rennetor.shop.screen;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;
import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.SortBarView;
import com.rennetor.common.view.SpielView;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.common.viewholder.SortChangeListener;
import com.rennetor.data.model.Product;
import com.rennetor.data.service.RequestEventFactory;
import com.rennetor.productdetails.screen.ProductDetailsActivity;
import com.rennetor.shop.adapter.ProductAdapter;
import com.rennetor.shoptv.R;

import logging.util.Logger;

import java.lang.reflect.Field;

public class ProductSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SpielView.SpielActionListener, SortChangeListener, ProductAdapter.ItemListener {
    @Bind(R.id.rennetor_activity_product_search_loading)
    LinearLayout mLayoutLoading;
    @Bind(R.id.rennetor_activity_product_recyclerview_search_results)
    RecyclerView mRecyclerViewSearchResults;
    @Bind(R.id.rennetor_activity_product_search_sort_bar_view)
    SortBarView mSortBarView;
    @Bind(R.id.rennetor_activity_product_search_emptyview)
    SpielView mSpielViewEmpty;
    @Bind(R.id.rennetor_activity_product_search_nointernetview)
    SpielView mSpielViewNoInternet;
    @Bind(R.id.rennetor_activity_product_search_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rennetor_activity_product_search_textview_no_internet_message)
    TextView mToastNoInternetMessage;
    
    /**
     * Set when a page is requested, and cleared here by onPause, onItemClick and resetAndReload
     * before requestPage may send again.
     */
    boolean loading;
    GridLayoutManager layoutManager;
    ProductSearchPresenter presenter;
    ProductAdapter adapter;
    SearchView searchView;
    MenuItem searchMenuItem;
    ImageView closeButton;
    /**
     * Sort spinner position passed to presenter.sortProducts; it starts at 1 and is replaced by
     * onSortChanged.
     */
    int sortMode;
    
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennetor_activity_product_search);
        ButterKnife.bind(this);
        presenter = new ProductSearchPresenter(this, this);
        mSortBarView.setListener(this);
        sortMode = 1;
        // resetPaging writes fields on the presenter, so it must come after the presenter is
        // constructed above.
        resetPaging();
        mSpielViewNoInternet.setListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public final int getSpanSize(final int position) {
                // Header and footer take both columns and every product takes one, so products sit
                // in pairs under a full-width header; adapter is assigned below, before
                // setAdapter, so it is set by the time layout asks for span sizes.
                final boolean isWholeRow = ProductAdapter.isHeaderPosition(position) || adapter.isFooterPosition(position);
                return isWholeRow ? layoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerViewSearchResults.setHasFixedSize(true);
        mRecyclerViewSearchResults.setLayoutManager(layoutManager);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View footerView = inflater.inflate(R.layout.rennetor_view_loading_footer, mRecyclerViewSearchResults, false);
        adapter = new ProductAdapter(this, this, inflater,
                new LoadingFooterViewHolder(footerView, getString(R.string.rennetor_string_products_footer)), false, false, false, this);
        mRecyclerViewSearchResults.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // This runs on every scroll step; the loading check in requestPage keeps repeated
                // calls from sending the same page twice.
                maybeLoadMore(layoutManager);
            }
        });
        mRecyclerViewSearchResults.setAdapter(adapter);
        // Both are hidden until a search is submitted; showLoading then shows the loading layout.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }
    
    @Override protected void onResume() {
        super.onResume();
        presenter.loader.addRequestListener(presenter);
        // Checks the bottom again after re-registering, because onPause may have dropped a pending
        // load and cleared loading.
        maybeLoadMore(layoutManager);
    }

    @Override protected void onPause() {
        // A load still pending at pause is abandoned: its footer is hidden and the flag is cleared
        // so requestPage is not blocked after resume.
        if (loading) {
            // footer state 0: hidden
            adapter.setFooterState(0);
            loading = false;
        }
        presenter.loader.removeRequestListener(presenter);
        super.onPause();
    }
    
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.rennetor_home_menu, menu);
		
		final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchMenuItem = menu.findItem(R.id.rennetor_home_menu_search_item);
	    searchView = (SearchView) searchMenuItem.getActionView();
	    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
	    try {
	        // mCloseButton is a private SearchView field. If the lookup throws, closeButton stays
	        // null and every caller of setCloseButtonVisible checks it first.
	        final Field searchField = SearchView.class.getDeclaredField("mCloseButton"); // get the private field
	        searchField.setAccessible(true);
	        closeButton = (ImageView) searchField.get(searchView);
	    } catch (Exception e) {
	        Logger.debug("Error finding close button.");
	    }
	    // The search field opens already expanded and focused, so the user can type without
	    // tapping the icon first.
	    searchMenuItem.expandActionView();
	    searchView.setQueryHint(getString(R.string.rennetor_string_hint_search));
	    searchView.setIconified(false);
	    searchView.setOnSearchClickListener(new View.OnClickListener() {
	        @Override public void onClick(View v) {
	            rennetorToolbar.mTextViewMainTitle.setVisibility(View.GONE);
	            rennetorToolbar.onSearchExpanded();
	            if (closeButton != null && searchView.getQuery() != null && searchView.getQuery().toString().isEmpty()) {
	                setCloseButtonVisible(false);
	            }
	        }
	    });
	    searchView.setOnCloseListener(new SearchView.OnCloseListener() {
	        @Override public boolean onClose() {
	            rennetorToolbar.onSearchCollapsed();
	            if (!TextUtils.isEmpty(rennetorToolbar.getTitle())) {
	                rennetorToolbar.showMainTitle();
	            }
	            // Returning false lets SearchView carry out its default close handling after the
	            // toolbar title is restored.
	            return false;
	        }
	    });
	    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

	        @Override public boolean onQueryTextSubmit(String query) {
	            Answers.getInstance().logSearch(new SearchEvent()
	                    .putQuery(query));
	            Logger.debug("SearchView onQueryTextSubmit.. Here's the query: " + query);
	            rennetorToolbar.setTitle(query);
	            rennetorToolbar.setSubtitle("");
                mSortBarView.disableSortSpinner();
                mSortBarView.hideSortSpinner();
	            
	            // scroll back to the top
	            mRecyclerViewSearchResults.smoothScrollToPosition(0);
	            
	            // update state
	            loading = true;
	            // The query is kept on the presenter instead of being passed to sortProducts, so
	            // later sortProducts calls from paging, refresh and sort changes run against it.
	            if (presenter != null) {
	                presenter.query = query;
	                adapter.clearItems();
	                adapter.notifyDataSetChanged();
	            }
	            
	            // clean up UI a bit
	            searchMenuItem.collapseActionView();
	            // Clearing the query and focus makes the focus listener see an empty query;
	            // loading was set to true above so that listener does not call
	            // cancelSearchAndExit.
	            searchView.setQuery("", false);
	            searchView.clearFocus();
	            searchView.setIconified(true);
	            searchMenuItem.setVisible(false);
	            searchView.setVisibility(View.GONE);
	            showLoading();
	            
	            // reload products
	            resetPaging();
	            // Paging is back at page 1 of 2, and this request is sent directly because
	            // requestPage would skip it with loading already true.
	            presenter.sortProducts(sortMode);
	            
	            return false;
	        }

	        @Override public boolean onQueryTextChange(String newText) {
	            Logger.debug("SearchView onQueryTextChange.. Here's the new text: " + newText);
	            if (closeButton != null) {
	                final boolean textEmpty = newText == null || newText.isEmpty();
	                setCloseButtonVisible(!textEmpty);
	            }
	            
	            // Returning true marks the text change as handled, so SearchView does not show
	            // suggestions of its own.
	            return true;
	        }
	    });
	    
	    Logger.debug("##DEV setting mSearchView setOnQueryTextFocusChangeListener...");
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(final View v, final boolean hasFocus) {
                if (!hasFocus) {
                    Logger.debug("##DEV searchView focus is GONE! query is: " + searchView.getQuery().toString().trim());
                    if (TextUtils.isEmpty(searchView.getQuery().toString().trim()) && !loading) { // exit if the query is empty and no products are loading
                        cancelSearchAndExit(); 
                    }
                }
            }
        });
	    
        if (closeButton != null && searchView.getQuery() != null && searchView.getQuery().toString().isEmpty()) {
            setCloseButtonVisible(false);
        }
	    return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * totalPages starts at 2 so that page < totalPages holds (1 < 2) and maybeLoadMore requests a
	 * page before the real total is known.
	 */
	final void resetPaging() {
	    presenter.page = 1;
	    presenter.nextPage = 1;
	    presenter.totalPages = 2;
	}
	
    /**
     * INVISIBLE, unlike GONE, keeps the button's space, so the search field does not resize as
     * text is typed and cleared.
     */
    private void setCloseButtonVisible(final boolean visible) {
        if (visible) {
            closeButton.setEnabled(true);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setEnabled(false);
            closeButton.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Leaves the loading layout as the only one of these five views still visible.
     */
    public final void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mSpielViewEmpty.setVisibility(View.GONE);
        mToastNoInternetMessage.setVisibility(View.GONE);
        mSpielViewNoInternet.setVisibility(View.GONE);
    }

	@Override
	public final void setupToolbar() {
	    if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.rennetor_actionbar_icon_back);
            setSupportActionBar(toolbar);
            assert getSupportActionBar() != null;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    cancelSearchAndExit();
                }
            });
	    }
	}

	/**
	 * Footer and request go together, so the loading footer appears only when a request is
	 * actually sent.
	 */
	private void requestPage() {
		if (!loading) {
			loading = true;
			// footer state 2: loading
			adapter.setFooterState(2);
			presenter.sortProducts(sortMode);
		}
	}

	private void maybeLoadMore(final GridLayoutManager gridLayoutManager) {
		final int visibleItemCount = gridLayoutManager.getChildCount();
		final int lastVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition() + 1;
		final int totalItemCount = gridLayoutManager.getItemCount();
		// With 6 children on screen, first visible position 3 and 10 items, 6 + (3 + 1) = 10 ≥ 10,
		// so the list counts as at the bottom.
		final boolean atBottom = visibleItemCount + lastVisibleItemPosition >= totalItemCount;
		if (atBottom) {
		    // These paging values live on the presenter; resetPaging sets them to 1 and 2.
		    final boolean hasMorePages = presenter.page < presenter.totalPages;
			if (hasMorePages) {
				requestPage();
			} else {
				// last page loaded: footer state 3 shows the end of the list
				adapter.setFooterState(3);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
       // super is not called; cancelSearchAndExit cancels the requests and finishes the activity
       // itself.
       cancelSearchAndExit();
	}
	
    final void cancelSearchAndExit() {
	    Logger.info("##DEV cancelling calls from ProductSearchPresenter");
	    // The cancel event is posted before finish, while the presenter is still registered with
	    // the loader.
	    presenter.loader.sendRequest(RequestEventFactory.cancelEvent());
	    finish();
	}

	@Override
	public final void onItemClick(final Product product) {
		// Clearing loading lets requestPage send again when maybeLoadMore runs in onResume after
		// returning.
		loading = false;
		AnalyticsLogger.logProductView("Summary", product);
		// The product reaches ProductDetailsActivity as a sticky event posted before the activity
		// starts, not as an Intent extra.
		EventBusHelper.postStickyEvent(product);
		startActivity(new Intent(this, ProductDetailsActivity.class));
		applyPullInTransition();
	}

	@Override
	public final void onHeaderBound() {
	    // The header can be bound while a request is pending; the spinner is shown and enabled
	    // only once loading is false.
	    if (!loading) {
	        Logger.debug("##DEV onReadyHeader() showing/enabling Spinner");
	        mSortBarView.showSortSpinner();
	        mSortBarView.enableSortSpinner();
	    }
	}
	
    @Override
    public final void onActionClick() {
        // Called from the no-internet view's action; the reload is sent first, then that view is
        // replaced by the loading layout.
        resetAndReload();
        showLoading();
    }

	@Override
	public void onRefresh() {
	    Logger.debug("##DEV onRefresh() disabling Spinner");
        mSortBarView.disableSortSpinner();
	    // No showLoading call here, unlike onActionClick and onSortChanged, so the swipe refresh
	    // layout stays on screen during the reload.
	    adapter.setFooterState(0);
	    resetAndReload();
	}

	private void resetAndReload() {
		// loading is cleared first so the guard in requestPage does not skip this reload while an
		// earlier request is pending.
		loading = false;
		resetPaging();
		requestPage();
	}

	@Override
	public final void onSortChanged(final int position) {
	    Logger.debug("##ProductSearchActivity sort mode position selected: " + position);
	    // A new sort starts again from page 1 with an empty list, and the query stored on the
	    // presenter is kept.
	    sortMode = position;
	    // Reset the view with the new data
        adapter.clearItems();
        adapter.notifyDataSetChanged();
        Logger.debug("##DEV onClickSortSpinner() disabling Spinner");
        mSortBarView.disableSortSpinner();
        adapter.setFooterState(2);
        resetAndReload();
        showLoading();
	}
}
