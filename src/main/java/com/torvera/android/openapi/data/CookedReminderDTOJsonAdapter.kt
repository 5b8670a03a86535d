/*
 * Converts CookedReminderDTO to and from a JSON object whose three keys are all required and
 * non-null. fromJson accepts the names in any order and hands each value to a child adapter that
 * is obtained from Moshi once, at construction. It checks for missing keys only after the object
 * closes. toJson writes type, id and recipe in that fixed order, nesting the recipe through the
 * LibraryRecipePreviewDTO adapter.
 */
package com.torvera.android.openapi.data

import com.torvera.android.openapi.data.CookedReminderDTO.CookedReminderType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CookedReminderDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CookedReminderDTO>() {
    /**
     * The position of each name here is the number selectName returns, so this order must match
     * the when branches below: type is 0, id is 1 and recipe is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "id", "recipe")

    private val typeAdapter: JsonAdapter<CookedReminderType> =
        moshi.adapter(CookedReminderType::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    private val libraryRecipePreviewDTOAdapter: JsonAdapter<LibraryRecipePreviewDTO> =
        moshi.adapter(LibraryRecipePreviewDTO::class.java, emptySet(), "recipe")

    /**
     * 39 is 21 for the prefix, 17 for CookedReminderDTO and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("CookedReminderDTO")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CookedReminderDTO {
        var type: CookedReminderType? = null
        var id: Int? = null
        var recipe: LibraryRecipePreviewDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                2 -> recipe = libraryRecipePreviewDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recipe", "recipe", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so when several keys are absent the error names
        // type first, then id, then recipe.
        return CookedReminderDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CookedReminderDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("recipe")
        libraryRecipePreviewDTOAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }
}
