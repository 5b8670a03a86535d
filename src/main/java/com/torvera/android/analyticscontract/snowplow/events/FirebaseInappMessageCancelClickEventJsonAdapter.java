/*
 * Converts FirebaseInappMessageCancelClickEvent to and from a JSON object with a required
 * firebase_campaign_context key and an optional screen_context key, using Moshi. The constructor
 * resolves one adapter per context type and the key options once, and fromJson and toJson reuse
 * them. Reading walks the object's keys into local variables and checks for the campaign context
 * only after the closing brace. A missing or null campaign fails with a JsonDataException, while a
 * missing or null screen context yields an event without one.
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

public final class FirebaseInappMessageCancelClickEventJsonAdapter extends JsonAdapter<FirebaseInappMessageCancelClickEvent> {

    private final JsonReader.Options options;
    private final JsonAdapter<FirebaseCampaignContext> firebaseCampaignContextAdapter;
    /**
     * Unlike the campaign adapter, its result is accepted even when null.
     */
    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    public FirebaseInappMessageCancelClickEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order sets the indices selectName returns: 0 for firebase_campaign_context, 1 for
        // screen_context and -1 for any other name.
        JsonReader.Options readerOptions = JsonReader.Options.of("firebase_campaign_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"firebase_campaign_co…,\n      \"screen_context\")");
        this.options = readerOptions;
        // The empty set means no qualifier annotations apply, and the same holds for the screen
        // adapter below.
        JsonAdapter<FirebaseCampaignContext> campaignAdapter = moshi.adapter(FirebaseCampaignContext.class, SetsKt.emptySet(), "firebaseCampaignContext");
        Intrinsics.checkNotNullExpressionValue(campaignAdapter, "moshi.adapter(FirebaseCa…firebaseCampaignContext\")");
        this.firebaseCampaignContextAdapter = campaignAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.nullableScreenContextAdapter = screenAdapter;
    }

    @Override
    public FirebaseInappMessageCancelClickEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        FirebaseCampaignContext firebaseCampaignContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1) {
                        // A JSON null, or a later repeat of this key, simply overwrites the value.
                        // No error is raised for this optional field.
                        screenContext = this.nullableScreenContextAdapter.fromJson(reader);
                    }
                } else if ((firebaseCampaignContext = this.firebaseCampaignContextAdapter.fromJson(reader)) == null) {
                    // Raised when firebase_campaign_context is present but null, before the rest
                    // of the object is read. A repeated key with a non-null value just replaces
                    // the earlier one.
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
        // Null here means the key never appeared, because a null value already threw inside the
        // loop. screenContext may still be null and is passed on unchanged.
        if (firebaseCampaignContext != null) {
            return new FirebaseInappMessageCancelClickEvent(firebaseCampaignContext, screenContext);
        }
        JsonDataException missing = Util.missingProperty("firebaseCampaignContext", "firebase_campaign_context", reader);
        Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"firebas…ext\",\n            reader)");
        throw missing;
    }

    @Override
    public void toJson(JsonWriter writer, FirebaseInappMessageCancelClickEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            // Both keys are written on every call, in the same order as the reader's options. The
            // screen value is handed to its adapter even when it is null.
            writer.name("firebase_campaign_context");
            this.firebaseCampaignContextAdapter.toJson(writer, value_.getFirebaseCampaignContext());
            writer.name("screen_context");
            this.nullableScreenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        // A null event is refused rather than written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 58 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 36
        // for the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(58);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FirebaseInappMessageCancelClickEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
