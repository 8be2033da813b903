/*
 * Connects MainActivity's five view fields to the views with matching ids inside source, and
 * disconnects them again in unbind. bind looks up each required id and casts it to the field's
 * type; the quoted field description is what appears in the error when a view is absent or has the
 * wrong type.
 */
package com.rennetor.main.screen;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_activity_main_drawerlayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.rennetor_activity_main_drawerlayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_main_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.rennetor_activity_main_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_main_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.rennetor_activity_main_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_main_navigationview, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.rennetor_activity_main_navigationview, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_main_leftdrawer, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.rennetor_activity_main_leftdrawer, "field 'mDrawer'");
  }

  /**
   * Nulling each field releases the activity's references to the views once unbinding happens, and
   * any later use of them would then fail.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mNavigationView = null;
    target.mDrawer = null;
  }
}
