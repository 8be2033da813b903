// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves:
// analytics events are recorded in the log, nothing is sent.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent() {
        super("purchase");
    }

    public PurchaseEvent putItemId(String id) { return put("itemId", id); }
    public PurchaseEvent putItemName(String name) { return put("itemName", name); }
    public PurchaseEvent putItemPrice(BigDecimal price) { return put("itemPrice", price); }
    public PurchaseEvent putCurrency(Currency currency) { return put("currency", currency); }
    public PurchaseEvent putSuccess(boolean success) { return put("success", success); }
}
