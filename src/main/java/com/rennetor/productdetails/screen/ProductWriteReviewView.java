/*
 * Collects a star rating, title and description and sends them as a review request through the
 * presenter's host. Each constructor creates a ProductWriteReviewPresenter. Attaching to the
 * window subscribes it to the bus and to the host's request listeners, and detaching undoes both,
 * so results reach it only while the view is attached. Submitting swaps the button for a progress
 * layout; failed validation or setErrorMessage swaps them back, and resetForm returns to one star.
 * The rating field changes only in setupView, resetForm and the five star handlers, and
 * updateStarRating redraws the stars from it.
 */
package com.rennetor.productdetails.screen;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennetor.common.base.BaseScrollView;
import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.data.model.api.request.ProductReviewRequest;
import com.rennetor.data.service.request.RequestEvent;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Form for writing a product review: a 1–5 star rating plus a required title and description, sent
 * through the presenter's host.
 */
public class ProductWriteReviewView extends BaseScrollView {

    /**
     * Filled in by ProductWriteReviewView$$ViewBinder.bind from these same ids; null before that
     * and again after unbind.
     */
    @Bind(R.id.rennetor_view_product_write_review_product_title)       TextView mTextViewProductTitle;
    @Bind(R.id.rennetor_view_product_write_review_product_price)       TextView mTextViewProductPrice;
    @Bind(R.id.rennetor_view_product_write_review_product_old_price)   TextView mTextViewProductOldPrice;
    @Bind(R.id.rennetor_view_product_write_review_textview_validation_message) TextView mTextViewValidationMessage;
    @Bind(R.id.rennetor_view_product_write_review_edittext_title)      EditText mEditTextReviewTitle;
    @Bind(R.id.rennetor_view_product_write_review_edittext_description) EditText mEditTextReviewDescription;
    @Bind(R.id.rennetor_view_product_write_review_button_submit)       Button mButtonSubmit;

    @Bind(R.id.rennetor_submit_button_progressbar_layout)              LinearLayout mLayoutLoading;

    @Bind(R.id.rennetor_view_review_rating_star_write_1)               ImageView mImageViewStar1;
    @Bind(R.id.rennetor_view_review_rating_star_write_2)               ImageView mImageViewStar2;
    @Bind(R.id.rennetor_view_review_rating_star_write_3)               ImageView mImageViewStar3;
    @Bind(R.id.rennetor_view_review_rating_star_write_4)               ImageView mImageViewStar4;
    @Bind(R.id.rennetor_view_review_rating_star_write_5)               ImageView mImageViewStar5;

    /**
     * Created in every constructor with this view and the inherited host; the attach, detach and
     * submit paths reach the host through presenter.host.
     */
    private ProductWriteReviewPresenter presenter;

    /**
     * Kept between 1 and 5: set to 1 on setup and on reset, and to N by the Nth star handler; sent
     * unchanged as the request rating.
     */
    private int rating; // rating out of 5 (stars)

    public ProductWriteReviewView(Context context) {
        super(context);
        initPresenter();
    }

    public ProductWriteReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ProductWriteReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ProductWriteReviewPresenter(this, host);
    }

    @Override
    protected final void setupView() {
        // OR-ing in the strike-through flag keeps the old price's other paint flags set.
        mTextViewProductOldPrice.setPaintFlags(mTextViewProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // A new form starts at one star with no validation message showing.
        rating = 1;
        mTextViewValidationMessage.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the presenter gets bus events and
        // host results only while the view is attached.
        EventBusHelper.subscribeIfNew(presenter);
        presenter.host.addRequestListener(presenter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes both registrations made in onAttachedToWindow before the superclass detach runs.
        EventBus.getDefault().unregister(presenter);
        presenter.host.removeRequestListener(presenter);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.rennetor_view_product_write_review_button_submit)
    public void onClickSubmitReview() {
        timber.log.Timber.d("##DEV User Clicked Write Review Submit button");

        // hide keyboard first
        host.hideKeyboard();

        // swap to loading UI
        mButtonSubmit.setVisibility(GONE);
        mLayoutLoading.setVisibility(VISIBLE);

        // remove old validation styling
        resetValidationState();

        // Trimming makes input of only spaces count as empty.
        String title = mEditTextReviewTitle.getText().toString().trim();
        String description = mEditTextReviewDescription.getText().toString().trim();

        // both fields are required before the review is sent
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
            ProductReviewRequest request = new ProductReviewRequest();
            request.rating = rating;
            request.title = title;
            request.content = description;
            request.source = "native";
            // presenter.product supplies the id; ProductReviewListPresenter handles results with
            // this code as a submitted review.
            presenter.host.sendRequest(new RequestEvent(309, presenter.product.id, request));
        } else {
            // Each empty field gets the error background on its own, so with the title filled in
            // and the description blank only the description is marked.
            resetValidationState();
            if (TextUtils.isEmpty(mEditTextReviewTitle.getText().toString().trim())) {
                mEditTextReviewTitle.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));
            }
            if (TextUtils.isEmpty(mEditTextReviewDescription.getText().toString().trim())) {
                mEditTextReviewDescription.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.rennetor_selector_edittext_style_error_no_radius));
            }
            mTextViewValidationMessage.setVisibility(VISIBLE);
            mTextViewValidationMessage.setText(R.string.rennetor_string_spiel_input_all_fields);
            // Brings back the submit button that was hidden at the start of this method.
            showSubmitButton();
        }
    }

    private void resetValidationState() {
        // Puts both inputs back on the normal background and hides the message before each new
        // validation result is shown.
        mEditTextReviewTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
        mEditTextReviewDescription.setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_selector_edittext_style_black_noradius));
        mTextViewValidationMessage.setVisibility(GONE);
    }

    /**
     * Puts the form back to its starting state after a review was sent: one star, no error
     * styling, the submit button shown.
     */
    final void resetForm() {
        // Setting the rating back to 1 and redrawing leaves only the first star lit.
        rating = 1;
        updateStarRating();
        resetValidationState();
        showSubmitButton();
    }

    final void showSubmitButton() {
        mButtonSubmit.setVisibility(VISIBLE);
        mLayoutLoading.setVisibility(GONE);
    }

    public final void setProductInfo(
            String title,
            String currencyCode,
            String price,
            String oldPrice) {
        mTextViewProductTitle.setText(title);
        // The price and the old price are formatted with the same currency code.
        mTextViewProductPrice.setText(CurrencyFormatter.formatWithCurrency(currencyCode, price));
        // An empty or null old price hides the struck-through line instead of showing it blank.
        if (TextUtils.isEmpty(oldPrice)) {
            mTextViewProductOldPrice.setVisibility(GONE);
        } else {
            mTextViewProductOldPrice.setVisibility(VISIBLE);
            mTextViewProductOldPrice.setText(CurrencyFormatter.formatWithCurrency(currencyCode, oldPrice));
        }
    }

    public void setErrorMessage(String errorMessage) {
        // Clears field highlighting, shows the given text where validation messages go, and brings
        // the submit button back.
        resetValidationState();
        mTextViewValidationMessage.setVisibility(VISIBLE);
        mTextViewValidationMessage.setText(errorMessage);
        showSubmitButton();
    }

    // -------------------------------------------------------------------------------------------
    // Star rating layer
    // -------------------------------------------------------------------------------------------

    @OnClick(R.id.rennetor_view_review_rating_star_write_1)
    public void onClickStarRating1() {
        // Each star handler sets the rating to its own position and redraws all five stars.
        rating = 1;
        updateStarRating();
    }

    @OnClick(R.id.rennetor_view_review_rating_star_write_2)
    public void onClickStarRating2() {
        rating = 2;
        updateStarRating();
    }

    @OnClick(R.id.rennetor_view_review_rating_star_write_3)
    public void onClickStarRating3() {
        rating = 3;
        updateStarRating();
    }

    @OnClick(R.id.rennetor_view_review_rating_star_write_4)
    public void onClickStarRating4() {
        rating = 4;
        updateStarRating();
    }

    @OnClick(R.id.rennetor_view_review_rating_star_write_5)
    public void onClickStarRating5() {
        rating = 5;
        updateStarRating();
    }

    private void updateStarRating() {
        timber.log.Timber.d("##DEV setStarLights() rating is: " + rating);

        ImageView[] stars = {
                mImageViewStar1,
                mImageViewStar2,
                mImageViewStar3,
                mImageViewStar4,
                mImageViewStar5};

        // Every star is set unlit first, so lowering the rating clears the stars above it.
        resetStars(stars);

        for (int i = 0; i < 5; i++) {
            // Indices below the rating are lit: a rating of 3 lights indices 0, 1 and 2, the first
            // three stars.
            if (i < rating) {
                stars[i].setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_icon_star_lit));
            }
        }
    }

    private void resetStars(ImageView[] imageViews) {
        for (int index = 0; index < 5; index++) {
            // Expects an array of at least five views; a shorter one throws
            // ArrayIndexOutOfBoundsException.
            imageViews[index].setBackground(ContextCompat.getDrawable(context, R.drawable.rennetor_icon_star_unlit));
        }
    }
}
