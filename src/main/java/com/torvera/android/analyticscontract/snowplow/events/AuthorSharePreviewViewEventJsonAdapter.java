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

/**
 * Reads and writes AuthorSharePreviewViewEvent as a JSON object with two required keys,
 * interacted_user_context and screen_context.
 */
public final class AuthorSharePreviewViewEventJsonAdapter extends JsonAdapter<AuthorSharePreviewViewEvent> {
    private final JsonReader.Options options;
    private final JsonAdapter<InteractedUserContext> interactedUserContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public AuthorSharePreviewViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // A name's position here is its selection index in b: 0 for interacted_user_context, 1 for
        // screen_context. Reordering the names without swapping the branches would fill the wrong
        // field.
        JsonReader.Options opts = JsonReader.Options.a("interacted_user_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"interacted_user_cont…,\n      \"screen_context\")");
        options = opts;
        JsonAdapter interactedAdapter = moshi.f(InteractedUserContext.class, SetsKt.emptySet(),
            "interactedUserContext");
        Intrinsics.checkNotNullExpressionValue(interactedAdapter, "moshi.adapter(Interacted… \"interactedUserContext\")");
        interactedUserContextAdapter = interactedAdapter;
        JsonAdapter screenAdapter = moshi.f(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        screenContextAdapter = screenAdapter;
    }

    @Override
    public AuthorSharePreviewViewEvent b(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.f();
            InteractedUserContext interactedUserContext = null;
            ScreenContext screenContext = null;
            while (reader.m()) {
                int selection = reader.c0(options);
                if (selection != -1) {
                    if (selection != 0) {
                        if (selection != 1) {
                            // Any other index is ignored rather than rejected.
                            continue;
                        }
                        screenContext = screenContextAdapter.b(reader);
                        // If the field adapter returns null, parsing fails here at once, not
                        // through the missing-key check after the loop.
                        if (screenContext == null) {
                            JsonDataException e = Util.unexpectedNull("screenContext",
                                "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                            throw e;
                        }
                        continue;
                    } else {
                        // A repeated key overwrites the earlier value, so the last one wins.
                        interactedUserContext = interactedUserContextAdapter.b(reader);
                        if (interactedUserContext == null) {
                            JsonDataException e = Util.unexpectedNull("interactedUserContext",
                                "interacted_user_context", reader);
                            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"interact…ed_user_context\", reader)");
                            throw e;
                        }
                        continue;
                    }
                } else {
                    // Index -1 does not fail the parse; the loop carries on after this branch.
                    reader.m0();
                    reader.p0();
                }
            }
            reader.k();
            // When both keys are absent, only interacted_user_context is reported, because it is
            // checked first.
            if (interactedUserContext == null) {
                JsonDataException e1 =
                    Util.missingProperty("interactedUserContext", "interacted_user_context", reader);
                Intrinsics.checkNotNullExpressionValue(e1, "missingProperty(\"interac…ed_user_context\", reader)");
                throw e1;
            }
            if (screenContext != null) {
                return new AuthorSharePreviewViewEvent(interactedUserContext, screenContext);
            }
            JsonDataException e2 =
                Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(e2, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw e2;
        } catch (Throwable throwable) {
            // Every failure, including the data errors thrown above, passes through unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void j(JsonWriter writer, AuthorSharePreviewViewEvent value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event cannot be written, and the message names nullSafe as the way around this.
        if (value_ != null) {
            writer.j();
            writer.I("interacted_user_context");
            interactedUserContextAdapter.j(writer, value_.getInteractedUserContext());
            writer.I("screen_context");
            screenContextAdapter.j(writer, value_.getScreenContext());
            writer.o();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // 49 is the exact final length: 21 for the prefix, 27 for the class name and 1 for the
        // closing parenthesis.
        String builderAction =
            new StringBuilder(49).append("GeneratedJsonAdapter(").append("AuthorSharePreviewViewEvent").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");
        return builderAction;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable _throw) throws T {
        // The cast to T is unchecked and erased, so a checked exception such as IOException can
        // leave b without a throws clause.
        throw (T) _throw;
    }
}
