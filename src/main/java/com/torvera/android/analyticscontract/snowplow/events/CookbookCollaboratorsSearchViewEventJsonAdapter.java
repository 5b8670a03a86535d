/*
 * Converts CookbookCollaboratorsSearchViewEvent to and from a JSON object with four snake_case
 * keys. The value under each key is handled by a sub-adapter that the constructor obtains from the
 * Moshi instance. fromJson reads keys in any order into locals and skips unknown keys. It rejects
 * explicit nulls for the three required contexts and, once the object closes, throws if any of
 * them never appeared; only screen_context may be absent or null. toJson writes the same four keys
 * in a fixed order through the same sub-adapters, so a value read by fromJson goes back out under
 * the same key names.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
import com.torvera.android.analyticscontract.snowplow.data.OffsetPaginationContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.SearchResultContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaboratorsSearchViewEventJsonAdapter
extends JsonAdapter<CookbookCollaboratorsSearchViewEvent> {
    /**
     * Key table for selectName. Its index order (0 search_result_context, 1
     * offset_pagination_context, 2 cookbook_context, 3 screen_context) is what the case numbers in
     * fromJson match, so reordering these strings without renumbering the cases would send values
     * to the wrong adapter.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<SearchResultContext> searchResultContextAdapter;
    private final JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter;
    private final JsonAdapter<CookbookContext> cookbookContextAdapter;
    /**
     * Adapter for the one optional field; fromJson stores whatever it returns, null included,
     * without a check.
     */
    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    /**
     * Each sub-adapter is looked up once here with an empty qualifier set and then reused for
     * every read and write; the not-null checks make construction fail if a lookup yields null.
     */
    public CookbookCollaboratorsSearchViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("search_result_context", "offset_pagination_context", "cookbook_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"search_result_contex\u2026ntext\", \"screen_context\")");
        this.options = options;
        JsonAdapter<SearchResultContext> searchResultContextAdapter = moshi.adapter(SearchResultContext.class, SetsKt.emptySet(), "searchResultContext");
        Intrinsics.checkNotNullExpressionValue(searchResultContextAdapter, "moshi.adapter(SearchResu\u2026), \"searchResultContext\")");
        this.searchResultContextAdapter = searchResultContextAdapter;
        JsonAdapter<OffsetPaginationContext> offsetPaginationContextAdapter = moshi.adapter(OffsetPaginationContext.class, SetsKt.emptySet(), "offsetPaginationContext");
        Intrinsics.checkNotNullExpressionValue(offsetPaginationContextAdapter, "moshi.adapter(OffsetPagi\u2026offsetPaginationContext\")");
        this.offsetPaginationContextAdapter = offsetPaginationContextAdapter;
        JsonAdapter<CookbookContext> cookbookContextAdapter = moshi.adapter(CookbookContext.class, SetsKt.emptySet(), "cookbookContext");
        Intrinsics.checkNotNullExpressionValue(cookbookContextAdapter, "moshi.adapter(CookbookCo\u2026Set(), \"cookbookContext\")");
        this.cookbookContextAdapter = cookbookContextAdapter;
        JsonAdapter<ScreenContext> nullableScreenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(nullableScreenContextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.nullableScreenContextAdapter = nullableScreenContextAdapter;
    }

    @Override
    public CookbookCollaboratorsSearchViewEvent fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Null means "not seen yet". For the three required fields a null can only survive the
        // loop if the key never appeared, because an explicit JSON null throws inside the loop.
        SearchResultContext searchResultContext = null;
        OffsetPaginationContext offsetPaginationContext = null;
        CookbookContext cookbookContext = null;
        ScreenContext screenContext = null;
        readLoop: while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                default: {
                    continue readLoop;
                }
                // selectName returns -1 without consuming the name, so the name is skipped before
                // its value; e.g. {"extra":1,...} discards both "extra" and 1 and moves on to the
                // next key.
                case -1: {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue readLoop;
                }
                case 0: {
                    // A repeated key is read again and the later value replaces the earlier one.
                    searchResultContext = this.searchResultContextAdapter.fromJson(jsonReader);
                    if (searchResultContext == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("searchResultContext", "search_result_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"searchRe\u2026_result_context\", reader)");
                        throw jsonDataException;
                    }
                    continue readLoop;
                }
                case 1: {
                    offsetPaginationContext = this.offsetPaginationContextAdapter.fromJson(jsonReader);
                    if (offsetPaginationContext == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("offsetPaginationContext", "offset_pagination_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"offsetPa\u2026ext\",\n            reader)");
                        throw jsonDataException;
                    }
                    continue readLoop;
                }
                case 2: {
                    cookbookContext = this.cookbookContextAdapter.fromJson(jsonReader);
                    if (cookbookContext == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("cookbookContext", "cookbook_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"cookbook\u2026ookbook_context\", reader)");
                        throw jsonDataException;
                    }
                    continue readLoop;
                }
                // Index 3 leaves the switch and reaches the screen_context read below it, the only
                // path to that statement.
                case 3: 
            }
            // No null check here: a JSON null for screen_context, or a later duplicate holding
            // null, leaves screenContext null.
            screenContext = this.nullableScreenContextAdapter.fromJson(jsonReader);
        }
        jsonReader.endObject();
        // The checks run in this order, so when several required keys are absent the error names
        // search_result_context first; an input of {} fails here.
        if (searchResultContext == null) {
            JsonDataException jsonDataException = Util.missingProperty("searchResultContext", "search_result_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"searchR\u2026_result_context\", reader)");
            throw jsonDataException;
        }
        if (offsetPaginationContext == null) {
            JsonDataException jsonDataException = Util.missingProperty("offsetPaginationContext", "offset_pagination_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"offsetP\u2026ext\",\n            reader)");
            throw jsonDataException;
        }
        if (cookbookContext == null) {
            JsonDataException jsonDataException = Util.missingProperty("cookbookContext", "cookbook_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"cookboo\u2026ookbook_context\", reader)");
            throw jsonDataException;
        }
        return new CookbookCollaboratorsSearchViewEvent(searchResultContext, offsetPaginationContext, cookbookContext, screenContext);
    }

    /**
     * Writes every key, including screen_context, whether or not its value is null, and leaves
     * null handling to that sub-adapter and the writer.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, CookbookCollaboratorsSearchViewEvent object) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event is refused outright; writing null needs the nullSafe wrapper named in the
        // message.
        if (object == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("search_result_context");
        this.searchResultContextAdapter.toJson(jsonWriter, object.getSearchResultContext());
        jsonWriter.name("offset_pagination_context");
        this.offsetPaginationContextAdapter.toJson(jsonWriter, object.getOffsetPaginationContext());
        jsonWriter.name("cookbook_context");
        this.cookbookContextAdapter.toJson(jsonWriter, object.getCookbookContext());
        jsonWriter.name("screen_context");
        this.nullableScreenContextAdapter.toJson(jsonWriter, object.getScreenContext());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 58 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 36
        // for the class name and 1 for the closing parenthesis.
        String string = new StringBuilder(58).append("GeneratedJsonAdapter(").append("CookbookCollaboratorsSearchViewEvent").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
