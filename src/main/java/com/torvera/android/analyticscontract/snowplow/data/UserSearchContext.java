/*
 * Immutable Snowplow context describing a user search: the query text and how it was entered,
 * either typed or taken from a suggestion. Both values are required. The constructor and copy
 * throw on null, so hashCode and toString can use the fields without null checks. The @Json names
 * on the constructor parameters map the fields to "search_query" and "search_method". The nested
 * enum's @Json names give each constant its JSON string.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import snowplow.SnowplowContext;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
    generateAdapter = true
)
public final class UserSearchContext implements SnowplowContext {
    private final String searchQuery;
    private final SearchMethod searchMethod;
    
    public UserSearchContext(@Json(name = "search_query") final String searchQuery, @Json(name = "search_method") final SearchMethod searchMethod) {
        // The Kotlin intrinsic throws, naming the parameter, when a null is passed. No instance is
        // ever built with a null field.
        Intrinsics.checkNotNullParameter((Object)searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter((Object)searchMethod, "searchMethod");
        this.searchQuery = searchQuery;
        this.searchMethod = searchMethod;
    }
    
    @Override
    public String getSchema() {
        // This schema URI is fixed for every instance, whatever the query or method.
        return "iglu:com.torvera.global/user_search_context/jsonschema/2-0-3";
    }
    
    public final SearchMethod getSearchMethod() {
        return this.searchMethod;
    }
    
    public final String getSearchQuery() {
        return this.searchQuery;
    }
    
    public final UserSearchContext copy(@Json(name = "search_query") final String searchQuery, @Json(name = "search_method") final SearchMethod searchMethod) {
        Intrinsics.checkNotNullParameter((Object)searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter((Object)searchMethod, "searchMethod");
        return new UserSearchContext(searchQuery, searchMethod);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserSearchContext)) {
            return false;
        }
        final UserSearchContext userSearchContext = (UserSearchContext)o;
        // The query is compared by content and the method by identity, which is valid for enum
        // constants.
        return Intrinsics.areEqual((Object)this.searchQuery, (Object)userSearchContext.searchQuery) && this.searchMethod == userSearchContext.searchMethod;
    }
    
    @Override
    public int hashCode() {
        // Mixes the query hash and the method hash with the multiplier 31. The enum half uses an
        // identity hash, which stays stable within one run, and that is all equals needs.
        return this.searchQuery.hashCode() * 31 + this.searchMethod.hashCode();
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("UserSearchContext(searchQuery=");
        builder.append(this.searchQuery);
        builder.append(", searchMethod=");
        builder.append((Object)this.searchMethod);
        builder.append(')');
        return builder.toString();
    }
    
    @JsonClass(
        generateAdapter = false
    )
    public enum SearchMethod
    {
        @Json(name = "typed_query") 
        TYPED_QUERY("typed_query"), 
        @Json(name = "suggestion") 
        SUGGESTION("suggestion");
        
        private final String value;
        
        SearchMethod(final String value) {
            this.value = value;
        }
    }
}
