/*
 * Converts LibraryPremiumBannerResultDTO to and from a JSON object whose only required key,
 * result, holds a nested banner object. Both directions hand the nested object to the
 * LibraryPremiumBannerDTO adapter that Moshi supplies, so the rules for title, body and cta live
 * there. This class enforces only that result is present and not null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LibraryPremiumBannerResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryPremiumBannerResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val libraryPremiumBannerDTOAdapter: JsonAdapter<LibraryPremiumBannerDTO> =
        moshi.adapter(LibraryPremiumBannerDTO::class.java, emptySet(), "result")

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("LibraryPremiumBannerResultDTO")
            append(')')
        }

    /**
     * Any other key is skipped. If result appears twice, the last parsed banner is kept, though
     * each copy is still fully validated by the nested adapter.
     */
    override fun fromJson(reader: JsonReader): LibraryPremiumBannerResultDTO {
        var result: LibraryPremiumBannerDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = libraryPremiumBannerDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraryPremiumBannerResultDTO(
            result = result ?: throw Util.missingProperty("result", "result",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraryPremiumBannerResultDTO?) {
        // A null value cannot be written as an object here; wrapping the adapter with nullSafe()
        // makes Moshi emit JSON null instead of calling this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        libraryPremiumBannerDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
