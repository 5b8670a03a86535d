/*
 * Reads and writes AuthorProfileCookbooksViewEvent as a JSON object keyed by
 * interacted_user_context and screen_context, delegating each member to an adapter resolved from
 * Moshi up front. Reading collects both values while stepping over unknown keys, then validates
 * after endObject and constructs the event. Writing emits both keys in a fixed order and rejects a
 * null event.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.InteractedUserContext;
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

public final class AuthorProfileCookbooksViewEventJsonAdapter extends JsonAdapter<AuthorProfileCookbooksViewEvent> {
    /**
     * selectName returns a position in this table, so the order here must match the branches in
     * fromJson: 0 is the interacted user context and 1 the screen context.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    /**
     * Looks up each nested adapter a single time. Those instances serve every later call, so their
     * lookup cost is paid only here.
     */
    public AuthorProfileCookbooksViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("interacted_user_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"interacted_user_cont\u2026,\n      \"screen_context\")");
        this.options = options;
        JsonAdapter<InteractedUserContext> interactedUserContextAdapter = moshi.adapter(InteractedUserContext.class, SetsKt.emptySet(), "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(interactedUserContextAdapter, "moshi.adapter(Interacted\u2026 \"interactedUserContext\")");
        this.interactedUserContextAdapter = interactedUserContextAdapter;
        JsonAdapter<ScreenContext> screenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenContextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = screenContextAdapter;
    }

    /**
     * Unknown keys are ignored and repeated known keys are allowed, with the last value kept. A
     * null value for a known key throws JsonDataException immediately, before the rest of the
     * object is read.
     */
    @Override
    public AuthorProfileCookbooksViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        InteractedUserContext interactedUserContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // -1 means the current name matched neither option and is still unread. The else
            // branch therefore skips the name first, then its value.
            if (index != -1) {
                if (index == 0) {
                    interactedUserContext = this.interactedUserContextAdapter.fromJson(reader);
                    if (interactedUserContext == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("interactedUserContext", "interacted_user_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"interact\u2026ed_user_context\", reader)");
                        throw unexpectedNull;
                    }
                } else if (index == 1 && (screenContext = this.screenContextAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                    throw unexpectedNull;
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        // Validation waits until the object is fully consumed, so a missing-property error is
        // raised with the reader already past the closing brace.
        reader.endObject();
        // With both keys absent, the interacted user context is reported, since it is tested
        // first.
        if (interactedUserContext == null) {
            JsonDataException missingProperty = Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"interac\u2026ed_user_context\", reader)");
            throw missingProperty;
        } else if (screenContext != null) {
            return new AuthorProfileCookbooksViewEvent(interactedUserContext, screenContext);
        } else {
            JsonDataException missingProperty = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
            throw missingProperty;
        }
    }

    /**
     * Key order in the output is fixed regardless of input order. A null event gets a
     * NullPointerException rather than a JSON null.
     */
    @Override
    public void toJson(JsonWriter writer, AuthorProfileCookbooksViewEvent authorProfileCookbooksViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (authorProfileCookbooksViewEvent != null) {
            writer.beginObject();
            writer.name("interacted_user_context");
            this.interactedUserContextAdapter.toJson(writer, authorProfileCookbooksViewEvent.getInteractedUserContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, authorProfileCookbooksViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 53 matches the result exactly: 20 for GeneratedJsonAdapter, 2 for the parentheses and 31
        // for AuthorProfileCookbooksViewEvent.
        String text = new StringBuilder(53).append("GeneratedJsonAdapter").append('(').append("AuthorProfileCookbooksViewEvent").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
