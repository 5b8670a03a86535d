/*
 * Maps AuthorSuggestionResultExtraDTO to and from a JSON object holding the bookmarked_recipe_ids
 * array. fromJson skips every other key and requires this one to be present and not null. toJson
 * writes it as the only key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AuthorSuggestionResultExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthorSuggestionResultExtraDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookmarked_recipe_ids")

    /**
     * The element type is the boxed Integer because generic type arguments must be reference
     * types.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "bookmarkedRecipeIds")

    /**
     * Capacity 52 is 21 for the prefix, 30 for the class name and 1 for ')'.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AuthorSuggestionResultExtraDTO").append(')')
    }

    public override fun fromJson(reader: JsonReader): AuthorSuggestionResultExtraDTO {
        reader.beginObject()
        var bookmarkedRecipeIds: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookmarkedRecipeIds = listOfIntAdapter.fromJson(reader)
                    // "bookmarked_recipe_ids": null fails here, while an empty array [] is
                    // accepted and gives an empty list.
                    if (bookmarkedRecipeIds == null) {
                        throw Util.unexpectedNull("bookmarkedRecipeIds", "bookmarked_recipe_ids", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, arrives here with a null list and fails with
        // missingProperty.
        return AuthorSuggestionResultExtraDTO(
                bookmarkedRecipeIds = bookmarkedRecipeIds ?: throw Util.missingProperty("bookmarkedRecipeIds",
                        "bookmarked_recipe_ids", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthorSuggestionResultExtraDTO?): Unit {
        // Null objects are refused; only a nullSafe() wrapper can write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookmarked_recipe_ids")
        listOfIntAdapter.toJson(writer, value_.bookmarkedRecipeIds)
        writer.endObject()
    }
}
