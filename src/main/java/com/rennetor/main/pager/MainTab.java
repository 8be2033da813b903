/*
 * Lists the main screen's four pages in display order, each carrying the layout resource inflated
 * for it.
 */
package com.rennetor.main.pager;

import com.rennetor.shoptv.R;

public enum MainTab {
    SHOP(R.layout.rennetor_view_shop),
    FEEDLIST(R.layout.rennetor_view_feed_list),
    CART(R.layout.rennetor_view_cart),
    ORDERLIST(R.layout.rennetor_view_orderlist);

    int layoutRes;

    MainTab(int layoutRes) {
        this.layoutRes = layoutRes;
    }

}
