/*
 * Converts CookbookRequestBodyWrapperDTO to and from a JSON object whose only key, "cookbook",
 * holds a nested object. The nested object is handled by the adapter Moshi returns for
 * CookbookRequestBodyDTO, so this class only opens and closes the outer object and hands the inner
 * value to that adapter. Reading skips unknown keys and throws JsonDataException if "cookbook" is
 * JSON null or absent.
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

public final class CookbookRequestBodyWrapperDTOJsonAdapter extends JsonAdapter<CookbookRequestBodyWrapperDTO> {

    private final JsonReader.Options options;
    /**
     * This adapter is resolved once in the constructor. Any exception it raises while reading or
     * writing the inner fields propagates out of this adapter's methods, since nothing here
     * catches it.
     */
    private final JsonAdapter<CookbookRequestBodyDTO> cookbookRequestBodyDTOAdapter;

    public CookbookRequestBodyWrapperDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("cookbook");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"cookbook\")");
        this.options = of;
        JsonAdapter<CookbookRequestBodyDTO> cookbookRequestBodyDTOAdapter = moshi.adapter(CookbookRequestBodyDTO.class, SetsKt.emptySet(), "cookbook");
        Intrinsics.checkNotNullExpressionValue(cookbookRequestBodyDTOAdapter, "moshi.adapter(CookbookRe…, emptySet(), \"cookbook\")");
        this.cookbookRequestBodyDTOAdapter = cookbookRequestBodyDTOAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, CookbookRequestBodyWrapperDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ != null) {
            writer.beginObject();
            writer.name("cookbook");
            // The inner adapter writes the whole nested object as the value of "cookbook".
            this.cookbookRequestBodyDTOAdapter.toJson(writer, value_.getCookbook());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public CookbookRequestBodyWrapperDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until the key is read, so after the loop a null means the key was absent.
        CookbookRequestBodyDTO cookbookRequestBodyDTO = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // An explicit JSON null fails at once with unexpectedNull. A repeated "cookbook"
                // key replaces the earlier value.
                if (index == 0 && (cookbookRequestBodyDTO = this.cookbookRequestBodyDTOAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpected = Util.unexpectedNull("cookbook", "cookbook", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpected, "unexpectedNull(\"cookbook\", \"cookbook\", reader)");
                    throw unexpected;
                }
            } else {
                // Unknown keys are skipped with their values, nested content included.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (cookbookRequestBodyDTO != null) {
            return new CookbookRequestBodyWrapperDTO(cookbookRequestBodyDTO);
        }
        // Reached only when no "cookbook" key appeared in the object.
        JsonDataException missing = Util.missingProperty("cookbook", "cookbook", reader);
        Intrinsics.checkNotNullExpressionValue(missing, "missingProperty(\"cookbook\", \"cookbook\", reader)");
        throw missing;
    }

    @Override
    public String toString() {
        // Capacity 51 is the exact length: 21 for "GeneratedJsonAdapter(", 29 for the class name
        // and 1 for ')'.
        StringBuilder sb = new StringBuilder(51);
        sb.append("GeneratedJsonAdapter(");
        sb.append("CookbookRequestBodyWrapperDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
