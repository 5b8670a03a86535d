/*
 * Converts CaldaTiaChatV2DTO to and from JSON by handing each field to an adapter taken from the
 * supplied Moshi instance once, at construction. Reading collects the fields into local variables
 * in any key order and builds the DTO only after the object closes. Writing emits the three keys
 * in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class CaldaTiaChatV2DTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CaldaTiaChatV2DTO>() {
    /**
     * selectName returns indices in this order: message is 0, suggestion is 1 and recipe_id is 2.
     * Reordering these names would send values to the wrong when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "suggestion",
        "recipe_id")

    private val caldaTiaChatV2MessageDTOAdapter:
            JsonAdapter<CaldaTiaChatV2MessageDTO> =
        moshi.adapter(CaldaTiaChatV2MessageDTO::class.java, emptySet(), "message")

    private val nullableCaldaTiaChatV2SuggestionDTOAdapter:
            JsonAdapter<CaldaTiaChatV2SuggestionDTO?> =
        moshi.adapter(CaldaTiaChatV2SuggestionDTO::class.java, emptySet(), "suggestion")

    /**
     * The boxed Integer type lets a JSON null, or an absent key, leave recipeId null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "recipeId")

    public override fun fromJson(reader: JsonReader): CaldaTiaChatV2DTO {
        var message: CaldaTiaChatV2MessageDTO? = null
        var suggestion: CaldaTiaChatV2SuggestionDTO? = null
        var recipeId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed as a name and value together, so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for message throws here, whereas an absent message key is
                    // caught only after the object ends.
                    message = caldaTiaChatV2MessageDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                }
                1 -> {
                    suggestion = nullableCaldaTiaChatV2SuggestionDTOAdapter.fromJson(reader)
                }
                2 -> {
                    recipeId = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CaldaTiaChatV2DTO(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            suggestion = suggestion,
            recipeId = recipeId
        )
    }

    public override fun toJson(writer: JsonWriter, value: CaldaTiaChatV2DTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        caldaTiaChatV2MessageDTOAdapter.toJson(writer, value.message)
        writer.name("suggestion")
        // A null suggestion or recipeId is written as a JSON null, which the writer drops together
        // with its key unless serializeNulls is on.
        nullableCaldaTiaChatV2SuggestionDTOAdapter.toJson(writer, value.suggestion)
        writer.name("recipe_id")
        nullableIntAdapter.toJson(writer, value.recipeId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("QuickRecipeCreatorChatV2DTO").append(')')
        }
}
