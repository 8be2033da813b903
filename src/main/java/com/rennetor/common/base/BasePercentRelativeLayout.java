package com.rennetor.common.base;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;

import butterknife.ButterKnife;

/**
 * The {@link BasePercentRelativeLayout} Class.
 *
 */
public abstract class BasePercentRelativeLayout extends PercentRelativeLayout {

    /**
     * The host.
     */
    public ActivityContract host;

    /**
     * The context.
     */
    public Context context;

    /**
     * Every constructor sets context and, when the activity implements ActivityContract, host.
     */
    public BasePercentRelativeLayout(Context context) {
        super(context);

        bindContext(context);
    }

    public BasePercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindContext(context);
    }

    public BasePercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        bindContext(context);
    }

    /**
     * Performs assignments and tests.
     *
     * @param context The base context for the activity.
     */
    private void bindContext(Context context) {
        this.context = context;
        // host stays null when the context (a theme wrapper, for one) does not implement
        // ActivityContract.
        if (context instanceof ActivityContract) {
            this.host = (ActivityContract) context;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binds fields only. There is no setup hook, and a subclass that overrides this must call
        // super to get its fields bound.
        ButterKnife.bind(this);
    }

}
