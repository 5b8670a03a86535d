/*
 * Reads and writes ImageDTO using sub-adapters fetched from Moshi at construction. fromJson
 * collects the keys into nullable locals and, after the object closes, requires type, id and url.
 * focus_option may be absent or null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URI

class ImageDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDTO>() {
    /**
     * The indices 0 to 3 returned by selectName follow this order and must match the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "url", "focus_option")

    private val typeAdapter: JsonAdapter<ImageDTO.Type> = moshi.adapter(ImageDTO.Type::class.java,
            emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "url")

    /**
     * The declared type allows null so that a JSON null for focus_option passes through as Kotlin
     * null.
     */
    private val nullableFocusOptionDTOAdapter: JsonAdapter<FocusOptionDTO?> =
            moshi.adapter(FocusOptionDTO::class.java, emptySet(), "focusOption")

    override fun fromJson(reader: JsonReader): ImageDTO {
        var type: ImageDTO.Type? = null
        var id: String? = null
        var url: URI? = null
        var focusOption: FocusOptionDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // A URL that the URI adapter returns as null is rejected here as an unexpected
                // null.
                2 -> url = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                // Unlike the other fields, there is no null check: both null and absence leave
                // focusOption null.
                3 -> focusOption = nullableFocusOptionDTOAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is not consumed by selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"images/image","id":"a"} throws missingProperty for url, while
        // focusOption simply stays null.
        return ImageDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                focusOption = focusOption
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageDTO?) {
        // Writing a null image needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("url")
        uRIAdapter.toJson(writer, value_.url)
        // The key is always written, and a null focusOption goes to the nullable adapter; whether
        // the null appears in the output depends on the writer's null settings.
        writer.name("focus_option")
        nullableFocusOptionDTOAdapter.toJson(writer, value_.focusOption)
        writer.endObject()
    }

    /**
     * A capacity of 30 is exactly the length of "GeneratedJsonAdapter(ImageDTO)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ImageDTO").append(')')
    }
}
