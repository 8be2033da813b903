/*
 * Defines a reusable drawer row showing an icon next to a name. Every constructor inflates the row
 * layout into this view and binds its two child views. Only the constructors that receive XML
 * attributes then fill the icon and text from the DrawerItemWithIcon styleable.
 */
package com.rennetor.drawer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rennetor.shoptv.R;

public class DrawerItemWithIcon extends LinearLayout {

    @Bind(R.id.rennetor_view_drawer_itemwithicon_imageview_icon)
    ImageView mImageViewIcon;

    @Bind(R.id.rennetor_view_drawer_itemwith_icon_textview_name)
    TextView mTextViewName;


    /**
     * Used when built from code with no attributes, so the icon and name keep whatever the
     * inflated layout gives them.
     */
    public DrawerItemWithIcon(final Context context) {
        super(context);
        inflateLayout();
    }

    public DrawerItemWithIcon(final Context context, final AttributeSet attributes) {
        super(context, attributes);
        inflateLayout();
        applyAttributes(context, attributes);
    }

    public DrawerItemWithIcon(final Context context, final AttributeSet attributes, final int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        inflateLayout();
        applyAttributes(context, attributes);
    }

    /**
     * Inflates into this view itself and binds the fields, so it has to run before applyAttributes
     * touches them.
     */
    private void inflateLayout() {
        inflate(getContext(), R.layout.rennetor_view_drawer_itemwithicon, this);
        ButterKnife.bind(this);
    }

    /**
     * An attribute left unset yields null, which clears the image or the text. Recycling in
     * finally returns the TypedArray even if a setter throws.
     */
    private void applyAttributes(final Context context, final AttributeSet attributes) {
        final Resources.Theme theme = context.getTheme();
        final TypedArray typedArray = theme.obtainStyledAttributes(attributes, R.styleable.DrawerItemWithIcon, 0, 0);
        try {
            // Index 0 is the icon attribute, index 1 the name attribute
            mImageViewIcon.setImageDrawable(typedArray.getDrawable(R.styleable.DrawerItemWithIcon_itemIcon));
            mTextViewName.setText(typedArray.getString(R.styleable.DrawerItemWithIcon_itemName));
        } finally {
            typedArray.recycle();
        }
    }
}
