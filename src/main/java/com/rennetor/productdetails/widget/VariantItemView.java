/*
 * Shows one variant choice as a name label plus a spinner, and reports each selection to a
 * VariantSelectionListener. The constructor inflates the layout, binds the fields and only then
 * installs the selection listener, because the spinner must exist first. A click anywhere on the
 * spinner's wrapper layout opens the spinner through onClickLayoutSpinner.
 */
package com.rennetor.productdetails.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.shoptv.R;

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
    mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Passes no position or value, so the listener must read the spinner itself, for example
        // through getSpinner. Android also calls this for the initial selection once the spinner
        // has an adapter.
        VariantItemView.this.listener.onVariantSelected();
      }

      @Override
      public final void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
  }

  public Spinner getSpinner() {
    return mSpinner;
  }

  public interface VariantSelectionListener {
    void onVariantSelected();
  }

  @OnClick(R.id.rennetor_view_variant_item_layout_spinner)
  public void onClickLayoutSpinner() {
    // performClick opens the spinner's dropdown as if the spinner itself had been tapped.
    mSpinner.performClick();
  }
}
