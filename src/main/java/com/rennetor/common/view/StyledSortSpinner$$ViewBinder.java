/*
 * Binds StyledSortSpinner's root layout and label, wires the root's click to onClickMainLayout,
 * and clears both fields on unbind.
 */
package com.rennetor.common.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class StyledSortSpinner$$ViewBinder<T extends StyledSortSpinner> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_styled_sort_spinner_layout_root, "field 'mLayoutRoot' and method 'onClickMainLayout'");
        target.mLayoutRoot = finder.castView(view, R.id.rennetor_view_styled_sort_spinner_layout_root, "field 'mLayoutRoot'");
        // Clicks on the root go through ButterKnife's DebouncingOnClickListener, which drops rapid
        // repeat clicks before calling the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickMainLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.rennetor_view_styled_sort_spinner_label, "field 'mTextViewLabel'");
        target.mTextViewLabel = finder.castView(view, R.id.rennetor_view_styled_sort_spinner_label, "field 'mTextViewLabel'");
    }

    /**
     * The click listener stays on the root view, and only the two field references are cleared.
     */
    @Override public void unbind(T target) {
        target.mLayoutRoot = null;
        target.mTextViewLabel = null;
    }
}
