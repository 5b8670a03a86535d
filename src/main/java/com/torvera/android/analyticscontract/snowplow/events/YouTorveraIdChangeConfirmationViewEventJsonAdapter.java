/*
 * Serialises YouTorveraIdChangeConfirmationViewEvent by writing one name, "screen_context", and
 * passing the value to a ScreenContext adapter obtained from Moshi at construction. Deserialising
 * walks the object's keys, keeps the last screen_context value and skips the rest. It then builds
 * the event, or throws JsonDataException if the value was null or absent. The options and the
 * nested adapter are the only state, fixed after construction and shared by both directions.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts YouTorveraIdChangeConfirmationViewEvent to and from a JSON object with the single key
 * "screen_context". Extra keys in the input are tolerated and dropped.
 */
public final class YouTorveraIdChangeConfirmationViewEventJsonAdapter extends JsonAdapter<YouTorveraIdChangeConfirmationViewEvent> {

    /**
     * Prepared matcher for the single known key. selectName returns 0 for "screen_context" and -1
     * for anything else.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public YouTorveraIdChangeConfirmationViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"screen_context\")");
        this.options = options;
        // Obtained once so that each call reuses it. The empty annotation set selects the plain
        // ScreenContext adapter, and the last argument names the field if Moshi cannot create it.
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override
    public YouTorveraIdChangeConfirmationViewEvent fromJson(JsonReader jsonReader) throws IOException {
        YouTorveraIdChangeConfirmationViewEvent youTorveraIdChangeConfirmationViewEvent;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        ScreenContext screenContext = null;
        while (jsonReader.hasNext()) {
            // Index 0 is the only value other than -1 this can return, because the options hold a
            // single name.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // The nested adapter is assigned and tested in one step. A JSON null throws at
                // once with both the property name and the JSON name.
                if (selectName == 0 && (screenContext = this.screenContextAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // A non-matching name stays unread after selectName, so skipName must come before
                // skipValue. A nested unknown value such as {"a": [1, 2]} is skipped whole.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // The closing brace is consumed first, so a missing key fails only after the entire object
        // has been read.
        jsonReader.endObject();
        if (screenContext != null) {
            youTorveraIdChangeConfirmationViewEvent = new YouTorveraIdChangeConfirmationViewEvent(screenContext);
        } else {
            // Covers input that never had the key, such as {} or {"other": 3}.
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
        return youTorveraIdChangeConfirmationViewEvent;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, YouTorveraIdChangeConfirmationViewEvent youTorveraIdChangeConfirmationViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event throws NullPointerException instead of producing JSON null. Wrapping with
        // nullSafe() is the way to allow it.
        if (youTorveraIdChangeConfirmationViewEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, youTorveraIdChangeConfirmationViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // The capacity of 61 equals the result's length: 21 for "GeneratedJsonAdapter(", 39 for
        // the class name and 1 for ')'.
        StringBuilder builder = new StringBuilder(61).append("GeneratedJsonAdapter(");
        builder.append("YouTorveraIdChangeConfirmationViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
