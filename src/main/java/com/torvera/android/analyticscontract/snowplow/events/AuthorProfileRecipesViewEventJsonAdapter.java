/*
 * Converts AuthorProfileRecipesViewEvent to and from a JSON object with two required keys,
 * interacted_user_context and screen_context. The constructor prepares the key table and looks up
 * one nested adapter per key from the given Moshi instance, once, so every later fromJson and
 * toJson call reuses them. fromJson walks the object's keys, passes each known value to its nested
 * adapter and skips any other key. It builds the event only after both values have been seen.
 * toJson writes the same two keys in the same order.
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

public final class AuthorProfileRecipesViewEventJsonAdapter extends JsonAdapter<AuthorProfileRecipesViewEvent> {
    /**
     * Key table used by selectName in fromJson: index 0 is interacted_user_context and index 1 is
     * screen_context, so this order must match the switch cases below.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public AuthorProfileRecipesViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("interacted_user_context", "screen_context");
        // This check fails only if Options.of returned null; its message text is just a label for
        // that failure.
        Intrinsics.checkNotNullExpressionValue(names, "of(\"interacted_user_cont\u2026,\n      \"screen_context\")");
        this.options = names;
        // Asks for the adapter registered for InteractedUserContext with no qualifier annotations,
        // so any annotated variant is not picked up.
        JsonAdapter<InteractedUserContext> userContextAdapter = moshi.adapter(InteractedUserContext.class, SetsKt.emptySet(), "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(userContextAdapter, "moshi.adapter(Interacted\u2026 \"interactedUserContext\")");
        this.interactedUserContextAdapter = userContextAdapter;
        JsonAdapter<ScreenContext> contextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(contextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = contextAdapter;
    }

    @Override
    public AuthorProfileRecipesViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start null so that, after the loop, a null means the key never appeared; a key that
        // appears twice keeps its last value.
        InteractedUserContext interactedUserContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for any other
            // key.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown property
                    reader.skipName();
                    // Discards the whole value, including any nested object or array, so the loop
                    // resumes at the next key.
                    reader.skipValue();
                    break;
                case 0:
                    interactedUserContext = this.interactedUserContextAdapter.fromJson(reader);
                    // An explicit JSON null for this key is rejected at once, as a different error
                    // from the key being absent, which is only detected after the loop.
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
        // The object is closed before the presence checks, so the reader has consumed the whole
        // object even when one of the errors below is thrown.
        reader.endObject();
        // Checked in field order: for input {} both keys are missing, and the error names
        // interacted_user_context.
        if (interactedUserContext == null) {
            JsonDataException missing = Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"interac…ed_user_context\", reader)");
            throw missing;
        } else if (screenContext != null) {
            return new AuthorProfileRecipesViewEvent(interactedUserContext, screenContext);
        } else {
            JsonDataException missing = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missing;
        }
    }

    @Override
    public void toJson(JsonWriter writer, AuthorProfileRecipesViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is not written as JSON null but throws; callers that need null output must
        // wrap this adapter with nullSafe().
        if (value_ != null) {
            writer.beginObject();
            // The key names written here must stay in step with options so that fromJson can read
            // this output back.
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
        // Capacity 51 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 29
        // for the class name plus 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(51);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AuthorProfileRecipesViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
