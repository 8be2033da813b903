/*
 * Lists feed articles in a RecyclerView, with a header row at position 0 and each article shifted
 * down by one. When the list is empty, position 1 shows either an empty-feed view or the loading
 * footer, chosen by showEmpty. A nonzero loadingState adds the loading footer after the last
 * article. View types are 0 header, 1 article, 2 empty and 3 footer; getItemViewType and
 * getItemCount must agree on this layout.
 */
package com.rennetor.feed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennetor.common.util.ImageUrls;
import com.rennetor.common.viewholder.ListAdapterHeaderViewHolder;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.data.model.FeedItem;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.List;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Filled and replaced directly by callers; changes show only after a notify call.
   */
  public List<FeedItem> items;
  public boolean showEmpty;
  /**
   * Kept so callers can reach the header holder after the adapter creates it.
   */
  public ListAdapterHeaderViewHolder headerHolder;
  private Context context;
  private LayoutInflater inflater;
  private ItemClickListener itemClickListener;
  private LoadingFooterViewHolder loadingFooter;
  private int loadingState;

  public FeedAdapter(Context context, ItemClickListener itemClickListener, LayoutInflater layoutInflater, LoadingFooterViewHolder loadingFooter) {
    this.context = context;
    this.inflater = layoutInflater;
    this.itemClickListener = itemClickListener;
    this.loadingFooter = loadingFooter;
    items = new ArrayList<>();
  }

  /**
   * Child views are inflated without attaching because the RecyclerView attaches them itself.
   */
  @Override public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup v, final int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    switch (viewType) {
      case 2: // Empty feed view
        final View emptyView = inflater.inflate(R.layout.rennetor_layout_adapter_empty_feed, v, false);
        viewHolder = new EmptyFeedViewHolder(emptyView);
        break;
      case 0: // List header
        final View headerView = inflater.inflate(R.layout.rennetor_view_shop_header_banner, v, false);
        headerHolder = new ListAdapterHeaderViewHolder(context, headerView, true, false, false, null);
        viewHolder = headerHolder;
        break;
      case 3: // List footer
        // Every footer request returns this one holder instance, so setLoadingState can update it
        // directly.
        viewHolder = loadingFooter;
        break;
      default: // Item row
        final View view = inflater.inflate(R.layout.rennetor_layout_adapter_shop_feed_item, v, false);
        viewHolder = new FeedListViewHolder(view);
        break;
    }

    return viewHolder;
  }

  /**
   * Only article rows are bound here, and position minus one maps past the header: position 3
   * reads items.get(2). A missing or empty image URL falls back to loading the placeholder
   * drawable.
   */
  @Override public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    if (viewHolder instanceof FeedListViewHolder) {
      final FeedItem item = items.get(position - 1);
      final FeedListViewHolder holder = (FeedListViewHolder) viewHolder;
      final String imageUrl = ImageUrls.firstOriginalUrl(item.imageList);
      holder.feedTitle.setText(item.title);
      holder.feedExcerpt.setText(item.excerpt);
      if (!TextUtils.isEmpty(imageUrl)) {
        RennetorClient.getInstance(context).picasso
            .load(imageUrl)
            .fit()
            .centerCrop()
            .placeholder(R.drawable.rennetor_icon_no_article)
            .error(R.drawable.rennetor_icon_no_article)
            .into(holder.feedImage, null);
      } else {
        RennetorClient.getInstance(context).picasso
            .load(R.drawable.rennetor_icon_no_article)
            .fit()
            .centerCrop()
            .into(holder.feedImage, null);
      }
      // A new listener is set on each bind, so a recycled row reports the item it currently shows.
      holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(final View v) {
          itemClickListener.onItemClick(item);
        }
      });
    }
  }

  /**
   * Example with three articles and loadingState 1: position 0 is the header, positions 1 to 3 are
   * articles, and position 4 is the footer, which matches a count of 5. With no articles, only
   * positions 0 and 1 exist.
   */
  @Override public final int getItemViewType(final int position) {
    int itemViewType = 1; // List item
    if (position == 0) {
      itemViewType = 0; // In any case, the header is the 0th item.
    } else if (items.isEmpty() && position == 1) {
      itemViewType = showEmpty ? 2 : 3; // Empty or Loading feed view.
    } else if (position == items.size() + 1 && loadingState != 0) {
      itemViewType = 3; // Loading view.
    } else if (items.size() > 0) {
      itemViewType = 1; // List item
    } else {
      itemViewType = 2; // Empty view
    }
    return itemViewType;
  }

  /**
   * An empty list always gives two rows, whatever loadingState is.
   */
  @Override public final int getItemCount() {
    int count = items.size() + 1; // Number of actual articles plus the header.
    if (items.isEmpty()) {
      count = 2; // One view for the header, another for the loading feed.
    } else if (loadingState != 0) {
      ++count; // Adding one view for loading more feed in the bottom.
    }
    return count;
  }

  /**
   * Sends no change notification, so the view refreshes only on a later notify call, such as the
   * one in setLoadingState.
   */
  public final void clearItems() {
    items.clear();
  }

  /**
   * Pushes the state into the shared footer and rebuilds the whole list, since a nonzero value
   * adds a row and zero removes it.
   */
  public final void setLoadingState(final int loadingState) {
    this.loadingState = loadingState;
    loadingFooter.setState(this.loadingState);
    notifyDataSetChanged();
  }

  public interface ItemClickListener {
    void onItemClick(FeedItem item);
  }
}
