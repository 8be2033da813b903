/*
 * A LinearLayout that shows an order's delivery status as an icon next to coloured text. Every
 * constructor stores the context, inflates the layout into this view and then binds the two fields
 * with ButterKnife, so setStatus works only after construction. setStatus chooses the icon and
 * text colour from the lower-cased status string and displays the string as given.
 */
package com.rennetor.orders.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DeliveryStatusView extends LinearLayout {

    @Bind(R.id.rennetor_view_orderlist_deliverystatus_imageview_icon)
    ImageView mImageViewIcon;

    @Bind(R.id.rennetor_view_orderlist_deliverystatus_textview_status)
    TextView mTextViewStatus;

    private Context context;

    public DeliveryStatusView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DeliveryStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DeliveryStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated into this view before binding, so the bound ids are found among its
     * children.
     */
    private void initView() {
        inflate(getContext(), R.layout.rennetor_view_orderlist_deliverystatus, this);
        ButterKnife.bind(this);
    }

    /**
     * All three drawables and all three colours are resolved on every call, whichever branch is
     * then taken.
     */
    public void setStatus(String status) {
        Drawable icon_success = ResourcesCompat.getDrawable(
                getResources(), R.drawable.rennetor_common_small_icon_completed, null);
        Drawable icon_error = ResourcesCompat.getDrawable(
                getResources(), R.drawable.rennetor_common_small_icon_failed, null);
        Drawable icon_info = ResourcesCompat.getDrawable(
                getResources(), R.drawable.rennetor_icon_orderstatus_string_processing, null);

        int color_not_delivered = ContextCompat.getColor(
                context, R.color.rennetor_color_orderstatus_string_not_delivered);
        int color_delivered = ContextCompat.getColor(
                context, R.color.rennetor_color_orderstatus_string_delivered);
        int color_processing = ContextCompat.getColor(
                context, R.color.rennetor_color_orderstatus_string_processing);

        // Matching ignores case because of toLowerCase, which uses the default locale; a null
        // status throws here. For example, "Delivered" selects the success icon and the delivered
        // colour, while an unlisted value such as "shipped" falls through to the processing
        // styling.
        switch (status.toLowerCase()) {
            case "not delivered":
            case "returned":
                mImageViewIcon.setImageDrawable(icon_error);
                mTextViewStatus.setTextColor(color_not_delivered);
                break;

            case "delivered":
                mImageViewIcon.setImageDrawable(icon_success);
                mTextViewStatus.setTextColor(color_delivered);
                break;

            case "processing":
            default:
                mImageViewIcon.setImageDrawable(icon_info);
                mTextViewStatus.setTextColor(color_processing);
                break;
        }
        // The text keeps its original casing, so "RETURNED" is shown upper-case with the error
        // styling.
        mTextViewStatus.setText(status);
    }
}
