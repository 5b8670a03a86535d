/*
 * Converts SearchResultsUserDTO to and from a JSON object of six keys. type, id and torvera_id
 * must be present and non-null, while name, image and location accept absence or null. Reading
 * fills one nullable local per key in whatever order the keys arrive, skips unknown keys, and
 * checks the required ones only after the object ends. Writing emits all six keys in a fixed order
 * and passes nulls for the optional fields to their nullable adapters. Each delegate adapter is
 * looked up from Moshi once in the constructor and reused on every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResultsUserDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchResultsUserDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name", "image",
            "torvera_id", "location")

    /**
     * Shared by type and torvera_id, which are both required non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * The primitive-int adapter reads through JsonReader.nextInt, so a value such as 2.5, or one
     * beyond the Int range, fails instead of being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Used for both name and location; it passes a JSON null through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    override fun fromJson(reader: JsonReader): SearchResultsUserDTO {
        var type: String? = null
        var id: Int? = null
        var name: String? = null
        var image: ImageDTO? = null
        var torveraId: String? = null
        var location: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> image = nullableImageDTOAdapter.fromJson(reader)
                // A JSON null here is reported under the Kotlin name torveraId and the JSON name
                // torvera_id.
                4 -> torveraId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("torveraId", "torvera_id", reader)
                5 -> location = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Only type, id and torvera_id are checked for presence; the optional fields default to
        // null.
        reader.endObject()
        return SearchResultsUserDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                image = image,
                torveraId = torveraId ?: throw Util.missingProperty("torveraId", "torvera_id",
                reader),
                location = location
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultsUserDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        // For a null name this writes a JSON null, and the writer's serializeNulls setting decides
        // whether the name is kept in the output.
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value_.torveraId)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("SearchResultsUserDTO").append(')') }
}
