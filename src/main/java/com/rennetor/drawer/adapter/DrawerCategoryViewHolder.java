/*
 * Holds the name text, expand and collapse icons and divider of one drawer category row. The
 * constructor asks ButterKnife to fill the @Bind fields from the row view, and the matching
 * ViewBinder does the lookups. The fields are package-private so the adapter and binder can reach
 * them.
 */
package com.rennetor.drawer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerCategoryViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.rennetor_drawer_category_item_textview_name) TextView mTextViewName;
	@Bind(R.id.rennetor_drawer_category_item_view_expand) View mViewExpand;
	@Bind(R.id.rennetor_drawer_category_item_view_collapse) View mViewCollapse;
	@Bind(R.id.rennetor_drawer_category_item_divider) View mDivider;

	public DrawerCategoryViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
