/*
 * Reads and writes SeasonalIngredientPreviewDTO as a JSON object through Moshi, using four child
 * adapters built once in the constructor. fromJson walks the object key by key, gathers values
 * into nullable locals and builds the DTO only after the object is closed. It rejects explicit
 * nulls and missing keys for all four fields. toJson writes type, id, name and image in that
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SeasonalIngredientPreviewDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeasonalIngredientPreviewDTO>() {
    /**
     * selectName returns each name's index here, from 0 for type to 3 for image, and the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "id",
        "name",
        "image")

    private val typeAdapter: JsonAdapter<SeasonalIngredientPreviewDTO.Type> =
        moshi.adapter(SeasonalIngredientPreviewDTO.Type::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): SeasonalIngredientPreviewDTO {
        var type: SeasonalIngredientPreviewDTO.Type? = null
        var id: Int? = null
        var name: String? = null
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every field is required, so a JSON null for any key throws at once instead of
                // being stored.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                3 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                    "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name has to be skipped before its value; the pair is dropped so
                    // that extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here; for example, an object
        // without "image" throws missingProperty("image", "image").
        return SeasonalIngredientPreviewDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null; nullable output needs the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: SeasonalIngredientPreviewDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * 50 equals 21 characters for "GeneratedJsonAdapter(" plus 28 for
     * "SeasonalIngredientPreviewDTO" plus 1 for ')'.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("SeasonalIngredientPreviewDTO").append(')')
    }
}
