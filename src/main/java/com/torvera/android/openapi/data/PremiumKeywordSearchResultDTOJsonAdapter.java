/*
 * Converts between PremiumKeywordSearchResultDTO and a JSON object with the required members
 * "type", "name" and "recipes", using Moshi. The constructor resolves an enum adapter, a String
 * adapter and a List<RecipePreviewDTO> adapter once. fromJson dispatches each member by its index
 * in the options table, skips unknown names, and builds the DTO after the object closes. toJson
 * writes the three members back in the same order.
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

public final class PremiumKeywordSearchResultDTOJsonAdapter extends JsonAdapter<PremiumKeywordSearchResultDTO> {
    private final JsonReader.Options options;
    private final JsonAdapter<List<RecipePreviewDTO>> listOfRecipePreviewDTOAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<PremiumKeywordSearchResultDTO.PremiumKeywordSearchType> typeAdapter;

    public PremiumKeywordSearchResultDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index order is 0 for type, 1 for name and 2 for recipes; the nested branches in fromJson
        // depend on this order.
        JsonReader.Options options = JsonReader.Options.of("type", "name", "recipes");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"name\", \"recipes\")");
        this.options = options;
        JsonAdapter<PremiumKeywordSearchResultDTO.PremiumKeywordSearchType> typeAdapter = moshi.adapter(PremiumKeywordSearchResultDTO.PremiumKeywordSearchType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(PremiumKey…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        // The String delegate is looked up under the property name "name", so that name appears in
        // any error it reports.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…emptySet(),\n      \"name\")");
        this.stringAdapter = stringAdapter;
        // The parameterized List type makes Moshi decode each element with the RecipePreviewDTO
        // adapter.
        JsonAdapter<List<RecipePreviewDTO>> listOfRecipePreviewDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipePreviewDTO.class), SetsKt.emptySet(), "recipes");
        Intrinsics.checkNotNullExpressionValue(listOfRecipePreviewDTOAdapter, "moshi.adapter(Types.newP…   emptySet(), \"recipes\")");
        this.listOfRecipePreviewDTOAdapter = listOfRecipePreviewDTOAdapter;
    }

    @Override
    public PremiumKeywordSearchResultDTO fromJson(JsonReader reader) throws IOException {
        {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Three locals stay null until their member is read, so after the loop a null marks a
            // missing member rather than a JSON null.
            PremiumKeywordSearchResultDTO.PremiumKeywordSearchType premiumKeywordSearchType = null;
            String name = null;
            List<RecipePreviewDTO> recipes = null;
            while (reader.hasNext()) {


                // The branches test the indices from outside in: -1 skips, 0 reads type, 1 reads
                // name and 2 reads recipes. A delegate that returns null throws at once, naming
                // the property and giving the reader's path. A repeated key overwrites the earlier
                // value.
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName == 2 && (recipes = this.listOfRecipePreviewDTOAdapter.fromJson(reader)) == null) {
                                JsonDataException unexpectedNull = Util.unexpectedNull("recipes", "recipes", reader);
                                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipes\", \"recipes\", reader)");
                                throw unexpectedNull;
                            }
                        } else if ((name = this.stringAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("name", "name", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"name\", \"name\",\n            reader)");
                            throw unexpectedNull;
                        }
                    } else if ((premiumKeywordSearchType = this.typeAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else {
                    // Both the unknown name and its whole value are consumed, so nested objects or
                    // arrays under unexpected keys are passed over intact.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            // Required-member checks run in field order, so for an input holding only
            // {"recipes":[]} the error names type, not name.
            reader.endObject();
            if (premiumKeywordSearchType == null) {
                JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
                throw missingProperty;
            } else if (name == null) {
                JsonDataException missingProperty = Util.missingProperty("name", "name", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"name\", \"name\", reader)");
                throw missingProperty;
            } else if (recipes != null) {
                // Reached only when all three members were present and non-null; an empty recipes
                // array is accepted.
                return new PremiumKeywordSearchResultDTO(premiumKeywordSearchType, name, recipes);
            } else {
                JsonDataException missingProperty = Util.missingProperty("recipes", "recipes", reader);
                Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipes\", \"recipes\", reader)");
                throw missingProperty;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumKeywordSearchResultDTO premiumKeywordSearchResultDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // The adapter itself never writes JSON null; nullSafe() is needed for nullable values.
        if (premiumKeywordSearchResultDTO == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
            // Writes type, name and recipes in that order, always all three, through the same
            // delegates used for reading.
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.typeAdapter.toJson(jsonWriter, premiumKeywordSearchResultDTO.getType());
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, premiumKeywordSearchResultDTO.getName());
            jsonWriter.name("recipes");
            this.listOfRecipePreviewDTOAdapter.toJson(jsonWriter, premiumKeywordSearchResultDTO.getRecipes());
            jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // 51 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 29 for the
        // class name and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(51);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumKeywordSearchResultDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
