package com.rennetor.productdetails.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards spinner selections to the row's VariantSelectionListener, without the position.
 */
public final class VariantItemView$1 implements AdapterView.OnItemSelectedListener {
    final VariantItemView variantItemView;

    public VariantItemView$1(VariantItemView variantItemView) {
        this.variantItemView = variantItemView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Android also calls this for the spinner's initial selection, so the listener fires once
        // without user input.
        this.variantItemView.listener.onVariantSelected();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
