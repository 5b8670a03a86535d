/*
 * Converts UserThumbnailDTO to and from JSON through a Moshi reader and writer. fromJson matches
 * each key against a fixed option list and hands the value to a child adapter, collecting the
 * results in local variables; the constructor call at the end then checks that the required keys
 * were present. toJson writes every property under its JSON name in a fixed order. The child
 * adapters are taken from the Moshi instance once, at construction, and reused on every call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URI

class UserThumbnailDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserThumbnailDTO>() {

    /**
     * The index of each name here is the value selectName returns and the value the when branches
     * in fromJson match; for example, "torvera_id" is 5, so reordering this list means changing
     * both together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "image", "name", "href", "torvera_id", "published_recipes_count", "location",
    )

    private val typeAdapter: JsonAdapter<UserThumbnailDTO.Type> =
        moshi.adapter(UserThumbnailDTO.Type::class.java, emptySet(), "type")

    /**
     * The same instance decodes and encodes both id and published_recipes_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    /**
     * Reused for both name and location.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "torveraId")

    override fun fromJson(reader: JsonReader): UserThumbnailDTO {
        var type: UserThumbnailDTO.Type? = null
        var id: Int? = null
        var image: ImageDTO? = null
        var name: String? = null
        var href: URI? = null
        var torveraId: String? = null
        // This starts at 0 rather than null, so an absent published_recipes_count yields 0, the
        // same as the constructor default; a present JSON null still throws below.
        var publishedRecipesCount: Int = 0
        var location: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, the name and its whole value, nested or not, are skipped
                    // so the next iteration starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Required keys throw as soon as a JSON null is read; a key that never appears is
                // caught after the loop instead.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )

                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Nullable properties accept a JSON null as is. If a key appears twice, the later
                // value overwrites the earlier one.
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> href =
                    uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)

                5 -> torveraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "torveraId",
                    "torvera_id",
                    reader,
                )

                6 -> publishedRecipesCount =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "publishedRecipesCount",
                        "published_recipes_count",
                        reader,
                    )

                7 -> location = nullableStringAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // Throws missingProperty when type, id, href or torvera_id never appeared; image, name and
        // location stay null when absent.
        return UserThumbnailDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image,
            name = name,
            href = href ?: throw Util.missingProperty("href", "href", reader),
            torveraId = torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader),
            publishedRecipesCount = publishedRecipesCount,
            location = location,
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserThumbnailDTO?) {
        // This adapter does not write null itself; a nullable value needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("href")
        uRIAdapter.toJson(writer, value_.href)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value_.torveraId)
        writer.name("published_recipes_count")
        intAdapter.toJson(writer, value_.publishedRecipesCount)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("UserThumbnailDTO")
        append(')')
    }
}
