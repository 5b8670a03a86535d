/*
 * Converts a FirebaseInappMessageViewEvent to and from a JSON object with the keys
 * firebase_campaign_context and screen_context. The constructor gets one nested adapter per key
 * from Moshi, and fromJson and toJson hand each value to the matching adapter. fromJson accepts
 * the keys in any order and skips unknown ones. It requires the campaign context, while the screen
 * context may be absent or null. toJson always writes both keys.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.FirebaseCampaignContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseInappMessageViewEventJsonAdapter extends JsonAdapter<FirebaseInappMessageViewEvent> {
    private final JsonAdapter<FirebaseCampaignContext> firebaseCampaignContextAdapter;
    /**
     * Key table used by selectName; each name's position (0 campaign, 1 screen) is the index that
     * the fromJson branches test.
     */
    private final JsonReader.Options options;
    /**
     * Unlike the campaign adapter, a null result from this adapter is accepted by fromJson, so the
     * event may carry no screen context.
     */
    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    public FirebaseInappMessageViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("firebase_campaign_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"firebase_campaign_co\u2026,\n      \"screen_context\")");
        this.options = jsonOptions;
        JsonAdapter<FirebaseCampaignContext> campaignAdapter = moshi.adapter(FirebaseCampaignContext.class, SetsKt.emptySet(), "firebaseCampaignContext");
        Intrinsics.checkNotNullExpressionValue(campaignAdapter, "moshi.adapter(FirebaseCa\u2026firebaseCampaignContext\")");
        this.firebaseCampaignContextAdapter = campaignAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.nullableScreenContextAdapter = screenAdapter;
    }

    @Override
    public String toString() {
        // Capacity 51 is the exact result length: 21 characters of prefix, 29 of the class name
        // and 1 closing parenthesis.
        StringBuilder builder = new StringBuilder(51);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FirebaseInappMessageViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    @Override
    public FirebaseInappMessageViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start null, so after the loop a null means the key never appeared. A repeated key
        // overwrites the earlier value.
        FirebaseCampaignContext firebaseCampaignContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Unknown name: skip it together with its value.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                firebaseCampaignContext = this.firebaseCampaignContextAdapter.fromJson(reader);
                // An explicit JSON null for the required campaign context fails here with
                // unexpectedNull, not later as a missing property.
                if (firebaseCampaignContext == null) {
                    JsonDataException error = Util.unexpectedNull("firebaseCampaignContext", "firebase_campaign_context", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"firebase\u2026ext\",\n            reader)");
                    throw error;
                }
            } else if (index == 1) {
                // There is no null check here. A null screen_context value, or no such key at all,
                // leaves screenContext null, and it is passed to the constructor as is.
                screenContext = this.nullableScreenContextAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Reached when the object ended without firebase_campaign_context. For example,
        // {"screen_context":{...}} alone throws missingProperty.
        if (firebaseCampaignContext == null) {
            JsonDataException error = Util.missingProperty("firebaseCampaignContext", "firebase_campaign_context", reader);
            Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"firebas\u2026ext\",\n            reader)");
            throw error;
        }
        return new FirebaseInappMessageViewEvent(firebaseCampaignContext, screenContext);
    }

    @Override
    public void toJson(JsonWriter writer, FirebaseInappMessageViewEvent firebaseInappMessageViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused with a NullPointerException whose message points callers to
        // nullSafe() for nullable values.
        Objects.requireNonNull(firebaseInappMessageViewEvent, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("firebase_campaign_context");
        this.firebaseCampaignContextAdapter.toJson(writer, firebaseInappMessageViewEvent.getFirebaseCampaignContext());
        writer.name("screen_context");
        // The screen context may be null here; how a null is written is left to the screen-context
        // adapter.
        this.nullableScreenContextAdapter.toJson(writer, firebaseInappMessageViewEvent.getScreenContext());
        writer.endObject();
    }
}
