/*
 * Reads and writes ChallengeHubViewEvent as a JSON object whose one required key is
 * screen_context, using a ScreenContext adapter fetched from Moshi once at construction. fromJson
 * scans every name, decodes screen_context and skips all other keys. It builds the event after the
 * object closes, and fails with JsonDataException if the key is missing or its value decodes to
 * null. toJson writes the single key and throws for a null event.
 */
package com.torvera.android.analyticscontract.snowplow.events;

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

public final class ChallengeHubViewEventJsonAdapter extends JsonAdapter<ChallengeHubViewEvent> {
    /**
     * Holds the single name screen_context at index 0.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public ChallengeHubViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"screen_context\")");
        this.options = opts;
        // Looked up once with no qualifier annotations and reused for every read and write.
        JsonAdapter screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public ChallengeHubViewEvent fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Throws unless the next token opens an object, so JSON null is rejected here.
            jsonReader.beginObject();
            ScreenContext screenContext = null;
            while (true) {
                while (true) {
                    // The nested loops have no break; the method exits only through this return or
                    // an exception.
                    if (!jsonReader.hasNext()) {
                        // The object is closed before the presence check, so a missing key is
                        // reported only after the whole object has been consumed.
                        jsonReader.endObject();
                        if (screenContext != null) {
                            return new ChallengeHubViewEvent(screenContext);
                        }
                        JsonDataException e = Util.missingProperty("screenContext", "screen_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC…\"screen_context\", reader)");
                        throw e;
                    } else {
                        // Gives 0 and consumes the name for screen_context, or -1 with the name
                        // unread for any other key.
                        int selection = jsonReader.selectName(this.options);
                        if (selection != -1) {
                            // The assignment sits inside the condition, so the value is read only
                            // for index 0 and null-checked in the same step. A repeated key
                            // overwrites the earlier value.
                            if (selection == 0 && (screenContext = this.screenContextAdapter.fromJson(jsonReader)) == null) {
                                JsonDataException e = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                                Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                                throw e;
                            }
                        } else {
                            // The pending name has to be skipped before its value; unknown keys
                            // are dropped silently.
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // rethrow always throws, so the caught throwable, including a checked IOException,
            // leaves unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ChallengeHubViewEvent challengeHubViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event is not written as JSON null but ends in the NullPointerException below.
        if (challengeHubViewEvent != null) {
            jsonWriter.beginObject();
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, challengeHubViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 43 is the exact length: 21 characters for GeneratedJsonAdapter( plus 21 for
        // ChallengeHubViewEvent plus 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(43);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ChallengeHubViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, and T is inferred as RuntimeException at the call site, so
        // fromJson needs no throws clause.
        throw (T) thrown;
    }
}
