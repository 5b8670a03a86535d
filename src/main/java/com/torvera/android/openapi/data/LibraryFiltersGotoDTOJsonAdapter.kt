/*
 * Maps LibraryFiltersGotoDTO to and from a two-key JSON object, using adapters supplied by Moshi
 * for the enum tag and the Int count. Parsing accepts the keys in any order, ignores extra keys
 * and requires both keys with non-null values. Serialization always writes "type" and then
 * "recipe_count".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LibraryFiltersGotoDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryFiltersGotoDTO>() {
    /**
     * selectName returns 0 for "type", 1 for "recipe_count" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "recipe_count")

    private val libraryFiltersItemTypeDTOAdapter: JsonAdapter<LibraryFiltersItemTypeDTO> =
        moshi.adapter(LibraryFiltersItemTypeDTO::class.java, emptySet(),
            "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "recipeCount")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "LibraryFiltersGotoDTO" + ")"


    override fun fromJson(reader: JsonReader): LibraryFiltersGotoDTO {
        var type: LibraryFiltersItemTypeDTO? = null
        var recipeCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Given {"recipe_count":5,"type":"goto"}, the loop takes branch 1 and then branch
                // 0, yielding GOTO with a count of 5.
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
        // endObject runs before the required-key checks, so a missing key is reported only after
        // the object has been fully read.
        reader.endObject()
        return LibraryFiltersGotoDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            recipeCount = recipeCount ?: throw Util.missingProperty("recipeCount", "recipe_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraryFiltersGotoDTO?) {
        // The parameter is nullable, but null is rejected here; nullSafe() is the wrapper that
        // handles null.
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
