/*
 * Connects a RennetorToolbar to the views of its inflated layout. bind looks up each view by id,
 * casts it to its field's type and assigns it, and wires the add and share buttons to the
 * toolbar's click methods. unbind clears the same eight fields. bind must run before any toolbar
 * method that touches those fields.
 */
package com.rennetor.common.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rennetor.shoptv.R;

public class RennetorToolbar$$ViewBinder<T extends RennetorToolbar> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_base_layout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.rennetor_view_toolbar_base_layout, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_base, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.rennetor_view_toolbar_base, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_logo, "field 'mImageViewLogo'");
        target.mImageViewLogo = finder.castView(view, R.id.rennetor_view_toolbar_logo, "field 'mImageViewLogo'");
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_button_add, "field 'mImageViewButtonAdd' and method 'onClickAddButton'");
        target.mImageViewButtonAdd = finder.castView(view, R.id.rennetor_view_toolbar_button_add, "field 'mImageViewButtonAdd'");
        // DebouncingOnClickListener drops further clicks on any debouncing listener until the main
        // thread runs its next posted task, so a quick double tap reaches onClickAddButton once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClickAddButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_button_share, "field 'mImageViewButtonShare' and method 'onClickShareButton'");
        target.mImageViewButtonShare = finder.castView(view, R.id.rennetor_view_toolbar_button_share, "field 'mImageViewButtonShare'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClickShareButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_shadow, "field 'mViewToolbarShadow'");
        // No cast is needed here because the field is declared as a plain View.
        target.mViewToolbarShadow = view;
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_main_title, "field 'mTextViewMainTitle'");
        target.mTextViewMainTitle = finder.castView(view, R.id.rennetor_view_toolbar_main_title, "field 'mTextViewMainTitle'");
        view = finder.findRequiredView(source, R.id.rennetor_view_toolbar_sub_title, "field 'mTextViewSubTitle'");
        target.mTextViewSubTitle = finder.castView(view, R.id.rennetor_view_toolbar_sub_title, "field 'mTextViewSubTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mImageViewLogo = null;
        target.mImageViewButtonAdd = null;
        target.mImageViewButtonShare = null;
        target.mViewToolbarShadow = null;
        target.mTextViewMainTitle = null;
        target.mTextViewSubTitle = null;
    }
}
