/*
 * Wraps an AppCompatSpinner in a styled RelativeLayout so that tapping anywhere on the root opens
 * the spinner. The constructors inflate and bind the layout, and the attribute constructors also
 * set the root's background from XML or a fallback selector. getSpinner gives callers the inner
 * spinner to configure.
 */
package com.rennetor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;

import java.util.Objects;

public class StyledSpinner extends RelativeLayout {

    @Bind(R.id.rennetor_view_styled_spinner_layout_root)                        RelativeLayout mLayoutRoot;
    @Bind(R.id.rennetor_view_styled_spinner_appcompatspinner)                   AppCompatSpinner mSpinner;


    /**
     * The code-only constructor skips the attribute step and keeps the background the layout
     * defines.
     */
    public StyledSpinner(Context context) {
        super(context);
        setUpView();
    }

    public StyledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StyledSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void setUpView() {
        inflate(getContext(), R.layout.rennetor_view_styled_spinner, this);
        ButterKnife.bind(this);
    }

    /**
     * Inflating and binding come first, so mLayoutRoot exists when its background is set.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        setUpView();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StyledSpinner, 0, 0);

        try {
            // Same fallback as StyledSortSpinner: when spinnerBackground is unset, requireNonNull
            // throws and the black no-radius selector is used.
            mLayoutRoot.setBackground(Objects.requireNonNull(a.getDrawable(R.styleable.StyledSpinner_spinnerBackground)));

        } catch (NullPointerException ne) {

            mLayoutRoot.setBackground(ContextCompat.getDrawable(
                    context,
                    R.drawable.rennetor_selector_edittext_style_black_noradius));
        } finally {
            a.recycle();
        }

    }

    /**
     * A tap on the root is turned into a click on the inner spinner, so the whole styled area
     * behaves like the spinner itself.
     */
    @OnClick(R.id.rennetor_view_styled_spinner_layout_root)
    public void onClickMainLayout() {
        mSpinner.performClick();
    }

    /**
     * Returns the bound inner spinner, which is null until the layout has been bound.
     */
    public AppCompatSpinner getSpinner() {
        return this.mSpinner;
    }
}
