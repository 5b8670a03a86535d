/*
 * Converts ActivityInboxViewEvent to and from a JSON object whose only recognised key is
 * screen_context. The nested value goes to a ScreenContext adapter that is fetched from the Moshi
 * instance once, at construction. Reading skips unknown keys and rejects a null or absent
 * screen_context with a JsonDataException. It then rebuilds the event through its constructor, so
 * the activity name is never taken from JSON. Writing emits just the one key.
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

public final class ActivityInboxViewEventJsonAdapter extends JsonAdapter<ActivityInboxViewEvent> {
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * Lookup list for selectName: index 0 is screen_context, and any other name yields -1.
     */
    private final JsonReader.Options options =JsonReader.Options.of("screen_context");

    public ActivityInboxViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The empty set requests no qualifier annotations, and the last argument is the field name
        // Moshi uses when that adapter reports an error.
        JsonAdapter screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ActivityInboxViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    continue;
                } else {
                    ScreenContext fromJson = this.screenContextAdapter.fromJson(reader);
                    // A JSON null is rejected here rather than left to the constructor's check, so
                    // the error names both the property and the JSON key along with the reader's
                    // path.
                    if (fromJson == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpectedNull;
                    }
                    // If screen_context appears more than once, each later value overwrites the
                    // earlier one.
                    screenContext = fromJson;
                }
            } else {
                // An unknown key is consumed together with its whole value, nested objects
                // included, so the loop resumes on the next name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A value can be absent here only if the key never appeared. For example, {} or
        // {"other":1} ends in missingProperty below.
        if (screenContext != null) {
            return new ActivityInboxViewEvent(screenContext);
        }
        JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ActivityInboxViewEvent value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value != null) {
            // Only screen_context is written, because the activity is rebuilt by the constructor
            // when the JSON is read back.
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 44 is the exact result length: 21 characters for the prefix, 22 for the class name and 1
        // for the closing parenthesis.
        StringBuilder builder = new StringBuilder(44);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ActivityInboxViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
