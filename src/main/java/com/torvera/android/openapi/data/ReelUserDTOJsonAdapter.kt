/*
 * Reads a ReelUserDTO from a JSON object key by key, keeping each known field in a nullable local
 * until the object closes. It then builds the DTO, failing for any required field that was absent.
 * Writing emits the five keys in a fixed order. Unknown keys are skipped, and one string adapter
 * serves both name and torvera_id.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes ReelUserDTO in the generated adapter's form (Moshi's codegen is not run here). */
class ReelUserDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelUserDTO>() {
    /**
     * Option indexes 0 to 4 match the when branches in fromJson, so the names must keep this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "current_location", "torvera_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currentLocation")

    override fun fromJson(reader: JsonReader): ReelUserDTO {
        var id: Int? = null
        var name: String? = null
        var image: ImageDTO? = null
        var currentLocation: String? = null
        var torveraId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a name outside the options; the name and its whole value are skipped,
            // nested objects included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id, name or torvera_id fails at once with unexpectedNull; an
                // absent key fails later as missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // image and current_location come out null whether the key is absent or explicitly
                // null. Example: {"id":1,"name":"a","torvera_id":"b"} gives a DTO with both null.
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> currentLocation = nullableStringAdapter.fromJson(reader)
                4 -> torveraId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("torveraId", "torvera_id", reader)
            }
        }
        reader.endObject()
        return ReelUserDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            image = image,
            currentLocation = currentLocation,
            torveraId = torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelUserDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in the same order as options; a null image or location is handed to its
        // nullable adapter as it is.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("current_location")
        nullableStringAdapter.toJson(writer, value_.currentLocation)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value_.torveraId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReelUserDTO)"
}
