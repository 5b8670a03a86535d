/*
 * Converts PopularSearchPreviewHeaderDTO to and from a JSON object whose five keys, type, image,
 * title, subtitle and call_to_action, are all required. Moshi supplies the delegate adapters for
 * the enum, ImageDTO and String when the adapter is built. fromJson accepts the keys in any order,
 * collects them into local nullable variables and builds the DTO only after the object closes.
 * toJson writes the keys back in a fixed order. Unknown keys are skipped, but a JSON null or an
 * absent key for any field throws instead of giving a partial object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PopularSearchPreviewHeaderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PopularSearchPreviewHeaderDTO>() {

    /**
     * selectName returns a position in this list, so the when branches 0 to 4 depend on this
     * order; reordering the names without the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "type",
            "image",
            "title",
            "subtitle",
            "call_to_action")

    private val typeAdapter: JsonAdapter<PopularSearchPreviewHeaderDTO.Type> =
            moshi.adapter(PopularSearchPreviewHeaderDTO.Type::class.java, emptySet(), "type")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> =
            moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    /**
     * The same String adapter is shared by title, subtitle and call_to_action; "title" is only the
     * name passed to moshi.adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): PopularSearchPreviewHeaderDTO {
        var type: PopularSearchPreviewHeaderDTO.Type? = null
        var image: ImageDTO? = null
        var title: String? = null
        var subtitle: String? = null
        var callToAction: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here, and the error names both the Kotlin property
                // and the JSON key.
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> image = imageDTOAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                3 -> subtitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subtitle", "subtitle", reader)
                // Here the two names differ: callToAction is the property and call_to_action is
                // the key.
                4 -> callToAction = stringAdapter.fromJson(reader) ?: throw unexpectedNull("callToAction", "call_to_action", reader)
                -1 -> {
                    // Index -1 means the key matched none of the options; skipping the name and
                    // then the value drops the pair, even a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The absence checks run only after endObject, so the error is raised after the whole
        // object has been consumed.
        return PopularSearchPreviewHeaderDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                image = image ?: throw missingProperty("image", "image", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                callToAction = callToAction ?: throw missingProperty("callToAction", "call_to_action", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchPreviewHeaderDTO?) {
        if (value_ == null) {
            // A null value cannot be written as an object; wrapping the adapter with nullSafe
            // writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("call_to_action")
        stringAdapter.toJson(writer, value_.callToAction)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PopularSearchPreviewHeaderDTO").append(')')
    }
}
