// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves:
// analytics events are recorded in the log, nothing is sent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String eventName) {
        super(eventName);
    }
}
