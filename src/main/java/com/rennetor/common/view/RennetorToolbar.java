/*
 * A custom app bar that inflates its own layout into itself and offers a logo, add and share
 * buttons, a main title and a subtitle. The two-argument constructor reads elevation and the logo
 * and add-button visibilities from XML attributes into fields. init then inflates the layout,
 * binds the child views and applies those fields. The other methods only change visibility or text
 * on the bound views. Button clicks go through the bound click methods to the single listener
 * given to setListener, if one is set.
 */
package com.rennetor.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennetor.common.util.AppFonts;
import com.rennetor.shoptv.R;

/**
 * Toolbar view.
 *
 * Shows an optional logo, add and share buttons, a main title and a subtitle.
 */
public class RennetorToolbar extends AppBarLayout {

    @Bind(R.id.rennetor_view_toolbar_base_layout)
    AppBarLayout mAppBarLayout;

    @Bind(R.id.rennetor_view_toolbar_base)
    Toolbar mToolbar;

    @Bind(R.id.rennetor_view_toolbar_logo)
    ImageView mImageViewLogo;

    @Bind(R.id.rennetor_view_toolbar_button_add)
    ImageView mImageViewButtonAdd;

    @Bind(R.id.rennetor_view_toolbar_button_share)
    ImageView mImageViewButtonShare;

    @Bind(R.id.rennetor_view_toolbar_shadow)
    View mViewToolbarShadow;

    @Bind(R.id.rennetor_view_toolbar_main_title)
    public TextView mTextViewMainTitle;

    @Bind(R.id.rennetor_view_toolbar_sub_title)
    TextView mTextViewSubTitle;

    /**
     * Holds a View visibility constant. An int field starts at 0, which equals View.VISIBLE, so
     * the button shows when no attribute sets it.
     */
    private int addButtonVisibility;

    private ToolbarActionListener listener;

    /**
     * Pixel size. It stays 0 unless set in XML, which leaves the shadow view untouched on older
     * platforms.
     */
    private int elevation;
    private int logoVisibility;

    /**
     * With no attributes, elevation stays 0 and both the logo and the add button stay visible,
     * since both visibility fields keep 0.
     */
    public RennetorToolbar(final Context context) {
        super(context);
        init();
    }

    public RennetorToolbar(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.Toolbar, 0, 0);

        int attr;

        // Styleable indices: 29 logo visibility, 30 add button visibility, 31 elevation
        for (int i = 0, cnt = typedArray.getIndexCount(); i < cnt; i++) {
            attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.Toolbar_toolbarElevation:
                    elevation = typedArray.getDimensionPixelSize(attr, 0);
                    break;

                case R.styleable.Toolbar_addButtonVisibility:
                    addButtonVisibility = typedArray.getInt(attr, View.GONE);
                    break;

                case R.styleable.Toolbar_logoVisibility:
                    logoVisibility = typedArray.getInt(attr, View.GONE);
                    break;

                default:
                    break;
            }
        }
        typedArray.recycle();

        // init runs last because it applies the values just read.
        init();
    }

    private void init() {
        // The layout is inflated into this view itself, and bind has to follow because it finds
        // the children by id.
        inflate(getContext(), R.layout.rennetor_view_toolbar, this);
        ButterKnife.bind(this);

        /*
         * Set the elevation for different versions of SDK
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(elevation);
            mToolbar.setElevation(elevation);
        } else if (elevation > 0) {
            mViewToolbarShadow.setVisibility(View.VISIBLE);
        }

        mImageViewLogo.setVisibility(logoVisibility);
        mImageViewButtonAdd.setVisibility(addButtonVisibility);
        // Both titles stay hidden until setTitle or setSubtitle shows them.
        mTextViewMainTitle.setVisibility(View.GONE);
        mTextViewSubTitle.setVisibility(View.GONE);

        // Set font to all toolbar text
        for (int i = 0; i < mToolbar.getChildCount(); i++){
            View view = mToolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTypeface(AppFonts.typeface);
            }
        }
    }

    public final void hideAddButton() {
        mImageViewButtonAdd.setVisibility(View.GONE);
    }

    public final void showAddButton() {
        mImageViewButtonAdd.setVisibility(View.VISIBLE);
    }

    public final void hideShareButton() {
        mImageViewButtonShare.setVisibility(View.GONE);
    }

    public final void showShareButton() {
        mImageViewButtonShare.setVisibility(View.VISIBLE);
    }

    public void setTitle(final String mainTitle) {
        showMainTitle();
        mTextViewMainTitle.setText(mainTitle);
    }

    public void setSubtitle(final String subTitle) {
        showSubtitle();
        mTextViewSubTitle.setText(subTitle);
    }

    public final void showMainTitle() {
        mTextViewMainTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the stored text even while the title is hidden.
     */
    public String getTitle() {
        return mTextViewMainTitle.getText().toString();
    }

    public final void hideSubtitle() {
        mTextViewSubTitle.setVisibility(View.GONE);
    }

    public final void showSubtitle(){
        mTextViewSubTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The search field takes the toolbar: the logo and subtitle give way until it collapses.
     */
    public final void onSearchExpanded() {
        mImageViewLogo.setVisibility(View.GONE);
        hideSubtitle();
    }

    /**
     * Only the logo is restored, to its attribute visibility. The subtitle hidden by
     * onSearchExpanded stays hidden until showSubtitle or setSubtitle runs.
     */
    public final void onSearchCollapsed() {
        mImageViewLogo.setVisibility(logoVisibility);
    }

    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    public Toolbar getToolbar(){
        return mToolbar;
    }

    /**
     * With no listener set, the click is ignored.
     */
    @OnClick(R.id.rennetor_view_toolbar_button_add)
    public void onClickAddButton() {
        if (listener != null)
            listener.onAddClick();
    }

    @OnClick(R.id.rennetor_view_toolbar_button_share)
    public void onClickShareButton() {
        if (listener != null)
            listener.onShareClick();
    }

    public interface ToolbarActionListener {
        void onAddClick();
        void onShareClick();
    }

    /**
     * Replaces any earlier listener; passing null turns off both button callbacks.
     */
    public void setListener(ToolbarActionListener toolbarActionListener) {
        listener = toolbarActionListener;
    }
}
