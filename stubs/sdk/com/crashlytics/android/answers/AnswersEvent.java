// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry serves:
// analytics events are recorded in the log, nothing is sent.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    final String type;
    final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    /**
     * Only a String overload exists and nothing is checked, whereas the real class also takes
     * Number values and validates attribute keys, values and count.
     */
    public T putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    @Override
    public String toString() {
        return type + attributes;
    }
}
