/*
 * Reads and writes FirebaseInappMessageOkClickEvent as a JSON object whose
 * firebase_campaign_context key is required and whose screen_context key is optional, using Moshi.
 * Key options and both context adapters are resolved once in the constructor and shared by every
 * fromJson and toJson call. fromJson gathers values into locals while iterating keys and builds
 * the event only after endObject. A null campaign value throws inside the loop, an absent campaign
 * throws after it, and the screen context may be absent or null.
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

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseInappMessageOkClickEventJsonAdapter extends JsonAdapter<FirebaseInappMessageOkClickEvent> {

    private final JsonReader.Options options;
    private final JsonAdapter<FirebaseCampaignContext> firebaseCampaignContextAdapter;
    /**
     * Its read result is stored without a null check, in contrast to the campaign adapter.
     */
    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    public FirebaseInappMessageOkClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns 0 for firebase_campaign_context, 1 for screen_context and -1 for any
        // other name, following this order.
        JsonReader.Options readerOptions = JsonReader.Options.of("firebase_campaign_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"firebase_campaign_co…,\n      \"screen_context\")");
        this.options = readerOptions;
        JsonAdapter<FirebaseCampaignContext> campaignAdapter = moshi.adapter(FirebaseCampaignContext.class, SetsKt.emptySet(), "firebaseCampaignContext");
        Intrinsics.checkNotNullExpressionValue(campaignAdapter, "moshi.adapter(FirebaseCa…firebaseCampaignContext\")");
        this.firebaseCampaignContextAdapter = campaignAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.nullableScreenContextAdapter = screenAdapter;
    }

    @Override
    public FirebaseInappMessageOkClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        FirebaseCampaignContext firebaseCampaignContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // Accepts null, and a repeated key overwrites any earlier value.
                        screenContext = this.nullableScreenContextAdapter.fromJson(reader);
                    }
                } else if ((firebaseCampaignContext = this.firebaseCampaignContextAdapter.fromJson(reader)) == null) {
                    // Thrown as soon as firebase_campaign_context holds JSON null, without reading
                    // the rest of the object.
                    JsonDataException exception = Util.unexpectedNull("firebaseCampaignContext", "firebase_campaign_context", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"firebase…ext\",\n            reader)");
                    throw exception;
                }
            } else {
                // Unknown property: skip its name and value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Reaching null here means the campaign key was absent, since a null value already threw.
        // The screen context goes through unchanged, null or not.
        if (firebaseCampaignContext != null) {
            return new FirebaseInappMessageOkClickEvent(firebaseCampaignContext, screenContext);
        }
        JsonDataException missing = Util.missingProperty("firebaseCampaignContext", "firebase_campaign_context", reader);
        Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"firebas…ext\",\n            reader)");
        throw missing;
    }

    @Override
    public void toJson(JsonWriter writer, FirebaseInappMessageOkClickEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            // Writes both keys in the order the reader expects. The screen value reaches its
            // adapter even when null.
            writer.name("firebase_campaign_context");
            this.firebaseCampaignContextAdapter.toJson(writer, value_.getFirebaseCampaignContext());
            writer.name("screen_context");
            this.nullableScreenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        // A null event cannot be written. The message points to nullSafe for that case.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 54 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 32
        // for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(54);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FirebaseInappMessageOkClickEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
