/*
 * Builds the drawer list footer from two icon items, about us and contact us. It listens for
 * clicks on both and reports each one through a FooterListener. It can only be built from code,
 * since its one constructor takes just a Context.
 */
package com.rennetor.drawer.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerListFooter extends LinearLayout implements View.OnClickListener {
	/**
	 * Needs to be set before either item is clicked, because onClick calls the listener without a
	 * null check.
	 */
	public void setListener(final FooterListener footerListener) {
		this.listener = footerListener;
	}

	public interface FooterListener {
		void onAboutUsClicked();
		void onContactUsClicked();
	}

	private FooterListener listener;

	@Bind(R.id.rennetor_view_drawer_item_about_us)
	DrawerItemWithIcon mItemAboutUs;
	@Bind(R.id.rennetor_view_drawer_item_contact_us)
	DrawerItemWithIcon mItemContactUs;


	public DrawerListFooter(final Context context) {
		super(context);
		inflate(getContext(), R.layout.rennetor_view_drawer_listfooter, this);
		ButterKnife.bind(this);

		mItemAboutUs.setOnClickListener(this);
		mItemContactUs.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		// Dispatches by the clicked item's id; ids other than the two items do nothing.
		switch (v.getId()) {
			case R.id.rennetor_view_drawer_item_about_us:
				listener.onAboutUsClicked();
				break;

			case R.id.rennetor_view_drawer_item_contact_us:
				listener.onContactUsClicked();
				break;
		}
	}
}
