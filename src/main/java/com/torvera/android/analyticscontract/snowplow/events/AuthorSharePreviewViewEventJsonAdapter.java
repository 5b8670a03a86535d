/*
 * Converts AuthorSharePreviewViewEvent to and from a JSON object with two required keys,
 * interacted_user_context and screen_context. Each nested value is handled by an adapter that is
 * looked up once from the Moshi instance in the constructor and reused. fromJson walks the
 * object's names once and matches them against a prebuilt options table. It keeps the last value
 * seen for each key, and builds the event only after the object is closed and both values are
 * present. toJson writes both keys in a fixed order and refuses a null event. Any throwable raised
 * while reading, including an IOException from the reader, is passed on unchanged through rethrow.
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

public final class AuthorSharePreviewViewEventJsonAdapter extends JsonAdapter<AuthorSharePreviewViewEvent> {
    /**
     * Name table for selectName: index 0 is interacted_user_context and index 1 is screen_context,
     * and the branches in fromJson depend on that order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public AuthorSharePreviewViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("interacted_user_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"interacted_user_cont…,\n      \"screen_context\")");
        options = opts;
        // The empty set means no qualifier annotations are applied to the lookup, and the last
        // argument names the property being resolved.
        JsonAdapter interactedAdapter = moshi.adapter(InteractedUserContext.class, SetsKt.emptySet(),
            "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(interactedAdapter, "moshi.adapter(Interacted… \"interactedUserContext\")");
        interactedUserContextAdapter = interactedAdapter;
        JsonAdapter screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        screenContextAdapter = screenAdapter;
    }

    @Override
    public AuthorSharePreviewViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Throws if the next token is not the start of an object, so a top-level JSON null or
            // array is rejected before any field is read.
            reader.beginObject();
            // Both start null so that, once the loop ends, null can only mean the key never
            // appeared.
            InteractedUserContext interactedUserContext = null;
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                // A match consumes the name and leaves the reader on its value, and the result is
                // the key's index in options; any other key gives -1 and is left unread.
                int selection = reader.selectName(options);
                if (selection != -1) {
                    if (selection != 0) {
                        if (selection != 1) {
                            continue;
                        }
                        // If a key repeats, the later value replaces the earlier one. A null from
                        // the nested adapter fails at once rather than being treated as an absent
                        // key.
                        screenContext = screenContextAdapter.fromJson(reader);
                        if (screenContext == null) {
                            JsonDataException e = Util.unexpectedNull("screenContext",
                                "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw e;
                        }
                        continue;
                    } else {
                        interactedUserContext = interactedUserContextAdapter.fromJson(reader);
                        if (interactedUserContext == null) {
                            JsonDataException e = Util.unexpectedNull("interactedUserContext",
                                "interacted_user_context", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"interact…ed_user_context\", reader)");
                            throw e;
                        }
                        continue;
                    }
                } else {
                    // After -1 the name is still pending, so it must be skipped before its value;
                    // for example, in an object with keys x and screen_context, only x is dropped.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // The required-key checks run only after endObject, so an incomplete object is fully
            // consumed first. interacted_user_context is checked before screen_context, so when
            // both are missing the error names the former.
            reader.endObject();
            if (interactedUserContext == null) {
                JsonDataException missingProperty =
                    Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"interac…ed_user_context\", reader)");
                throw missingProperty;
            }
            if (screenContext != null) {
                return new AuthorSharePreviewViewEvent(interactedUserContext, screenContext);
            }
            JsonDataException missingProperty =
                Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingProperty;
        } catch (Throwable throwable) {
            // rethrow always throws, so this outer throw never executes; it only marks the end of
            // the block for Java's flow checks.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AuthorSharePreviewViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event raises NullPointerException instead of being written as JSON null.
        if (value_ != null) {
            writer.beginObject();
            // Keys are written in the same order as the options table, although fromJson accepts
            // them in any order.
            writer.name("interacted_user_context");
            interactedUserContextAdapter.toJson(writer, value_.getInteractedUserContext());
            writer.name("screen_context");
            screenContextAdapter.toJson(writer, value_.getScreenContext());
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // Capacity 49 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 27
        // for AuthorSharePreviewViewEvent plus 1 for the closing parenthesis.
        String builderAction =
            new StringBuilder(49).append("GeneratedJsonAdapter(").append("AuthorSharePreviewViewEvent").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");
        return builderAction;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable _throw) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, propagates as is. T is inferred as RuntimeException at the call site, which is why
        // fromJson needs no throws clause.
        throw (T) _throw;
    }
}
