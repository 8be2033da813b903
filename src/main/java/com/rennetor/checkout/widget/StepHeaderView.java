/*
 * Builds a checkout step header as a LinearLayout that inflates its own layout, binds the check
 * icon, step number, description and divider through ButterKnife, and fills both texts from the
 * stepNumber and stepDescription XML attributes. Afterwards setMode switches the icon and text
 * state between three looks, and setDividerVisibility shows or hides the divider.
 */
package com.rennetor.checkout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class StepHeaderView extends LinearLayout {

    @Bind(R.id.rennetor_view_checkout_step_header_imageview_check)              ImageView mImageViewCheck;
    @Bind(R.id.rennetor_view_checkout_step_header_textview_step_number)          TextView mTextViewStepNumber;
    @Bind(R.id.rennetor_view_checkout_step_header_textview_step_description)     TextView mTextViewStepDescription;
    @Bind(R.id.rennetor_view_checkout_step_header_divider)                       View mDivider;

    /**
     * Only the constructors that take attributes inflate and bind the children. An instance built
     * with this one has null view fields, so setMode or setDividerVisibility would throw.
     */
    public StepHeaderView(Context context) {
        super(context);
    }

    public StepHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public StepHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.rennetor_view_checkout_step_header, this);
        ButterKnife.bind(this);

        // A missing stepNumber attribute reads as null and gives "STEP null"; a value of "2" gives
        // "STEP 2". The array is recycled in finally, so it is released even if setText throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepHeaderView, 0, 0);
        try {
            // index 0: step number, index 1: step description
            mTextViewStepNumber.setText("STEP " + typedArray.getString(R.styleable.StepHeaderView_stepNumber));
            mTextViewStepDescription.setText(typedArray.getString(R.styleable.StepHeaderView_stepDescription));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 101 hides the check and marks both texts selected, and 103 hides it and clears that
     * selection. 102 shows the check and sets both texts to the primary color without changing
     * selection. Any other value changes nothing.
     */
    public void setMode(int mode) {
        switch (mode) {
            case 101:
                mImageViewCheck.setVisibility(View.GONE);
                mTextViewStepNumber.setSelected(true);
                mTextViewStepDescription.setSelected(true);
                break;
            case 103:
                mImageViewCheck.setVisibility(View.GONE);
                mTextViewStepNumber.setSelected(false);
                mTextViewStepDescription.setSelected(false);
                break;
            case 102:
                mImageViewCheck.setVisibility(View.VISIBLE);
                mTextViewStepNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.rennetor_color_text_primary));
                mTextViewStepDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.rennetor_color_text_primary));
                break;
        }
    }

    public void setDividerVisibility(int visibility) {
        mDivider.setVisibility(visibility);
    }
}
