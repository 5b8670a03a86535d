/*
 * Converts FeedLinkPageDTO to and from a JSON object with one required key, href, and passes the
 * value to a Moshi URI adapter that the constructor obtains once. Reading skips unknown keys and
 * throws JsonDataException when href is JSON null or absent. Writing emits only href.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.net.URI;
import java.util.Objects;

import com.squareup.moshi.internal.Util;
import kotlin.jvm.internal.Intrinsics;

public final class FeedLinkPageDTOJsonAdapter extends JsonAdapter<FeedLinkPageDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<URI> uRIAdapter;

    public FeedLinkPageDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("href");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"href\")");
        this.options = selectOptions;
        // The adapter is looked up once per instance, so every href read reuses it.
        JsonAdapter<URI> uriAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "href");
        Intrinsics.checkNotNullExpressionValue(uriAdapter, "moshi.adapter(URI::class.java, emptySet(), \"href\")");
        this.uRIAdapter = uriAdapter;
    }

    @Override
    public String toString() {
        // 37 = 21 prefix characters + 15 for the class name + 1 closing parenthesis.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedLinkPageDTO");
        sb.append(')');
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    @Override
    public FeedLinkPageDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        URI uri = null;
        while (reader.hasNext()) {
            // Index 0 is href, the only option; -1 marks an unknown key, whose name and value are
            // both skipped.
            final int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            }
            else {
                if (index != 0) {
                    continue;
                }
                uri = this.uRIAdapter.fromJson(reader);
                // An explicit null fails at once and names both the property and the JSON key,
                // instead of waiting for the missing-property check after the loop.
                if (uri == null) {
                    final JsonDataException exception = Util.unexpectedNull("href", "href", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"href\", \"href\", reader)");
                    throw exception;
                }
                // A repeated href overwrites the value read earlier.
                continue;
            }
        }
        reader.endObject();
        // uri can still be null here only if href never appeared, because a null value would
        // already have thrown; for example, {"rel":"x"} reaches missingProperty.
        if (uri != null) {
            return new FeedLinkPageDTO(uri);
        }
        final JsonDataException exception = Util.missingProperty("href", "href", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"href\", \"href\", reader)");
        throw exception;
    }

    @Override
    public void toJson(JsonWriter writer, FeedLinkPageDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("href");
        this.uRIAdapter.toJson(writer, value_.getHref());
        writer.endObject();
    }
}
