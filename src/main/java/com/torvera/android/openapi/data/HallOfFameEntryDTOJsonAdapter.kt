/*
 * Converts HallOfFameEntryDTO to and from JSON field by field, using sub-adapters that are fetched
 * from Moshi once, at construction. fromJson streams the object's keys into local nullable slots
 * and checks that all four required fields arrived only after the closing brace. toJson writes the
 * same four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HallOfFameEntryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<HallOfFameEntryDTO>() {
    /**
     * selectName returns the position of a matching key in this list (0 for "type" through 3 for
     * "recipe") or -1 for any other key, so the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "cooksnappers_count", "reached_at", "recipe")

    private val typeAdapter: JsonAdapter<HallOfFameEntryDTO.Type> =
            moshi.adapter(HallOfFameEntryDTO.Type::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "cooksnappersCount")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "reachedAt")

    private val recipeDTOAdapter: JsonAdapter<RecipeDTO> =
            moshi.adapter(RecipeDTO::class.java, emptySet(), "recipe")

    override fun fromJson(reader: JsonReader): HallOfFameEntryDTO {
        var type: HallOfFameEntryDTO.Type? = null
        var cooksnappersCount: Int? = null
        var reachedAt: String? = null
        var recipe: RecipeDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch only reassigns its
            // slot.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here, reporting the Kotlin
                // name, the JSON name and the reader path.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> cooksnappersCount = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("cooksnappersCount", "cooksnappers_count", reader)
                2 -> reachedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reachedAt", "reached_at", reader)
                3 -> recipe = recipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipe",
                        "recipe", reader)
                -1 -> {
                    // On -1 the unknown name is still unread, so both the name and its value are
                    // skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here in argument order; for example {"type":"hall_of_fame_entry"}
        // alone throws missingProperty for cooksnappersCount.
        return HallOfFameEntryDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                cooksnappersCount = cooksnappersCount ?: throw Util.missingProperty(
                        "cooksnappersCount", "cooksnappers_count", reader),
                reachedAt = reachedAt ?: throw Util.missingProperty("reachedAt", "reached_at",
                        reader),
                recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HallOfFameEntryDTO?) {
        // A null top-level value is rejected, so callers with nullable values need the nullSafe()
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("cooksnappers_count")
        intAdapter.toJson(writer, value_.cooksnappersCount)
        writer.name("reached_at")
        stringAdapter.toJson(writer, value_.reachedAt)
        writer.name("recipe")
        recipeDTOAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }

    /**
     * A capacity of 40 fits "GeneratedJsonAdapter(HallOfFameEntryDTO)" exactly: 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HallOfFameEntryDTO").append(')')
    }
}
