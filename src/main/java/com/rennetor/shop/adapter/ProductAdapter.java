/*
 * Feeds a RecyclerView with a header row, one row per product and an optional loading footer.
 * Adapter positions map as 0 for the header, 1..n for products (list index position - 1) and n + 1
 * for the footer, which exists only while footerState is non-zero; with 3 products and footerState
 * 1 the count is 5 and position 4 is the footer. getItemViewType turns positions into types 0, 1
 * and 2, onCreateViewHolder builds or hands back the matching holder, and onBindViewHolder fills
 * product rows from the products and imageUrls lists, which addItems fills side by side. Clicks
 * and header binding are reported through ItemListener.
 */
package com.rennetor.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rennetor.common.util.CurrencyFormatter;
import com.rennetor.common.viewholder.ListAdapterHeaderViewHolder;
import com.rennetor.common.viewholder.LoadingFooterViewHolder;
import com.rennetor.common.viewholder.SortChangeListener;
import com.rennetor.data.model.Product;
import com.rennetor.data.remote.RennetorClient;
import com.rennetor.shoptv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Recyclerview.Adapter to display the products based on category
 */
public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Product> products;
    /**
     * Parallel to products: entry i is the image for product i, so both lists must stay the same
     * length.
     */
    private List<String> imageUrls;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Holds the most recently created header holder; it is replaced whenever the header view type
     * is created again.
     */
    public ListAdapterHeaderViewHolder headerViewHolder;
    private LoadingFooterViewHolder footerViewHolder;
    private ItemListener listener;

    private SortChangeListener headerOptions;
    private boolean showHeaderBanner;
    private boolean showHeaderSort;
    private boolean sortByLatest;

    // A value other than 0 shows the loading footer
    public int footerState;

    /**
     * Constructor to initialize various variables
     */
    public ProductAdapter(Context context, ItemListener itemListener, LayoutInflater inflater, LoadingFooterViewHolder footerViewHolder,
                          boolean showHeaderBanner, boolean showHeaderSort, boolean sortByLatest, SortChangeListener headerOptions) {
        this.context = context;
        this.inflater = inflater;
        this.footerViewHolder = footerViewHolder;
        this.listener = itemListener;
        this.headerOptions = headerOptions;

        this.showHeaderBanner = showHeaderBanner;
        this.showHeaderSort = showHeaderSort;
        this.sortByLatest = sortByLatest;

        products = new ArrayList<>();
        imageUrls = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.rennetor_view_shop_header_banner, parent, false);
                headerViewHolder = new ListAdapterHeaderViewHolder(context, headerView,
                        showHeaderBanner, showHeaderSort, sortByLatest, headerOptions);
                holder = headerViewHolder;
                break;
            case 2:
                // The footer holder is not inflated here; the same instance supplied by the caller
                // is reused, and setFooterState drives its state.
                holder = footerViewHolder;
                break;
            default:
                View view = inflater.inflate(R.layout.rennetor_view_shop_grid_item, parent, false);
                holder = new ShopAdapterViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListAdapterHeaderViewHolder) {
            // Fires each time the header is bound or rebound, not only when it is first created.
            listener.onHeaderBound();
        } else if (holder instanceof ShopAdapterViewHolder) {
            // Position 0 is the header, so product rows are shifted down by one in both lists.
            final Product product = products.get(position - 1);
            ShopAdapterViewHolder viewHolder = (ShopAdapterViewHolder) holder;

            // Logic to generate 2 column grid layout
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Odd positions get 30 on the left and 15 on the right, and even positions the
            // reverse; the first product, position 1, takes the odd branch and position 2 the even
            // one. Every row gets a bottom margin of 90.
            if (position % 2 == 0) {
                layoutParams.setMargins(15, 0, 30, 90);
            } else {
                layoutParams.setMargins(30, 0, 15, 90);
            }
            viewHolder.mParentLayout.setLayoutParams(layoutParams);

            // Logic to load the image
            String placeHolderUrl = imageUrls.get(position - 1);
            if (!TextUtils.isEmpty(placeHolderUrl)) {
                RennetorClient.getInstance(context)
                        .picasso
                        .load("http:" + placeHolderUrl)
                        .fit()
                        .centerCrop()
                        .placeholder(R.drawable.rennetor_common_product_image_loading)
                        .error(R.drawable.rennetor_common_default_product_image)
                        .into(viewHolder.mImageViewProductThumbnail, null);
            } else {
                RennetorClient.getInstance(context)
                        .picasso
                        .load(R.drawable.rennetor_common_default_product_image)
                        .fit()
                        .centerCrop()
                        .into(viewHolder.mImageViewProductThumbnail, null);
            }

            viewHolder.mTextViewProductName.setText(product.name);

            if ((product.featuredLabel != null) && !product.featuredLabel.isEmpty()) {
                viewHolder.mTextViewFeaturedLabel.setVisibility(View.VISIBLE);
                viewHolder.mTextViewFeaturedLabel.setText(product.featuredLabel);
            } else {
                viewHolder.mTextViewFeaturedLabel.setVisibility(View.GONE);
            }

            // With a promotion, the list price is shown struck through and the discounted float is
            // passed to the formatter as text, so a result of 185f arrives as "185.0".
            if (product.promotion != null) {
                viewHolder.mTextViewOldPrice.setVisibility(View.VISIBLE);
                viewHolder.mTextViewOldPrice.setText(CurrencyFormatter.formatWithCurrency(product.currency, product.price));
                viewHolder.mTextViewOldPrice.setPaintFlags(viewHolder.mTextViewOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                float finalPrice = ShopAdapterViewHolder.calculateFinalPrice(product);

                viewHolder.mTextViewFinalPrice.setText(CurrencyFormatter.formatWithCurrency(product.currency, String.valueOf(finalPrice)));
            } else {
                // INVISIBLE rather than GONE keeps the old-price view's space in the layout.
                viewHolder.mTextViewOldPrice.setVisibility(View.INVISIBLE);
                viewHolder.mTextViewFinalPrice.setText(CurrencyFormatter.formatWithCurrency(product.currency, product.price));
            }

            viewHolder.mParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the product captured at bind time, so a recycled row
                    // reports the product it was last bound to.
                    listener.onItemClick(product);
                }
            });
        }
    }

    @Override
    public final int getItemCount() {
        // One extra slot for the header, plus one more for the footer while footerState is
        // non-zero.
        return footerState != 0 ? products.size() + 2 : products.size() + 1;
    }

    /**
     * Method to get the product count
     */
    public final int getProductCount() {
        return products.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // 0 = header, 2 = loading footer, 1 = product item
        return isHeaderPosition(position)
                ? 0
                : isFooterPosition(position)
                ? 2
                : 1;
    }

    /**
     * Method to clear the items from the adapter
     */
    public final void clearItems() {
        // Neither this nor addItems notifies the RecyclerView; a notify call, such as the one in
        // setFooterState, must follow before the change shows.
        products.clear();
        imageUrls.clear();
    }

    /**
     * Method to add the products and imageUrls into the adapter
     */
    public final void addItems(List<Product> productList, List<String> imageUrlList) {
        // Callers must pass lists of equal length, since onBindViewHolder reads the same index
        // from both.
        products.addAll(productList);
        imageUrls.addAll(imageUrlList);
    }

    /**
     * Method to check if the position is the header position
     */
    public static boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Method to check if the position is the end position
     */
    public final boolean isFooterPosition(int position) {
        // The footer sits right after the last product, at n + 1 for n products, and only counts
        // while footerState is non-zero.
        return (position == products.size() + 1) && (footerState != 0);
    }

    /**
     * Method to check the progress state and set the states
     */
    public final void setFooterState(int state) {
        footerState = state;
        footerViewHolder.setState(footerState);
        // A full refresh, since changing footerState adds or removes the last row.
        notifyDataSetChanged();
    }

    /**
     * Callback interface for product list events.
     */
    public interface ItemListener {

        /**
         * Callback triggered when a product item is clicked
         */
        void onItemClick(Product product);

        /**
         * Callback triggered when Header is bounded with the data
         */
        void onHeaderBound();
    }
}
