/*
 * Reads and writes PremiumGiftsCollectionWithRecipesDTO as a JSON object through Moshi. The
 * constructor resolves a key table and five value adapters from the supplied Moshi. fromJson walks
 * the object's keys, hands each recognized key to its adapter, and calls the DTO constructor only
 * after the object closes and all six keys have been found. toJson mirrors it, emitting the same
 * six keys in a fixed order with the same adapters.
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

public final class PremiumGiftsCollectionWithRecipesDTOJsonAdapter extends JsonAdapter<PremiumGiftsCollectionWithRecipesDTO> {
    /**
     * Positions 0 to 5 (type, id, recipes, subtitle, title, unlocked) are the numbers selectName
     * returns and the switch in fromJson tests, so the two must change together.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<PremiumGiftsCollectionWithRecipesDTO.CollectionType> typeAdapter;

    private final JsonAdapter<Integer> intAdapter;

    /**
     * Requested as List<RecipeAndAuthorPreviewDTO> so the adapter reads a JSON array and decodes
     * each element with the element type's adapter.
     */
    private final JsonAdapter<List<RecipeAndAuthorPreviewDTO>> listOfRecipeAndAuthorPreviewDTOAdapter;

    /**
     * One adapter serves both subtitle and title.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * If Moshi lacks an adapter for any requested type, the lookups below throw here rather than
     * on the first read.
     */
    public PremiumGiftsCollectionWithRecipesDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "id", "recipes", "subtitle", "title", "unlocked");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"recipe…le\", \"title\", \"unlocked\")");
        this.options = options;
        JsonAdapter typeAdapter = moshi.adapter(PremiumGiftsCollectionWithRecipesDTO.CollectionType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(PremiumGif…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter listOfRecipeAndAuthorPreviewDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipeAndAuthorPreviewDTO.class), SetsKt.emptySet(), "recipes");
        Intrinsics.checkNotNullExpressionValue(listOfRecipeAndAuthorPreviewDTOAdapter, "moshi.adapter(Types.newP…), emptySet(), \"recipes\")");
        this.listOfRecipeAndAuthorPreviewDTOAdapter = listOfRecipeAndAuthorPreviewDTOAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…ySet(),\n      \"subtitle\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "unlocked");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…ySet(),\n      \"unlocked\")");
        this.booleanAdapter = booleanAdapter;
    }

    /**
     * Collects the six values into locals in whatever order the keys appear, and a key given twice
     * keeps its last value. Unknown keys are skipped, explicit nulls throw immediately, and absent
     * keys throw after endObject.
     */
    @Override
    public PremiumGiftsCollectionWithRecipesDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed locals let null stand for an absent key, which a primitive default such as 0 or
        // false could not express.
        Integer integer = null;
        Boolean bool = null;
        PremiumGiftsCollectionWithRecipesDTO.CollectionType collectionType = null;
        List<RecipeAndAuthorPreviewDTO> recipes = null;
        String subtitle = null;
        String title = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // For an unrecognized key, skipping both the name and its value, however deeply
                // nested, keeps the reader on the next key of this object.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    collectionType = this.typeAdapter.fromJson(reader);
                    if (collectionType == null) {
                        JsonDataException e = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    integer = this.intAdapter.fromJson(reader);
                    if (integer == null) {
                        JsonDataException e = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"id\", \"id\", reader)");
                        throw e;
                    }
                    break;
                case 2:
                    recipes = this.listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader);
                    // A JSON null here fails with unexpectedNull for recipes, while an empty array
                    // passes and gives an empty list.
                    if (recipes == null) {
                        JsonDataException e = Util.unexpectedNull("recipes", "recipes", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipes\", \"recipes\", reader)");
                        throw e;
                    }
                    break;
                case 3:
                    subtitle = this.stringAdapter.fromJson(reader);
                    if (subtitle == null) {
                        JsonDataException e = Util.unexpectedNull("subtitle", "subtitle", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException e = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                        throw e;
                    }
                    break;
                case 5:
                    bool = this.booleanAdapter.fromJson(reader);
                    if (bool == null) {
                        JsonDataException e = Util.unexpectedNull("unlocked", "unlocked", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"unlocked\u2026      \"unlocked\", reader)");
                        throw e;
                    }
                    break;
            }
        }
        reader.endObject();
        // Checks stop at the first absent key in the order type, id, recipes, subtitle, title,
        // unlocked. Given {"type": "premium_gifts_collection_with_recipes", "unlocked": true}, the
        // error is for "id", not for recipes, subtitle or title.
        if (collectionType == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (integer == null) {
            JsonDataException e = Util.missingProperty("id",
                    "id", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        } else {
            // Unboxed after the id check, so a missing id produces missingProperty rather than a
            // NullPointerException.
            int intValue = integer.intValue();
            if (recipes == null) {
                JsonDataException e = Util.missingProperty("recipes", "recipes", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipes\", \"recipes\", reader)");
                throw e;
            } else if (subtitle == null) {
                JsonDataException e = Util.missingProperty("subtitle", "subtitle", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"subtitle\", \"subtitle\", reader)");
                throw e;
            } else if (title == null) {
                JsonDataException e = Util.missingProperty("title", "title", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"title\", \"title\", reader)");
                throw e;
            } else if (bool != null) {
                return new PremiumGiftsCollectionWithRecipesDTO(collectionType, intValue, recipes, subtitle, title, bool.booleanValue());
            } else {
                JsonDataException e = Util.missingProperty("unlocked", "unlocked", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"unlocked\", \"unlocked\", reader)");
                throw e;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumGiftsCollectionWithRecipesDTO premiumGiftsCollectionWithRecipesDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumGiftsCollectionWithRecipesDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.typeAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getType());
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(premiumGiftsCollectionWithRecipesDTO.getId()));
            jsonWriter.name("recipes");
            this.listOfRecipeAndAuthorPreviewDTOAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getRecipes());
            jsonWriter.name("subtitle");
            this.stringAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getSubtitle());
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getTitle());
            jsonWriter.name("unlocked");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(premiumGiftsCollectionWithRecipesDTO.getUnlocked()));
            jsonWriter.endObject();
            return;
        }
        // Null input is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles nulls before this method is reached.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 58 equals the final length: 21 for "GeneratedJsonAdapter(", 36 for the class name and 1
        // for the closing parenthesis.
        StringBuilder sb = new StringBuilder(58);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumGiftsCollectionWithRecipesDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
