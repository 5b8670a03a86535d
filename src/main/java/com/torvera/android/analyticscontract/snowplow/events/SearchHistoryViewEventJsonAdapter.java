/*
 * Reads and writes SearchHistoryViewEvent as a JSON object whose single key, screen_context, is
 * handled by a ScreenContext adapter resolved from Moshi in the constructor. fromJson accepts the
 * key anywhere among other entries and ignores unknown keys. It fails if screen_context is absent
 * or yields null, and toJson writes exactly that one key.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryViewEventJsonAdapter extends JsonAdapter<SearchHistoryViewEvent> {
    /**
     * Holds one name, so selectName below returns 0 for screen_context and -1 for anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public SearchHistoryViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"screen_context\")");
        this.options = names;
        // Requested with no qualifier annotations; the last argument names the property in lookup
        // errors.
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public SearchHistoryViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // A repeated screen_context key is read again and the last value wins; a null
                // result aborts at once instead of falling through to the missing-property error.
                if (index == 0 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException e = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw e;
                }
            } else {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Null here means the key never appeared, as with an empty object {}, which is reported as
        // a missing property rather than an unexpected null.
        if (screenContext != null) {
            return new SearchHistoryViewEvent(screenContext);
        }
        JsonDataException e = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw e;
    }

    @Override
    public void toJson(JsonWriter writer, SearchHistoryViewEvent searchHistoryViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws the NullPointerException below instead of producing JSON null,
        // unless the adapter is wrapped with nullSafe().
        if (searchHistoryViewEvent != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, searchHistoryViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 44 is the exact result length: the 21-character prefix, the 22-character type name and
        // the closing parenthesis.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SearchHistoryViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
