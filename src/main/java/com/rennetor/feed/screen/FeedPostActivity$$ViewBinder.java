/*
 * Binds FeedPostActivity's image, title and content fields to views found by id through
 * ButterKnife's Finder, casting each to its field type. unbind sets all three back to null.
 */
package com.rennetor.feed.screen;

import android.view.View;

import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class FeedPostActivity$$ViewBinder<T extends com.rennetor.feed.screen.FeedPostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rennetor_activity_feedpost_imageview_image, "field 'mImageViewPostImage'");
    target.mImageViewPostImage = finder.castView(view, R.id.rennetor_activity_feedpost_imageview_image, "field 'mImageViewPostImage'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_feedpost_textview_title, "field 'mTextViewTitle'");
    target.mTextViewTitle = finder.castView(view, R.id.rennetor_activity_feedpost_textview_title, "field 'mTextViewTitle'");
    view = finder.findRequiredView(source, R.id.rennetor_activity_feedpost_textview_content, "field 'mTextViewContent'");
    target.mTextViewContent = finder.castView(view, R.id.rennetor_activity_feedpost_textview_content, "field 'mTextViewContent'");
  }

  @Override
  public void unbind(T target) {
    // Drops the view references taken in bind.
    target.mImageViewPostImage = null;
    target.mTextViewTitle = null;
    target.mTextViewContent = null;
  }
}
