/*
 * Binds StepHeaderView's four child views for ButterKnife: bind finds each one by id in the source
 * and stores it in the matching field, and unbind sets those fields back to null so the view no
 * longer holds them. findRequiredView fails when an id is absent, and the quoted field name is
 * used in that error.
 */
package com.rennetor.checkout.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class StepHeaderView$$ViewBinder<T extends StepHeaderView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rennetor_view_checkout_step_header_imageview_check, "field 'mImageViewCheck'");
		// castView converts each view to the field's declared type; the divider at the end stays a
		// plain View, so it needs no cast.
		target.mImageViewCheck = finder.castView(view, R.id.rennetor_view_checkout_step_header_imageview_check, "field 'mImageViewCheck'");
		view = finder.findRequiredView(source, R.id.rennetor_view_checkout_step_header_textview_step_number, "field 'mTextViewStepNumber'");
		target.mTextViewStepNumber = finder.castView(view, R.id.rennetor_view_checkout_step_header_textview_step_number, "field 'mTextViewStepNumber'");
		view = finder.findRequiredView(source, R.id.rennetor_view_checkout_step_header_textview_step_description, "field 'mTextViewStepDescription'");
		target.mTextViewStepDescription = finder.castView(view, R.id.rennetor_view_checkout_step_header_textview_step_description, "field 'mTextViewStepDescription'");
		view = finder.findRequiredView(source, R.id.rennetor_view_checkout_step_header_divider, "field 'mDivider'");
		target.mDivider = view;
	}

	@Override public void unbind(T target) {
		target.mImageViewCheck = null;
		target.mTextViewStepNumber = null;
		target.mTextViewStepDescription = null;
		target.mDivider = null;
	}
}
