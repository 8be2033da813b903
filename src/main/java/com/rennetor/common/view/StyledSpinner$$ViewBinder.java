/*
 * Binds StyledSpinner's root layout and inner AppCompatSpinner, wires the root's click to
 * onClickMainLayout, and clears both fields on unbind.
 */
package com.rennetor.common.view;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class StyledSpinner$$ViewBinder<T extends StyledSpinner> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_styled_spinner_layout_root, "field 'mLayoutRoot' and method 'onClickMainLayout'");
        target.mLayoutRoot = finder.castView(view, R.id.rennetor_view_styled_spinner_layout_root, "field 'mLayoutRoot'");
        // Clicks on the root are passed through DebouncingOnClickListener, which drops rapid
        // repeat clicks, to the target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickMainLayout();
            }
        });
        // The spinner id must resolve to a view that can be cast to AppCompatSpinner, or binding
        // throws.
        view = finder.findRequiredView(source, R.id.rennetor_view_styled_spinner_appcompatspinner, "field 'mSpinner'");
        target.mSpinner = finder.castView(view, R.id.rennetor_view_styled_spinner_appcompatspinner, "field 'mSpinner'");
    }

    @Override public void unbind(T target) {
        target.mLayoutRoot = null;
        target.mSpinner = null;
    }
}
