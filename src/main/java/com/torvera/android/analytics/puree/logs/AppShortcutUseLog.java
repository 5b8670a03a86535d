/*
 * Describes one use of an app shortcut as an analytics record. Through Gson's SerializedName, its
 * JSON carries the fixed event "app_shortcut.use" and the chosen keyword. Equality, hashing and
 * toString depend only on the keyword, because the event never varies.
 */
package com.torvera.android.analytics.puree.logs;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsLog;

import com.google.gson.annotations.SerializedName;

public final class AppShortcutUseLog implements AnalyticsLog {
    @SerializedName(value = "event")
    private final String event = "app_shortcut.use";
    @SerializedName(value = "keyword")
    private final Keyword keyword;

    /**
     * Gson writes each constant as its annotated name, so SEARCH is written as "search".
     */
    public enum Keyword {
        @SerializedName(value = "saved")
        SAVED,
        @SerializedName(value = "create")
        CREATE,
        @SerializedName(value = "search")
        SEARCH
    }

    public AppShortcutUseLog(Keyword keyword) {
        // A null keyword throws here, which lets hashCode dereference the field without a check.
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppShortcutUseLog) || this.keyword != ((AppShortcutUseLog) obj).keyword) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.keyword.hashCode();
    }

    @Override
    public String toString() {
        return "AppShortcutUseLog(keyword=" + this.keyword + ")";
    }
}
