/*
 * Converts between a JSON object and PremiumGiftsCollectionWithPreviewsDTO using Moshi. The
 * constructor asks Moshi for one adapter per field type and builds a table of key names. fromJson
 * streams the object's keys and routes each known key to its adapter. It builds the DTO only if
 * all six keys were seen with non-null values. toJson writes the same six keys back in a fixed
 * order through the same adapters, and no state beyond these final fields is kept between calls.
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

public final class PremiumGiftsCollectionWithPreviewsDTOJsonAdapter extends JsonAdapter<PremiumGiftsCollectionWithPreviewsDTO> {
    /**
     * Name table for selectName: index 0 is "type", 1 "id", 2 "recipe_previews", 3 "subtitle", 4
     * "title", 5 "unlocked". These indexes are the case labels in fromJson, so reordering the
     * names means renumbering the switch.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<PremiumGiftsCollectionWithPreviewsDTO.PremiumGiftsCollectionWithPreviewsType> typeAdapter;

    /**
     * Looked up for the primitive int type to match the DTO's int id; values pass through it boxed
     * as Integer.
     */
    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<List<RecipePreviewDTO>> listOfRecipePreviewDTOAdapter;

    /**
     * Shared by subtitle and title, which are both plain strings in the DTO.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    /**
     * A null moshi throws NullPointerException, and each lookup below throws if Moshi has no
     * adapter for the type, so a bad setup fails at construction rather than on the first read.
     */
    public PremiumGiftsCollectionWithPreviewsDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "id", "recipe_previews", "subtitle", "title", "unlocked");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"recipe…le\", \"title\", \"unlocked\")");
        this.options = options;
        JsonAdapter typeAdapter = moshi.adapter(PremiumGiftsCollectionWithPreviewsDTO.PremiumGiftsCollectionWithPreviewsType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(PremiumGif…java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        // The list must be requested as the parameterized type List<RecipePreviewDTO> so Moshi
        // returns an adapter that reads a JSON array and decodes each element as RecipePreviewDTO.
        JsonAdapter listOfRecipePreviewDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, RecipePreviewDTO.class), SetsKt.emptySet(), "recipePreviews");
        Intrinsics.checkNotNullExpressionValue(listOfRecipePreviewDTOAdapter, "moshi.adapter(Types.newP…ySet(), \"recipePreviews\")");
        this.listOfRecipePreviewDTOAdapter = listOfRecipePreviewDTOAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…ySet(),\n      \"subtitle\")");
        this.stringAdapter = stringAdapter;
        JsonAdapter booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "unlocked");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter, "moshi.adapter(Boolean::c…ySet(),\n      \"unlocked\")");
        this.booleanAdapter = booleanAdapter;
    }

    /**
     * Keys may arrive in any order. A key repeated in the input keeps its last value, because each
     * case simply reassigns its local. A JSON null for a known key throws at once, while an absent
     * key is only detected after the object closes.
     */
    @Override
    public PremiumGiftsCollectionWithPreviewsDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // The locals start as null to mean "not yet seen"; boxed Integer and Boolean let an absent
        // key be told apart from 0 or false.
        Integer integer = null;
        Boolean bool = null;
        PremiumGiftsCollectionWithPreviewsDTO.PremiumGiftsCollectionWithPreviewsType premiumGiftsCollectionWithPreviewsType = null;
        List<RecipePreviewDTO> recipePreviews = null;
        String subtitle = null;
        String title = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // -1 means the key is not in options. Skipping both its name and its whole value,
                // including any nested object or array, leaves the reader on the next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    premiumGiftsCollectionWithPreviewsType = this.typeAdapter.fromJson(reader);
                    // unexpectedNull builds an exception naming the property, the JSON key and the
                    // reader's current path.
                    if (premiumGiftsCollectionWithPreviewsType == null) {
                        JsonDataException e = Util.unexpectedNull("type", "type",
                                reader);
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
                    recipePreviews = this.listOfRecipePreviewDTOAdapter.fromJson(reader);
                    if (recipePreviews == null) {
                        JsonDataException e = Util.unexpectedNull("recipePreviews", "recipe_previews", reader);
                        Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(\"recipePr\u2026recipe_previews\", reader)");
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
        // Consumes the closing brace, so on success the reader sits just after this object for the
        // caller.
        reader.endObject();
        // Required keys are checked in the fixed order type, id, recipe_previews, subtitle, title,
        // unlocked, and only the first absent one is reported. For {"id": 3, "title": "x"} the
        // error names "type", although four keys are missing.
        if (premiumGiftsCollectionWithPreviewsType == null) {
            JsonDataException e = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"type\", \"type\", reader)");
            throw e;
        } else if (integer == null) {
            JsonDataException e = Util.missingProperty("id",
                    "id", reader);
            Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"id\", \"id\", reader)");
            throw e;
        } else {
            // Unboxed only after the id check; doing it earlier would turn a missing id into a
            // bare NullPointerException instead of the missingProperty error.
            int intValue = integer.intValue();
            if (recipePreviews == null) {
                JsonDataException e = Util.missingProperty("recipePreviews", "recipe_previews", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"recipeP…recipe_previews\", reader)");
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
                return new PremiumGiftsCollectionWithPreviewsDTO(premiumGiftsCollectionWithPreviewsType, intValue, recipePreviews, subtitle, title, bool.booleanValue());
            } else {
                JsonDataException e = Util.missingProperty("unlocked", "unlocked", reader);
                Intrinsics.checkNotNullExpressionValue(e, "missingProperty(\"unlocked\", \"unlocked\", reader)");
                throw e;
            }
        }
    }

    /**
     * Keys are always written in the order type, id, recipe_previews, subtitle, title, unlocked,
     * whatever order fromJson accepted. Each value goes through the adapter used for reading, so
     * JSON key names survive a round trip.
     */
    @Override
    public void toJson(JsonWriter jsonWriter, PremiumGiftsCollectionWithPreviewsDTO premiumGiftsCollectionWithPreviewsDTO) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (premiumGiftsCollectionWithPreviewsDTO != null) {
            jsonWriter.beginObject();
            jsonWriter.name("type");
            this.typeAdapter.toJson(jsonWriter, premiumGiftsCollectionWithPreviewsDTO.getType());
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(premiumGiftsCollectionWithPreviewsDTO.getId()));
            jsonWriter.name("recipe_previews");
            this.listOfRecipePreviewDTOAdapter.toJson(jsonWriter, premiumGiftsCollectionWithPreviewsDTO.getRecipePreviews());
            jsonWriter.name("subtitle");
            this.stringAdapter.toJson(jsonWriter, premiumGiftsCollectionWithPreviewsDTO.getSubtitle());
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, premiumGiftsCollectionWithPreviewsDTO.getTitle());
            jsonWriter.name("unlocked");
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(premiumGiftsCollectionWithPreviewsDTO.isUnlocked()));
            jsonWriter.endObject();
            return;
        }
        // A null DTO is never written as JSON null here; callers that need that must wrap this
        // adapter with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        // 59 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 37 for
        // the class name and 1 for ")", so the builder never grows.
        StringBuilder sb = new StringBuilder(59);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PremiumGiftsCollectionWithPreviewsDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
