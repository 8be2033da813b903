/*
 * Fills a DrawerSubcategoryViewHolder's name text and divider from a subcategory row through
 * ButterKnife, and clears both on unbind. Each id is looked up with findRequiredView, which fails
 * and names the field if the layout lacks it. Only the name is cast, to TextView.
 */
package com.rennetor.drawer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerSubcategoryViewHolder$$ViewBinder<T extends DrawerSubcategoryViewHolder>
		implements ButterKnife.ViewBinder<T> {

	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {

		View view;

		view = finder.findRequiredView(source,
				R.id.rennetor_view_drawer_subcategory_item_textview_name,
				"field 'mTextViewName'");
		target.mTextViewName = finder.castView(view,
				R.id.rennetor_view_drawer_subcategory_item_textview_name, "field 'mTextViewName'");

		view = finder.findRequiredView(source, R.id.rennetor_view_drawer_subcategory_divider,
				"field 'mDivider'");
		target.mDivider = view;
	}

	@Override public void unbind(T target) {

		target.mTextViewName = null;
		target.mDivider = null;
	}
}
