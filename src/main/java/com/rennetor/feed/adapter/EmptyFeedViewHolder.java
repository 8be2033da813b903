/*
 * Wraps the inflated empty-feed layout; it declares no bound fields and simply holds the row view.
 */
package com.rennetor.feed.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public final class EmptyFeedViewHolder extends RecyclerView.ViewHolder {
  public EmptyFeedViewHolder(final View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
