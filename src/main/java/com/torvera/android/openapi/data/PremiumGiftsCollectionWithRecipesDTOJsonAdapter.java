package com.torvera.android.openapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import jsonutil.Util;

import intrinsics.Intrinsics;

import java.io.IOException;
import java.util.List;

import collections.SetsKt;

/**
 * Reads and writes PremiumGiftsCollectionWithRecipesDTO. Here the JSON key recipes and the field
 * name are the same, unlike recipe_previews in the previews adapter.
 */
public final class PremiumGiftsCollectionWithRecipesDTOJsonAdapter extends JsonAdapter<PremiumGiftsCollectionWithRecipesDTO> {
    private final JsonReader.Options options;

    private final JsonAdapter<PremiumGiftsCollectionWithRecipesDTO.CollectionType> typeAdapter;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<List<RecipeAndAuthorPreviewDTO>> listOfRecipeAndAuthorPreviewDTOAdapter;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    public PremiumGiftsCollectionWithRecipesDTOJsonAdapter(Moshi moshi) {
        Intrinsics.g(moshi, "moshi");
        // The switch in fromJson depends on this order: type 0, id 1, recipes 2, subtitle 3, title
        // 4, unlocked 5. Both must change together.
        JsonReader.Options options = JsonReader.Options.of("type", "id", "recipes", "subtitle", "title", "unlocked");
        Intrinsics.f(options, "of(\"type\", \"id\", \"recipe…le\", \"title\", \"unlocked\")");
        this.options = options;
        JsonAdapter typeAdapter = moshi.adapter(PremiumGiftsCollectionWithRecipesDTO.CollectionType.class, SetsKt.d(), "type");
        Intrinsics.f(typeAdapter, "moshi.adapter(PremiumGif…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.d(), "id");
        Intrinsics.f(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter listOfRecipeAndAuthorPreviewDTOAdapter = moshi.adapter(Types.j(List.class, RecipeAndAuthorPreviewDTO.class), SetsKt.d(), "recipes");
        Intrinsics.f(listOfRecipeAndAuthorPreviewDTOAdapter, "moshi.adapter(Types.newP…), emptySet(), \"recipes\")");
        this.listOfRecipeAndAuthorPreviewDTOAdapter = listOfRecipeAndAuthorPreviewDTOAdapter;
        // One string adapter is shared by subtitle and title, so a change here affects both
        // fields.
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.d(), "subtitle");
        Intrinsics.f(stringAdapter, "moshi.adapter(String::cl…ySet(),\n      \"subtitle\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.d(), "unlocked");
        Intrinsics.f(booleanAdapter, "moshi.adapter(Boolean::c…ySet(),\n      \"unlocked\")");
        this.booleanAdapter = booleanAdapter;
    }

    @Override
    public PremiumGiftsCollectionWithRecipesDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.g(reader, "reader");
        reader.b();
        // A null local means that key has not been read yet. The boxed Integer and Boolean let id
        // and unlocked carry that state too.
        Integer integer = null;
        Boolean bool = null;
        PremiumGiftsCollectionWithRecipesDTO.CollectionType collectionType = null;
        List<RecipeAndAuthorPreviewDTO> recipes = null;
        String subtitle = null;
        String title = null;
        // Repeated keys overwrite earlier values, so the last occurrence of each key is the one
        // kept.
        while (reader.m()) {
            switch (reader.g0(this.options)) {
                // Keys outside options reach this branch and do not raise an error, so a payload
                // with extra keys still parses.
                case -1:
                    reader.q0();
                    reader.s0();
                    break;
                case 0:
                    collectionType = this.typeAdapter.fromJson(reader);
                    // A JSON null for any field throws a JsonDataException immediately rather than
                    // being stored.
                    if (collectionType == null) {
                        JsonDataException e = Util.w("type", "type", reader);
                        Intrinsics.f(e, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw e;
                    }
                    break;
                case 1:
                    integer = this.intAdapter.fromJson(reader);
                    if (integer == null) {
                        JsonDataException e = Util.w("id", "id", reader);
                        Intrinsics.f(e, "unexpectedNull(\"id\", \"id\", reader)");
                        throw e;
                    }
                    break;
                case 2:
                    recipes = this.listOfRecipeAndAuthorPreviewDTOAdapter.fromJson(reader);
                    if (recipes == null) {
                        JsonDataException e = Util.w("recipes", "recipes", reader);
                        Intrinsics.f(e, "unexpectedNull(\"recipes\", \"recipes\", reader)");
                        throw e;
                    }
                    break;
                case 3:
                    subtitle = this.stringAdapter.fromJson(reader);
                    if (subtitle == null) {
                        JsonDataException e = Util.w("subtitle", "subtitle", reader);
                        Intrinsics.f(e, "unexpectedNull(\"subtitle\u2026      \"subtitle\", reader)");
                        throw e;
                    }
                    break;
                case 4:
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        JsonDataException e = Util.w("title", "title", reader);
                        Intrinsics.f(e, "unexpectedNull(\"title\", \u2026tle\",\n            reader)");
                        throw e;
                    }
                    break;
                case 5:
                    bool = this.booleanAdapter.fromJson(reader);
                    if (bool == null) {
                        JsonDataException e = Util.w("unlocked", "unlocked", reader);
                        Intrinsics.f(e, "unexpectedNull(\"unlocked\u2026      \"unlocked\", reader)");
                        throw e;
                    }
                    break;
            }
        }
        reader.h();
        // Absent keys are reported one at a time, in the order type, id, recipes, subtitle, title,
        // unlocked, so only the first missing one appears in the error.
        if (collectionType == null) {
            JsonDataException e = Util.o("type", "type", reader);
            Intrinsics.f(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (integer == null) {
            JsonDataException e = Util.o("id",
                    "id", reader);
            Intrinsics.f(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        } else {
            // Reached only after id has been confirmed non-null, so the unboxing cannot throw.
            int intValue = integer.intValue();
            if (recipes == null) {
                JsonDataException e = Util.o("recipes", "recipes", reader);
                Intrinsics.f(e, "missingProperty(\"recipes\", \"recipes\", reader)");
                throw e;
            } else if (subtitle == null) {
                JsonDataException e = Util.o("subtitle", "subtitle", reader);
                Intrinsics.f(e, "missingProperty(\"subtitle\", \"subtitle\", reader)");
                throw e;
            } else if (title == null) {
                JsonDataException e = Util.o("title", "title", reader);
                Intrinsics.f(e, "missingProperty(\"title\", \"title\", reader)");
                throw e;
            } else if (bool != null) {
                return new PremiumGiftsCollectionWithRecipesDTO(collectionType, intValue, recipes, subtitle, title, bool.booleanValue());
            } else {
                JsonDataException e = Util.o("unlocked", "unlocked", reader);
                Intrinsics.f(e, "missingProperty(\"unlocked\", \"unlocked\", reader)");
                throw e;
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PremiumGiftsCollectionWithRecipesDTO premiumGiftsCollectionWithRecipesDTO) throws IOException {
        Intrinsics.g(jsonWriter, "writer");
        // Writing a null DTO throws a NullPointerException instead of emitting a JSON null.
        if (premiumGiftsCollectionWithRecipesDTO != null) {
            jsonWriter.g();
            jsonWriter.D("type");
            this.typeAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getType());
            jsonWriter.D("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(premiumGiftsCollectionWithRecipesDTO.getId()));
            // Must match the recipes entry in options, or written JSON would fail to read back.
            jsonWriter.D("recipes");
            this.listOfRecipeAndAuthorPreviewDTOAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getRecipes());
            jsonWriter.D("subtitle");
            this.stringAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getSubtitle());
            jsonWriter.D("title");
            this.stringAdapter.toJson(jsonWriter, premiumGiftsCollectionWithRecipesDTO.getTitle());
            jsonWriter.D("unlocked");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(premiumGiftsCollectionWithRecipesDTO.getUnlocked()));
            jsonWriter.o();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 58 is the exact final length: 21 for "GeneratedJsonAdapter(", 36 for the class name, and
        // 1 for ')'.
        StringBuilder sb = new StringBuilder(58);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumGiftsCollectionWithRecipesDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.f(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
