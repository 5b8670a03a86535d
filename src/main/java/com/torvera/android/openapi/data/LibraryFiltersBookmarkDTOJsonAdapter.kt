/*
 * Converts LibraryFiltersBookmarkDTO to and from a JSON object with the keys "type" and
 * "recipe_count", handing each value to an adapter obtained from Moshi once, at construction.
 * Reading fills nullable locals while the keys arrive in any order, then builds the DTO only if
 * both keys were seen. Writing emits both keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LibraryFiltersBookmarkDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryFiltersBookmarkDTO>() {
    /**
     * The index order here is what selectName returns as 0 and 1 in fromJson, so reordering the
     * names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "recipe_count")

    private val libraryFiltersItemTypeDTOAdapter: JsonAdapter<LibraryFiltersItemTypeDTO> =
        moshi.adapter(LibraryFiltersItemTypeDTO::class.java, emptySet(),
            "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "recipeCount")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "LibraryFiltersBookmarkDTO" + ")"


    override fun fromJson(reader: JsonReader): LibraryFiltersBookmarkDTO {
        var type: LibraryFiltersItemTypeDTO? = null
        var recipeCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once; a repeated key overwrites the
                // earlier value, so the last one wins.
                0 -> type = libraryFiltersItemTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                1 -> recipeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeCount",
                    "recipe_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fail here, after the whole object has been consumed; for example,
        // {"type":"bookmark"} alone throws for recipe_count.
        return LibraryFiltersBookmarkDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            recipeCount = recipeCount ?: throw Util.missingProperty("recipeCount", "recipe_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraryFiltersBookmarkDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        libraryFiltersItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("recipe_count")
        intAdapter.toJson(writer, value_.recipeCount)
        writer.endObject()
    }
}
