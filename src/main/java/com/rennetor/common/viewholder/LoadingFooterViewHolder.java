/*
 * Controls the footer row of a list. The constructor binds a progress bar and a message view and
 * sets the message text once. setState then chooses which of the two is shown.
 */
package com.rennetor.common.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

/**
 * Holder class for footer view.
 */
public class LoadingFooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rennetor_view_loading_footer_progressbar)
    ProgressBar mProgressBar;

    @Bind(R.id.rennetor_view_loading_footer_textview_message)
    TextView mTextViewFooter;

    public LoadingFooterViewHolder(final View itemView, final String message) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mTextViewFooter.setText(message);
    }

    /**
     * State 0 removes both views from layout, 1 hides both but keeps their space, and 3 shows only
     * the message. Any other value, such as 2 or -1, shows only the progress bar.
     */
    public final void setState(int state) {
        switch (state) {
            case 0:
                mProgressBar.setVisibility(View.GONE);
                mTextViewFooter.setVisibility(View.GONE);
                break;

            case 1:
                mProgressBar.setVisibility(View.INVISIBLE);
                mTextViewFooter.setVisibility(View.INVISIBLE);
                break;

            case 3:
                mProgressBar.setVisibility(View.GONE);
                mTextViewFooter.setVisibility(View.VISIBLE);
                break;

            default:
                mProgressBar.setVisibility(View.VISIBLE);
                mTextViewFooter.setVisibility(View.GONE);
                break;
        }
    }
}
