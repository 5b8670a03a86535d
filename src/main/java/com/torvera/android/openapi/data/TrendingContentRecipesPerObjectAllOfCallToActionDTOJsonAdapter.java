/*
 * Converts the call-to-action object to and from JSON with Moshi, mapping the keys title and
 * destination_url onto the DTO's two fields. The constructor builds a JsonReader.Options key table
 * and a delegate adapter for each field type once. fromJson matches each key against that table
 * and delegates its value, and only after the whole object is read does it check that both fields
 * were seen. toJson writes both keys in a fixed order and refuses a null DTO.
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
import java.net.URI;

import kotlin.collections.SetsKt;

public final class TrendingContentRecipesPerObjectAllOfCallToActionDTOJsonAdapter extends JsonAdapter<TrendingContentRecipesPerObjectAllOfCallToActionDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<URI> uRIAdapter;

    public TrendingContentRecipesPerObjectAllOfCallToActionDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order given here fixes what selectName returns: 0 for title, 1 for destination_url,
        // and -1 for any other key.
        JsonReader.Options options = JsonReader.Options.of("title", "destination_url");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"title\", \"destination_url\")");
        this.options = options;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter uRIAdapter = moshi.adapter(URI.class, SetsKt.emptySet(), "destinationUrl");
        Intrinsics.checkNotNullExpressionValue(uRIAdapter, "moshi.adapter(URI::class…,\n      \"destinationUrl\")");
        this.uRIAdapter = uRIAdapter;
    }

    @Override
    public TrendingContentRecipesPerObjectAllOfCallToActionDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Both locals start null, so after the loop a null means the key never appeared; a JSON
        // null for either key is rejected earlier, inside the loop.
        String title = null;
        URI uri = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // If a key repeats, each occurrence is read and the last value is kept.
            if (index != -1) {
                if (index != 0) {
                    String propertyName = "destinationUrl";
                    if (index != 1) {
                        continue;
                    } else {
                        // A JSON null for destination_url fails here with unexpectedNull, which
                        // names both the property and the JSON key.
                        uri = this.uRIAdapter.fromJson(jsonReader);
                        if (uri == null) {
                            JsonDataException exception = Util.unexpectedNull(propertyName, "destination_url", jsonReader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"destinat…destination_url\", reader)");
                            throw exception;
                        }
                    }
                } else {
                    String parsedTitle = this.stringAdapter.fromJson(jsonReader);
                    if (parsedTitle == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "title", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw exception;
                    }
                    title = parsedTitle;
                }
            } else {
                // An unknown key is skipped together with its whole value, nested objects
                // included, so extra fields do not break parsing.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        // The object is closed before validation, so a missing field is reported only after the
        // whole object has been consumed.
        jsonReader.endObject();
        // title is checked first, so an object that lacks both keys, such as {}, reports title as
        // missing.
        if (title == null) {
            JsonDataException exception = Util.missingProperty("title", "title", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"title\", \"title\", reader)");
            throw exception;
        } else if (uri != null) {
            return new TrendingContentRecipesPerObjectAllOfCallToActionDTO(title, uri);
        } else {
            JsonDataException exception = Util.missingProperty("destinationUrl", "destination_url", jsonReader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"destina…destination_url\", reader)");
            throw exception;
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, TrendingContentRecipesPerObjectAllOfCallToActionDTO trendingContentRecipesPerObjectAllOfCallToActionDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null DTO throws NullPointerException instead of writing a JSON null; as the message
        // says, callers that need null must wrap this adapter with nullSafe().
        if (trendingContentRecipesPerObjectAllOfCallToActionDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectAllOfCallToActionDTO.getTitle());
            jsonWriter.name("destination_url");
            this.uRIAdapter.toJson(jsonWriter, trendingContentRecipesPerObjectAllOfCallToActionDTO.getDestinationUrl());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 73 equals the exact length of the result: 21 characters of prefix, 51 of
        // type name, and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(73);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendingContentRecipesPerObjectAllOfCallToActionDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
