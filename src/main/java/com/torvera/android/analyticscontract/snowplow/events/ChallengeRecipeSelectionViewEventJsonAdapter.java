/*
 * Converts ChallengeRecipeSelectionViewEvent to and from a JSON object with required keys
 * challenge_context and screen_context. It delegates each value to an adapter looked up once from
 * Moshi in the constructor. fromJson loops over the names, decodes the two known keys and skips
 * all others. Once the object closes, it returns the event if both values were seen, and otherwise
 * throws JsonDataException naming the first missing one. A null value for either key fails as soon
 * as it is read. toJson writes both keys in the options order and rejects a null event. Any
 * throwable from reading is passed on unchanged through rethrow.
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

public final class ChallengeRecipeSelectionViewEventJsonAdapter extends
    JsonAdapter<ChallengeRecipeSelectionViewEvent> {
    /**
     * Index 0 is challenge_context and index 1 is screen_context; fromJson's branches depend on
     * this order.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<ChallengeContext> challengeContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public ChallengeRecipeSelectionViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options opts = JsonReader.Options.of("challenge_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(opts, "of(\"challenge_context\",\n      \"screen_context\")");
        this.options = opts;
        // Resolved once with no qualifier annotations; the last argument names the property being
        // resolved.
        JsonAdapter challengeAdapter = moshi.adapter(ChallengeContext.class,
            SetsKt.emptySet(), "challengeContext");
        Intrinsics.checkNotNullExpressionValue(challengeAdapter, "moshi.adapter(ChallengeC…et(), \"challengeContext\")");
        this.challengeContextAdapter = challengeAdapter;
        JsonAdapter screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public ChallengeRecipeSelectionViewEvent fromJson(JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Throws unless the next token opens an object, so a JSON null or array fails before
            // any field is read.
            jsonReader.beginObject();
            ChallengeContext challengeContext = null;
            ScreenContext screenContext = null;
            // These loops never break; they end only by returning a finished event or by throwing.
            while (true) {
                while (true) {
                    if (!jsonReader.hasNext()) {
                        // Ending the object first means a partial object is consumed completely
                        // before the error. challenge_context is checked first, so with both keys
                        // absent the error names it.
                        jsonReader.endObject();
                        if (challengeContext == null) {
                            JsonDataException e = Util.missingProperty("challengeContext", "challenge_context", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"challen…allenge_context\", reader)");
                            throw e;
                        } else if (screenContext != null) {
                            return new ChallengeRecipeSelectionViewEvent(challengeContext, screenContext);
                        } else {
                            JsonDataException e = Util.missingProperty("screenContext", "screen_context", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"screenC…\"screen_context\", reader)");
                            throw e;
                        }
                    } else {
                        // A matched name is consumed and its index returned, leaving the reader on
                        // the value. An unknown name yields -1 and stays unread.
                        int selection = jsonReader.selectName(this.options);
                        if (selection != -1) {
                            if (selection != 0) {
                                if (selection == 1) {
                                    // If screen_context appears twice the second value wins, and a
                                    // null result from the nested adapter throws immediately.
                                    screenContext = this.screenContextAdapter.fromJson(jsonReader);
                                    if (screenContext == null) {
                                        JsonDataException e = Util.unexpectedNull("screenContext", "screen_context", jsonReader);
                                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                                        throw e;
                                    }
                                }
                            } else {
                                // The same last-one-wins rule holds for challenge_context, and
                                // null is an error here, not the same as an absent key.
                                challengeContext = this.challengeContextAdapter.fromJson(jsonReader);
                                if (challengeContext == null) {
                                    JsonDataException e = Util.unexpectedNull("challengeContext", "challenge_context", jsonReader);
                                    Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"challeng…allenge_context\", reader)");
                                    throw e;
                                }
                            }
                        } else {
                            // The unread name must be skipped before its value; unknown keys are
                            // ignored, so extra fields in the input do not cause failures.
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally; the outer throw only satisfies Java's flow checks.
            throw rethrow(throwable);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter,
                  ChallengeRecipeSelectionViewEvent challengeRecipeSelectionViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null event is not written as JSON null and ends in the NullPointerException below.
        if (challengeRecipeSelectionViewEvent != null) {
            jsonWriter.beginObject();
            // challenge_context is written before screen_context, matching the options order,
            // although reading accepts either order.
            jsonWriter.name("challenge_context");
            this.challengeContextAdapter.toJson(jsonWriter,
                challengeRecipeSelectionViewEvent.getChallengeContext());
            jsonWriter.name("screen_context");
            this.screenContextAdapter.toJson(jsonWriter, challengeRecipeSelectionViewEvent.getScreenContext());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 55 is the exact length: 21 characters for GeneratedJsonAdapter( plus 33 for
        // ChallengeRecipeSelectionViewEvent plus 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(55);
        builder.append("GeneratedJsonAdapter(");
        builder.append("ChallengeRecipeSelectionViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable passes through unchanged; T is
        // inferred as RuntimeException at the call site, which lets checked exceptions escape
        // fromJson undeclared.
        throw (T) thrown;
    }
}
