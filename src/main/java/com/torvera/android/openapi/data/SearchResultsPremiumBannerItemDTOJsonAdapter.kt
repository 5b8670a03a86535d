/*
 * Reads and writes SearchResultsPremiumBannerItemDTO, a one-field object, by delegating its image
 * value to Moshi's ImageDTO adapter. fromJson skips unknown keys and checks the required image
 * only after the object closes; toJson always writes exactly that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchResultsPremiumBannerItemDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsPremiumBannerItemDTO>() {
    /**
     * This is the only recognised key; selectName returns 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("SearchResultsPremiumBannerItemDTO")
            append(')') }

    override fun fromJson(reader: JsonReader): SearchResultsPremiumBannerItemDTO {
        reader.beginObject()
        var image: ImageDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null image fails here, while a missing image key is caught later, when
                // the object is built.
                0 -> image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, image stays null, and missingProperty is thrown after
        // endObject.
        return SearchResultsPremiumBannerItemDTO(
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsPremiumBannerItemDTO?) {
        // Only non-null items are written; nullable slots need a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always holds just the image key, whatever extra keys the input carried.
        writer.beginObject()
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
