// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves:
// analytics events are recorded in the log, nothing is sent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent() {
        super("addToCart");
    }

    public AddToCartEvent putItemId(String id) { return put("itemId", id); }
    public AddToCartEvent putItemName(String name) { return put("itemName", name); }
    /**
     * Price and currency are kept as the objects passed, in the same map as custom attributes,
     * unlike the real event, which keeps predefined attributes apart and stores the currency as
     * its code.
     */
    public AddToCartEvent putItemPrice(BigDecimal price) { return put("itemPrice", price); }
    public AddToCartEvent putCurrency(Currency currency) { return put("currency", currency); }
    public AddToCartEvent putItemType(String type) { return put("itemType", type); }
}
