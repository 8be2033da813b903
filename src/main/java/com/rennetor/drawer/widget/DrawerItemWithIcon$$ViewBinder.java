/*
 * Attaches DrawerItemWithIcon's icon ImageView and name TextView to its fields by resource id, and
 * clears them on unbind.
 */
package com.rennetor.drawer.widget;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerItemWithIcon$$ViewBinder<T extends DrawerItemWithIcon> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup requires the view to exist in source; a missing id raises an error naming the
   * quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mImageViewIcon = finder.castView(finder.findRequiredView(source, R.id.rennetor_view_drawer_itemwithicon_imageview_icon, "field 'mImageViewIcon'"), R.id.rennetor_view_drawer_itemwithicon_imageview_icon, "field 'mImageViewIcon'");
    target.mTextViewName = finder.castView(finder.findRequiredView(source, R.id.rennetor_view_drawer_itemwith_icon_textview_name, "field 'mTextViewName'"), R.id.rennetor_view_drawer_itemwith_icon_textview_name, "field 'mTextViewName'");
  }

  /**
   * Clearing both fields releases the target's view references.
   */
  @Override public void unbind(T target) {
    target.mImageViewIcon = null;
    target.mTextViewName = null;
  }
}
