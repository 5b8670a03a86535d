/*
 * Converts LibraryPremiumBannerDTO to and from a JSON object with required title and body strings
 * and an optional cta. fromJson fills three locals in whatever order the keys arrive and skips
 * unknown keys. It validates the two required fields only after the object closes. toJson writes
 * all three keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LibraryPremiumBannerDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibraryPremiumBannerDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "body",
            "cta")

    /**
     * One string adapter serves both title and body; the "title" argument is only the field name
     * given to Moshi for this lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * This is the same String lookup as above, but typed nullable so that a JSON null for cta is
     * passed through instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cta")

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("LibraryPremiumBannerDTO")
            append(')')
        }

    override fun fromJson(reader: JsonReader): LibraryPremiumBannerDTO {
        var title: String? = null
        var body: String? = null
        var cta: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                1 -> body = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("body", "body", reader)
                // There is no check here, so an absent cta and an explicit null both leave it
                // null.
                2 -> cta = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LibraryPremiumBannerDTO(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            cta = cta
        )
    }

    override fun toJson(writer: JsonWriter, value_: LibraryPremiumBannerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        // When cta is null the writer is asked for a null value, and whether the key appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.endObject()
    }
}
