/*
 * Converts the dwell event to and from a JSON object with the keys dwell_context and
 * screen_context, each value handled by an adapter fetched once from Moshi in the constructor.
 * fromJson walks every key and matches it against a fixed option list whose positions decide the
 * field. It skips unknown keys, throws on an explicit null, and checks that both fields arrived
 * only after the object closes. toJson always writes both keys in that order. The activity is not
 * serialized, because the event constructor recreates it.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.DwellContext;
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

public final class DwellDwellEventJsonAdapter extends JsonAdapter<DwellDwellEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<DwellContext> dwellContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public DwellDwellEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Position matters: selectName returns 0 for dwell_context and 1 for screen_context, and
        // the branches in fromJson depend on that.
        JsonReader.Options names = JsonReader.Options.of("dwell_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"dwell_context\", \"screen_context\")");
        this.options = names;
        // An empty annotation set means the unqualified adapter for each context type is used.
        JsonAdapter<DwellContext> dwellAdapter = moshi.adapter(DwellContext.class, SetsKt.emptySet(), "dwellContext");
        Intrinsics.checkNotNullExpressionValue(dwellAdapter, "moshi.adapter(DwellConte…ptySet(), \"dwellContext\")");
        this.dwellContextAdapter = dwellAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public DwellDwellEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        DwellContext dwellContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // Index 1 reads screen_context, and index 0 falls to the else branch for
                // dwell_context. A key repeated in the input is read again, and the later value
                // wins.
                if (index != 0) {
                    if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                        throw Util.unexpectedNull("screenContext", "screen_context", reader);
                    }
                } else if ((dwellContext = this.dwellContextAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("dwellContext", "dwell_context", reader);
                }
            } else {
                // Unknown name: skip it together with its value
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Missing keys are checked dwell first, so input with neither key reports dwell_context.
        // An object holding only dwell_context reaches the last branch and reports screen_context.
        if (dwellContext == null) {
            throw Util.missingProperty("dwellContext", "dwell_context", reader);
        } else if (screenContext != null) {
            return new DwellDwellEvent(dwellContext, screenContext);
        } else {
            throw Util.missingProperty("screenContext", "screen_context", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, DwellDwellEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("dwell_context");
        this.dwellContextAdapter.toJson(writer, value_.getDwellContext());
        writer.name("screen_context");
        this.screenContextAdapter.toJson(writer, value_.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 37 matches the result exactly: 21 for the prefix, 15 for the class name and 1
        // for the parenthesis.
        StringBuilder builder = new StringBuilder(37);
        builder.append("GeneratedJsonAdapter(");
        builder.append("DwellDwellEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
