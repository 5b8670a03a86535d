/*
 * Maps SearchTipsQuerySubmitEvent to and from a JSON object holding tip_search_context and
 * screen_context. The constructor fetches a Moshi adapter for each context type and builds the key
 * options once. fromJson and toJson both reuse these, delegating the nested objects. Reading
 * allows any key order and ignores unknown keys, but a null or absent context raises a
 * JsonDataException naming the Java property and the JSON key. The activity label is never part of
 * the JSON.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.torvera.android.analyticscontract.snowplow.data.TipSearchContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTipsQuerySubmitEventJsonAdapter extends JsonAdapter<SearchTipsQuerySubmitEvent> {
    /**
     * Index 0 is tip_search_context and 1 is screen_context; keep this in step with the branches
     * in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    private final JsonAdapter<TipSearchContext> tipSearchContextAdapter;

    public SearchTipsQuerySubmitEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("tip_search_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"tip_search_context\",\n      \"screen_context\")");
        this.options = options;
        // The last argument is the Java property name used in this adapter's error messages; no
        // qualifiers apply.
        JsonAdapter<TipSearchContext> tipSearchContextAdapter = moshi.adapter(TipSearchContext.class, SetsKt.emptySet(), "tipSearchContext");
        Intrinsics.checkNotNullExpressionValue(tipSearchContextAdapter, "moshi.adapter(TipSearchC…et(), \"tipSearchContext\")");
        this.tipSearchContextAdapter = tipSearchContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public String toString() {
        // 48 = 21 prefix characters + 26 for the class name + 1 closing parenthesis.
        StringBuilder builder = new StringBuilder(48);
        builder.append("GeneratedJsonAdapter(");
        builder.append("SearchTipsQuerySubmitEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public SearchTipsQuerySubmitEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        TipSearchContext tipSearchContext = null;
        ScreenContext screenContext = null;
        // Walks the members in input order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        screenContext = this.screenContextAdapter.fromJson(reader);
                        // An explicit null is an error here, distinct from the missing-key error
                        // raised after the loop.
                        if (screenContext == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw unexpectedNull;
                        }
                    }
                } else {
                    tipSearchContext = this.tipSearchContextAdapter.fromJson(reader);
                    if (tipSearchContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("tipSearchContext", "tip_search_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"tipSearc…_search_context\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // Unknown members are dropped whole, name then value, so parsing continues with
                // the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked in key order: if both are absent, only tip_search_context is reported.
        if (tipSearchContext == null) {
            JsonDataException missingProperty = Util.missingProperty("tipSearchContext", "tip_search_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"tipSear…_search_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new SearchTipsQuerySubmitEvent(tipSearchContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, SearchTipsQuerySubmitEvent searchTipsQuerySubmitEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null events are refused; use nullSafe to allow null values.
        Objects.requireNonNull(searchTipsQuerySubmitEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Always writes exactly these two keys, in this order, each through its context adapter.
        writer.beginObject();
        writer.name("tip_search_context");
        this.tipSearchContextAdapter.toJson(writer, searchTipsQuerySubmitEvent.getTipSearchContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, searchTipsQuerySubmitEvent.getScreenContext());
        writer.endObject();
    }
}
