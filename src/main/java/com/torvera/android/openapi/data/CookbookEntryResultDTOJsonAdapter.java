/*
 * Reads and writes CookbookEntryResultDTO as a JSON object with one required key, "result", whose
 * value is handled by the CookbookEntryDTO adapter obtained from Moshi. The key options and the
 * nested adapter are set up once in the constructor and then shared by each fromJson and toJson
 * call. A null or missing "result" ends the read with JsonDataException, and passing a null value
 * to toJson throws NullPointerException.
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

public final class CookbookEntryResultDTOJsonAdapter extends JsonAdapter<CookbookEntryResultDTO> {
    /**
     * Index 0 matches "result"; selectName returns -1 for any other key.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<CookbookEntryDTO> cookbookEntryDTOAdapter;

    public CookbookEntryResultDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("result");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"result\")");
        this.options = options;
        // The nested adapter is fetched once so each parse reuses it instead of asking Moshi
        // again.
        JsonAdapter<CookbookEntryDTO> cookbookEntryDTOAdapter = moshi.adapter(CookbookEntryDTO.class, SetsKt.emptySet(), "result");
        Intrinsics.checkNotNullExpressionValue(cookbookEntryDTOAdapter, "moshi.adapter(CookbookEn…va, emptySet(), \"result\")");
        this.cookbookEntryDTOAdapter = cookbookEntryDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CookbookEntryResultDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        CookbookEntryDTO cookbookEntryDTO = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Keys other than "result" are dropped together with their values, so the parse
            // tolerates extra fields.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (cookbookEntryDTO = this.cookbookEntryDTOAdapter.fromJson(jsonReader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("result", "result", jsonReader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"result\", \"result\", reader)");
                throw unexpectedNull;
            }
        }
        jsonReader.endObject();
        // A null at this point means "result" was absent, since an explicit null already threw in
        // the loop.
        if (cookbookEntryDTO != null) {
            return new CookbookEntryResultDTO(cookbookEntryDTO);
        }
        JsonDataException missingProperty = Util.missingProperty("result", "result", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"result\", \"result\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, CookbookEntryResultDTO cookbookEntryResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // The object is always written with exactly one key; a null nested value is left to the
        // nested adapter to handle.
        if (cookbookEntryResultDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("result");
            this.cookbookEntryDTOAdapter.toJson(jsonWriter, cookbookEntryResultDTO.getResult());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 44 equals 21 for the prefix, 22 for "CookbookEntryResultDTO" and 1 for ')'.
        String builderAction = new StringBuilder(44).append("GeneratedJsonAdapter(").append("CookbookEntryResultDTO").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");
        return builderAction;
    }
}
