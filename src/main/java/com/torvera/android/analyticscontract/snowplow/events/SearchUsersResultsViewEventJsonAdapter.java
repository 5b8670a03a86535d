/*
 * Converts SearchUsersResultsViewEvent to and from a JSON object with the keys
 * search_result_context, offset_pagination_context and screen_context. The constructor resolves
 * one nested Moshi adapter per context and builds the key table. All later calls share these as
 * final fields. toJson writes the keys in a fixed order. fromJson reads them in any order,
 * discards unknown keys and validates only after the object is closed. A JSON null value is
 * reported as unexpectedNull, and an absent key as missingProperty, both as JsonDataException.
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

public final class SearchUsersResultsViewEventJsonAdapter extends JsonAdapter<SearchUsersResultsViewEvent> {
    /**
     * selectName maps search_result_context to 0, offset_pagination_context to 1 and
     * screen_context to 2. fromJson's branches depend on these positions.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<SearchResultContext> searchResultContextAdapter;

    public SearchUsersResultsViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("search_result_context", "offset_pagination_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"search_result_contex…ntext\", \"screen_context\")");
        this.options = selectOptions;
        // No qualifier annotations are passed, and the property name argument is used by Moshi
        // only to describe a failed lookup.
        JsonAdapter<SearchResultContext> searchResultContextJsonAdapter = moshi.adapter(SearchResultContext.class, SetsKt.emptySet(), "searchResultContext");
        Intrinsics.checkNotNullExpressionValue(searchResultContextJsonAdapter, "moshi.adapter(SearchResu…), \"searchResultContext\")");
        this.searchResultContextAdapter = searchResultContextJsonAdapter;
        JsonAdapter<OffsetPaginationContext> offsetPaginationContextJsonAdapter = moshi.adapter(OffsetPaginationContext.class, SetsKt.emptySet(), "offsetPaginationContext");
        Intrinsics.checkNotNullExpressionValue(offsetPaginationContextJsonAdapter, "moshi.adapter(OffsetPagi…offsetPaginationContext\")");
        this.offsetPaginationContextAdapter = offsetPaginationContextJsonAdapter;
        JsonAdapter<ScreenContext> screenContextJsonAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextJsonAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextJsonAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, SearchUsersResultsViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event causes a NullPointerException; nullSafe() must wrap this adapter wherever
        // the value may be absent.
        if (value_ != null) {
            writer.beginObject();
            // The keys always come out in this order, and each value is a non-null context because
            // the event constructor enforces it.
            writer.name("search_result_context");
            this.searchResultContextAdapter.toJson(writer, value_.getSearchResultContext());
            writer.name("offset_pagination_context");
            this.offsetPaginationContextAdapter.toJson(writer, value_.getOffsetPaginationContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public SearchUsersResultsViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Each local stays null until its key is read, so null after the loop signals a missing
        // key.
        SearchResultContext searchResultContext = null;
        OffsetPaginationContext offsetPaginationContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // A key outside the table yields -1; the nested tests below then check 0, 1 and 2 in
            // turn.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            screenContext = this.screenContextAdapter.fromJson(reader);
                            if (screenContext == null) {
                                JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                                throw exception;
                            }
                        }
                    } else {
                        // A repeated offset_pagination_context overwrites the earlier value. An
                        // explicit null, as in {"offset_pagination_context": null}, throws here
                        // instead of being reported as missing.
                        offsetPaginationContext = this.offsetPaginationContextAdapter.fromJson(reader);
                        if (offsetPaginationContext == null) {
                            JsonDataException exception = Util.unexpectedNull("offsetPaginationContext", "offset_pagination_context", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"offsetPa…ext\",\n            reader)");
                            throw exception;
                        }
                    }
                } else {
                    searchResultContext = this.searchResultContextAdapter.fromJson(reader);
                    if (searchResultContext == null) {
                        JsonDataException exception = Util.unexpectedNull("searchResultContext", "search_result_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"searchRe…_result_context\", reader)");
                        throw exception;
                    }
                }
            } else {
                // Consuming both the unknown name and its full value keeps the reader aligned,
                // even when the value is a nested object or array.
                reader.skipName();
                reader.skipValue();
            }
        }
        // Missing keys are checked after the closing brace in field order. An object holding only
        // screen_context reports search_result_context first.
        reader.endObject();
        if (searchResultContext == null) {
            JsonDataException exception = Util.missingProperty("searchResultContext", "search_result_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"searchR…_result_context\", reader)");
            throw exception;
        } else if (offsetPaginationContext == null) {
            JsonDataException exception = Util.missingProperty("offsetPaginationContext", "offset_pagination_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"offsetP…ext\",\n            reader)");
            throw exception;
        } else if (screenContext != null) {
            // Reached only with all three values non-null, so the event constructor's checks pass.
            return new SearchUsersResultsViewEvent(searchResultContext, offsetPaginationContext, screenContext);
        } else {
            JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw exception;
        }
    }

    public String toString() {
        // Capacity 49 matches the result exactly: 21 characters of GeneratedJsonAdapter(, 27 of
        // the event name, and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(49);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchUsersResultsViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
