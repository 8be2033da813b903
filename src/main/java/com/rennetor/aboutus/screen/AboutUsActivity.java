/*
 * Builds the screen once in onCreate from the repository's stored shop, loading the logo over the
 * network when there is one, and gives the toolbar a back arrow that closes the screen.
 */
package com.rennetor.aboutus.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennetor.common.base.BaseActivity;
import com.rennetor.data.model.Shop;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.shoptv.R;

/**
 * Shows the shop as the app stored it at start: its logo, name, description and e-mail address.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rennetor_activity_about_us);

        // Read once here, so changes to the stored shop show only when the screen is created
        // again.
        Shop shop = getDataRepository().getShop();
        ((TextView) findViewById(R.id.rennetor_activity_about_us_textview_name)).setText(shop.name);
        ((TextView) findViewById(R.id.rennetor_activity_about_us_textview_description)).setText(shop.description);
        ((TextView) findViewById(R.id.rennetor_activity_about_us_textview_email)).setText(shop.defaultEmail);
        ImageView logo = (ImageView) findViewById(R.id.rennetor_activity_about_us_imageview_logo);
        // TextUtils.isEmpty is true for null and for an empty string, so both show the launcher
        // icon without any request.
        if (TextUtils.isEmpty(shop.logo)) {
            logo.setImageResource(R.drawable.rennetor_icon_launcher);
        } else {
            RennetorClient.getInstance(this).picasso.load("http:" + shop.logo)
                    .error(R.drawable.rennetor_icon_launcher).into(logo);
        }
    }

    @Override
    public final void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.rennetor_actionbar_icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The action bar's own title is hidden so only the custom toolbar's title shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        rennetorToolbar.setTitle(getString(R.string.rennetor_string_drawer_about_us));
    }
}
