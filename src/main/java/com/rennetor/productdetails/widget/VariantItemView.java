package com.rennetor.productdetails.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;

/**
 * A labeled spinner row for choosing one variant option.
 */
public class VariantItemView extends RelativeLayout {

  @Bind(R.id.rennetor_view_variant_item_textview_name) public TextView mTextViewName;
  @Bind(R.id.rennetor_view_variant_item_spinner) public AppCompatSpinner mSpinner;
  public Context context;
  VariantSelectionListener listener;

  public VariantItemView(Context context, VariantSelectionListener listener) {
    super(context);
    this.context = context;
    this.listener = listener;
    inflate(getContext(), R.layout.rennetor_view_variant_item, this);
    ButterKnife.bind(this);
  }

  public Spinner getSpinner() {
    return mSpinner;
  }

  public interface VariantSelectionListener {
    void onVariantSelected();
  }

  /**
   * Clicking anywhere on the wrapping layout opens the spinner's dropdown, not only the spinner
   * itself.
   */
  @OnClick(R.id.rennetor_view_variant_item_layout_spinner)
  public void onClickLayoutSpinner() {
    mSpinner.performClick();
  }
}
