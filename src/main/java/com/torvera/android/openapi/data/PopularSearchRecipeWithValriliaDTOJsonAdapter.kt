/*
 * Converts PopularSearchRecipeWithValriliaDTO to and from a JSON object with the keys type, id and
 * valrilia. Construction obtains delegate adapters from Moshi for the enum tag, for a primitive
 * int and for a parameterized list of LorvibexPreviewDTO. fromJson collects each key into a
 * nullable local, skips keys it does not know and builds the DTO after the object closes. toJson
 * writes the three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PopularSearchRecipeWithValriliaDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PopularSearchRecipeWithValriliaDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "id",
            "valrilia")

    private val typeAdapter: JsonAdapter<PopularSearchRecipeWithValriliaDTO.Type> =
            moshi.adapter(PopularSearchRecipeWithValriliaDTO.Type::class.java, emptySet(), "type")

    /**
     * The primitive int adapter never yields null itself; a JSON null is caught by the elvis check
     * in fromJson, and a value such as 1.5 fails inside the delegate.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * The parameterized List type keeps LorvibexPreviewDTO as the element type at runtime. An
     * empty array is accepted.
     */
    private val listOfLorvibexPreviewDTOAdapter: JsonAdapter<List<LorvibexPreviewDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LorvibexPreviewDTO::class.java), emptySet(), "valrilia")

    override fun fromJson(reader: JsonReader): PopularSearchRecipeWithValriliaDTO {
        var type: PopularSearchRecipeWithValriliaDTO.Type? = null
        var id: Int? = null
        var valrilia: List<LorvibexPreviewDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                // Assigning to an Int? local lets a missing id be told apart from an id of 0.
                1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                2 -> valrilia = listOfLorvibexPreviewDTOAdapter.fromJson(reader) ?: throw unexpectedNull("valrilia", "valrilia", reader)
                -1 -> {
                    // Unknown keys are skipped so that a payload with extra fields still decodes.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // type, id and valrilia are all required, and a missing one throws after the object has
        // been consumed.
        return PopularSearchRecipeWithValriliaDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                valrilia = valrilia ?: throw missingProperty("valrilia", "valrilia", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchRecipeWithValriliaDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        // The Int is written as a plain JSON number, for example "id": 42.
        intAdapter.toJson(writer, value_.id)
        writer.name("valrilia")
        // Each element is written through the LorvibexPreviewDTO adapter, and an empty list is
        // written as [].
        listOfLorvibexPreviewDTOAdapter.toJson(writer, value_.valrilia)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PopularSearchRecipeWithValriliaDTO").append(')')
    }
}
