/*
 * Converts AuthorProfileViewEvent to and from a JSON object holding two required keys,
 * interacted_user_context and screen_context. The constructor creates the key table and obtains
 * one nested adapter per key from the given Moshi instance, and these are shared by every later
 * call. fromJson matches each key against the table, delegates known values to their adapters and
 * skips unknown ones. It constructs the event only when both values are present. toJson writes the
 * two keys back in a fixed order.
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

public final class AuthorProfileViewEventJsonAdapter extends JsonAdapter<AuthorProfileViewEvent> {
    /**
     * Name table for selectName; the switch in fromJson relies on index 0 being
     * interacted_user_context and index 1 being screen_context.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public AuthorProfileViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("interacted_user_context", "screen_context");
        // This check fails only if Options.of returned null; its message is only a label.
        Intrinsics.checkNotNullExpressionValue(names, "of(\"interacted_user_cont\u2026,\n      \"screen_context\")");
        this.options = names;
        // Passes an empty annotation set, so the plain adapter for InteractedUserContext is used
        // rather than an annotated one.
        JsonAdapter<InteractedUserContext> userContextAdapter = moshi.adapter(InteractedUserContext.class, SetsKt.emptySet(), "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(userContextAdapter, "moshi.adapter(Interacted\u2026 \"interactedUserContext\")");
        this.interactedUserContextAdapter = userContextAdapter;
        JsonAdapter<ScreenContext> contextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(contextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.screenContextAdapter = contextAdapter;
    }

    @Override
    public AuthorProfileViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null until the matching key is read, which is how the checks after the loop detect a
        // missing key; a repeated key overwrites the earlier value.
        InteractedUserContext interactedUserContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // selectName yields the position of the key in options, or -1 for a key that is not
            // listed.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown property
                    reader.skipName();
                    // Skips the complete value, even a nested object or array, leaving the reader
                    // at the next key.
                    reader.skipValue();
                    break;
                case 0:
                    interactedUserContext = this.interactedUserContextAdapter.fromJson(reader);
                    // A JSON null value fails immediately, separately from an absent key, which is
                    // only caught after the loop.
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
        // Reading the closing brace first means the object is fully consumed before either
        // missing-key error is raised.
        reader.endObject();
        // Checked in field order: an empty object {} reports interacted_user_context as missing,
        // not screen_context.
        if (interactedUserContext == null) {
            JsonDataException missing = Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"interac…ed_user_context\", reader)");
            throw missing;
        } else if (screenContext != null) {
            return new AuthorProfileViewEvent(interactedUserContext, screenContext);
        } else {
            JsonDataException missing = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missing;
        }
    }

    @Override
    public void toJson(JsonWriter writer, AuthorProfileViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected with an exception instead of being written as JSON null; wrap the
        // adapter with nullSafe() to allow null.
        if (value_ != null) {
            writer.beginObject();
            // Must use the same names as options, otherwise fromJson would treat these keys as
            // unknown and skip them.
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
        // Capacity 44 matches the result exactly: 21 characters for GeneratedJsonAdapter( plus 22
        // for the class name plus 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(44);
        builder.append("GeneratedJsonAdapter(");
        builder.append("AuthorProfileViewEvent");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
