/*
 * Attaches FeedListViewHolder's image, title, excerpt and row layout to its fields by resource id,
 * and clears them on unbind. FeedAdapter fills the text and image through these fields and sets
 * the row click on the layout.
 */
package com.rennetor.feed.adapter;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class FeedListViewHolder$$ViewBinder<T extends FeedListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All four views are required, and each is cast to its field's type; a missing id fails with the
   * quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.feedImage = finder.castView(finder.findRequiredView(source, R.id.rennetor_adapter_shop_feed_item_image, "field 'feedImage'"), R.id.rennetor_adapter_shop_feed_item_image, "field 'feedImage'");
    target.feedTitle = finder.castView(finder.findRequiredView(source, R.id.rennetor_adapter_shop_feed_item_title, "field 'feedTitle'"), R.id.rennetor_adapter_shop_feed_item_title, "field 'feedTitle'");
    target.feedExcerpt = finder.castView(finder.findRequiredView(source, R.id.rennetor_adapter_shop_feed_item_excerpt, "field 'feedExcerpt'"), R.id.rennetor_adapter_shop_feed_item_excerpt, "field 'feedExcerpt'");
    target.mParentLayout = finder.castView(finder.findRequiredView(source, R.id.rennetor_shop_feed_item_row, "field 'mParentLayout'"), R.id.rennetor_shop_feed_item_row, "field 'mParentLayout'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.feedImage = null;
    target.feedTitle = null;
    target.feedExcerpt = null;
    target.mParentLayout = null;
  }
}
