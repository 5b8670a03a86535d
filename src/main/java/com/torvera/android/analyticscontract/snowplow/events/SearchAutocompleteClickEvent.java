/*
 * Describes a click on a search autocomplete suggestion as a screen event. It carries two required
 * contexts, the suggestion list item and the screen, plus four optional ones: recipe search, tip
 * search, user search and recipe search filters. It also holds a fixed activity name. getContexts
 * gathers only the contexts that are present, while equals, hashCode and copy cover all six
 * contexts and leave the activity out. Moshi maps each context to the JSON key given by its @Json
 * annotation.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.RecipeSearchFiltersContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchSuggestionListItemContext;
import com.torvera.android.analyticscontract.snowplow.data.TipSearchContext;
import com.torvera.android.analyticscontract.snowplow.data.UserSearchContext;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import analytics.ScreenEvent;

import snowplow.SnowplowContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter=true)
public final class SearchAutocompleteClickEvent
implements ScreenEvent {
    /**
     * Required. The constructor rejects null, so hashCode can call this field without a null
     * check.
     */
    private final SearchSuggestionListItemContext searchSuggestionListItemContext;
    /**
     * This field and the next three may be null. When they are, getContexts simply leaves them
     * out.
     */
    private final RecipeSearchContext recipeSearchContext;
    private final TipSearchContext tipSearchContext;
    private final UserSearchContext userSearchContext;
    private final RecipeSearchFiltersContext recipeSearchFiltersContext;
    private final ScreenContext screenContext;
    private final TorveraActivity torveraActivity;

    public final SearchSuggestionListItemContext getSearchSuggestionListItemContext() {
        return this.searchSuggestionListItemContext;
    }

    public final RecipeSearchContext getRecipeSearchContext() {
        return this.recipeSearchContext;
    }

    public final TipSearchContext getTipSearchContext() {
        return this.tipSearchContext;
    }

    public final UserSearchContext getUserSearchContext() {
        return this.userSearchContext;
    }

    public final RecipeSearchFiltersContext getRecipeSearchFiltersContext() {
        return this.recipeSearchFiltersContext;
    }

    public final ScreenContext getScreenContext() {
        return this.screenContext;
    }

    /**
     * Only the suggestion item and the screen context are checked. The four search contexts may be
     * passed as null.
     */
    public SearchAutocompleteClickEvent(@Json(name="search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name="recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name="tip_search_context") TipSearchContext tipSearchContext, @Json(name="user_search_context") UserSearchContext userSearchContext, @Json(name="recipe_search_filters_context") RecipeSearchFiltersContext recipeSearchFiltersContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        this.searchSuggestionListItemContext = searchSuggestionListItemContext;
        this.recipeSearchContext = recipeSearchContext;
        this.tipSearchContext = tipSearchContext;
        this.userSearchContext = userSearchContext;
        this.recipeSearchFiltersContext = recipeSearchFiltersContext;
        this.screenContext = screenContext;
        // 6 and null: default-argument mask and marker for the two omitted parameters
        this.torveraActivity = new TorveraActivity("search.autocomplete.click");
    }

    @Override
    public TorveraActivity getActivity() {
        return this.torveraActivity;
    }

    @Override
    public List<SnowplowContext> getContexts() {
        // listOfNotNull keeps the order suggestion, recipe search, tip search, user search,
        // filters, screen, and drops nulls. With only the two required contexts set the list has 2
        // entries; with all six set it has 6.
        return CollectionsKt.listOfNotNull(this.searchSuggestionListItemContext, this.recipeSearchContext, this.tipSearchContext, this.userSearchContext, this.recipeSearchFiltersContext, this.screenContext);
    }

    public String toString() {
        return "SearchAutocompleteClickEvent(searchSuggestionListItemContext=" + this.searchSuggestionListItemContext + ", recipeSearchContext=" + this.recipeSearchContext + ", tipSearchContext=" + this.tipSearchContext + ", userSearchContext=" + this.userSearchContext + ", recipeSearchFiltersContext=" + this.recipeSearchFiltersContext + ", screenContext=" + this.screenContext + ')';
    }

    public int hashCode() {
        // Starts from the required suggestion item's hash and folds in each later field as result
        // * 31 + hash, using 0 for a null optional context; int overflow simply wraps. With all
        // four optional contexts null, the result is suggestionHash * 31^5 + screenHash.
        int result2 = this.searchSuggestionListItemContext.hashCode();
        result2 = result2 * 31 + (this.recipeSearchContext == null ? 0 : this.recipeSearchContext.hashCode());
        result2 = result2 * 31 + (this.tipSearchContext == null ? 0 : this.tipSearchContext.hashCode());
        result2 = result2 * 31 + (this.userSearchContext == null ? 0 : this.userSearchContext.hashCode());
        result2 = result2 * 31 + (this.recipeSearchFiltersContext == null ? 0 : this.recipeSearchFiltersContext.hashCode());
        return result2 * 31 + this.screenContext.hashCode();
    }

    /**
     * All six contexts take part, and torveraActivity does not, in line with hashCode.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SearchAutocompleteClickEvent)) {
            return false;
        }
        SearchAutocompleteClickEvent searchAutocompleteClickEvent = (SearchAutocompleteClickEvent)object;
        if (!Intrinsics.areEqual(this.searchSuggestionListItemContext, searchAutocompleteClickEvent.searchSuggestionListItemContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeSearchContext, searchAutocompleteClickEvent.recipeSearchContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tipSearchContext, searchAutocompleteClickEvent.tipSearchContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userSearchContext, searchAutocompleteClickEvent.userSearchContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipeSearchFiltersContext, searchAutocompleteClickEvent.recipeSearchFiltersContext)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screenContext, searchAutocompleteClickEvent.screenContext)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh event with the same two null checks as the constructor. Callers must pass
     * every field, including the unchanged ones.
     */
    public final SearchAutocompleteClickEvent copy(@Json(name="search_suggestion_list_item_context") SearchSuggestionListItemContext searchSuggestionListItemContext, @Json(name="recipe_search_context") RecipeSearchContext recipeSearchContext, @Json(name="tip_search_context") TipSearchContext tipSearchContext, @Json(name="user_search_context") UserSearchContext userSearchContext, @Json(name="recipe_search_filters_context") RecipeSearchFiltersContext recipeSearchFiltersContext, @Json(name="screen_context") ScreenContext screenContext) {
        Intrinsics.checkNotNullParameter(searchSuggestionListItemContext, "searchSuggestionListItemContext");
        Intrinsics.checkNotNullParameter(screenContext, "screenContext");
        return new SearchAutocompleteClickEvent(searchSuggestionListItemContext, recipeSearchContext, tipSearchContext, userSearchContext, recipeSearchFiltersContext, screenContext);
    }
}
