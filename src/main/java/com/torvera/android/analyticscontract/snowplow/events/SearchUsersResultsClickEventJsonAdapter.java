/*
 * Converts SearchUsersResultsClickEvent to and from a JSON object keyed interacted_user_context,
 * search_result_item_context and screen_context. The constructor fetches one nested Moshi adapter
 * per context and builds the key table. Every toJson and fromJson call then shares these final
 * fields. toJson writes the three keys in a fixed order through the nested adapters. fromJson
 * accepts the keys in any order and skips unrecognised ones. It constructs the event only after
 * the object closes, and only if all three keys were present and non-null; each failure on these
 * keys is a JsonDataException naming both the property and the JSON key.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultItemContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchUsersResultsClickEventJsonAdapter extends JsonAdapter<SearchUsersResultsClickEvent> {
    /**
     * Positions 0, 1 and 2 map to interacted_user_context, search_result_item_context and
     * screen_context. The nested index tests in fromJson rely on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;
    private final JsonAdapter<SearchResultItemContext> searchResultItemContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchUsersResultsClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("interacted_user_context", "search_result_item_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"interacted_user_cont…ntext\", \"screen_context\")");
        this.options = selectOptions;
        // Each lookup passes no qualifier annotations plus the Java property name, which Moshi
        // uses in its error message if no adapter exists for the type.
        JsonAdapter<InteractedUserContext> interactedUserContextJsonAdapter = moshi.adapter(InteractedUserContext.class, SetsKt.emptySet(), "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(interactedUserContextJsonAdapter, "moshi.adapter(Interacted… \"interactedUserContext\")");
        this.interactedUserContextAdapter = interactedUserContextJsonAdapter;
        JsonAdapter<SearchResultItemContext> searchResultItemContextJsonAdapter = moshi.adapter(SearchResultItemContext.class, SetsKt.emptySet(), "searchResultItemContext");
        Intrinsics.checkNotNullExpressionValue(searchResultItemContextJsonAdapter, "moshi.adapter(SearchResu…searchResultItemContext\")");
        this.searchResultItemContextAdapter = searchResultItemContextJsonAdapter;
        JsonAdapter<ScreenContext> screenContextJsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextJsonAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextJsonAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchUsersResultsClickEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null event throws NullPointerException; wrapping this adapter with nullSafe()
        // is the way to emit JSON null.
        if (value_ != null) {
            writer.beginObject();
            // Output order is fixed whatever the field order is. The getters cannot return null
            // because the event constructor rejects null contexts.
            writer.name("interacted_user_context");
            this.interactedUserContextAdapter.toJson(writer, value_.getInteractedUserContext());
            writer.name("search_result_item_context");
            this.searchResultItemContextAdapter.toJson(writer, value_.getSearchResultItemContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public SearchUsersResultsClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null here means the key has not been seen yet, which the checks after the loop rely on.
        InteractedUserContext interactedUserContext = null;
        SearchResultItemContext searchResultItemContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Returns 0 to 2 for a known key and -1 otherwise. The branches below test 0, then 1,
            // then 2.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // For example, {"screen_context": null} fails here with unexpectedNull
                            // rather than later as a missing property.
                            screenContext = this.screenContextAdapter.fromJson(reader);
                            if (screenContext == null) {
                                JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                                throw exception;
                            }
                        }
                    } else {
                        // If the key appears twice, this assignment replaces the earlier value, so
                        // the last one in the object is used.
                        searchResultItemContext = this.searchResultItemContextAdapter.fromJson(reader);
                        if (searchResultItemContext == null) {
                            JsonDataException exception = Util.unexpectedNull("searchResultItemContext", "search_result_item_context", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"searchRe…ext\",\n            reader)");
                            throw exception;
                        }
                    }
                } else {
                    interactedUserContext = this.interactedUserContextAdapter.fromJson(reader);
                    if (interactedUserContext == null) {
                        JsonDataException exception = Util.unexpectedNull("interactedUserContext", "interacted_user_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"interact…ed_user_context\", reader)");
                        throw exception;
                    }
                }
            } else {
                // Skipping both name and value consumes a nested object under an unknown key
                // completely, keeping the reader aligned for the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        // After the closing brace is consumed, missing keys are checked in field order. An object
        // holding only screen_context reports interacted_user_context as missing.
        reader.endObject();
        if (interactedUserContext == null) {
            JsonDataException exception = Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"interac…ed_user_context\", reader)");
            throw exception;
        } else if (searchResultItemContext == null) {
            JsonDataException exception = Util.missingProperty("searchResultItemContext", "search_result_item_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"searchR…ext\",\n            reader)");
            throw exception;
        } else if (screenContext != null) {
            // Reached only when all three locals are non-null, so the constructor's null checks
            // cannot fail here.
            return new SearchUsersResultsClickEvent(interactedUserContext, searchResultItemContext, screenContext);
        } else {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw exception;
        }
    }

    public String toString() {
        // Capacity 50 is 21 characters of GeneratedJsonAdapter(, 28 of the event name, and 1 for
        // the closing parenthesis.
        StringBuilder builder = new StringBuilder(50);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchUsersResultsClickEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
