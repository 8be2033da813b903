// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves:
// analytics events are recorded in the log, nothing is sent.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {
    public LoginEvent() {
        super("login");
    }

    public LoginEvent putMethod(String method) { return put("method", method); }
    public LoginEvent putSuccess(boolean success) { return put("success", success); }
}
