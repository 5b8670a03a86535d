/*
 * Reads and writes TrendingContentObjectCallToActionDTO as a JSON object with a required "title"
 * string and a required "destination_url" URI. The constructor resolves a String adapter and a URI
 * adapter from the Moshi instance. fromJson collects both values in a loop before it builds the
 * DTO, so the order of members in the input does not matter. A member present with null fails at
 * once, an absent member fails only after the whole object is read, and unknown members are
 * skipped. toJson writes the two members in a fixed order and rejects a null DTO.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.net.URI;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TrendingContentObjectCallToActionDTOJsonAdapter
        extends JsonAdapter<TrendingContentObjectCallToActionDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<URI> uRIAdapter;

    public TrendingContentObjectCallToActionDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "title" and 1 is "destination_url"; the branches in fromJson depend on this
        // order.
        JsonReader.Options jsonOptions = JsonReader.Options.of("title", "destination_url");
        Intrinsics.checkNotNullExpressionValue(jsonOptions, "of(\"title\", \"destination_url\")");
        this.options = jsonOptions;

        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = stringAdapter;

        // How a string becomes a URI, and which strings are rejected, is left to whatever URI
        // adapter the Moshi instance supplies.
        JsonAdapter uriAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "destinationUrl");
        Intrinsics.checkNotNullExpressionValue(uriAdapter, "moshi.adapter(URI::class…,\n      \"destinationUrl\")");
        this.uRIAdapter = uriAdapter;
    }

    @Override
    public TrendingContentObjectCallToActionDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String title = null;
        URI destinationUrl = null;
        // The locals stay null until their key is seen; a second occurrence of a key replaces the
        // first value.
        while (reader.hasNext()) {
            int selectedIndex = reader.selectName(this.options);
            if (selectedIndex == -1) {
                reader.skipName();
                reader.skipValue();
            } else {
                if (selectedIndex != 0) {
                    if (selectedIndex == 1) {
                        destinationUrl = this.uRIAdapter.fromJson(reader);
                        // An explicit null is reported at once with the current reader path,
                        // naming both the property and its JSON key.
                        if (destinationUrl == null) {
                            JsonDataException exception = Util.unexpectedNull(
                                    "destinationUrl", "destination_url", reader);
                            Intrinsics.checkNotNullExpressionValue(exception,
                                    "unexpectedNull(\"destinat…destination_url\", reader)");
                            throw exception;
                        }
                    }
                } else {
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(exception,
                                "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw exception;
                    }
                }
            }
        }
        // The missing-member checks run after endObject, title first, so input lacking both keys
        // reports only the title.
        reader.endObject();
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                    "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        }
        if (destinationUrl == null) {
            JsonDataException exception = Util.missingProperty(
                    "destinationUrl", "destination_url", reader);
            Intrinsics.checkNotNullExpressionValue(exception,
                    "missingProperty(\"destina…destination_url\", reader)");
            throw exception;
        }
        // Both values are non-null here, which satisfies the DTO constructor's checks.
        return new TrendingContentObjectCallToActionDTO(title, destinationUrl);
    }

    @Override
    public void toJson(JsonWriter writer, TrendingContentObjectCallToActionDTO value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused rather than written as JSON null; wrapping the adapter with
        // Moshi's nullSafe is the way to allow it.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("title");
        this.stringAdapter.toJson(writer, value.getTitle());
        writer.name("destination_url");
        this.uRIAdapter.toJson(writer, value.getDestinationUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 58 = 21 for the prefix + 36 for the class name + 1 for the parenthesis.
        StringBuilder builder = new StringBuilder(58);
        builder.append("GeneratedJsonAdapter(");
        builder.append("TrendingContentObjectCallToActionDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
