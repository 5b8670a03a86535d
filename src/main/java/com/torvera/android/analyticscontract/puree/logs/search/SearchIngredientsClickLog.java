/*
 * Analytics record for a tap on an ingredient-based search suggestion. Unlike the other logs here,
 * the event name is not a fixed string: the caller picks it through the nested Event enum. Gson
 * then writes it as one of two event names. The keyword, position, suggestion type and event are
 * all required and all take part in equals, hashCode and toString. The ref is fixed to
 * FindMethod.SEARCH_TAB.
 */
package com.torvera.android.analyticscontract.puree.logs.search;

import analytics.AnalyticsLog;
import com.torvera.android.entity.FindMethod;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SearchIngredientsClickLog implements AnalyticsLog {
    @SerializedName(value = "keyword")
    private final String keyword;
    @SerializedName(value = "position")
    private final String position;
    @SerializedName(value = "suggestion_type")
    private final String suggestionType;
    /**
     * Holds an enum rather than a String, so which event is logged depends on the constant the
     * caller passes in.
     */
    @SerializedName(value = "event")
    private final Event event;
    @SerializedName(value = "ref")
    private final FindMethod ref;

    public enum Event {
        @SerializedName(value = "search.ingredients_prompt.click")
        INGREDIENTS_KITCHEN,
        @SerializedName(value = "search.chip_query.click")
        INGREDIENTS_CHIP
    }

    public SearchIngredientsClickLog(String keyword, String position, String suggestionType, Event event) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(suggestionType, "suggestionType");
        // Every argument is required, which keeps every hashCode call in hashCode safe from null.
        Intrinsics.checkNotNullParameter(event, "event");
        this.keyword = keyword;
        this.position = position;
        this.suggestionType = suggestionType;
        this.event = event;
        // Constant, so it is left out of equals and hashCode.
        this.ref = FindMethod.SEARCH_TAB;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchIngredientsClickLog)) {
            return false;
        }
        SearchIngredientsClickLog searchIngredientsClickLog = (SearchIngredientsClickLog) obj;
        if (!Intrinsics.areEqual(this.keyword, searchIngredientsClickLog.keyword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, searchIngredientsClickLog.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestionType, searchIngredientsClickLog.suggestionType)) {
            return false;
        }
        // The event is an enum, so identity is enough. Two logs with the same text fields but
        // different Event constants are not equal.
        if (this.event != searchIngredientsClickLog.event) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Four-field 31 mix. For keyword "a" (97), position "0" (48) and suggestionType "x" (120)
        // the value is ((97*31+48)*31+120)*31 plus the event hash, with overflow wrapping.
        return (((((this.keyword.hashCode() * 31) + this.position.hashCode()) * 31) + this.suggestionType.hashCode()) * 31) + this.event.hashCode();
    }

    public String toString() {
        // Local copies only; the string matches a direct read of the fields.
        String keyword = this.keyword;
        String position = this.position;
        String suggestionType = this.suggestionType;
        Event event = this.event;
        return "SearchIngredientsClickLog(keyword=" + keyword + ", position=" + position + ", suggestionType=" + suggestionType + ", event=" + event + ")";
    }
}
