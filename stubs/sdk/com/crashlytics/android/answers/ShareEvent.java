// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves:
// analytics events are recorded in the log, nothing is sent.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent() {
        super("share");
    }

    public ShareEvent putMethod(String method) { return put("method", method); }
    public ShareEvent putContentId(String id) { return put("contentId", id); }
    public ShareEvent putContentName(String name) { return put("contentName", name); }
}
