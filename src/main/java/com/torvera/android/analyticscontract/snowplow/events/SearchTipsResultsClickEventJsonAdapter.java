/*
 * Converts the tips-results click event to and from a JSON object with the keys tip_context,
 * search_result_item_context and screen_context. The constructor asks Moshi once for a delegate
 * adapter per context type and keeps them in fields. fromJson reads the keys in any order, skips
 * unknown keys, rejects an explicit null and then requires all three before calling the event
 * constructor. toJson writes the three keys in a fixed order through the same delegates. The
 * event's activity never appears in the JSON.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultItemContext;
import com.torvera.android.analyticscontract.snowplow.data.TipContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTipsResultsClickEventJsonAdapter extends JsonAdapter<SearchTipsResultsClickEvent> {

    /**
     * selectName returns a key's position in this list, so 0, 1 and 2 must stay in step with the
     * branches in fromJson. Reordering the names in of() without reordering the branches would
     * route values to the wrong adapter.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<TipContext> tipContextAdapter;

    private final JsonAdapter<SearchResultItemContext> searchResultItemContextAdapter;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchTipsResultsClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("tip_context", "search_result_item_context", "screen_context");
        // The string is only the message used if the value is null; it is not read as data.
        Intrinsics.checkNotNullExpressionValue(options, "of(\"tip_context\",\n      \u2026ntext\", \"screen_context\")");
        this.options = options;
        // The empty set means no qualifier annotations. The last argument is the property name
        // Moshi uses in its error messages.
        JsonAdapter<TipContext> tipContextAdapter = moshi.adapter(TipContext.class, SetsKt.emptySet(), "tipContext");
        Intrinsics.checkNotNullExpressionValue(tipContextAdapter, "moshi.adapter(TipContext\u2026emptySet(), \"tipContext\")");
        this.tipContextAdapter = tipContextAdapter;
        JsonAdapter<SearchResultItemContext> searchResultItemContextAdapter = moshi.adapter(SearchResultItemContext.class, SetsKt.emptySet(), "searchResultItemContext");
        Intrinsics.checkNotNullExpressionValue(searchResultItemContextAdapter, "moshi.adapter(SearchResu…searchResultItemContext\")");
        this.searchResultItemContextAdapter = searchResultItemContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchTipsResultsClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null here also means "key not seen yet", which the checks after the loop rely on.
        TipContext tipContext = null;
        SearchResultItemContext searchResultItemContext = null;
        ScreenContext screenContext = null;
        // The loop consumes every name/value pair, so key order in the input does not matter. If a
        // key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index == 0) {
                    tipContext = this.tipContextAdapter.fromJson(reader);
                    // An explicit JSON null fails here with unexpectedNull. A key that is absent
                    // is caught only after the loop, with missingProperty.
                    if (tipContext == null) {
                        JsonDataException e = Util.unexpectedNull("tipContext", "tip_context", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"tipConte…\", \"tip_context\", reader)");
                        throw e;
                    }
                } else if (index == 1) {
                    searchResultItemContext = this.searchResultItemContextAdapter.fromJson(reader);
                    if (searchResultItemContext == null) {
                        JsonDataException e = Util.unexpectedNull("searchResultItemContext", "search_result_item_context", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"searchRe…ext\",\n            reader)");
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
                // An unknown key and its whole value, even a nested object, are discarded so that
                // extra fields do not fail the parse.
                reader.skipName();
                reader.skipValue();
            }
        }
        // The object is closed before the required-field checks, so the error raised for a missing
        // key comes after the whole object has been read.
        reader.endObject();
        // The keys are checked in the order tip, search result item, screen, and only the first
        // missing one is reported. For example, an object holding only screen_context fails naming
        // tipContext.
        if (tipContext == null) {
            JsonDataException e = Util.missingProperty("tipContext", "tip_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"tipCont…\", \"tip_context\", reader)");
            throw e;
        } else if (searchResultItemContext == null) {
            JsonDataException e = Util.missingProperty("searchResultItemContext", "search_result_item_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"searchR…ext\",\n            reader)");
            throw e;
        } else if (screenContext != null) {
            return new SearchTipsResultsClickEvent(tipContext, searchResultItemContext, screenContext);
        } else {
            JsonDataException e = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
            throw e;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchTipsResultsClickEvent searchTipsResultsClickEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused outright. Callers that need to write null must wrap this adapter
        // with nullSafe().
        if (searchTipsResultsClickEvent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Only the three contexts are written, so a JSON round trip keeps them. The activity comes
        // back from the constructor, not from the JSON.
        writer.beginObject();
        writer.name("tip_context");
        this.tipContextAdapter.toJson(writer, searchTipsResultsClickEvent.getTipContext());
        writer.name("search_result_item_context");
        this.searchResultItemContextAdapter.toJson(writer, searchTipsResultsClickEvent.getSearchResultItemContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, searchTipsResultsClickEvent.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 49 is the exact output length: "GeneratedJsonAdapter(" is 21 characters,
        // the class name 27 and the closing parenthesis 1.
        StringBuilder builder = new StringBuilder(49);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchTipsResultsClickEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
