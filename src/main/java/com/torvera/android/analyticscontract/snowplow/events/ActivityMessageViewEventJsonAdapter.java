/*
 * Converts ActivityMessageViewEvent to and from a JSON object with two required keys,
 * activity_inbox_message_context and screen_context. The constructor fetches one Moshi adapter per
 * context type. fromJson walks the object's keys once, routing each recognised key to its adapter,
 * skipping other keys and refusing JSON nulls. Once the object closes, a missing key raises a
 * JsonDataException; otherwise the event is built through its constructor. toJson writes the two
 * keys in a fixed order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ActivityInboxMessageContext;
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

public final class ActivityMessageViewEventJsonAdapter extends JsonAdapter<ActivityMessageViewEvent> {
    private final JsonAdapter<ActivityInboxMessageContext> activityInboxMessageContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;
    /**
     * selectName returns 0 for activity_inbox_message_context, 1 for screen_context and -1 for
     * anything else. The branches in fromJson depend on this index order, so reordering the names
     * here requires swapping them too.
     */
    private final JsonReader.Options options = JsonReader.Options.of("activity_inbox_message_context", "screen_context");

    public ActivityMessageViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // No qualifier annotations are requested, and the last argument is the field name used in
        // errors reported by that adapter.
        JsonAdapter activityInboxMessageContextAdapter = moshi.adapter(ActivityInboxMessageContext.class, SetsKt.emptySet(), "activityInboxMessageContext");
        Intrinsics.checkNotNullExpressionValue(activityInboxMessageContextAdapter, "moshi.adapter(ActivityIn…vityInboxMessageContext\")");
        this.activityInboxMessageContextAdapter = activityInboxMessageContextAdapter;
        JsonAdapter screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public ActivityMessageViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ActivityInboxMessageContext activityInboxMessageContext = null;
        ScreenContext screenContext = null;
        // Keys may arrive in either order, so each matched value is held in a local and the event
        // is constructed only after the whole object has been read.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        ScreenContext fromJson = this.screenContextAdapter.fromJson(reader);
                        if (fromJson == null) {
                            // A null is refused per key, so the error carries the JSON name and
                            // the reader's path instead of surfacing later from the constructor's
                            // null check.
                            JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw unexpectedNull;
                        }
                        // A repeated key overwrites the earlier value, so the last occurrence
                        // wins.
                        screenContext = fromJson;
                    }
                } else {
                    ActivityInboxMessageContext readContext = this.activityInboxMessageContextAdapter.fromJson(reader);
                    if (readContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("activityInboxMessageContext", "activity_inbox_message_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"activity…message_context\", reader)");
                        throw unexpectedNull;
                    }
                    // Stored only after the null check, so a non-null local here always holds a
                    // real context.
                    activityInboxMessageContext = readContext;
                }
            } else {
                // An unrecognised key and its entire value are consumed so that the next hasNext
                // and selectName calls see the following name.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The message context is checked first, so when both keys are absent, as in {}, the error
        // names activity_inbox_message_context.
        if (activityInboxMessageContext == null) {
            JsonDataException missingProperty = Util.missingProperty("activityInboxMessageContext", "activity_inbox_message_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"activit…message_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new ActivityMessageViewEvent(activityInboxMessageContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, ActivityMessageViewEvent value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value != null) {
            // The output order is fixed whatever order the keys had when read, and the activity
            // name is not written.
            writer.beginObject();
            writer.name("activity_inbox_message_context");
            this.activityInboxMessageContextAdapter.toJson(writer, value.getActivityInboxMessageContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 46 matches the result length: 21 for the prefix, 24 for the class name and 1 for the
        // parenthesis.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ActivityMessageViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
