/*
 * Parses and writes CookbookExtraDTO as a JSON object with two required keys, "permissions" as a
 * list of strings and "following_cookbook" as a boolean. The constructor prepares a key table and
 * one adapter per key, and fromJson collects both values in any key order before building the
 * object once the JSON object closes. A null for either key throws during the loop, a missing key
 * throws after it, and toJson always writes both keys.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class CookbookExtraDTOJsonAdapter extends JsonAdapter<CookbookExtraDTO> {
    /**
     * Index 0 is "permissions" and 1 is "following_cookbook"; fromJson branches on these indices,
     * so their order must match the table.
     */
    private final JsonReader.Options options;

    /**
     * Built for the parameterised type List<String>, so element types are checked by Moshi's
     * collection adapter.
     */
    private final JsonAdapter<List<String>> listOfStringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    public CookbookExtraDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("permissions", "following_cookbook");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"permissions\",\n      \"following_cookbook\")");
        this.options = options;
        JsonAdapter<List<String>> listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "permissions");
        Intrinsics.checkNotNullExpressionValue(listOfStringAdapter, "moshi.adapter(Types.newP…t(),\n      \"permissions\")");
        this.listOfStringAdapter = listOfStringAdapter;
        // Boolean.TYPE asks for the primitive boolean adapter; the value still arrives boxed,
        // which is why fromJson can test it for null.
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "followingCookbook");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…     \"followingCookbook\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public CookbookExtraDTO fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List<String> list = null;
        Boolean bool = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                // Keys outside the table are skipped with their values, so extra fields do not
                // fail the parse.
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                // The boolean is read and stored inside the test, and a JSON null throws with both
                // the property and the JSON name. A repeated key keeps the last value.
                if (selectName == 1 && (bool = this.booleanAdapter.fromJson(jsonReader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("followingCookbook", "following_cookbook", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"followin…lowing_cookbook\", reader)");
                    throw unexpectedNull;
                }
            } else if ((list = this.listOfStringAdapter.fromJson(jsonReader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("permissions", "permissions", jsonReader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"permissi…\", \"permissions\", reader)");
                throw unexpectedNull;
            }
        }
        jsonReader.endObject();
        // Permissions is checked first, so when both keys are absent the error names
        // "permissions", not the flag.
        if (list == null) {
            JsonDataException missingProperty = Util.missingProperty("permissions", "permissions", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"permiss…ons\",\n            reader)");
            throw missingProperty;
        } else if (bool != null) {
            // Unboxing is safe here because bool was just tested for null.
            return new CookbookExtraDTO(list, bool.booleanValue());
        } else {
            JsonDataException missingProperty = Util.missingProperty("followingCookbook", "following_cookbook", jsonReader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"followi…lowing_cookbook\", reader)");
            throw missingProperty;
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, CookbookExtraDTO cookbookExtraDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (cookbookExtraDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("permissions");
            this.listOfStringAdapter.toJson(jsonWriter, cookbookExtraDTO.getPermissions());
            jsonWriter.name("following_cookbook");
            // The primitive flag is boxed to pass through the Boolean adapter.
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(cookbookExtraDTO.getFollowingCookbook()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 38 is 21 for the prefix, 16 for "CookbookExtraDTO" and 1 for the parenthesis.
        String builderAction = new StringBuilder(38).append("GeneratedJsonAdapter(").append("CookbookExtraDTO").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(builderAction, "StringBuilder(capacity).…builderAction).toString()");
        return builderAction;
    }
}
