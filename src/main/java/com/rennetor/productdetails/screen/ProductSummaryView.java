/*
 * Shows one product and collects a cart quantity. setWidgets fills images, name, description,
 * price, quantity and stock button from a Product; with variant data it adds one spinner row per
 * option, and each change calls onVariantSelected, which joins the chosen texts into a
 * slash-separated key and asks the repository and presenter for that combination's SKU, price,
 * stock and images. Add-to-cart goes to ProductSummaryPresenter, while the details and review
 * links post IntHolder events on the event bus. The toast methods need the handler from setupView,
 * and the presenter listens for bus events and host requests only while the view is attached.
 */
package com.rennetor.productdetails.screen;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import logging.util.Logger;
import com.rennetor.common.base.BaseRelativeLayout;
import com.rennetor.common.custom.CustomViewPager;
import com.rennetor.common.custom.MaxValueInputFilter;
import com.rennetor.common.custom.PageIndicator;
import com.rennetor.common.event.IntHolder;
import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.util.EventBusHelper;
import com.rennetor.common.util.ImageUrls;
import com.rennetor.common.util.TitleCase;
import com.rennetor.data.model.Product;
import com.rennetor.data.model.Promotion;
import com.rennetor.data.model.ShopVariant;
import com.rennetor.data.model.ShopVariantValue;
import com.rennetor.data.model.VariantPivot;
import com.rennetor.productdetails.widget.ReviewStarRatingView;
import com.rennetor.productdetails.widget.VariantItemView;
import com.rennetor.shop.adapter.ImagePagerAdapter;
import com.rennetor.shoptv.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProductSummaryView extends BaseRelativeLayout implements VariantItemView.VariantSelectionListener {
    /**
     * Runs hideToastRunnable after a delay; setupView creates it, and both toast methods need it
     * to exist.
     */
    Handler handler;
    /**
     * One shared instance, so removeCallbacks can cancel a pending hide before a new one is
     * posted; it hides all three banners at once.
     */
    Runnable hideToastRunnable;
    /**
     * Set by setWidgets; updateStockStatus copes with null, but onVariantSelected, onClickPlus and
     * onClickAddToCart without a SKU read it directly.
     */
    Product product;
    @Bind(R.id.rennetor_view_product_summary_scrollview)
    NestedScrollView mNestedScrollView;
    @Bind(R.id.rennetor_view_product_summary_imageview_loading_preview)
    ImageView mImageViewLoadingPreview;
    @Bind(R.id.rennetor_view_product_summary_textview_added_to_cart)
    TextView mTextViewToastSuccess;
    @Bind(R.id.rennetor_view_product_summary_textview_toast_failed)
    TextView mTextViewToastFailed;
    @Bind(R.id.rennetor_view_product_summary_textview_toast_no_internet_message)
    TextView mTextViewToastNoInternet;
    @Bind(R.id.rennetor_view_product_summary_product_name)
    TextView mTextViewProductName;
    @Bind(R.id.rennetor_view_product_summary_final_price)
    TextView mTextViewProductFinalPrice;
    @Bind(R.id.rennetor_view_product_summary_old_price)
    TextView mTextViewProductOldPrice;
    @Bind(R.id.rennetor_view_product_summary_description)
    TextView mTextViewProductDescription;
    @Bind(R.id.rennetor_view_product_summary_variant_layout)
    LinearLayout mLayoutVariant;
    @Bind(R.id.rennetor_view_banner_viewpager)
    CustomViewPager mViewPager;
    @Bind(R.id.rennetor_view_banner_pageindicator)
    PageIndicator mPageIndicator;
    @Bind(R.id.rennetor_view_product_detail_button_plus)
    Button mButtonPlus;
    @Bind(R.id.rennetor_view_product_detail_button_minus)
    Button mButtonMinus;
    @Bind(R.id.rennetor_view_product_detail_edittext_quantity)
    EditText mEditTextProductQuantity;
    @Bind(R.id.rennetor_view_product_summary_review_all_layout)
    LinearLayout mLayoutViewAllReviewsLink;
    @Bind(R.id.rennetor_view_product_summary_view_all_layout)
    LinearLayout mLayoutViewFullDescriptionLink;
    @Bind(R.id.rennetor_view_product_summary_view_all_reviews)
    TextView mTextViewViewAll;
    @Bind(R.id.rennetor_view_product_summary_textview_add_to_cart)
    Button mButtonAddToCart;
    @Bind(R.id.rennetor_view_product_summary_textview_out_of_stock)
    Button mButtonOutOfStock;
    @Bind(R.id.rennetor_view_product_summary_textview_not_available)
    Button mButtonNotAvailable;
    @Bind(R.id.rennetor_submit_button_progressbar_layout)
    LinearLayout mLayoutSubmitProgressBar;
    @Bind(R.id.rennetor_view_product_summary_review_preview)
    LinearLayout mLayoutReviewPreview;
    @Bind(R.id.rennetor_view_product_summary_review_divider)
    View mViewReviewPreviewDivider;
    @Bind(R.id.rennetor_layout_product_review_item_header)
    RelativeLayout mLayoutReviewHeader;
    @Bind(R.id.rennetor_view_product_review_list_header_rating)
    ReviewStarRatingView mProductRating;
    @Bind(R.id.rennetor_view_product_review_list_header_write)
    TextView mHeaderTextViewWriteAReview;
    /**
     * Created in setWidgets; updateVariantImages swaps its URL list, so setWidgets must run before
     * any of the variant code.
     */
    private ImagePagerAdapter imageAdapter;
    private ProductSummaryPresenter presenter;
    /**
     * The first VariantPivot for the current spinner combination, or null before any selection or
     * when the repository has none; it decides the quantity cap, the ids and price sent to the
     * cart, and the plus limit.
     */
    private VariantPivot selectedSku;

    public ProductSummaryView(Context context) {
        super(context);
        initPresenter();
    }

    public ProductSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter();
    }

    public ProductSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter();
    }

    /**
     * Each constructor calls this after super, so this.host is read once the base constructor has
     * run; the presenter keeps that reference, and this view reaches the data repository through
     * presenter.host.
     */
    private void initPresenter() {
        this.presenter = new ProductSummaryPresenter(this, this.host);
    }

    @Override // com.rennetor.common.base.BaseRelativeLayout
    protected final void setupListeners() {
    }

    /**
     * new Handler() takes the looper of the calling thread, so the delayed banner hides run on the
     * thread that set up the view.
     */
    @Override // com.rennetor.common.base.BaseRelativeLayout
    protected final void setupView() {
        this.handler = new Handler();
        this.hideToastRunnable = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ProductSummaryView.this.mTextViewToastSuccess.setVisibility(View.GONE);
                ProductSummaryView.this.mTextViewToastFailed.setVisibility(View.GONE);
                ProductSummaryView.this.mTextViewToastNoInternet.setVisibility(View.GONE);
            }
        };
    }

    public void setWidgets(Product product) {
        this.product = product;
        List<String> imageUrls = ImageUrls.extractOriginalUrls(product.images);
        this.imageAdapter = new ImagePagerAdapter(this.context, imageUrls, 1);
        // The indicator gets one page per original-size image URL; updateVariantImages later
        // replaces both the list and this count.
        this.mPageIndicator.setPageCount(imageUrls.size());
        this.mViewPager.setAdapter(this.imageAdapter);
        this.mViewPager.addOnPageChangeListener(this.mPageIndicator);
        this.mTextViewProductName.setText(product.name);
        if (!TextUtils.isEmpty(product.description)) {
            // Removes img tags before Html.fromHtml. Each match runs from "<img" to the first "/>" or
            // "/img>" after it.
            this.mTextViewProductDescription.setText(Html.fromHtml(product.description.replaceAll("<img.+?/(img)*>", "")));
        } else {
            this.mTextViewProductDescription.setVisibility(View.GONE);
        }
        this.mEditTextProductQuantity.setText("1");
        setPrice(product);
        updateStockStatus();
        // Without variant rows nothing here sets selectedSku, and the product-level price and
        // quantity apply.
        if (product.variantData == null || product.variantData.size() == 0) {
            this.mLayoutVariant.setVisibility(View.GONE);
        } else {
            setVariantList(product);
        }
        // An empty description hides both the text and the link to the full description.
        if (TextUtils.isEmpty(this.product.description)) {
            this.mLayoutViewFullDescriptionLink.setVisibility(View.GONE);
        }
    }

    /**
     * The product counts as out of stock only when product.quantity and the quantity of the first
     * product.variants entry are both 0. A null or empty variants list counts as 0. For example,
     * quantity 0 with stocks [3, 0] is in stock, and quantity 0 with no stocks is out of stock. A
     * null product shows add-to-cart.
     */
    private void updateStockStatus() {
        boolean isOutOfStock;
        boolean isOutOfStock2 = true;
        if (this.product != null) {
            Product product = this.product;
            if (product != null) {
                int productMainQuantity = product.quantity;
                int variantSize = (product.variants == null || product.variants.isEmpty()) ? 0 : product.variants.size();
                Logger.warn("----------------------------------------------");
                Logger.debug("##ProductUtility productMainQuantity: " + productMainQuantity);
                Logger.debug("##ProductUtility variantSize: " + variantSize);
                int firstVariantQuantity = variantSize > 0 ? product.variants.get(0).quantity : 0;
                Logger.debug("##ProductUtility firstVariant Quantity: " + firstVariantQuantity);
                if (!(productMainQuantity == 0 && firstVariantQuantity == 0)) {
                    isOutOfStock2 = false;
                }
            } else {
                isOutOfStock2 = false;
            }
            isOutOfStock = isOutOfStock2;
        } else {
            isOutOfStock = false;
        }
        if (isOutOfStock) {
            Logger.debug("Setting to OUT OF STOCK");
            showOutOfStockButton();
            return;
        }
        Logger.debug("Setting to ADD TO CART");
        showAddToCartButton();
    }

    /**
     * With a promotion, the undiscounted price is shown struck through and the final price is the
     * discounted value; without one, the old-price view is hidden. Example: price "100" with a
     * percent promotion of "10" gives 90.0, which String.valueOf turns into "90.0" before
     * CurrencyFormatter formats it.
     */
    private void setPrice(Product product) {
        if (product.promotion != null) {
            this.mTextViewProductOldPrice.setVisibility(View.VISIBLE);
            this.mTextViewProductOldPrice.setText(CurrencyFormatter.formatWithCurrency(product.currency, product.price));
            // OR keeps the existing flags.
            this.mTextViewProductOldPrice.setPaintFlags(this.mTextViewProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // product.price must parse as a float; Float.parseFloat throws NumberFormatException
            // otherwise.
            float discountedPrice = applyDiscount(product, Float.parseFloat(product.price));
            this.mTextViewProductFinalPrice.setText(CurrencyFormatter.formatWithCurrency(product.currency, String.valueOf(discountedPrice)));
            return;
        }
        this.mTextViewProductOldPrice.setVisibility(View.GONE);
        this.mTextViewProductFinalPrice.setText(CurrencyFormatter.formatWithCurrency(product.currency, product.price));
    }

    /**
     * isPercent "1" subtracts promoValue percent of the price; any other value subtracts
     * promoValue itself. Example: 200 with percent "25" gives 200 - 0.25 * 200 = 150, and with a
     * flat "25" it gives 175.
     */
    private static float applyDiscount(Product product, float productOldPrice) {
        Promotion promotion = product.promotion;
        float promoValue = Float.parseFloat(promotion.promoValue);
        if (promotion.isPercent.equals("1")) {
            return productOldPrice - ((promoValue / 100.0f) * productOldPrice);
        }
        return productOldPrice - promoValue;
    }

    /**
     * resetSubmitButton shows add-to-cart and hides the progress bar; plus and minus are not
     * touched here, so after showOutOfStockButton they stay disabled until onVariantSelected
     * enables them for a found SKU.
     */
    private void showAddToCartButton() {
        resetSubmitButton();
        this.mButtonOutOfStock.setVisibility(View.GONE);
        this.mButtonNotAvailable.setVisibility(View.GONE);
    }

    /**
     * Disables plus and minus, and of the three stock buttons and the progress bar leaves only the
     * out-of-stock button visible.
     */
    private void showOutOfStockButton() {
        this.mButtonMinus.setEnabled(false);
        this.mButtonPlus.setEnabled(false);
        this.mLayoutSubmitProgressBar.setVisibility(View.GONE);
        this.mButtonAddToCart.setVisibility(View.GONE);
        this.mButtonOutOfStock.setVisibility(View.VISIBLE);
        this.mButtonNotAvailable.setVisibility(View.GONE);
    }

    /**
     * Stores product.variants in the repository under product.id so onVariantSelected can look
     * them up by combination key. It then adds one VariantItemView per ShopVariant, in list order,
     * with that variant's value texts as spinner items; the order of the rows fixes the order of
     * the parts in the key.
     */
    public void setVariantList(Product product) {
        this.presenter.host.getDataRepository().saveProductOptions(product.id, product.variants);
        for (ShopVariant shopVariant : product.variantData) {
            ArrayList arrayList = new ArrayList();
            for (ShopVariantValue shopVariantValue : shopVariant.values) {
                arrayList.add(shopVariantValue.text);
            }
            VariantItemView variantItemView = new VariantItemView(this.context, this);
            variantItemView.mTextViewName.setText(TitleCase.toTitleCase(shopVariant.name));
            ArrayAdapter arrayAdapter = new ArrayAdapter(variantItemView.context, R.layout.rennetor_layout_spinner_item, arrayList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            variantItemView.mSpinner.setAdapter(arrayAdapter);
            this.mLayoutVariant.addView(variantItemView);
        }
        // Shows the images for the spinners' initial selections, falling back to the product
        // images.
        updateVariantImages();
    }

    /**
     * The VariantItemView rows hold this view as their listener. It resets the quantity to 1,
     * picks selectedSku, sets enablement and the quantity filter from it, refreshes the images,
     * redraws the price with any promotion, and finally chooses the stock button from the
     * presenter's quantity for the same key.
     */
    @Override // com.rennetor.productdetails.widget.VariantItemView.VariantSelectionListener
    public final void onVariantSelected() {
        VariantPivot stock;
        this.mEditTextProductQuantity.setText("1");
        String variantCombo = getVariantCombo();
        // The repository answers from what setVariantList saved; when several pivots match, only
        // the first is used.
        List<VariantPivot> variantPivots = this.presenter.host.getDataRepository().getProductOptions(this.product.id, variantCombo);
        if (variantPivots.size() > 0) {
            stock = variantPivots.get(0);
        } else {
            stock = null;
        }
        this.selectedSku = stock;
        if (this.selectedSku == null) {
            this.mButtonPlus.setEnabled(false);
            this.mButtonMinus.setEnabled(false);
            this.mEditTextProductQuantity.setEnabled(false);
            // With no SKU, the quantity field is disabled and its filter uses the product-level
            // quantity instead.
            this.mEditTextProductQuantity.setFilters(new InputFilter[]{new MaxValueInputFilter("1", Integer.toString(this.product.quantity))});
            this.mTextViewProductFinalPrice.setText(this.product.currency + " " + this.product.price);
        } else {
            this.mButtonPlus.setEnabled(true);
            this.mButtonMinus.setEnabled(true);
            this.mEditTextProductQuantity.setEnabled(true);
            this.mEditTextProductQuantity.setFilters(new InputFilter[]{new MaxValueInputFilter("1", this.selectedSku.quantity)});
            this.mTextViewProductFinalPrice.setText(this.product.currency + " " + this.selectedSku.price);
        }
        updateVariantImages();
        Promotion promotion = this.product.promotion;
        // getVariantPrice gives null when it has no price for the key, and the product price is
        // used instead; any promotion is then applied to that base exactly as in setPrice.
        String price = this.presenter.getVariantPrice(getVariantCombo());
        if (price == null) {
            price = this.product.price;
        }
        if (promotion != null) {
            this.mTextViewProductOldPrice.setVisibility(View.VISIBLE);
            this.mTextViewProductOldPrice.setText(CurrencyFormatter.formatWithCurrency(this.product.currency, price));
            this.mTextViewProductOldPrice.setPaintFlags(this.mTextViewProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            float discountedPrice = applyDiscount(this.product, Float.parseFloat(price));
            this.mTextViewProductFinalPrice.setText(CurrencyFormatter.formatWithCurrency(this.product.currency, String.valueOf(discountedPrice)));
        } else {
            this.mTextViewProductOldPrice.setVisibility(View.GONE);
            this.mTextViewProductFinalPrice.setText(CurrencyFormatter.formatWithCurrency(this.product.currency, price));
        }
        // Positive stock shows add-to-cart and 0 shows out-of-stock; -1 is logged as a key that
        // can't be found and shows not-available. Any other negative value leaves the buttons as
        // they were.
        int variantQuantity = this.presenter.getVariantQuantity(variantCombo);
        Logger.debug("Setting button status... | stock is: " + variantQuantity);
        if (variantQuantity > 0) {
            showAddToCartButton();
        } else if (variantQuantity == 0) {
            showOutOfStockButton();
        } else if (variantQuantity == -1) {
            Logger.warn("Can't find variantValue " + variantCombo + " for button status setup");
            this.mLayoutSubmitProgressBar.setVisibility(View.GONE);
            this.mButtonAddToCart.setVisibility(View.GONE);
            this.mButtonOutOfStock.setVisibility(View.GONE);
            this.mButtonNotAvailable.setVisibility(View.VISIBLE);
        }
    }

    public void setRating(int rating) {
        this.mProductRating.setRating(rating);
    }

    public void setIsReviewedByUser(boolean isReviewed) {
        if (isReviewed) {
            this.mHeaderTextViewWriteAReview.setVisibility(View.GONE);
        } else {
            this.mHeaderTextViewWriteAReview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * getVariantImages is called twice for the same key; a non-null result replaces the pager
     * images, and a null one falls back to the images of presenter.product, not this.product.
     */
    private void updateVariantImages() {
        String variantCombo = getVariantCombo();
        Logger.debug("Setting Variant Image... variantValue is: " + variantCombo);
        List<String> extractOriginalUrls;
        if (this.presenter.getVariantImages(variantCombo) != null) {
            Logger.debug("selected variant has variantImages");
            extractOriginalUrls = ImageUrls.extractOriginalUrls(this.presenter.getVariantImages(variantCombo));
        } else {
            Logger.debug("selected variant does NOT have images.. reverting to defaults");
            extractOriginalUrls = ImageUrls.extractOriginalUrls(this.presenter.product.images);
        }
        // The old list is emptied before the field is pointed at the new one; setAdapter is then
        // called again so the pager rebuilds its pages from the new list, and the indicator count
        // follows.
        this.imageAdapter.imageUrls.clear();
        this.imageAdapter.imageUrls = extractOriginalUrls;
        this.imageAdapter.notifyDataSetChanged();
        this.mViewPager.setAdapter(this.imageAdapter);
        this.mPageIndicator.setPageCount(extractOriginalUrls.size());
    }

    /**
     * Joins each row's selected spinner text with "/" and drops the trailing slash, so two rows
     * showing "Red" and "M" give "Red/M". At least one row is needed: with none, str stays empty
     * and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    private String getVariantCombo() {
        String str = "";
        for (int i = 0; i < this.mLayoutVariant.getChildCount(); i++) {
            str = str + ((VariantItemView) this.mLayoutVariant.getChildAt(i)).getSpinner().getSelectedItem().toString() + "/";
        }
        return str.substring(0, str.length() - 1);
    }

    @OnClick({R.id.rennetor_view_product_summary_textview_add_to_cart})
    public void onClickAddToCart() {
        this.mLayoutSubmitProgressBar.setVisibility(View.VISIBLE);
        this.mButtonAddToCart.setVisibility(View.GONE);
        // The button is hidden before the parse. An empty field or a quantity below 1 sends nothing
        // and shows the button again.
        if (!TextUtils.isEmpty(this.mEditTextProductQuantity.getText()) && Integer.parseInt(this.mEditTextProductQuantity.getText().toString()) > 0) {
            // The price sent is the stored SKU or product price string, not the discounted figure
            // on screen; without a SKU, the variant id and value go as empty strings. On this path
            // the progress bar stays visible until resetSubmitButton is called.
            if (this.selectedSku != null) {
                this.presenter.addItemToCart(this.selectedSku.productVariantId, this.selectedSku.value, this.selectedSku.price, this.mEditTextProductQuantity.getText().toString());
            } else {
                this.presenter.addItemToCart("", "", this.product.price, this.mEditTextProductQuantity.getText().toString());
            }
        } else {
            resetSubmitButton();
        }
    }

    /**
     * Shows the add-to-cart button again and hides the progress bar; it is called from
     * showAddToCartButton and onClickAddToCart here, and is public for callers outside.
     */
    public final void resetSubmitButton() {
        this.mLayoutSubmitProgressBar.setVisibility(View.GONE);
        this.mButtonAddToCart.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the other two banners first so only one shows; a null or empty message hides the
     * failed banner too, but the hide timer and the scroll still run.
     */
    public final void showToastFailed(String message) {
        this.mTextViewToastNoInternet.setVisibility(View.GONE);
        this.mTextViewToastSuccess.setVisibility(View.GONE);
        if (message == null || TextUtils.isEmpty(message)) {
            this.mTextViewToastFailed.setVisibility(View.GONE);
        } else {
            this.mTextViewToastFailed.setVisibility(View.VISIBLE);
            this.mTextViewToastFailed.setText(message);
        }
        // An earlier pending hide is removed, so the new banner stays for the full time.
        this.handler.removeCallbacks(this.hideToastRunnable);
        // The delay in milliseconds comes from an integer resource that showToastNoInternet also
        // uses.
        this.handler.postDelayed(this.hideToastRunnable, this.context.getResources().getInteger(R.integer.rennetor_integer_added_to_cart_message_countdown_timer_in_milliseconds));
        // Scrolls to the top so the banner is in view.
        this.mNestedScrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Same timing and scrolling as showToastFailed, with the no-internet banner shown.
     */
    public final void showToastNoInternet() {
        this.mTextViewToastNoInternet.setVisibility(View.VISIBLE);
        this.mTextViewToastFailed.setVisibility(View.GONE);
        this.mTextViewToastSuccess.setVisibility(View.GONE);
        this.handler.removeCallbacks(this.hideToastRunnable);
        this.handler.postDelayed(this.hideToastRunnable, getResources().getInteger(R.integer.rennetor_integer_added_to_cart_message_countdown_timer_in_milliseconds));
        this.mNestedScrollView.fullScroll(View.FOCUS_UP);
    }

    @OnClick({R.id.rennetor_view_product_detail_button_minus})
    public void onClickMinus() {
        // An empty field counts as 0. A value of 1 shows a short toast, and anything below 1 is
        // reset to 1.
        int currentQuantity = TextUtils.isEmpty(this.mEditTextProductQuantity.getText()) ? 0 : Integer.parseInt(this.mEditTextProductQuantity.getText().toString());
        if (currentQuantity == 1) {
            Toast.makeText(this.context, "Cannot go lower than 1", Toast.LENGTH_SHORT).show();
        } else if (currentQuantity > 1) {
            this.mEditTextProductQuantity.setText(String.valueOf(currentQuantity - 1));
        } else {
            this.mEditTextProductQuantity.setText("1");
        }
    }

    @OnClick({R.id.rennetor_view_product_detail_button_plus})
    public void onClickPlus() {
        // An empty field counts as 0, so plus gives 1.
        int currentQuantity = TextUtils.isEmpty(this.mEditTextProductQuantity.getText()) ? 0 : Integer.parseInt(this.mEditTextProductQuantity.getText().toString());
        // Either limit stops the increment: with a SKU of quantity "5" and product.quantity 3,
        // plus stops at 3. selectedSku.quantity is parsed as an int, so a non-numeric value throws
        // NumberFormatException.
        if ((this.selectedSku != null && currentQuantity == Integer.parseInt(this.selectedSku.quantity)) || currentQuantity == this.product.quantity) {
            Toast.makeText(this.context, this.context.getString(R.string.rennetor_string_productdetails_spiel_max_stocks), Toast.LENGTH_SHORT).show();
        } else {
            this.mEditTextProductQuantity.setText(String.valueOf(currentQuantity + 1));
        }
    }

    /**
     * Posts an IntHolder holding 301 through EventBusHelper; the receiver is a bus subscriber
     * outside this class.
     */
    @OnClick({R.id.rennetor_view_product_summary_view_all_details})
    public void onClickViewAllDetails() {
        Logger.debug("##DEV onClickViewAllDetails()");
        EventBusHelper.postEvent(new IntHolder(301));
    }

    @OnClick({R.id.rennetor_view_product_summary_view_all_reviews})
    public void onClickViewAllReviews() {
        // While the review preview is visible this opens all reviews.
        // Otherwise the same link acts as write-a-review.
        if (this.mLayoutReviewPreview.getVisibility() == View.VISIBLE) {
            Logger.debug("##DEV onClickViewAllReviews()");
            EventBusHelper.postEvent(new IntHolder(302));
            return;
        }
        onClickWriteReview();
    }

    /**
     * Reached from its own header link and from onClickViewAllReviews when the review preview is
     * hidden; it posts an IntHolder holding 303.
     */
    @OnClick({R.id.rennetor_view_product_review_list_header_write})
    public void onClickWriteReview() {
        Logger.warn("##DEV onClickWriteReview()");
        EventBusHelper.postEvent(new IntHolder(303));
    }

    /**
     * Registers the presenter with the bus and as a host request listener, which
     * onDetachedFromWindow undoes. It then reruns the stock check from product-level counts, which
     * can replace a button chosen earlier by onVariantSelected, and shows add-to-cart if no
     * product is set yet.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.subscribeIfNew(this.presenter);
        this.presenter.host.addRequestListener(this.presenter);
        updateStockStatus();
    }

    /**
     * Unregisters the presenter before the base class detaches, the reverse of the order in
     * onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this.presenter);
        this.presenter.host.removeRequestListener(this.presenter);
        super.onDetachedFromWindow();
    }
}
