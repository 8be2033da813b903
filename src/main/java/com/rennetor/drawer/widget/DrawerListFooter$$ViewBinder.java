/*
 * Attaches DrawerListFooter's about-us and contact-us items to its fields by resource id, and
 * clears them on unbind.
 */
package com.rennetor.drawer.widget;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerListFooter$$ViewBinder<T extends DrawerListFooter> implements ButterKnife.ViewBinder<T> {
  /**
   * Both items are required; a missing id fails with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mItemAboutUs = finder.castView(finder.findRequiredView(source, R.id.rennetor_view_drawer_item_about_us, "field 'mItemAboutUs'"), R.id.rennetor_view_drawer_item_about_us, "field 'mItemAboutUs'");
    target.mItemContactUs = finder.castView(finder.findRequiredView(source, R.id.rennetor_view_drawer_item_contact_us, "field 'mItemContactUs'"), R.id.rennetor_view_drawer_item_contact_us, "field 'mItemContactUs'");
  }

  /**
   * Nulling the fields lets the footer drop its item views.
   */
  @Override public void unbind(T target) {
    target.mItemAboutUs = null;
    target.mItemContactUs = null;
  }
}
