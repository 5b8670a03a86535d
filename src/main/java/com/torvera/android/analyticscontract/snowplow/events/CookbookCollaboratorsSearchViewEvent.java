/*
 * Records a view of the cookbook collaborator search screen as a screen event with the fixed
 * activity name "cookbook.collaborators.search.view". It carries four contexts: the search result,
 * offset pagination and cookbook contexts are required and checked for null in the constructor and
 * in copy, while the screen context may be null. getContexts reports them in that order and leaves
 * out a null screen context. equals, hashCode and toString use all four, treating a null screen
 * context as a normal value.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CookbookCollaboratorsSearchViewEvent implements ScreenEvent {

    /**
     * Not passed in. The constructor sets it to the same name for every instance, and equals and
     * hashCode ignore it.
     */
    private final TorveraActivity activity;
    private final CookbookContext cookbookContext;
    private final ScreenContext screenContext;
    private final SearchResultContext searchResultContext;
    private final OffsetPaginationContext offsetPaginationContext;

    /**
     * The parameter order differs from the field declarations: search result, pagination,
     * cookbook, then screen. getContexts, equals and hashCode all follow this parameter order.
     */
    public CookbookCollaboratorsSearchViewEvent(
            @Json(name = "search_result_context") SearchResultContext searchResultContext,
            @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext,
            @Json(name = "cookbook_context") CookbookContext cookbookContext,
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        // Three contexts are mandatory; screenContext is stored without a check.
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        this.searchResultContext = searchResultContext;
        this.offsetPaginationContext = offsetPaginationContext;
        this.cookbookContext = cookbookContext;
        this.screenContext = screenContext;
        this.activity = new TorveraActivity("cookbook.collaborators.search.view");
    }

    @Override
    public TorveraActivity getActivity() {
        return activity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // The three required contexts are always present, so the list has four elements, or three
        // when screenContext is null. The order stays search result, pagination, cookbook, screen.
        return CollectionsKt.listOfNotNull(this.searchResultContext, this.offsetPaginationContext, this.cookbookContext, this.screenContext);
    }

    public final CookbookCollaboratorsSearchViewEvent copy(
            @Json(name = "search_result_context") SearchResultContext searchResultContext,
            @Json(name = "offset_pagination_context") OffsetPaginationContext offsetPaginationContext,
            @Json(name = "cookbook_context") CookbookContext cookbookContext,
            @Json(name = "screen_context") ScreenContext screenContext
    ) {
        Intrinsics.checkNotNullParameter(searchResultContext, "searchResultContext");
        Intrinsics.checkNotNullParameter(offsetPaginationContext, "offsetPaginationContext");
        Intrinsics.checkNotNullParameter(cookbookContext, "cookbookContext");
        // Building through the constructor repeats its null checks and gives the copy a fresh
        // activity.
        return new CookbookCollaboratorsSearchViewEvent(searchResultContext, offsetPaginationContext, cookbookContext,
                screenContext);
    }

    public final CookbookContext getCookbookContext() {
        return cookbookContext;
    }

    public final OffsetPaginationContext getOffsetPaginationContext() {
        return offsetPaginationContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CookbookCollaboratorsSearchViewEvent)) {
            return false;
        }
        CookbookCollaboratorsSearchViewEvent event = (CookbookCollaboratorsSearchViewEvent) o;
        // Compared in constructor order; areEqual also handles a null screen context on either
        // side.
        if (!Intrinsics.areEqual(searchResultContext, event.searchResultContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(offsetPaginationContext, event.offsetPaginationContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(cookbookContext, event.cookbookContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(screenContext, event.screenContext)) {
            return false;
        }
        return true;
    }

    public final ScreenContext getScreenContext() {
        return screenContext;
    }

    public final SearchResultContext getSearchResultContext() {
        return searchResultContext;
    }

    @Override
    public int hashCode() {
        // Folds the hashes left to right with the factor 31. For example, hashes 1, 2 and 3 with a
        // null screen context give ((1 * 31 + 2) * 31 + 3) * 31 + 0 = 1026 * 31 = 31806.
        int result = ((searchResultContext.hashCode() * 31 + offsetPaginationContext.hashCode()) * 31
                + cookbookContext.hashCode()) * 31;
        return result + (screenContext == null ? 0 : screenContext.hashCode());
    }

    @Override
    public String toString() {
        // Prints the contexts in constructor order; a null screen context shows as
        // "screenContext=null".
        return "CookbookCollaboratorsSearchViewEvent(searchResultContext=" + searchResultContext
                + ", offsetPaginationContext=" + offsetPaginationContext + ", cookbookContext=" + cookbookContext
                + ", screenContext=" + screenContext + ")";
    }
}
