/*
 * Converts PremiumOnboardingViewEvent to and from a JSON object with the keys
 * premium_onboarding_context and screen_context. The constructor obtains one Moshi adapter for
 * each value, and both methods delegate each value to those adapters. fromJson matches each name
 * against the prepared options and fills two locals. It builds the event only after the object is
 * closed and both values are present. toJson writes the same two keys in a fixed order, and any
 * failure inside fromJson is passed on unchanged through rethrow.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.PremiumOnboardingContext;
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

public final class PremiumOnboardingViewEventJsonAdapter extends JsonAdapter<PremiumOnboardingViewEvent> {
    /**
     * Index 0 matches premium_onboarding_context and index 1 matches screen_context, and the
     * branches in fromJson depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<PremiumOnboardingContext> premiumOnboardingContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public PremiumOnboardingViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("premium_onboarding_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"premium_onboarding_c\u2026,\n      \"screen_context\")");
        options = jsonOptions;
        // The empty set means the value has no qualifier annotations, and the last argument names
        // the property in Moshi's error messages.
        JsonAdapter adapter = moshi.adapter(PremiumOnboardingContext.class, SetsKt.emptySet(), "premiumOnboardingContext");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(PremiumOnb\u2026remiumOnboardingContext\")");
        premiumOnboardingContextAdapter = adapter;
        JsonAdapter screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        screenContextAdapter = screenAdapter;
    }

    @Override
    public PremiumOnboardingViewEvent fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Null here means the key has not been seen yet. An explicit JSON null is rejected
            // inside the loop, so null after the loop means the key was absent.
            PremiumOnboardingContext premiumOnboardingContext = null;
            ScreenContext screenContext = null;
            while (reader.hasNext()) {
                // selectName returns the index of a matching option, or -1 for a name that is not
                // in options.
                int index = reader.selectName(options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            continue;
                        }
                        // If the key appears twice, the later value replaces the earlier one.
                        screenContext = screenContextAdapter.fromJson(reader);
                        if (screenContext == null) {
                            JsonDataException exception = Util.unexpectedNull("screenContext", "screen_context", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"screenCo\u2026\"screen_context\", reader)");
                            throw exception;
                        }
                        continue;
                    }
                    // A JSON null value throws unexpectedNull at once, and the error names both
                    // the property and the JSON key.
                    premiumOnboardingContext = premiumOnboardingContextAdapter.fromJson(reader);
                    if (premiumOnboardingContext == null) {
                        JsonDataException exception = Util.unexpectedNull("premiumOnboardingContext", "premium_onboarding_context", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"premiumO\u2026ext\",\n            reader)");
                        throw exception;
                    }
                    continue;
                }
                // An unknown key is skipped together with its value, so an extra field such as
                // "other":1 does not make parsing fail.
                reader.skipName();
                reader.skipValue();
            }
            reader.endObject();
            // Missing keys are checked only after endObject. When both keys are absent, the error
            // reports premium_onboarding_context, because it is checked first.
            if (premiumOnboardingContext == null) {
                JsonDataException exception = Util.missingProperty("premiumOnboardingContext", "premium_onboarding_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"premium\u2026ext\",\n            reader)");
                throw exception;
            }
            if (screenContext == null) {
                JsonDataException exception = Util.missingProperty("screenContext", "screen_context", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"screenC\u2026\"screen_context\", reader)");
                throw exception;
            }
            return new PremiumOnboardingViewEvent(premiumOnboardingContext, screenContext);
        } catch (Throwable exception) {
            // rethrow passes the original exception through unchanged, including an IOException
            // that fromJson does not declare.
            throw rethrow(exception);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PremiumOnboardingViewEvent event) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is refused instead of being written as JSON null, and the message points
        // callers that need nulls to nullSafe().
        if (event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // The keys are written in the same order as the options, onboarding context first.
        writer.name("premium_onboarding_context");
        premiumOnboardingContextAdapter.toJson(writer, event.getPremiumOnboardingContext());
        writer.name("screen_context");
        screenContextAdapter.toJson(writer, event.getScreenContext());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 48 is the exact result length: 21 characters for
        // "GeneratedJsonAdapter(", 26 for the class name and 1 for the closing parenthesis.
        String s = new StringBuilder(48).append("GeneratedJsonAdapter(").append("PremiumOnboardingViewEvent")
                .append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }

    /**
     * The cast to the type parameter is erased, so the original Throwable is thrown unchanged and
     * callers need not declare its checked type.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
