/*
 * Converts CookbookCollaboratorsInviteViewEvent to and from a JSON object with the keys
 * "cookbook_context" and "screen_context". The cookbook context is required, but the screen
 * context is optional in both directions. fromJson accepts it as null or missing, and toJson
 * passes whatever the event holds to its adapter. Both adapters come from Moshi in the constructor
 * and are reused for every call.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CookbookContext;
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

public final class CookbookCollaboratorsInviteViewEventJsonAdapter extends JsonAdapter<CookbookCollaboratorsInviteViewEvent> {

    private final JsonReader.Options options;
    private final JsonAdapter<CookbookContext> cookbookContextAdapter;
    /**
     * Its value may be null both when reading and when writing; no null check follows its use.
     */
    private final JsonAdapter<ScreenContext> nullableScreenContextAdapter;

    public CookbookCollaboratorsInviteViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("cookbook_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"cookbook_context\",\n      \"screen_context\")");
        this.options = selectOptions;
        JsonAdapter<CookbookContext> cookbookAdapter = moshi.adapter(CookbookContext.class, SetsKt.emptySet(), "cookbookContext");
        Intrinsics.checkNotNullExpressionValue(cookbookAdapter, "moshi.adapter(CookbookCo…Set(), \"cookbookContext\")");
        this.cookbookContextAdapter = cookbookAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.nullableScreenContextAdapter = screenAdapter;
    }

    @Override
    public CookbookCollaboratorsInviteViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        CookbookContext cookbookContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // 0 means cookbook_context, 1 means screen_context, and -1 means any other key, which
            // is skipped together with its value.
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                cookbookContext = cookbookContextAdapter.fromJson(reader);
                // An explicit null for cookbook_context throws straight away, before the rest of
                // the object is read.
                if (cookbookContext == null) {
                    JsonDataException nullCookbookContext = Util.unexpectedNull("cookbookContext", "cookbook_context", reader);
                    Intrinsics.checkNotNullExpressionValue(nullCookbookContext, "unexpectedNull(\"cookbook…ookbook_context\", reader)");
                    throw nullCookbookContext;
                }
            } else if (index == 1) {
                // No null check here: a JSON null or an absent key leaves screenContext null, and
                // the event is built with it.
                screenContext = nullableScreenContextAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Only the cookbook context decides success, so an object holding just cookbook_context
        // yields an event with a null screen context.
        if (cookbookContext != null) {
            return new CookbookCollaboratorsInviteViewEvent(cookbookContext, screenContext);
        }
        JsonDataException missingCookbookContext = Util.missingProperty("cookbookContext", "cookbook_context", reader);
        Intrinsics.checkNotNullExpressionValue(missingCookbookContext, "missingProperty(\"cookboo…ookbook_context\", reader)");
        throw missingCookbookContext;
    }

    @Override
    public void toJson(JsonWriter writer, CookbookCollaboratorsInviteViewEvent cookbookCollaboratorsInviteViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (cookbookCollaboratorsInviteViewEvent != null) {
            writer.beginObject();
            writer.name("cookbook_context");
            cookbookContextAdapter.toJson(writer, cookbookCollaboratorsInviteViewEvent.getCookbookContext());
            writer.name("screen_context");
            // The screen_context name is always written, even when the event holds no screen
            // context; the value is left to the adapter.
            nullableScreenContextAdapter.toJson(writer, cookbookCollaboratorsInviteViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        // A null event throws instead of being written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 58 is the exact length of the string: 21 characters of prefix, 36 of the class name and
        // 1 parenthesis.
        StringBuilder sb = new StringBuilder(58);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookCollaboratorsInviteViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
