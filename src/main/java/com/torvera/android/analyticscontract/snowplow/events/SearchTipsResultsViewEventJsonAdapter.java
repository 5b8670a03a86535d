/*
 * Converts the tips-results view event to and from a JSON object keyed search_result_context,
 * offset_pagination_context and screen_context. Moshi supplies one delegate adapter per context
 * type, looked up once in the constructor. fromJson walks the object matching each key against a
 * prebuilt name list. It skips keys it does not know, throws on an explicit null and afterwards
 * throws if any of the three keys never appeared. toJson emits the three keys in a fixed order.
 * The event's activity is never part of the JSON.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTipsResultsViewEventJsonAdapter extends JsonAdapter<SearchTipsResultsViewEvent> {

    /**
     * The positions in this list (0 search result, 1 pagination, 2 screen) are the indexes
     * fromJson branches on, so the list and the branches must change together.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<SearchResultContext> searchResultContextAdapter;

    private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchTipsResultsViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("search_result_context", "offset_pagination_context", "screen_context");
        // The quoted text is only the message for a null result.
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_result_contex\u2026ntext\", \"screen_context\")");
        this.options = options;
        // The empty set means no qualifier annotations. The name passed last appears in Moshi's
        // error messages for this property.
        JsonAdapter<SearchResultContext> searchResultContextAdapter = moshi.adapter(SearchResultContext.class, SetsKt.emptySet(), "searchResultContext");
        Intrinsics.checkNotNullExpressionValue(searchResultContextAdapter, "moshi.adapter(SearchResu…), \"searchResultContext\")");
        this.searchResultContextAdapter = searchResultContextAdapter;
        JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter = moshi.adapter(OffsetPaginationContext.class, SetsKt.emptySet(), "offsetPaginationContext");
        Intrinsics.checkNotNullExpressionValue(offsetPaginationContextAdapter, "moshi.adapter(OffsetPagi…offsetPaginationContext\")");
        this.offsetPaginationContextAdapter = offsetPaginationContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchTipsResultsViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null doubles as "not yet seen"; the checks after the loop use it to detect absent keys.
        SearchResultContext searchResultContext = null;
        OffsetPaginationContext offsetPaginationContext = null;
        ScreenContext screenContext = null;
        // Keys may arrive in any order. A repeated key keeps its last value, because each match
        // simply reassigns the local.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // -1 means the name is not in options.
            if (index != -1) {
                if (index == 0) {
                    searchResultContext = this.searchResultContextAdapter.fromJson(reader);
                    // A present key whose value is JSON null is rejected here with unexpectedNull,
                    // distinct from the missingProperty error for an absent key.
                    if (searchResultContext == null) {
                        JsonDataException e = Util.unexpectedNull("searchResultContext", "search_result_context", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"searchRe…_result_context\", reader)");
                        throw e;
                    }
                } else if (index == 1) {
                    offsetPaginationContext = this.offsetPaginationContextAdapter.fromJson(reader);
                    if (offsetPaginationContext == null) {
                        JsonDataException e = Util.unexpectedNull("offsetPaginationContext", "offset_pagination_context", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"offsetPa…ext\",\n            reader)");
                        throw e;
                    }
                } else if (index == 2) {
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    if (screenContext == null) {
                        JsonDataException e = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw e;
                    }
                } else {
                    continue;
                }
            } else {
                // The name and then its value, including any nested structure, are dropped, so
                // unexpected fields are tolerated rather than failing.
                reader.skipName();
                reader.skipValue();
            }
        }
        // The closing brace is consumed before any required-field check runs.
        reader.endObject();
        // The checks run in order, so only the first absent key is reported. For example, input
        // with search_result_context and screen_context but no pagination key fails naming
        // offsetPaginationContext.
        if (searchResultContext == null) {
            JsonDataException e = Util.missingProperty("searchResultContext", "search_result_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"searchR…_result_context\", reader)");
            throw e;
        } else if (offsetPaginationContext == null) {
            JsonDataException e = Util.missingProperty("offsetPaginationContext", "offset_pagination_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"offsetP…ext\",\n            reader)");
            throw e;
        } else if (screenContext != null) {
            return new SearchTipsResultsViewEvent(searchResultContext, offsetPaginationContext, screenContext);
        } else {
            JsonDataException e = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
            throw e;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchTipsResultsViewEvent searchTipsResultsViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing a null event is refused; a caller that needs null must use this adapter through
        // nullSafe().
        if (searchTipsResultsViewEvent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // The output always has these three keys in this order, and the activity is not written.
        // Reading the JSON back rebuilds the activity through the constructor.
        writer.beginObject();
        writer.name("search_result_context");
        this.searchResultContextAdapter.toJson(writer, searchTipsResultsViewEvent.getSearchResultContext());
        writer.name("offset_pagination_context");
        this.offsetPaginationContextAdapter.toJson(writer, searchTipsResultsViewEvent.getOffsetPaginationContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, searchTipsResultsViewEvent.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 48 matches the output exactly: 21 characters for "GeneratedJsonAdapter(",
        // 26 for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(48);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchTipsResultsViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
