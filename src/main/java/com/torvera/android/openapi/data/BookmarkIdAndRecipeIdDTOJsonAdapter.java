/*
 * Moshi adapter that maps a JSON object with the keys type, id and recipe_id to and from
 * BookmarkIdAndRecipeIdDTO. Reading collects the three values into nullable locals in any key
 * order and ignores unknown keys. After the object closes, it requires all three values to be
 * present. Writing emits them in a fixed order. The enum adapter, the int adapter and the name
 * table are obtained once in the constructor.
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

public final class BookmarkIdAndRecipeIdDTOJsonAdapter extends JsonAdapter<BookmarkIdAndRecipeIdDTO> {
    /**
     * selectName returns 0 for type, 1 for id, 2 for recipe_id and -1 otherwise; the nested
     * branches in fromJson depend on this order.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<BookmarkIdAndRecipeIdDTO.BookmarkType> typeAdapter;
    /**
     * Serves both id and recipe_id.
     */
    private final JsonAdapter<Integer> intAdapter;

    @Override
    public BookmarkIdAndRecipeIdDTO fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        Integer recipeId = null;
        BookmarkIdAndRecipeIdDTO.BookmarkType type = null;
        // For {"type":"bookmark_id_and_recipe_id","id":7,"recipe_id":42,"note":1}, the loop fills
        // in type, id 7 and recipeId 42 and skips note. A repeated key overwrites the earlier
        // value.
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // The nesting tests -1, then 0, then 1, then 2. Index 0 reads type, index 1 reads id
            // and index 2 reads recipe_id, and each rejects an explicit JSON null at once.
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2 && (recipeId = this.intAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("recipeId", "recipe_id", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"recipeId\u2026     \"recipe_id\", reader)");
                            throw unexpectedNull;
                        }
                    } else if ((id = this.intAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("id", "id", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"id\", \"id\", reader)");
                        throw unexpectedNull;
                    }
                } else if ((type = this.typeAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("type", "type", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"type\", \"type\",\n            reader)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown key: skip the name and its value so the next iteration starts on the
                // following member.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Absent fields are reported in the order type, id, recipe_id, so only the first missing
        // one appears in the exception.
        if (type == null) {
            JsonDataException missingProperty = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"type\", \"type\", reader)");
            throw missingProperty;
        } else if (id == null) {
            JsonDataException missingProperty = Util.missingProperty("id", "id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"id\", \"id\", reader)");
            throw missingProperty;
        } else {
            int idValue = id.intValue();
            if (recipeId != null) {
                // Reached only when all three values were present, so unboxing cannot fail here.
                return new BookmarkIdAndRecipeIdDTO(type, idValue, recipeId.intValue());
            }
            JsonDataException missingProperty = Util.missingProperty("recipeId", "recipe_id", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"recipeId\", \"recipe_id\", reader)");
            throw missingProperty;
        }
    }

    @Override
    public void toJson(JsonWriter writer, BookmarkIdAndRecipeIdDTO value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Emits type through the enum adapter, then the two ints boxed for intAdapter.
        if (value_ != null) {
            writer.beginObject();
            writer.name("type");
            this.typeAdapter.toJson(writer, value_.getType());
            writer.name("id");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getId()));
            writer.name("recipe_id");
            this.intAdapter.toJson(writer, Integer.valueOf(value_.getRecipeId()));
            writer.endObject();
            return;
        }
        // A null DTO is refused rather than written as JSON null; callers that need that must use
        // nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(");
        builder.append("BookmarkIdAndRecipeIdDTO");
        builder.append(')');
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    public BookmarkIdAndRecipeIdDTOJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("type", "id", "recipe_id");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"type\", \"id\", \"recipe_id\")");
        this.options = options;
        // The empty set requests the adapter with no qualifier annotations.
        JsonAdapter typeAdapter = moshi.adapter(BookmarkIdAndRecipeIdDTO.BookmarkType.class, SetsKt.emptySet(), "type");
        Intrinsics.checkNotNullExpressionValue(typeAdapter, "moshi.adapter(BookmarkId\u2026java, emptySet(), \"type\")");
        this.typeAdapter = typeAdapter;
        JsonAdapter intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "moshi.adapter(Int::class.java, emptySet(), \"id\")");
        this.intAdapter = intAdapter;
    }
}
