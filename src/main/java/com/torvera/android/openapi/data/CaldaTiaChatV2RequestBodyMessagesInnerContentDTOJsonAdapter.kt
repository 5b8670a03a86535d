/*
 * Maps CaldaTiaChatV2RequestBodyMessagesInnerContentDTO to a JSON object with a "text" string and
 * an "image_ids" string array, stored in the imageIds property. Parsing collects both values in
 * any order and skips keys it does not know. It fails if either value is missing or null. Writing
 * emits text, then image_ids.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CaldaTiaChatV2RequestBodyMessagesInnerContentDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaldaTiaChatV2RequestBodyMessagesInnerContentDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("text", "image_ids")

    /**
     * The last argument names the field for Moshi's error context; the adapter itself is Moshi's
     * String handling.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Each array element is read through Moshi's String handling. An empty array is accepted and
     * gives an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageIds")

    override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(")
        append("QuickRecipeCreatorChatV2RequestBodyMessagesInnerContentDTO")
        append(')')
    }

    override fun fromJson(
        reader: JsonReader
    ): CaldaTiaChatV2RequestBodyMessagesInnerContentDTO {
        reader.beginObject()

        var text: String? = null
        var imageIds: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                1 -> {
                    imageIds = listOfStringAdapter.fromJson(reader)
                    if (imageIds == null) {
                        // Errors cite both the Kotlin name imageIds and the JSON key image_ids, so
                        // a message shows the property and the input key it came from.
                        throw Util.unexpectedNull("imageIds", "image_ids", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        // Example: {"text":"hi"} gets through the loop but stops here, since imageIds was never
        // set.
        if (imageIds == null) {
            throw Util.missingProperty("imageIds", "image_ids", reader)
        }

        return CaldaTiaChatV2RequestBodyMessagesInnerContentDTO(
            text = text,
            imageIds = imageIds
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CaldaTiaChatV2RequestBodyMessagesInnerContentDTO?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        // The wire key is written as image_ids, matching what fromJson expects, not the property
        // name.
        writer.name("image_ids")
        listOfStringAdapter.toJson(writer, value.imageIds)
        writer.endObject()
    }
}
