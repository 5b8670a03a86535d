/*
 * Converts ChallengeDetailsViewEvent to and from a JSON object with two required keys,
 * challenge_context and screen_context. Each value is delegated to an adapter obtained once from
 * Moshi in the constructor. fromJson loops over the object's names and decodes the two known keys,
 * skipping any other. It returns the event from inside the loop once the object ends and both
 * values are set, or throws JsonDataException for a missing key or a null value. toJson writes
 * both keys in a fixed order and rejects a null event. Reading errors of any kind leave fromJson
 * unchanged through rethrow.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.ChallengeContext;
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

public final class ChallengeDetailsViewEventJsonAdapter extends JsonAdapter<ChallengeDetailsViewEvent> {
    /**
     * Index 0 is challenge_context and index 1 is screen_context; the selection branches in
     * fromJson assume this order.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<ChallengeContext> challengeContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public ChallengeDetailsViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("challenge_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"challenge_context\",\n      \"screen_context\")");
        this.options = opts;
        // Nested adapters are resolved once here with no qualifier annotations; the last argument
        // names the property being resolved.
        JsonAdapter challengeAdapter = moshi.adapter(ChallengeContext.class, SetsKt.emptySet(), "challengeContext");
        Intrinsics.checkNotNullExpressionValue(challengeAdapter, "moshi.adapter(ChallengeC…et(), \"challengeContext\")");
        this.challengeContextAdapter = challengeAdapter;
        JsonAdapter screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public ChallengeDetailsViewEvent fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Throws unless the next token opens an object, so JSON null or an array fails before
            // any field is read.
            jsonReader.beginObject();
            ChallengeContext challengeContext = null;
            ScreenContext screenContext = null;
            // Neither loop has a break, so the only exits are the return after a complete object
            // or a thrown exception.
            while (true) {
                while (true) {
                    if (!jsonReader.hasNext()) {
                        // Closing the object before checking means an incomplete object is still
                        // fully consumed. challenge_context is checked first, so if both keys are
                        // missing the error names it.
                        jsonReader.endObject();
                        if (challengeContext == null) {
                            JsonDataException e = Util.missingProperty("challengeContext", "challenge_context", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"challen…allenge_context\", reader)");
                            throw e;
                        } else if (screenContext != null) {
                            return new ChallengeDetailsViewEvent(challengeContext, screenContext);
                        } else {
                            JsonDataException e = Util.missingProperty("screenContext", "screen_context", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC…\"screen_context\", reader)");
                            throw e;
                        }
                    } else {
                        // Returns the key's index in options and consumes the name on a match. For
                        // an unknown key it returns -1 without consuming anything.
                        int selection = jsonReader.selectName(this.options);
                        if (selection != -1) {
                            if (selection != 0) {
                                if (selection == 1) {
                                    // A repeated screen_context overwrites the earlier value. A
                                    // null from the nested adapter throws JsonDataException naming
                                    // both the property and its JSON key.
                                    screenContext = this.screenContextAdapter.fromJson(jsonReader);
                                    if (screenContext == null) {
                                        JsonDataException e = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                                        throw e;
                                    }
                                }
                            } else {
                                // The same rule applies to challenge_context: the last occurrence
                                // wins, and a null result fails immediately instead of counting as
                                // absent.
                                challengeContext = this.challengeContextAdapter.fromJson(jsonReader);
                                if (challengeContext == null) {
                                    JsonDataException e = Util.unexpectedNull("challengeContext", "challenge_context", jsonReader);
                                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"challeng…allenge_context\", reader)");
                                    throw e;
                                }
                            }
                        } else {
                            // The unmatched name is still pending, so it is skipped before its
                            // value; unknown keys are thus ignored rather than rejected.
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns; this throw only ends the block for Java's flow analysis, and
            // the caught throwable surfaces unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ChallengeDetailsViewEvent challengeDetailsViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Null is not written as JSON null; it falls through to the NullPointerException below.
        if (challengeDetailsViewEvent != null) {
            jsonWriter.beginObject();
            // challenge_context is always written before screen_context, mirroring the options
            // order.
            jsonWriter.name("challenge_context");
            this.challengeContextAdapter.toJson(jsonWriter, challengeDetailsViewEvent.getChallengeContext());
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, challengeDetailsViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 47 is the exact length: 21 characters for GeneratedJsonAdapter( plus 25 for
        // ChallengeDetailsViewEvent plus 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(47);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ChallengeDetailsViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased and inferred as RuntimeException at the call site, a checked
        // IOException from the reader can leave fromJson without a throws clause.
        throw (T) thrown;
    }
}
