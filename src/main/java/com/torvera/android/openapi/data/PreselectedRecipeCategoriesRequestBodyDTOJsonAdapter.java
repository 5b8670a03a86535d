/*
 * Reads and writes PreselectedRecipeCategoriesRequestBodyDTO as a JSON object with one required
 * string member, text. The constructor takes Moshi's String adapter. fromJson skips unknown
 * members, fails on a null or missing text and builds the DTO; toJson writes {"text": ...} back.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import kotlin.collections.SetsKt;

/**
 * A {@code JsonAdapter} for {@link PreselectedRecipeCategoriesRequestBodyDTO}.
 */
public final class PreselectedRecipeCategoriesRequestBodyDTOJsonAdapter extends JsonAdapter<PreselectedRecipeCategoriesRequestBodyDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public PreselectedRecipeCategoriesRequestBodyDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options names = JsonReader.Options.of("text");
        Intrinsics.checkNotNullExpressionValue(names, "of(\"text\")");
        options = names;
        // Delegate for the text value; fromJson catches the null it may return for a JSON null.
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"text\")");
        stringAdapter = adapter;
    }

    @Override
    public PreselectedRecipeCategoriesRequestBodyDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String text = null;
        while (reader.hasNext()) {
            // text is the only name in options, at index 0.
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown name: skip it together with its value.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    text = stringAdapter.fromJson(reader);
                    // Example: {"text": null} fails here, while {"text": ""} passes and yields an
                    // empty string.
                    if (text == null) {
                        JsonDataException e = Util.unexpectedNull("text", "text", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"text\", \"text\",\n            reader)");
                        throw e;
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Example: {"query": "x"} skips query and fails here because text never appeared.
        if (text == null) {
            JsonDataException e = Util.missingProperty("text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"text\", \"text\", reader)");
            throw e;
        }
        return new PreselectedRecipeCategoriesRequestBodyDTO(text);
    }

    @Override
    public void toJson(JsonWriter writer, PreselectedRecipeCategoriesRequestBodyDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("text");
        // getText() cannot return null, since the constructor refuses null.
        stringAdapter.toJson(writer, value_.getText());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 63 = 21 for the prefix + 41 for the class name + 1 for the closing parenthesis.
        String s = new StringBuilder(63).append("GeneratedJsonAdapter(")
                .append("PreselectedRecipeCategoriesRequestBodyDTO").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "StringBuilder(capacity).\u2026builderAction).toString()");
        return s;
    }
}
