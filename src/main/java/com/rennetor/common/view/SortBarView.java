/*
 * Puts a sort control in a bar and turns the user's choice into a numeric sort code for a
 * SortChangeListener. The attribute constructors read sortByLatest, inflate the bar, bind the
 * spinner, register for its clicks and build a SortOptionsDialog. A spinner click opens the
 * dialog, and the dialog's callback reports the code and updates the label. The spinner starts
 * hidden, and clicks do nothing until both showSortSpinner and enableSortSpinner have been called.
 */
package com.rennetor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.custom.SortOptionsDialog;
import com.rennetor.common.viewholder.SortChangeListener;
import com.rennetor.shoptv.R;

public class SortBarView extends LinearLayout implements SortOptionsDialog.SortOptionsListener, StyledSortSpinner.SortSpinnerListener {

    private Context context;
    private SortOptionsDialog sortDialog;

    /**
     * This value sets the first label and is passed to the dialog, which is why readAttributes
     * must run before setUp.
     */
    private boolean sortByLatest;

    /**
     * Receives codes 0 to 4 from the onSort callbacks: 0 for latest, 1 for A to Z, 2 for Z to A, 3
     * for low to high and 4 for high to low.
     */
    private SortChangeListener listener;

    @Bind(R.id.rennetor_view_sort_bar_styledspinner)                StyledSortSpinner mStyledSortSpinner;


    /**
     * Only records the context. Unlike the attribute constructors, it runs neither readAttributes
     * nor setUp.
     */
    public SortBarView(Context context) {
        super(context);
        this.context = context;
    }

    public SortBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        setUp();
    }

    public SortBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
        setUp();
    }

    /**
     * sortByLatest defaults to false when the attribute is absent. A NullPointerException while
     * reading also leaves it false, and the finally block returns the TypedArray whatever happens.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SortBar, 0, 0);

        try {
            this.sortByLatest = a.getBoolean(R.styleable.SortBar_sortByLatest, false);

        } catch (NullPointerException ne) {

            this.sortByLatest = false;

        } finally {
            a.recycle();
        }
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Binding has to come before the listener is set, because mStyledSortSpinner is only filled in
     * by ButterKnife.bind.
     */
    private void setUp() {
        inflate(context, R.layout.rennetor_view_sort_bar, this);
        ButterKnife.bind(this);

        mStyledSortSpinner.setListener(this);
        // The dialog is created once per bar and reused each time the spinner is clicked.
        sortDialog = new SortOptionsDialog(context, this, sortByLatest);

        if (sortByLatest)
            mStyledSortSpinner.setSortLabel("Sort : Latest");
        else
            mStyledSortSpinner.setSortLabel("Sort : A to Z");

        // Hidden by default, so the bar shows no sort control until showSortSpinner is called.
        hideSortSpinner();
    }

    public final void hideSortSpinner() {
        timber.log.Timber.v("##HeaderViewHolder hideSortSpinner");
        mStyledSortSpinner.setVisibility(View.GONE);
    }

    public final void showSortSpinner() {
        mStyledSortSpinner.setVisibility(View.VISIBLE);
    }

    public final void disableSortSpinner() {
        timber.log.Timber.v("##HeaderViewHolder disableSpinner()");
        mStyledSortSpinner.setSortEnabled(false);
    }

    public final void enableSortSpinner() {
        timber.log.Timber.d("##HeaderViewHolder enableSpinner()");
        mStyledSortSpinner.setSortEnabled(true);
    }

    /**
     * StyledSortSpinner forwards clicks here only while its sortEnabled flag is true, so this
     * needs enableSortSpinner to have run first.
     */
    @Override
    public final void onSpinnerClick() {
        sortDialog.show();
    }

    /**
     * Each option reports its code first and then changes the visible label to match.
     */
    @Override
    public final void onSortLatest() {
        listener.onSortChanged(0);
        mStyledSortSpinner.setSortLabel("Sort : Latest");
    }

    @Override
    public final void onSortAtoZ() {
        listener.onSortChanged(1);
        mStyledSortSpinner.setSortLabel("Sort : A to Z");
    }

    @Override
    public final void onSortZtoA() {
        listener.onSortChanged(2);
        mStyledSortSpinner.setSortLabel("Sort : Z to A");
    }

    @Override
    public final void onSortLowToHigh() {
        listener.onSortChanged(3);
        mStyledSortSpinner.setSortLabel("Sort : Low to High");
    }

    @Override
    public final void onSortHighToLow() {
        listener.onSortChanged(4);
        mStyledSortSpinner.setSortLabel("Sort : High to Low");
    }
}
