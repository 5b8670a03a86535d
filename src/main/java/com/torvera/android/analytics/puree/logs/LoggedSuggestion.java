/*
 * Value type holding a suggestion text and its type string, with getters and value-based equals,
 * hashCode and toString. It does not implement AnalyticsLog and carries no serialization names.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedSuggestion {
    private final String suggestion;
    private final String type;

    public LoggedSuggestion(String suggestion, String type) {
        Intrinsics.checkNotNullParameter(suggestion, "suggestion");
        Intrinsics.checkNotNullParameter(type, "type");
        this.suggestion = suggestion;
        this.type = type;
    }

    public final String getSuggestion() {
        return this.suggestion;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoggedSuggestion)) {
            return false;
        }
        LoggedSuggestion loggedSuggestion = (LoggedSuggestion) obj;
        if (!Intrinsics.areEqual(this.suggestion, loggedSuggestion.suggestion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, loggedSuggestion.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes as suggestion * 31 + type. For suggestion "a" (97) and
        // type "b" (98), the result is 97 * 31 + 98 = 3105. Both fields are non-null after
        // construction, so no null check is needed.
        return (this.suggestion.hashCode() * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "LoggedSuggestion(suggestion=" + this.suggestion + ", type=" + this.type + ")";
    }
}
