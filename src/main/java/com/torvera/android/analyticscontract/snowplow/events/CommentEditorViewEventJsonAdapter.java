/*
 * Converts CommentEditorViewEvent to and from a JSON object with the keys "comment_context" and
 * "screen_context". The constructor prepares a name table and asks Moshi for one adapter per
 * context type. fromJson walks the object key by key through that table and collects both
 * contexts, and only after the closing brace does it decide whether to build the event or throw.
 * toJson writes the two keys in a fixed order through the same adapters, and the event's activity
 * is neither read nor written.
 */
package com.torvera.android.analyticscontract.snowplow.events;

import com.torvera.android.analyticscontract.snowplow.data.CommentContext;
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

public final class CommentEditorViewEventJsonAdapter extends JsonAdapter<CommentEditorViewEvent> {

    /**
     * Key table for selectName: index 0 is comment_context and index 1 is screen_context, matching
     * the branches in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<CommentContext> commentContextAdapter;
    private final JsonAdapter<ScreenContext> screenContextAdapter;

    public CommentEditorViewEventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("comment_context", "screen_context");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"comment_context\",\n      \"screen_context\")");
        this.options = selectOptions;
        JsonAdapter<CommentContext> commentAdapter = moshi.adapter(CommentContext.class, SetsKt.emptySet(), "commentContext");
        Intrinsics.checkNotNullExpressionValue(commentAdapter, "moshi.adapter(CommentCon…ySet(), \"commentContext\")");
        this.commentContextAdapter = commentAdapter;
        JsonAdapter<ScreenContext> screenAdapter = moshi.adapter(ScreenContext.class, SetsKt.emptySet(), "screenContext");
        Intrinsics.checkNotNullExpressionValue(screenAdapter, "moshi.adapter(ScreenCont…tySet(), \"screenContext\")");
        this.screenContextAdapter = screenAdapter;
    }

    @Override
    public CommentEditorViewEvent fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        CommentContext commentContext = null;
        ScreenContext screenContext = null;
        while (reader.hasNext()) {
            // Yields -1 for any key not in the table. Such keys are skipped together with their
            // values, so extra fields in the input are ignored.
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // If the key appears twice, the later value replaces the earlier one.
                commentContext = commentContextAdapter.fromJson(reader);
                // An explicit JSON null for a required key fails at once, naming both the field
                // and its JSON key. A key that is absent is caught after the loop instead.
                if (commentContext == null) {
                    JsonDataException nullCommentContext = Util.unexpectedNull("commentContext", "comment_context", reader);
                    Intrinsics.checkNotNullExpressionValue(nullCommentContext, "unexpectedNull(\"commentC…comment_context\", reader)");
                    throw nullCommentContext;
                }
            } else if (index == 1) {
                screenContext = screenContextAdapter.fromJson(reader);
                if (screenContext == null) {
                    JsonDataException nullScreenContext = Util.unexpectedNull("screenContext", "screen_context", reader);
                    Intrinsics.checkNotNullExpressionValue(nullScreenContext, "unexpectedNull(\"screenCo…\"screen_context\", reader)");
                    throw nullScreenContext;
                }
            }
        }
        reader.endObject();
        // Checked in this order, so when both keys are absent the error names comment_context, not
        // screen_context.
        if (commentContext == null) {
            JsonDataException missingCommentContext = Util.missingProperty("commentContext", "comment_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingCommentContext, "missingProperty(\"comment…comment_context\", reader)");
            throw missingCommentContext;
        } else if (screenContext != null) {
            return new CommentEditorViewEvent(commentContext, screenContext);
        } else {
            JsonDataException missingScreenContext = Util.missingProperty("screenContext", "screen_context", reader);
            Intrinsics.checkNotNullExpressionValue(missingScreenContext, "missingProperty(\"screenC…\"screen_context\", reader)");
            throw missingScreenContext;
        }
    }

    @Override
    public void toJson(JsonWriter writer, CommentEditorViewEvent commentEditorViewEvent) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is not written as JSON null; it throws, and the message points callers to
        // nullSafe().
        if (commentEditorViewEvent != null) {
            writer.beginObject();
            writer.name("comment_context");
            commentContextAdapter.toJson(writer, commentEditorViewEvent.getCommentContext());
            writer.name("screen_context");
            screenContextAdapter.toJson(writer, commentEditorViewEvent.getScreenContext());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of the class
        // name and 1 closing parenthesis.
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CommentEditorViewEvent");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
