/*
 * Fills a DrawerCategoryViewHolder's four view fields from a row view through ButterKnife, and
 * clears them again. bind looks up each id with findRequiredView, which fails with the given field
 * description if the layout lacks that id. Only the name view is cast, to TextView. The expand,
 * collapse and divider views stay plain Views, and unbind sets all four back to null.
 */
package com.rennetor.drawer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerCategoryViewHolder$$ViewBinder<T extends DrawerCategoryViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {

		View view;

		view = finder.findRequiredView(source, R.id.rennetor_drawer_category_item_textview_name,
				"field 'mTextViewName'");
		target.mTextViewName = finder.castView(view,
				R.id.rennetor_drawer_category_item_textview_name, "field 'mTextViewName'");

		view = finder.findRequiredView(source, R.id.rennetor_drawer_category_item_view_expand,
				"field 'mViewExpand'");
		target.mViewExpand = view;

		view = finder.findRequiredView(source, R.id.rennetor_drawer_category_item_view_collapse,
				"field 'mViewCollapse'");
		target.mViewCollapse = view;

		view = finder.findRequiredView(source, R.id.rennetor_drawer_category_item_divider,
				"field 'mDivider'");
		target.mDivider = view;
	}

	@Override public void unbind(T target) {
		target.mTextViewName = null;
		target.mViewExpand = null;
		target.mViewCollapse = null;
		target.mDivider = null;
	}
}
