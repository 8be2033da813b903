/*
 * Feeds a two-level expandable list of categories. Top-level rows come from groups, and each
 * group's children are looked up in childMap under the group id as a string. Both collections are
 * public and start empty, so the owner fills them and must notify the list itself. Row views are
 * inflated only when none is offered for reuse, and each call wraps a fresh view holder around the
 * row.
 */
package com.rennetor.drawer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.rennetor.data.model.Category;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Expandable (2-level) list adapter for drawer categories.
 */
public final class DrawerCategoryAdapter
		extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	public List<Category> groups;
	public HashMap<String, List<Category>> childMap;

	public DrawerCategoryAdapter(Context context) {

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		groups = new ArrayList<>();
		childMap = new HashMap<>();
	}

	/**
	 * With no subcategories, both icons are hidden. With subcategories, the expand icon shows
	 * while collapsed and the collapse icon shows while expanded. The divider is hidden only for
	 * an expanded group with subcategories, because its last child row then draws one.
	 */
	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		Category groupCategory = groups.get(groupPosition);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rennetor_view_drawer_category_item, null);
		}

		DrawerCategoryViewHolder viewHolder = new DrawerCategoryViewHolder(convertView);
		viewHolder.mTextViewName.setText(groupCategory.title);

		if (groupCategory.hasSub) {
			viewHolder.mViewExpand.setVisibility(View.VISIBLE);
			viewHolder.mViewCollapse.setVisibility(View.GONE);
		} else {
			viewHolder.mViewExpand.setVisibility(View.GONE);
			viewHolder.mViewCollapse.setVisibility(View.GONE);
		}

		if (isExpanded && groupCategory.hasSub) {
			viewHolder.mViewExpand.setVisibility(View.GONE);
			viewHolder.mViewCollapse.setVisibility(View.VISIBLE);

			viewHolder.mDivider.setVisibility(View.GONE);
		} else {
			if (groupCategory.hasSub) {
				viewHolder.mViewExpand.setVisibility(View.VISIBLE);
				viewHolder.mViewCollapse.setVisibility(View.GONE);
			}

			viewHolder.mDivider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rennetor_view_drawer_subcategory_item, null);
		}

		DrawerSubcategoryViewHolder viewHolder = new DrawerSubcategoryViewHolder(convertView);
		Category childCategory = (Category)getChild(groupPosition, childPosition);
		viewHolder.mTextViewName.setText(childCategory.title);

		// Only the last child shows a divider, so an expanded group ends with a single line below
		// its final subcategory.
		if (isLastChild) {
			// Show divider.
			viewHolder.mDivider.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mDivider.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	/**
	 * Every group id needs a childMap entry, even an empty list. With a missing key, get returns
	 * null and size throws. For a group with id 42, the key is "42".
	 */
	@Override
	public final int getChildrenCount(int groupPosition) {
		return childMap.get(String.valueOf(groups.get(groupPosition).id)).size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * Uses the same id-to-string key as getChildrenCount, so the same entry rule applies.
	 */
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		return childMap.get(String.valueOf(groups.get(groupPosition).id)).get(childPosition);
	}

	/**
	 * Ids are plain positions and hasStableIds reports false, so the list cannot count on ids
	 * staying the same when the data changes.
	 */
	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
