/*
 * Converts between JSON objects and FeedTrendingRecipesPerRegionDTO values using Moshi. The
 * constructor builds a name table for the four JSON keys. It also looks up one delegate adapter
 * per field type from the supplied Moshi instance, and both fromJson and toJson reuse these on
 * every call. Reading matches each key to a slot and hands the value to its delegate. It rejects
 * an explicit null at once, and after the object closes it rejects any key that never appeared, so
 * a DTO is built only when all four fields arrived. Writing emits the same four keys in a fixed
 * order through the same delegates used for reading.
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

public final class FeedTrendingRecipesPerRegionDTOJsonAdapter extends JsonAdapter<FeedTrendingRecipesPerRegionDTO> {
    /**
     * Key table for selectName. Index 0 is "id", 1 is "type", 2 is "recipes" and 3 is "region",
     * and the case labels in fromJson depend on exactly this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<FeedTrendingRecipeDTO>> listOfFeedTrendingRecipeDTOAdapter;
    private final JsonAdapter<FeedTrendingRecipesRegionDTO> feedTrendingRecipesRegionDTOAdapter;
    
    /**
     * Every lookup passes an empty annotation set, so each delegate is whatever Moshi has
     * registered for the bare type. The trailing string names the field the lookup is for.
     */
    public FeedTrendingRecipesPerRegionDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("id", "type", "recipes", "region");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"id\", \"type\", \"recipes\", \"region\")");
        this.options = of;
        // Integer.TYPE is the primitive int class, so the delegate reads and writes the id as a
        // JSON number handled as an int.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")");
        this.stringAdapter = stringAdapter;
        // The element type is built at runtime as List<FeedTrendingRecipeDTO>, because a plain
        // class literal cannot carry the list's element type.
        JsonAdapter<List<FeedTrendingRecipeDTO>> listOfFeedTrendingRecipeDTOAdapter = moshi.adapter(Types.newParameterizedType(List.class, FeedTrendingRecipeDTO.class), SetsKt.emptySet(), "recipes");
        Intrinsics.checkNotNullExpressionValue(listOfFeedTrendingRecipeDTOAdapter, "moshi.adapter(Types.newP\u2026   emptySet(), \"recipes\")");
        this.listOfFeedTrendingRecipeDTOAdapter = listOfFeedTrendingRecipeDTOAdapter;
        JsonAdapter<FeedTrendingRecipesRegionDTO> feedTrendingRecipesRegionDTOAdapter = moshi.adapter(FeedTrendingRecipesRegionDTO.class, SetsKt.emptySet(), "region");
        Intrinsics.checkNotNullExpressionValue(feedTrendingRecipesRegionDTOAdapter, "moshi.adapter(FeedTrendi\u2026va, emptySet(), \"region\")");
        this.feedTrendingRecipesRegionDTOAdapter = feedTrendingRecipesRegionDTOAdapter;
    }


    /**
     * Each local starts as null and doubles as a "seen" flag: non-null means the key appeared with
     * a value. A repeated key simply overwrites the earlier value.
     */
    @Override
    public FeedTrendingRecipesPerRegionDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        String type = null;
        List<FeedTrendingRecipeDTO> recipes = null;
        FeedTrendingRecipesRegionDTO region = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            // Unknown names and their values are skipped, so extra fields in the payload do not
            // stop parsing.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.intAdapter.fromJson(reader);
                    // A key that is present with a JSON null value fails here with the property
                    // name and the reader's path, instead of being reported later as missing.
                    if (id == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 1:
                    type = this.stringAdapter.fromJson(reader);
                    if (type == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("type", "type",
                                reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 2:
                    recipes = this.listOfFeedTrendingRecipeDTOAdapter.fromJson(reader);
                    if (recipes == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("recipes", "recipes", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipes\", \"recipes\", reader)");
                        throw unexpectedNull;
                    }
                    break;
                case 3:
                    region = this.feedTrendingRecipesRegionDTOAdapter.fromJson(reader);
                    if (region == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("region", "region", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"region\", \"region\", reader)");
                        throw unexpectedNull;
                    }
                    break;
            }
        }
        // endObject runs before the presence checks. The checks go id, type, recipes, region, so
        // only the first absent key is reported; for example, an object holding only "id" and
        // "region" fails naming "type".
        reader.endObject();
        if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        }
        // The id is unboxed only after its null check, since unboxing null would throw a
        // NullPointerException instead of a JsonDataException.
        int intValue = id.intValue();
        if (type == null) {
            JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (recipes == null) {
            JsonDataException missingProperty = Util.missingProperty("recipes", "recipes", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipes\", \"recipes\", reader)");
            throw missingProperty;
        } else if (region != null) {
            return new FeedTrendingRecipesPerRegionDTO(intValue, type, recipes, region);
        } else {
            JsonDataException missingProperty = Util.missingProperty("region", "region", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"region\", \"region\", reader)");
            throw missingProperty;
        }
    }

    /**
     * A null value throws rather than writing JSON null. A caller that needs null output must wrap
     * this adapter with nullSafe().
     */
    @Override
    public void toJson(JsonWriter writer, FeedTrendingRecipesPerRegionDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        // The id is narrowed to int and boxed so that the same int delegate that reads it also
        // writes it.
        this.intAdapter.toJson(writer, Integer.valueOf((int) value_.getId()));
        writer.name("type");
        this.stringAdapter.toJson(writer, value_.getType());
        writer.name("recipes");
        this.listOfFeedTrendingRecipeDTOAdapter.toJson(writer, value_.getRecipes());
        writer.name("region");
        this.feedTrendingRecipesRegionDTOAdapter.toJson(writer, value_.getRegion());
        writer.endObject();
    }

    /**
     * The capacity 53 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 31 for the class name and 1 for ")".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(53);
        sb.append("GeneratedJsonAdapter(");
        sb.append("FeedTrendingRecipesPerRegionDTO");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }
}
