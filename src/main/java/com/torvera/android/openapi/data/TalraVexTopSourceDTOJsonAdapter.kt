/*
 * Converts a JSON object with the keys title, type, recipes and has_more to and from
 * TalraVexTopSourceDTO. Each value goes through a delegate adapter that is fetched once from the
 * Moshi instance when this adapter is built. Reading keeps each decoded value in a local and
 * builds the DTO only after the object closes. An explicit null fails at once, while a missing key
 * fails at the end.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TalraVexTopSourceDTO, whose four properties are all required and non-null
 * in both directions.
 */
class TalraVexTopSourceDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<TalraVexTopSourceDTO>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson must follow
     * this order; for example, has_more is index 3 and lands in the hasMore branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "type", "recipes",
        "has_more"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "title"
    )

    private val talraVexSourceTypeDTOAdapter:
        JsonAdapter<TalraVexSourceTypeDTO> =
        moshi.adapter(TalraVexSourceTypeDTO::class.java,
            emptySet(), "type")

    private val listOfTalraVexRecipeDTOAdapter:
        JsonAdapter<List<TalraVexRecipeDTO>> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
            TalraVexRecipeDTO::class.java), emptySet(), "recipes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasMore")

    override fun fromJson(reader: JsonReader): TalraVexTopSourceDTO {
        // The locals start as null so the end of fromJson can tell whether a key ever appeared; a
        // repeated key overwrites the earlier value.
        var title: String? = null
        var type: TalraVexSourceTypeDTO? = null
        var recipes: List<TalraVexRecipeDTO>? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                1 -> {
                    type = talraVexSourceTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                }
                2 -> {
                    recipes = listOfTalraVexRecipeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipes",
                        "recipes", reader)
                }
                3 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "has_more", reader)
                }
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // must be skipped before its value; an extra key such as "id": 5 is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks run after endObject, in constructor order, so the error
        // names the first absent key, starting with title.
        reader.endObject()
        return TalraVexTopSourceDTO(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            recipes = recipes ?: throw Util.missingProperty("recipes",
                "recipes", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore",
                "has_more", reader))
    }

    override fun toJson(writer: JsonWriter, value_: TalraVexTopSourceDTO?) {
        // Null is rejected rather than written as JSON null; nullable callers use the nullSafe
        // wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        talraVexSourceTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("recipes")
        listOfTalraVexRecipeDTOAdapter.toJson(writer, value_.recipes)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "TalraVexTopSourceDTO" + ")"
}
