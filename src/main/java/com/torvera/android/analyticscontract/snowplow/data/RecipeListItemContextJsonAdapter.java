/*
 * Moshi adapter that turns a JSON object with the integer keys id and position into a
 * RecipeListItemContext and back. The constructor resolves one int adapter and a name table a
 * single time. fromJson walks the object's members and matches each name against that table. It
 * skips unknown names, rejects nulls, and then requires both keys before building the instance.
 * toJson writes both keys on every call, id first and then position.
 */
package com.torvera.android.analyticscontract.snowplow.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeListItemContextJsonAdapter extends JsonAdapter<RecipeListItemContext> {
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;

    public RecipeListItemContextJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order in this table drives fromJson: 0 is id, 1 is position, and any other name
        // makes selectName return -1.
        JsonReader.Options of = JsonReader.Options.of("id", "position");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"id\", \"position\")");
        this.options = of;
        Set<? extends Annotation> emptySet = SetsKt.emptySet();
        Class<Integer> cls = Integer.TYPE;
        // One primitive int adapter serves both fields; the last argument only names the field for
        // Moshi's error messages.
        JsonAdapter<Integer> adapter = moshi.adapter(cls, emptySet, "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = adapter;
    }

    @Override
    public RecipeListItemContext fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed and null until read, so a null here after the loop means the key never appeared.
        Integer id = null;
        Integer position = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // If the key appears twice, the later value overwrites the earlier one.
                    id = this.intAdapter.fromJson(reader);
                    if (id == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                } else if (selectName == 1) {
                    position = this.intAdapter.fromJson(reader);
                    if (position == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("position", "position", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"position\u2026      \"position\", reader)");
                        throw unexpectedNull;
                    }
                }
            } else {
                // The name is not in the options table, so both name and value are discarded and
                // unknown keys are ignored rather than rejected.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checks run after endObject in the order id, then position, so when both are missing the
        // error names id.
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        }
        if (position == null) {
            JsonDataException missingProperty = Util.missingProperty("position", "position", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"position\", \"position\", reader)");
            throw missingProperty;
        }
        // Both values are known non-null here, so unboxing cannot throw.
        return new RecipeListItemContext(id.intValue(), position.intValue());
    }

    @Override
    public void toJson(JsonWriter writer, RecipeListItemContext recipeListItemContext) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null context is refused with a NullPointerException; callers that need null output
        // must wrap the adapter with nullSafe().
        Objects.requireNonNull(recipeListItemContext, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(recipeListItemContext.getId()));
        writer.name("position");
        this.intAdapter.toJson(writer, Integer.valueOf(recipeListItemContext.getPosition()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 43 fits exactly: 21 characters for the prefix, 21 for the class name and 1 for
        // the closing parenthesis.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("RecipeListItemContext");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
