/*
 * Converts SearchGuideDTO to and from a JSON object with six keys, and hands each value to an
 * adapter that is obtained from the Moshi instance at construction. fromJson reads keys in any
 * order into nullable locals. It builds the DTO only after the whole object is consumed, so the
 * checks for required fields run last. toJson writes every key in one fixed order. type, color and
 * suggestion_type are required, while keyword, suggestion and image may be null or absent.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SearchGuideDTOJsonAdapter(moshi: Moshi) : JsonAdapter<SearchGuideDTO>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: Options = Options.of("type", "keyword", "color", "suggestion", "image",
            "suggestion_type")

    private val typeAdapter: JsonAdapter<SearchGuideDTO.Type> = moshi.adapter(SearchGuideDTO.Type::class.java,
            emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "keyword")

    /**
     * Shared by the two required string fields, color and suggestion_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "color")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchGuideDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchGuideDTO {
        reader.beginObject()
        var type: SearchGuideDTO.Type? = null
        var keyword: String? = null
        var color: String? = null
        var suggestion: String? = null
        var image: ImageDTO? = null
        var suggestionType: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins. selectName gives
            // -1 for an unlisted name without consuming it, which is why skipName must run before
            // skipValue.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with unexpectedNull, unlike an absent
                // key, which only missingProperty catches after the loop.
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> keyword = nullableStringAdapter.fromJson(reader)
                2 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color",
                        reader)
                3 -> suggestion = nullableStringAdapter.fromJson(reader)
                4 -> image = nullableImageDTOAdapter.fromJson(reader)
                5 -> suggestionType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "suggestionType", "suggestion_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type": ..., "color": "red", "suggestion_type": "x", "extra": 1} yields null
        // keyword, suggestion and image and drops "extra". Without "color", this step throws
        // missingProperty.
        return SearchGuideDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                keyword = keyword,
                color = color ?: throw missingProperty("color", "color", reader),
                suggestion = suggestion,
                image = image,
                suggestionType = suggestionType ?: throw missingProperty("suggestionType",
                        "suggestion_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchGuideDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("keyword")
        // For a null keyword the writer emits null or drops the name, depending on its
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("suggestion")
        nullableStringAdapter.toJson(writer, value.suggestion)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("suggestion_type")
        stringAdapter.toJson(writer, value.suggestionType)
        writer.endObject()
    }
}
