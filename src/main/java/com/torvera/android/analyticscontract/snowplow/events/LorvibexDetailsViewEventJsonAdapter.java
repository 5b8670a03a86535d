/*
 * Converts LorvibexDetailsViewEvent to and from a JSON object keyed "lorvibex_context" and
 * "screen_context". The constructor fetches one adapter per context type from Moshi and keeps both
 * for all later calls. fromJson walks the object's keys, fills a local slot for each known key and
 * skips the rest. Only after the closing brace does it check that both slots are filled. toJson
 * always writes the two keys in a fixed order, lorvibex first.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.LorvibexContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

/**
 * Maps LorvibexDetailsViewEvent to an object with two required keys, accepted in any order.
 */
public final class LorvibexDetailsViewEventJsonAdapter extends JsonAdapter<LorvibexDetailsViewEvent> {
    /**
     * Built once and reused by every fromJson call, because selectName matches names against this
     * prepared list.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<LorvibexContext> lorvibexContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public LorvibexDetailsViewEventJsonAdapter(Moshi moshi) {
        // Indices from selectName follow this order: 0 is "lorvibex_context" and 1 is
        // "screen_context". Reordering this list breaks the branches below.
        JsonReader.Options options = JsonReader.Options.of("lorvibex_context", "screen_context");
        this.options = options;
        // Each nested adapter is resolved once, with no qualifier annotations, and reused for
        // every read and write.
        JsonAdapter<LorvibexContext> lorvibexAdapter = moshi.adapter(LorvibexContext.class, SetsKt.emptySet(), "lorvibexContext");
        this.lorvibexContextAdapter = lorvibexAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public LorvibexDetailsViewEvent fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        LorvibexContext lorvibexContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown property: skip its name and value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                lorvibexContext = this.lorvibexContextAdapter.fromJson(reader);
                // A JSON null for this key is rejected at once rather than treated as an absent
                // key.
                if (lorvibexContext == null) {
                    JsonDataException error = Util.unexpectedNull("lorvibexContext", "lorvibex_context", reader);
                    throw error;
                }
            } else if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                JsonDataException error = Util.unexpectedNull("screenContext", "screen_context", reader);
                throw error;
            }
        }
        reader.endObject();
        // Missing keys are checked after endObject, so either key may come last. When both are
        // absent, the error names "lorvibex_context".
        if (lorvibexContext == null) {
            JsonDataException error = Util.missingProperty("lorvibexContext", "lorvibex_context", reader);
            throw error;
        } else if (screenContext != null) {
            return new LorvibexDetailsViewEvent(lorvibexContext, screenContext);
        } else {
            JsonDataException error = Util.missingProperty("screenContext", "screen_context", reader);
            throw error;
        }
    }

    @Override
    public void toJson(JsonWriter writer, LorvibexDetailsViewEvent value_) throws IOException {
        // A null event fails with NullPointerException before beginObject, so no partial object is
        // written.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // The written key order does not depend on the order of any input. fromJson accepts either
        // order, so the two methods stay compatible.
        writer.name("lorvibex_context");
        this.lorvibexContextAdapter.toJson(writer, value_.getLorvibexContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // A capacity of 46 matches the result exactly: 21 prefix characters, 24 in the class name
        // and the closing parenthesis.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("LorvibexDetailsViewEvent");
        builder.append(')');
        return builder.toString();
    }
}
