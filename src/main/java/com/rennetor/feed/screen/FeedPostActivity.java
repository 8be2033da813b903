/*
 * Shows one feed post. It inflates the layout, binds the image, title and content views, and
 * registers a FeedPostPresenter on the event bus so that a sticky FeedItem fills those views. The
 * presenter is unregistered from the default EventBus in onDestroy. The toolbar's navigation
 * button closes the activity.
 */
package com.rennetor.feed.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;

public class FeedPostActivity extends BaseActivity {

  private FeedPostPresenter presenter;

  @Bind(R.id.rennetor_activity_feedpost_imageview_image)
  ImageView mImageViewPostImage;

  @Bind(R.id.rennetor_activity_feedpost_textview_title)
  TextView mTextViewTitle;

  @Bind(R.id.rennetor_activity_feedpost_textview_content)
  TextView mTextViewContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rennetor_activity_feedpost);
    ButterKnife.bind(this);

    // The activity is passed both as the view and as the contract the presenter sends its request
    // through.
    presenter = new FeedPostPresenter(this, this);
    // Registration comes after ButterKnife.bind because a sticky FeedItem can be delivered to
    // onEvent at registration, and onEvent writes into the bound views.
    EventBusHelper.subscribeIfNew(presenter);
  }

  @Override
  protected void onDestroy() {
    // Unregisters the presenter before teardown, so no later FeedItem post reaches this destroyed
    // activity.
    EventBus.getDefault().unregister(presenter);
    super.onDestroy();
  }

  @Override
  public final void setupToolbar() {
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      // The action bar exists here only because setSupportActionBar was just called with the
      // toolbar.
      assert getSupportActionBar() != null;
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          FeedPostActivity.this.finish();
        }
      });
    }
  }
}
