package com.rennetor.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import butterknife.ButterKnife;

/**
 * The {@link BaseScrollView} class. Extends {@link ScrollView} to provide common functionality
 * for use among Views, and to reduce boilerplate code.
 */
public abstract class BaseScrollView extends ScrollView {

    /**
     * The host activity that implements the contract interface.
     */
    public ActivityContract host;

    /**
     * The context in which resides the view.
     */
    public Context context;

    /**
     * Initializes the view when it is created from code.
     *
     * @param context The context in which this view resides.
     */
    public BaseScrollView(Context context) {
        super(context);

        bindContext(context);

    }

    /**
     * Initializes the view when it is inflated from a layout file.
     *
     * @param context The context in which this view resides.
     * @param attrs The attributes used to inflate this view.
     */
    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindContext(context);

    }

    /**
     * Initializes the view. Essentially, this function is required when this view is also
     * given a style as an attribute.
     *
     * @param context The context in which this view resides.
     * @param attrs The attributes used to inflate this view.
     * @param defStyle The default resource style.
     */
    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        bindContext(context);

    }

    /**
     * Performs assignments and tests.
     *
     * @param context The context in which this view resides.
     */
    private void bindContext(Context context) {
        this.context = context;
        // host stays null when the context (a theme wrapper, for one) does not implement
        // ActivityContract, so subclasses must check host before use.
        if (context instanceof ActivityContract) {
            this.host = (ActivityContract) context;
        }
    }

    /**
     * Binds views using Butterknife and sets subviews up using the abstract {@link #setupView()}
     * method.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs only for views inflated from XML. A view built with the
        // context-only constructor is neither bound nor set up here. Bind comes first so setupView
        // sees its bound fields.
        ButterKnife.bind(this);
        setupView();

    }

    /**
     * Sets up all the additional tasks inherent to this view.
     */
    protected abstract void setupView();
}
