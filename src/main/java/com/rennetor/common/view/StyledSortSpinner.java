/*
 * Shows a sort label on a styled root and reports clicks on it to a SortSpinnerListener, but only
 * while sorting is enabled. The constructors inflate and bind the layout, and the attribute
 * constructors also choose the root's background. setSortLabel changes the visible text, and
 * setSortEnabled gates the click callback.
 */
package com.rennetor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;

import java.util.Objects;

public class StyledSortSpinner extends RelativeLayout {

    /**
     * Defaults to false, so clicks are ignored until setSortEnabled(true) is called.
     */
    private boolean sortEnabled;
    private SortSpinnerListener listener;

    @Bind(R.id.rennetor_view_styled_sort_spinner_layout_root)           RelativeLayout mLayoutRoot;
    @Bind(R.id.rennetor_view_styled_sort_spinner_label)                 TextView mTextViewLabel;


    /**
     * The code-only constructor skips the attribute step and keeps the background the layout
     * defines.
     */
    public StyledSortSpinner(Context context) {
        super(context);
        setUpView();
    }

    public StyledSortSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StyledSortSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void setUpView() {
        inflate(getContext(), R.layout.rennetor_view_styled_sort_spinner, this);
        ButterKnife.bind(this);
    }

    public void setListener(SortSpinnerListener listener) {
        this.listener = listener;
    }

    /**
     * Inflating and binding come first, so mLayoutRoot exists when its background is set.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        setUpView();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.StyledSpinner, 0, 0);

        try {
            // spinnerBackground sets the root background. When the layout sets none,
            // requireNonNull throws and the black no-radius selector is used instead.
            mLayoutRoot.setBackground(Objects.requireNonNull(a.getDrawable(R.styleable.StyledSpinner_spinnerBackground)));

        } catch (NullPointerException ne) {

            mLayoutRoot.setBackground(ContextCompat.getDrawable(
                    context,
                    R.drawable.rennetor_selector_edittext_style_black_noradius));

        } finally {
            a.recycle();
        }
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /**
     * While sorting is disabled the click is dropped. While it is enabled, the listener must
     * already be set.
     */
    @OnClick(R.id.rennetor_view_styled_sort_spinner_layout_root)
    public void onClickMainLayout() {
        if (sortEnabled)
            listener.onSpinnerClick();
    }

    public void setSortLabel(String label) {
        mTextViewLabel.setText(label);
    }

    public interface SortSpinnerListener {
        void onSpinnerClick();
    }
}
