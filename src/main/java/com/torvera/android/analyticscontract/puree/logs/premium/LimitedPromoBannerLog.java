/*
 * Records a show or a click of the special offer banner on a search result page or a recipe page.
 * The event name comes from the Event enum, whose @SerializedName strings are what Gson writes, so
 * one class covers both actions. event and ref are required, while recipeId and searchBarInput may
 * be null, and equals and hashCode allow for that.
 */
package com.torvera.android.analyticscontract.puree.logs.premium;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LimitedPromoBannerLog implements AnalyticsLog {
    @SerializedName("event")
    private final Event event;
    /**
     * Boxed so it can be null; equals compares it with Intrinsics.areEqual, which treats two nulls
     * as equal.
     */
    @SerializedName("recipe_id")
    private final Integer recipeId;
    @SerializedName("ref")
    private final Ref ref;
    @SerializedName("search_bar_input")
    private final String searchBarInput;

    public LimitedPromoBannerLog(Event event, Ref ref, Integer recipeId, String searchBarInput) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(ref, "ref");
        this.event = event;
        this.ref = ref;
        this.recipeId = recipeId;
        this.searchBarInput = searchBarInput;
    }

    public static enum Ref {
        @SerializedName("search_result_page")
        SEARCH_RESULT_PAGE,
        @SerializedName("recipe_page")
        RECIPE_PAGE
    }

    /**
     * Gson writes the mapped string, so CLICK goes out as the banner click event name and not as
     * "CLICK".
     */
    public static enum Event {
        @SerializedName("special_offer.banner.click")
        CLICK,
        @SerializedName("special_offer.banner.show")
        SHOW
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LimitedPromoBannerLog)) {
            return false;
        }
        LimitedPromoBannerLog limitedPromoBannerLog = (LimitedPromoBannerLog) other;
        if (this.event != limitedPromoBannerLog.event) {
            return false;
        }
        if (this.ref != limitedPromoBannerLog.ref) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeId, limitedPromoBannerLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchBarInput, limitedPromoBannerLog.searchBarInput)) {
            return false;
        }
        return true;
    }

    /**
     * A null optional field adds 0 to the chain, so with both null the result is ((event * 31 +
     * ref) * 31) * 31; the shared local i starts at 0 for this reason.
     */
    @Override
    public int hashCode() {
        int hashCode = ((this.event.hashCode() * 31) + this.ref.hashCode()) * 31;
        Integer recipeId = this.recipeId;
        int i = 0;
        int hashCode2 = (hashCode + (recipeId == null ? 0 : recipeId.hashCode())) * 31;
        String searchBarInput = this.searchBarInput;
        if (searchBarInput != null) {
            i = searchBarInput.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "LimitedPromoBannerLog(event=" + this.event + ", ref=" + this.ref + ", recipeId=" + this.recipeId + ", searchBarInput=" + this.searchBarInput + ")";
    }
}
