/*
 * Converts FeedTrendingRecipesCategoryDTO to and from JSON for Moshi, handing each field to a
 * sub-adapter resolved once from the Moshi instance in the constructor. fromJson walks the object
 * key by key, matching names against a prepared options table and keeping the last value seen for
 * each key. Only after the object closes does it check that category_type and title were present,
 * then it builds the DTO. toJson writes all four names in a fixed order from the DTO's getters,
 * and the adapter keeps no per-call state between reads and writes.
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
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class FeedTrendingRecipesCategoryDTOJsonAdapter extends JsonAdapter<FeedTrendingRecipesCategoryDTO> {
    private final JsonAdapter<FeedTrendingRecipesCategoryDTO.CategoryType> categoryTypeAdapter;
    private final JsonAdapter<ImageDTO> nullableImageDTOAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Key order here fixes the indices selectName returns: 0 category_type, 1 title, 2
     * ingredient_key, 3 image.
     */
    private final JsonReader.Options options;

    public FeedTrendingRecipesCategoryDTOJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("category_type", "title", "ingredient_key", "image");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"category_type\", \"tit…ingredient_key\", \"image\")");
        this.options = selectOptions;
        JsonAdapter<FeedTrendingRecipesCategoryDTO.CategoryType> categoryTypeJsonAdapter = moshi.adapter(FeedTrendingRecipesCategoryDTO.CategoryType.class, SetsKt.emptySet(), "categoryType");
        Intrinsics.checkNotNullExpressionValue(categoryTypeJsonAdapter, "moshi.adapter(FeedTrendi…(),\n      \"categoryType\")");
        this.categoryTypeAdapter = categoryTypeJsonAdapter;
        // Both String adapters are requested with the same type and an empty qualifier set; they
        // differ only in that fromJson rejects a null from stringAdapter (title) and accepts one
        // from nullableStringAdapter (ingredientKey).
        JsonAdapter<String> titleJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(titleJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = titleJsonAdapter;
        JsonAdapter<String> ingredientKeyJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "ingredientKey");
        Intrinsics.checkNotNullExpressionValue(ingredientKeyJsonAdapter, "moshi.adapter(String::cl…tySet(), \"ingredientKey\")");
        this.nullableStringAdapter = ingredientKeyJsonAdapter;
        JsonAdapter<ImageDTO> imageJsonAdapter = moshi.adapter(ImageDTO.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(imageJsonAdapter, "moshi.adapter(ImageDTO::…     emptySet(), \"image\")");
        this.nullableImageDTOAdapter = imageJsonAdapter;
    }

    @Override
    public FeedTrendingRecipesCategoryDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Locals start null, so after the loop null means the key never appeared or, for
        // ingredientKey and image, was JSON null.
        FeedTrendingRecipesCategoryDTO.CategoryType categoryType = null;
        String title = null;
        String ingredientKey = null;
        ImageDTO imageDTO = null;
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; that name and its value are
            // skipped, so unknown keys are ignored. A repeated key overwrites the earlier value.
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            imageDTO = this.nullableImageDTOAdapter.fromJson(reader);
                        }
                    } else {
                        ingredientKey = this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    title = this.stringAdapter.fromJson(reader);
                    // A title that is present but JSON null fails here with unexpectedNull, which
                    // is distinct from the missingProperty error raised for an absent key.
                    if (title == null) {
                        JsonDataException exception = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw exception;
                    }
                }
            } else {
                categoryType = this.categoryTypeAdapter.fromJson(reader);
                // The same rule holds for category_type: a null result throws at once, before
                // later keys are read.
                if (categoryType == null) {
                    JsonDataException exception = Util.unexpectedNull("categoryType", "category_type", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"category… \"category_type\", reader)");
                    throw exception;
                }
            }
        }
        reader.endObject();
        // Required fields are checked only after endObject, so the whole object is consumed first;
        // categoryType is checked before title, so with both missing the error names categoryType.
        if (categoryType == null) {
            JsonDataException exception = Util.missingProperty("categoryType", "category_type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"categor…ype\",\n            reader)");
            throw exception;
        }
        if (title != null) {
            return new FeedTrendingRecipesCategoryDTO(categoryType, title, ingredientKey, imageDTO);
        }
        JsonDataException missingTitle = Util.missingProperty("title", "title", reader);
        Intrinsics.checkNotNullExpressionValue(missingTitle, "missingProperty(\"title\", \"title\", reader)");
        throw missingTitle;
    }

    @Override
    public void toJson(JsonWriter writer, FeedTrendingRecipesCategoryDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null DTO is refused rather than written as JSON null, so callers that need null output
        // must wrap this adapter with nullSafe().
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("category_type");
        this.categoryTypeAdapter.toJson(writer, value_.getCategoryType());
        writer.name("title");
        this.stringAdapter.toJson(writer, value_.getTitle());
        writer.name("ingredient_key");
        // ingredientKey and image may be null here and go to the nullable adapters, unlike the two
        // required fields.
        this.nullableStringAdapter.toJson(writer, value_.getIngredientKey());
        writer.name("image");
        this.nullableImageDTOAdapter.toJson(writer, value_.getImage());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Capacity 52 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 30 for
        // the class name and 1 for the closing parenthesis.
        StringBuilder builder = new StringBuilder(52);
        builder.append("GeneratedJsonAdapter(");
        builder.append("FeedTrendingRecipesCategoryDTO");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
