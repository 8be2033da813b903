/*
 * Shows an image, a message and an optional action link, and reports taps on the link to a
 * SpielActionListener. Every constructor inflates and binds the layout and wires the action click.
 * The attribute constructors then apply the image, the message and the action's visibility and
 * text from XML.
 */
package com.rennetor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class SpielView extends LinearLayout {

    /**
     * It is called directly when the action view is tapped, so setListener must run before that
     * view can be clicked.
     */
    private SpielActionListener listener;

    @Bind(R.id.rennetor_view_spiel_imageview_image)         ImageView mImageView;
    @Bind(R.id.rennetor_view_spiel_textview_spiel)          TextView mTextViewSpiel;
    @Bind(R.id.rennetor_view_spiel_textview_action)         TextView mTextViewAction;


    /**
     * The code-only constructor keeps whatever image, text and action visibility the layout itself
     * defines.
     */
    public SpielView(Context context) {
        super(context);
        setUpView();
    }

    public SpielView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public SpielView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void setUpView() {
        inflate(getContext(), R.layout.rennetor_view_empty, this);
        ButterKnife.bind(this);

        // The click is handled by SpielView and passed straight on to the listener.
        mTextViewAction.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onActionClick();
            }
        });
    }

    /**
     * setUpView runs first because the attributes are written into views that only exist after
     * inflating and binding.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        setUpView();

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SpielView, 0, 0);

        try {
            mImageView.setImageDrawable(a.getDrawable(R.styleable.SpielView_spielImage));
            mTextViewSpiel.setText(a.getString(R.styleable.SpielView_spielText));
            // The action defaults to hidden. Its text is read from the attributes only when
            // showAction is true.
            boolean hasAction = a.getBoolean(R.styleable.SpielView_showAction, false);
            if (hasAction) {
                mTextViewAction.setVisibility(VISIBLE);
                mTextViewAction.setText(a.getString(R.styleable.SpielView_actionText));
            } else {
                mTextViewAction.setVisibility(GONE);
            }

        } finally {
            a.recycle();
        }
    }

    public void setListener(SpielActionListener listener) {
        this.listener = listener;
    }

    public interface SpielActionListener {
        void onActionClick();
    }
}
