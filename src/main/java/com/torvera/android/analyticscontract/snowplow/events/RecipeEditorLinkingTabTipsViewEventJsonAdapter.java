/*
 * Reads and writes a one-field event object whose only member, screen_context, is required. The
 * constructor builds a name table for the reader and gets a ScreenContext adapter from the given
 * Moshi instance once. fromJson and toJson then pass the nested value to that adapter, so both
 * depend on the constructor having run. Reading accepts the key anywhere in the object and ignores
 * unknown keys, while writing a non-null event emits exactly that one field.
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

public final class RecipeEditorLinkingTabTipsViewEventJsonAdapter extends JsonAdapter<RecipeEditorLinkingTabTipsViewEvent> {
    /**
     * Name table matched by selectName: index 0 is screen_context, the only index that fromJson
     * handles.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public RecipeEditorLinkingTabTipsViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("screen_context");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"screen_context\")");
        this.options = readerOptions;
        // The empty set means no qualifier annotations are requested, and the last argument names
        // the property for Moshi's diagnostics.
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public RecipeEditorLinkingTabTipsViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until the key is seen, and if the key repeats, the last value read wins.
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                // Skip names that are not part of this event.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                screenContext = this.screenContextAdapter.fromJson(reader);
                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from an absent key; an absent key fails only after the loop, with
                // missingProperty.
                if (screenContext == null) {
                    JsonDataException error = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(error, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw error;
                }
            }
        }
        // The closing brace is consumed before the presence check, so the whole object has been
        // read whether the event is built or an error is thrown.
        reader.endObject();
        if (screenContext != null) {
            return new RecipeEditorLinkingTabTipsViewEvent(screenContext);
        }
        JsonDataException error = Util.missingProperty("screenContext", "screen_context", reader);
        Intrinsics.checkNotNullExpressionValue(error, "missingProperty(\"screenC…\"screen_context\", reader)");
        throw error;
    }

    @Override
    public void toJson(JsonWriter writer, RecipeEditorLinkingTabTipsViewEvent recipeEditorLinkingTabTipsViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is rejected rather than written as JSON null; callers who need null output
        // must use the nullSafe() wrapper named in the message.
        if (recipeEditorLinkingTabTipsViewEvent != null) {
            writer.beginObject();
            writer.name("screen_context");
            this.screenContextAdapter.toJson(writer, recipeEditorLinkingTabTipsViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 57 is the exact final length: 21 characters of prefix, 35 of class name and 1 closing
        // parenthesis.
        StringBuilder builder = new StringBuilder(57);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RecipeEditorLinkingTabTipsViewEvent");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
