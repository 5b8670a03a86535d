/*
 * Converts AuthorProfileTipsViewEvent to and from a JSON object with two required keys,
 * interacted_user_context and screen_context. The constructor builds the key table and fetches one
 * nested adapter per key from the given Moshi instance, and each read or write reuses them.
 * fromJson reads keys in any order, delegates each known value to its nested adapter and skips any
 * other key. It then requires both values before calling the event constructor. toJson emits the
 * two keys in a fixed order.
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

public final class AuthorProfileTipsViewEventJsonAdapter extends JsonAdapter<AuthorProfileTipsViewEvent> {
    /**
     * Key table passed to selectName: index 0 is interacted_user_context and index 1 is
     * screen_context, which is the numbering the switch in fromJson depends on.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public AuthorProfileTipsViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("interacted_user_context", "screen_context");
        // This check fails only if Options.of returned null; the message string is only a label.
        Intrinsics.checkNotNullExpressionValue(names, "of(\"interacted_user_cont\u2026,\n      \"screen_context\")");
        this.options = names;
        // Requests the unqualified adapter for InteractedUserContext by passing an empty
        // annotation set.
        JsonAdapter<InteractedUserContext> userContextAdapter = moshi.adapter(InteractedUserContext.class, SetsKt.emptySet(), "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(userContextAdapter, "moshi.adapter(Interacted\u2026 \"interactedUserContext\")");
        this.interactedUserContextAdapter = userContextAdapter;
        JsonAdapter<ScreenContext> contextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(contextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = contextAdapter;
    }

    @Override
    public AuthorProfileTipsViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start null so that a null after the loop means the key was absent; if a key
        // repeats, the later value replaces the earlier one.
        InteractedUserContext interactedUserContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // selectName gives the matched index from options, or -1 when the key is not one of
            // the two names.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown property
                    reader.skipName();
                    // Drops the entire value, nested objects and arrays included, so the next loop
                    // pass starts at the following key.
                    reader.skipValue();
                    break;
                case 0:
                    interactedUserContext = this.interactedUserContextAdapter.fromJson(reader);
                    // Rejects an explicit JSON null right away; an absent key is reported
                    // separately once the loop ends.
                    if (interactedUserContext == null) {
                        JsonDataException unexpected = Util.unexpectedNull("interactedUserContext", "interacted_user_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"interact…ed_user_context\", reader)");
                        throw unexpected;
                    }
                    break;
                case 1:
                    screenContext = this.screenContextAdapter.fromJson(reader);
                    if (screenContext == null) {
                        JsonDataException unexpected = Util.unexpectedNull("screenContext", "screen_context", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                        throw unexpected;
                    }
                    break;
            }
        }
        // The closing brace is read before validating, so the whole object is consumed even if a
        // missing-key error follows.
        reader.endObject();
        // Checked in field order, so input {} fails naming interacted_user_context even though
        // screen_context is missing too.
        if (interactedUserContext == null) {
            JsonDataException missing = Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"interac…ed_user_context\", reader)");
            throw missing;
        } else if (screenContext != null) {
            return new AuthorProfileTipsViewEvent(interactedUserContext, screenContext);
        } else {
            JsonDataException missing = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missing;
        }
    }

    @Override
    public void toJson(JsonWriter writer, AuthorProfileTipsViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event throws rather than producing JSON null; wrapping this adapter with
        // nullSafe() is needed to write null.
        if (value_ != null) {
            writer.beginObject();
            // These names must match the ones in options, or fromJson would skip the keys it
            // wrote.
            writer.name("interacted_user_context");
            this.interactedUserContextAdapter.toJson(writer, value_.getInteractedUserContext());
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 48 equals the final length: 21 characters for GeneratedJsonAdapter( plus 26 for
        // the class name plus 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(48);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AuthorProfileTipsViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
