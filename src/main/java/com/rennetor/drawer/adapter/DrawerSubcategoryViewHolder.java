/*
 * Holds the name text and divider of one drawer subcategory row. The constructor has ButterKnife
 * fill the @Bind fields from the given row view.
 */
package com.rennetor.drawer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerSubcategoryViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.rennetor_view_drawer_subcategory_item_textview_name) TextView mTextViewName;
	@Bind(R.id.rennetor_view_drawer_subcategory_divider) View mDivider;

	public DrawerSubcategoryViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
