/*
 * Converts CookbookCollaboratorsViewEvent to and from a JSON object with the keys cookbook_context
 * and screen_context. Each value is handled by a sub-adapter that the constructor obtains from
 * Moshi. fromJson accepts keys in any order and skips unknown ones. It requires cookbook_context
 * to be present and non-null but lets screen_context be absent or null. toJson always writes both
 * keys in that order.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CookbookCollaboratorsViewEventJsonAdapter
extends JsonAdapter<CookbookCollaboratorsViewEvent> {
    /**
     * Index 0 is cookbook_context and index 1 is screen_context, matching the case numbers in
     * fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<CookbookContext> cookbookContextAdapter;
    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    /**
     * The sub-adapters are fetched once with no qualifier annotations and shared by every later
     * call.
     */
    public CookbookCollaboratorsViewEventJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("cookbook_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"cookbook_context\",\n      \"screen_context\")");
        this.options = options;
        JsonAdapter<CookbookContext> cookbookContextAdapter = moshi.adapter(CookbookContext.class, SetsKt.emptySet(), "cookbookContext");
        Intrinsics.checkNotNullExpressionValue(cookbookContextAdapter, "moshi.adapter(CookbookCo\u2026Set(), \"cookbookContext\")");
        this.cookbookContextAdapter = cookbookContextAdapter;
        JsonAdapter<ScreenContext> nullableScreenContextAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(nullableScreenContextAdapter, "moshi.adapter(ScreenCont\u2026tySet(), \"screenContext\")");
        this.nullableScreenContextAdapter = nullableScreenContextAdapter;
    }

    @Override
    public CookbookCollaboratorsViewEvent fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        CookbookContext cookbookContext = null;
        ScreenContext screenContext = null;
        // Each pass consumes exactly one name and its value, and the loop stops when the object
        // has no more names.
        readLoop: while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                default: {
                    continue readLoop;
                }
                // selectName does not consume an unmatched name, so it is skipped before its
                // value; e.g. {"x":[1,2],"cookbook_context":{...}} discards the whole array and
                // then reads the cookbook context.
                case -1: {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue readLoop;
                }
                case 0: {
                    cookbookContext = this.cookbookContextAdapter.fromJson(jsonReader);
                    // An explicit JSON null fails here, at the key, rather than later as a missing
                    // property.
                    if (cookbookContext == null) {
                        JsonDataException jsonDataException = Util.unexpectedNull("cookbookContext", "cookbook_context", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"cookbook\u2026ookbook_context\", reader)");
                        throw jsonDataException;
                    }
                    continue readLoop;
                }
                // Index 1 leaves the switch and reaches the screen_context read below it; a
                // repeated key overwrites the earlier value, null included.
                case 1: 
            }
            screenContext = this.nullableScreenContextAdapter.fromJson(jsonReader);
        }
        jsonReader.endObject();
        // Reached when cookbook_context never appeared, for example for an empty object {}.
        if (cookbookContext == null) {
            JsonDataException jsonDataException = Util.missingProperty("cookbookContext", "cookbook_context", jsonReader);
            Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"cookboo\u2026ookbook_context\", reader)");
            throw jsonDataException;
        }
        return new CookbookCollaboratorsViewEvent(cookbookContext, screenContext);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CookbookCollaboratorsViewEvent object) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // The event itself must not be null; writing null belongs to a nullSafe wrapper.
        if (object == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("cookbook_context");
        this.cookbookContextAdapter.toJson(jsonWriter, object.getCookbookContext());
        jsonWriter.name("screen_context");
        this.nullableScreenContextAdapter.toJson(jsonWriter, object.getScreenContext());
        jsonWriter.endObject();
    }

    public String toString() {
        // Capacity 52 equals the result length: 21 for "GeneratedJsonAdapter(", 30 for the class
        // name and 1 for ')'.
        String string = new StringBuilder(52).append("GeneratedJsonAdapter(").append("CookbookCollaboratorsViewEvent").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }
}
