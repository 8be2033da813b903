// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves:
// analytics events are recorded in the log, nothing is sent.
package com.crashlytics.android.answers;

import timber.log.Timber;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    /**
     * Always returns one fixed instance with no setup, unlike the real Answers, which is fetched
     * as a kit from an initialized Fabric.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    private void record(AnswersEvent<?> event) {
        Timber.i("Answers %s", event);
    }

    public void logCustom(CustomEvent event) { record(event); }
    public void logLogin(LoginEvent event) { record(event); }
    public void logPurchase(PurchaseEvent event) { record(event); }
    public void logSearch(SearchEvent event) { record(event); }
    public void logShare(ShareEvent event) { record(event); }
    public void logSignUp(SignUpEvent event) { record(event); }
    public void logAddToCart(AddToCartEvent event) { record(event); }
}
