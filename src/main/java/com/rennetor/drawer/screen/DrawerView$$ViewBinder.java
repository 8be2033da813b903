/*
 * Attaches DrawerView's my-account item and category list to its fields by resource id, and clears
 * them again on unbind.
 */
package com.rennetor.drawer.screen;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerView$$ViewBinder<T extends DrawerView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required in source and cast to the field's type; the quoted field
   * name is only used in the error raised when the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mItemMyAccount = finder.castView(finder.findRequiredView(source, R.id.rennetor_view_drawer_item_my_account, "field 'mItemMyAccount'"), R.id.rennetor_view_drawer_item_my_account, "field 'mItemMyAccount'");
    target.mExpandableListView = finder.castView(finder.findRequiredView(source, R.id.rennetor_view_drawer_expandablelistview_categories, "field 'mExpandableListView'"), R.id.rennetor_view_drawer_expandablelistview_categories, "field 'mExpandableListView'");
  }

  /**
   * Nulling both fields drops the target's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mItemMyAccount = null;
    target.mExpandableListView = null;
  }
}
