/*
 * Maps CookbookEntryUpdateRequestBodyDTO to and from a JSON object with one required string key,
 * "body", using Moshi's String adapter for the value. The constructor builds the key options and
 * fetches that adapter once, and both directions reuse them. Unknown keys are skipped on read, a
 * null or absent "body" raises JsonDataException, and writing a null payload raises
 * NullPointerException.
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

public final class CookbookEntryUpdateRequestBodyDTOJsonAdapter extends JsonAdapter<CookbookEntryUpdateRequestBodyDTO> {
    /**
     * Only "body" is listed, so selectName gives 0 for it and -1 for every other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public CookbookEntryUpdateRequestBodyDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("body");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"body\")");
        this.options = options;
        // The plain String adapter is fetched once with no qualifier annotations, and fromJson and
        // toJson both reuse it.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "body");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"body\")");
        this.stringAdapter = stringAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CookbookEntryUpdateRequestBodyDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String body = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Both name and value of an unknown key are skipped so the reader stays aligned on the
            // next key.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (body = this.stringAdapter.fromJson(jsonReader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("body", "body", jsonReader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"body\", \"body\",\n            reader)");
                throw unexpectedNull;
            }
        }
        jsonReader.endObject();
        // An absent "body" leaves body null, which ends in missingProperty after the object is
        // closed.
        if (body != null) {
            return new CookbookEntryUpdateRequestBodyDTO(body);
        }
        JsonDataException missingProperty = Util.missingProperty("body", "body", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"body\", \"body\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, CookbookEntryUpdateRequestBodyDTO cookbookEntryUpdateRequestBodyDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writes exactly one key; toJson never omits "body", even for an empty string.
        if (cookbookEntryUpdateRequestBodyDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("body");
            this.stringAdapter.toJson(jsonWriter, cookbookEntryUpdateRequestBodyDTO.getBody());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 55 covers 21 characters of prefix, 33 of class name and 1 closing parenthesis.
        String builderAction = new StringBuilder(55).append("GeneratedJsonAdapter(").append("CookbookEntryUpdateRequestBodyDTO").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");
        return builderAction;
    }
}
