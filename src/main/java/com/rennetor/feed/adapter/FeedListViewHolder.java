/*
 * Holds one feed article row: its image, title, excerpt and the row layout that FeedAdapter makes
 * clickable. Binding happens once, at construction.
 */
package com.rennetor.feed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class FeedListViewHolder extends RecyclerView.ViewHolder {
  @Bind(R.id.rennetor_adapter_shop_feed_item_image) ImageView feedImage;
  @Bind(R.id.rennetor_adapter_shop_feed_item_title) TextView feedTitle;
  @Bind(R.id.rennetor_adapter_shop_feed_item_excerpt) TextView feedExcerpt;
  @Bind(R.id.rennetor_shop_feed_item_row) RelativeLayout mParentLayout;

  /**
   * The fields are bound against itemView as soon as the holder is created, so they are ready for
   * every later bind.
   */
  public FeedListViewHolder(final View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
