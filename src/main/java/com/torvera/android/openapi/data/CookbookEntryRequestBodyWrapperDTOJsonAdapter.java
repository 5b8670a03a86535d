/*
 * Converts between JSON and CookbookEntryRequestBodyWrapperDTO with Moshi, where the object holds
 * one required key "entry" whose value goes through the adapter Moshi supplies for
 * CookbookEntryRequestBodyDTO. The constructor resolves the key table and that nested adapter
 * once, and fromJson and toJson reuse both on every call. Reading throws JsonDataException for an
 * explicit null or an absent key, and writing throws NullPointerException for a null wrapper.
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

public final class CookbookEntryRequestBodyWrapperDTOJsonAdapter extends JsonAdapter<CookbookEntryRequestBodyWrapperDTO> {
    /**
     * Key table for selectName: index 0 is "entry", and any key not in the table yields -1.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<CookbookEntryRequestBodyDTO> cookbookEntryRequestBodyDTOAdapter;

    public CookbookEntryRequestBodyWrapperDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("entry");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"entry\")");
        this.options = options;
        // Resolved once here so every read and write delegates to the same nested adapter, with no
        // qualifier annotations requested.
        JsonAdapter<CookbookEntryRequestBodyDTO> cookbookEntryRequestBodyDTOAdapter = moshi.adapter(CookbookEntryRequestBodyDTO.class, SetsKt.emptySet(), "entry");
        Intrinsics.checkNotNullExpressionValue(cookbookEntryRequestBodyDTOAdapter, "moshi.adapter(CookbookEn…ava, emptySet(), \"entry\")");
        this.cookbookEntryRequestBodyDTOAdapter = cookbookEntryRequestBodyDTOAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CookbookEntryRequestBodyWrapperDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        CookbookEntryRequestBodyDTO cookbookEntryRequestBodyDTO = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Unknown keys have both name and value skipped, so extra fields in the object do not
            // fail the read.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (cookbookEntryRequestBodyDTO = this.cookbookEntryRequestBodyDTOAdapter.fromJson(jsonReader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("entry", "entry", jsonReader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"entry\", \"entry\", reader)");
                throw unexpectedNull;
            }
        }
        jsonReader.endObject();
        // Still null here only when the key never appeared, because a present null has already
        // thrown inside the loop.
        if (cookbookEntryRequestBodyDTO != null) {
            return new CookbookEntryRequestBodyWrapperDTO(cookbookEntryRequestBodyDTO);
        }
        JsonDataException missingProperty = Util.missingProperty("entry", "entry", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"entry\", \"entry\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, CookbookEntryRequestBodyWrapperDTO cookbookEntryRequestBodyWrapperDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (cookbookEntryRequestBodyWrapperDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("entry");
            this.cookbookEntryRequestBodyDTOAdapter.toJson(jsonWriter, cookbookEntryRequestBodyWrapperDTO.getEntry());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // Capacity 56 is exact: 21 characters for "GeneratedJsonAdapter(", 34 for the class name
        // and 1 for the closing parenthesis.
        String builderAction = new StringBuilder(56).append("GeneratedJsonAdapter(").append("CookbookEntryRequestBodyWrapperDTO").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");
        return builderAction;
    }
}
