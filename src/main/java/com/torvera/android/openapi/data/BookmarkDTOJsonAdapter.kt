/*
 * Converts BookmarkDTO to and from JSON with four cached property adapters. fromJson reads keys in
 * any order and skips unknown ones. It requires type, id and recipe to be present and non-null,
 * while visited_at may be null or absent. None of the properties has a default, so the primary
 * constructor is called directly with no mask. toJson writes all four keys in the order of
 * options.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookmarkDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookmarkDTO>() {

    /**
     * Indices 0 to 3 returned by selectName select the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "visited_at", "recipe")
    /**
     * Delegates to the enum adapter Moshi builds for BookmarkDTO.Type, so the type string must
     * match a declared constant's JSON name.
     */
    private val typeAdapter: JsonAdapter<BookmarkDTO.Type> = moshi.adapter(
        BookmarkDTO.Type::class.java,
        emptySet(),
        "type",
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "id",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "visitedAt",
    )
    private val recipeDTOAdapter: JsonAdapter<RecipeDTO> = moshi.adapter(
        RecipeDTO::class.java,
        emptySet(),
        "recipe",
    )

    override fun fromJson(reader: JsonReader): BookmarkDTO {
        var id: Long? = null
        var type: BookmarkDTO.Type? = null
        var visitedAt: String? = null
        var recipe: RecipeDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A type key holding null is rejected here; a missing one is caught after the
                // loop.
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // visited_at stays null both for an explicit null and for an absent key, so the
                // two cases cannot be told apart afterwards.
                2 -> visitedAt = nullableStringAdapter.fromJson(reader)
                3 -> {
                    recipe = recipeDTOAdapter.fromJson(reader)
                    if (recipe == null) {
                        throw Util.unexpectedNull("recipe", "recipe", reader)
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        // Absence can only be known once every key has been read, so these checks follow
        // endObject.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (recipe == null) {
            throw Util.missingProperty("recipe", "recipe", reader)
        }
        return BookmarkDTO(
            type = type,
            id = id,
            visitedAt = visitedAt,
            recipe = recipe,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookmarkDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("visited_at")
        nullableStringAdapter.toJson(writer, value_.visitedAt)
        writer.name("recipe")
        recipeDTOAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(BookmarkDTO).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BookmarkDTO").append(')')
    }
}
