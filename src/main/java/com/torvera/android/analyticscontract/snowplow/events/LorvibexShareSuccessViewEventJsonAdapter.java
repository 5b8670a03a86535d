/*
 * Turns LorvibexShareSuccessViewEvent into JSON and back, using two context adapters resolved from
 * Moshi once, when this adapter is built. In fromJson each key is matched against the option list
 * and routed to the matching context adapter. The result is held in a local until the object
 * closes, and only then is the event built from both values. toJson writes lorvibex_context and
 * then screen_context. The activity is not part of the JSON, because the event constructor
 * recreates it on every read.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.LorvibexContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the event as an object with the keys lorvibex_context and screen_context. Both
 * keys are required and neither may be null. Other keys are skipped.
 */
public final class LorvibexShareSuccessViewEventJsonAdapter extends JsonAdapter<LorvibexShareSuccessViewEvent> {
    private final JsonReader.Options options;
    /**
     * Fetched once and reused, so no fromJson or toJson call performs an adapter lookup.
     */
    private final JsonAdapter<LorvibexContext> lorvibexContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public LorvibexShareSuccessViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each name's position here is the index tested in fromJson: 0 is lorvibex_context and 1
        // is screen_context. Reordering these names without changing the branches would swap the
        // fields.
        JsonReader.Options names = JsonReader.Options.of("lorvibex_context", "screen_context");
        // Throws if Options.of returned null; the message is the text of the source expression.
        Intrinsics.checkNotNullExpressionValue(names, "of(\"lorvibex_context\",\n      \"screen_context\")");
        this.options = names;
        // An empty annotation set asks Moshi for the unqualified adapter of each context type.
        JsonAdapter<LorvibexContext> lorvibexAdapter = moshi.adapter(LorvibexContext.class, SetsKt.emptySet(), "lorvibexContext");
        Intrinsics.checkNotNullExpressionValue(lorvibexAdapter, "moshi.adapter(LorvibexCo…Set(), \"lorvibexContext\")");
        this.lorvibexContextAdapter = lorvibexAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public LorvibexShareSuccessViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        LorvibexContext lorvibexContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // selectName returns -1 for a name outside the option list, 0 for lorvibex_context and
            // 1 for screen_context.
            if (index != -1) {
                if (index != 0) {
                    // The assignment happens inside the condition, so a repeated key overwrites
                    // the earlier value and the last one wins. A JSON null throws at once rather
                    // than reaching the missing-key checks.
                    if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("screenContext", "screen_context", reader);
                    }
                } else if ((lorvibexContext = this.lorvibexContextAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("lorvibexContext", "lorvibex_context", reader);
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // These checks run after every key is consumed, so key order in the input does not matter.
        // If both keys are missing, the error names lorvibex_context.
        if (lorvibexContext == null) {
            throw Util.missingProperty("lorvibexContext", "lorvibex_context", reader);
        } else if (screenContext != null) {
            return new LorvibexShareSuccessViewEvent(lorvibexContext, screenContext);
        } else {
            throw Util.missingProperty("screenContext", "screen_context", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, LorvibexShareSuccessViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws NullPointerException with this message before anything is written,
        // so the writer is left untouched.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("lorvibex_context");
        this.lorvibexContextAdapter.toJson(writer, value_.getLorvibexContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 51 is the exact length: 21 for the prefix, 29 for the class name and 1 for the
        // closing parenthesis.
        StringBuilder builder = new StringBuilder(51);
        builder.append("GeneratedJsonAdapter(");
        builder.append("LorvibexShareSuccessViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
