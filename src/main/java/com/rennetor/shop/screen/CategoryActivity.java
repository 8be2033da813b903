/*
 * Shows a category's products in a two-column grid that is fetched a page at a time through
 * CategoryPresenter. onCreate wires the views, the adapter and a scroll listener. Scrolling near
 * the end calls checkLoadMore, which asks the presenter for more pages and either requests the
 * next one or sets footer state 3. isLoading lets only one request out at a time. reload clears
 * that flag and resets paging, so swipe refresh, retry and a sort change all restart from the
 * first page with the current sortMode.
 */
package com.rennetor.shop.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.util.AnalyticsLogger;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.view.SortBarView;
import com.rennetor.common.view.SpielView;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.common.viewholder.SortChangeListener;
import com.rennetor.data.model.Product;
import com.rennetor.productdetails.screen.ProductDetailsActivity;
import com.rennetor.shop.adapter.ProductAdapter;
import com.rennetor.shoptv.R;

import logging.util.Logger;

public class CategoryActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener, MenuItem.OnMenuItemClickListener,
    SpielView.SpielActionListener, SortChangeListener, ProductAdapter.ItemListener {

  @Bind(R.id.rennetor_activity_category_loading) LinearLayout mLayoutLoading;
  @Bind(R.id.rennetor_activity_category_recyclerview_search_results) RecyclerView mRecyclerViewProducts;
  @Bind(R.id.rennetor_activity_category_swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
  @Bind(R.id.rennetor_activity_category_textview_no_internet_message) TextView mToastNoInternetMessage;
  @Bind(R.id.rennetor_activity_category_sort_bar_view) SortBarView mSortBarView;
  @Bind(R.id.rennetor_activity_category_emptyview) SpielView mSpielViewEmpty;
  @Bind(R.id.rennetor_activity_category_nointernetview) SpielView mSpielViewNoInternet;
  @Bind(R.id.rennetor_view_toolbar_logo) ImageView mImageViewToolbarLogo;

  ProductAdapter productAdapter;
  CategoryPresenter presenter;
  /**
   * Passed to the presenter on every page fetch. It stays 0 until onSortChanged sets it.
   */
  private int sortMode;
  /**
   * True while a page request is out. requestNextPage starts a fetch only when this is false, so
   * repeated scroll callbacks do not send duplicate page requests.
   */
  boolean isLoading;
  /**
   * The span lookup and the scroll listener also read this field, so it is assigned before either
   * can run.
   */
  GridLayoutManager layoutManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rennetor_activity_category);
    ButterKnife.bind(this);
    mImageViewToolbarLogo.setVisibility(View.GONE);
    presenter = new CategoryPresenter(this, this);
    // Paging is reset before the first fetch in this method, so that fetch asks for the first
    // page.
    presenter.resetPaging();
    presenter.register();
    mSpielViewNoInternet.setListener(this);
    mSortBarView.setListener(this);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    layoutManager = new GridLayoutManager(this, 2);
    layoutManager.setSmoothScrollbarEnabled(true);
    // Header and footer rows take the full span count of 2 and stretch across both columns, while
    // each product takes one column. productAdapter is read only when layout asks, by which time
    // it has been assigned.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        return ProductAdapter.isHeaderPosition(position) || productAdapter.isFooterPosition(position)
            ? layoutManager.getSpanCount() : 1;
      }
    });
    mRecyclerViewProducts.setHasFixedSize(true);
    mRecyclerViewProducts.setLayoutManager(layoutManager);
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View footer = inflater.inflate(R.layout.rennetor_view_loading_footer, mRecyclerViewProducts, false);
    LoadingFooterViewHolder loadingFooterViewHolder =
        new LoadingFooterViewHolder(footer, getString(R.string.rennetor_string_products_footer));
    productAdapter = new ProductAdapter(this, this, inflater, loadingFooterViewHolder, false, false, false, this);
    // Fires on every scroll in either direction and re-checks whether the end of the list is near.
    mRecyclerViewProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        checkLoadMore(layoutManager);
      }
    });
    mRecyclerViewProducts.setAdapter(productAdapter);
    // This call sets isLoading, so scroll callbacks during the first load do not request the page
    // again.
    requestNextPage();
    showLoading();
  }

  @Override protected void onResume() {
    super.onResume();
    presenter.register();
    // Re-checks on return to this screen, because onPause or onItemClick may have cleared
    // isLoading while a request was still out.
    checkLoadMore(layoutManager);
  }

  @Override protected void onPause() {
    // A request still out is dropped from the UI: the footer goes to state 0, the refresh spinner
    // stops, and the flag is cleared so that onResume's check can ask again.
    if (isLoading) {
      productAdapter.setFooterState(0);
      mSwipeRefreshLayout.setRefreshing(false);
      isLoading = false;
    }
    presenter.unregister();
    super.onPause();
  }

  @Override protected void onDestroy() {
    presenter.cancelRequests();
    super.onDestroy();
  }

  private void checkLoadMore(GridLayoutManager layoutManager) {
    // Take first visible position 10, 8 children on screen and 19 items: 11 + 8 = 19 >= 19, so the
    // end is reached. With 30 items it is not. The +1 turns the zero-based position into a count,
    // and the item count includes the header and footer rows.
    if ((layoutManager.findFirstVisibleItemPosition() + 1) +
        (layoutManager.getChildCount()) >= layoutManager.getItemCount()) {
      if (presenter.shouldLoadMore()) {
        requestNextPage();
      } else {
        productAdapter.setFooterState(3);
      }
    }
  }

  private void requestNextPage() {
    // Only one fetch runs at a time. Callers that must force a new fetch, such as reload, clear
    // isLoading first.
    if (!isLoading) {
      isLoading = true;
      productAdapter.setFooterState(2);
      presenter.fetchNextPageFiltered(sortMode);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.rennetor_home_menu, menu);
    MenuItem searchItem = menu.findItem(R.id.rennetor_home_menu_search_item);
    searchItem.setActionView(null);
    searchItem.setOnMenuItemClickListener(this);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public final void setupToolbar() {
    if (null != toolbar) {
      toolbar.setNavigationIcon(R.drawable.rennetor_actionbar_icon_back);
      setSupportActionBar(toolbar);
      assert getSupportActionBar() != null;
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          finish();
        }
      });
    }
  }

  /**
   * Back closes the screen, the same as the toolbar's navigation icon.
   */
  @Override public void onBackPressed() { finish();  }

  private void showLoading() {
    mLayoutLoading.setVisibility(View.VISIBLE);
    mSwipeRefreshLayout.setVisibility(View.GONE);
    mSpielViewEmpty.setVisibility(View.GONE);
    mToastNoInternetMessage.setVisibility(View.GONE);
    mSpielViewNoInternet.setVisibility(View.GONE);
  }

  @Override public final void onItemClick(Product value) {
    // The product reaches the details screen as a sticky event posted before that screen starts,
    // because the Intent carries no extras.
    isLoading = false;
    AnalyticsLogger.logProductView("Summary", value);
    EventBusHelper.postStickyEvent(value);
    startActivity(new Intent(CategoryActivity.this, ProductDetailsActivity.class));
    applyPullInTransition();
  }

  @Override public final void onHeaderBound() {
    // The sort spinner is shown and enabled only when no page is loading. onRefresh and
    // onSortChanged disable it before they reload.
    if (!isLoading) {
      Logger.log("##DEV onReadyHeader() showing/enabling Spinner");
      mSortBarView.showSortSpinner();
      mSortBarView.enableSortSpinner();
    }
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    // The method returns false whether or not the search item was clicked.
    if (item.getItemId() == R.id.rennetor_home_menu_search_item) {
      Logger.log("##DEV User clicked search view icon!");
      startActivity(new Intent(this, ProductSearchActivity.class));
      applyPullInTransition();

    }
    return false;
  }

  /**
   * Retry from the no-internet view reloads from the first page and puts the loading layout back
   * over the grid.
   */
  @Override public final void onActionClick() {
    reload();
    showLoading();
  }

  @Override public void onRefresh() {
    Logger.log("##DEV disabling/hiding sort Spinner");
    mSortBarView.disableSortSpinner();
    // The footer is set to state 0 because the pull-to-refresh spinner already shows that a load
    // is running.
    productAdapter.setFooterState(0);
    reload();
  }

  private void reload() {
    // Cleared first so requestNextPage is not blocked by a request still in flight. resetPaging makes
    // that fetch start at the first page.
    isLoading = false;
    presenter.resetPaging();
    requestNextPage();
  }

  @Override public final void onSortChanged(int mode) {
    // sortMode is set first because requestNextPage passes it to the presenter. Clearing the items
    // and redrawing before reload keeps rows in the old order from mixing with the new first page.
    sortMode = mode;
    Logger.log("##CategoryActivity sort mode position selected: " + mode + " sortResults()");
    productAdapter.clearItems();
    productAdapter.notifyDataSetChanged();
    mSortBarView.disableSortSpinner();
    productAdapter.setFooterState(2);
    reload();
    showLoading();
  }
}
