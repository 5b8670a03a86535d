/*
 * Converts CookingHistoryDTO to and from a JSON object, using child adapters that it looks up once
 * from the Moshi instance passed to the constructor. fromJson stores each recognised key in a
 * nullable local and skips any key it does not know. It builds the DTO only after the object
 * closes, so keys may arrive in any order. toJson writes all seven keys in a fixed order.
 * intAdapter and stringAdapter each serve two properties.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CookingHistoryDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CookingHistoryDTO>() {
    /**
     * selectName returns a name's position in this list, so the branch numbers in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "created_at", "last_cooked_at", "times_cooked", "cookplan_status", "recipe",
    )

    private val typeAdapter: JsonAdapter<CookingHistoryDTO.Type> =
        moshi.adapter(CookingHistoryDTO.Type::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by createdAt and lastCookedAt.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * Looked up the same way as stringAdapter; fromJson, not this adapter, is what lets
     * cookplanStatus be null while the other strings are rejected when null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cookplanStatus")

    private val recipeDTOAdapter: JsonAdapter<RecipeDTO> =
        moshi.adapter(RecipeDTO::class.java, emptySet(), "recipe")

    /**
     * The capacity is the exact length of the result: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CookingHistoryDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): CookingHistoryDTO {
        // Each local stays null until its key is read. A required one that is still null after the
        // loop means its key was missing.
        var type: CookingHistoryDTO.Type? = null
        var id: Int? = null
        var createdAt: String? = null
        var lastCookedAt: String? = null
        var timesCooked: Int? = null
        var cookplanStatus: String? = null
        var recipe: RecipeDTO? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here as an unexpected null. A
                    // missing key fails later, when the DTO is built.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                }
                3 -> {
                    lastCookedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastCookedAt", "last_cooked_at", reader)
                }
                4 -> {
                    timesCooked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timesCooked", "times_cooked", reader)
                }
                5 -> {
                    // There is no null check, so both a JSON null and an absent key leave
                    // cookplanStatus null.
                    cookplanStatus = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    recipe = recipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipe", "recipe", reader)
                }
                -1 -> {
                    // Consumes the unknown name and its whole value, including any nested object,
                    // so the reader is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object with every required key except times_cooked reaches this point
        // with timesCooked still null and throws a missing-property error that names times_cooked.
        return CookingHistoryDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            lastCookedAt = lastCookedAt ?: throw Util.missingProperty("lastCookedAt", "last_cooked_at", reader),
            timesCooked = timesCooked ?: throw Util.missingProperty("timesCooked", "times_cooked", reader),
            cookplanStatus = cookplanStatus,
            recipe = recipe ?: throw Util.missingProperty("recipe", "recipe", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CookingHistoryDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output key order is fixed and does not follow the order of the parsed input.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("last_cooked_at")
        stringAdapter.toJson(writer, value.lastCookedAt)
        writer.name("times_cooked")
        intAdapter.toJson(writer, value.timesCooked)
        writer.name("cookplan_status")
        nullableStringAdapter.toJson(writer, value.cookplanStatus)
        writer.name("recipe")
        recipeDTOAdapter.toJson(writer, value.recipe)
        writer.endObject()
    }
}
