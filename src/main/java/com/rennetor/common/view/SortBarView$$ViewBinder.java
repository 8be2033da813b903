/*
 * Binds SortBarView's one StyledSortSpinner field by id and cast in bind, and clears it in unbind.
 */
package com.rennetor.common.view;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class SortBarView$$ViewBinder<T extends SortBarView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_sort_bar_styledspinner, "field 'mStyledSortSpinner'");
        target.mStyledSortSpinner = finder.castView(view, R.id.rennetor_view_sort_bar_styledspinner, "field 'mStyledSortSpinner'");
    }

    @Override public void unbind(T target) {
        target.mStyledSortSpinner = null;
    }
}
