/*
 * Maps RecipeAndAuthorPreviewDTO to and from a JSON object with eleven keys. Moshi resolves one
 * delegate adapter per distinct field type in the constructor, and fields of the same type share
 * it. fromJson holds each field in a nullable local while the keys arrive in any order, then
 * builds the DTO and throws for any required field that never appeared.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeAndAuthorPreviewDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeAndAuthorPreviewDTO>() {
    /**
     * selectName returns a matching name's position in this list, and the when cases in fromJson
     * are numbered to match. Inserting or reordering a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "user_id", "image_vertical_offset",
            "image_horizontal_offset", "image", "published_at", "user_name", "user", "country",
            "language")

    /**
     * Shared by id and user_id, both of which are required.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Serves title, published_at and user_name, and its results are stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * javaObjectType requests the boxed Float, so the adapter can yield null for both offset
     * fields.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "imageVerticalOffset")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
            moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    /**
     * Serves country and language. The caller turns a null result into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "country")

    override fun fromJson(reader: JsonReader): RecipeAndAuthorPreviewDTO {
        var id: Int? = null
        var title: String? = null
        var userId: Int? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var image: ImageDTO? = null
        var publishedAt: String? = null
        var userName: String? = null
        var user: UserThumbnailDTO? = null
        var country: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                // An explicit null and an absent key both leave these fields null. A later
                // duplicate key overwrites an earlier one.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
                        reader)
                3 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                4 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                5 -> image = nullableImageDTOAdapter.fromJson(reader)
                6 -> publishedAt = nullableStringAdapter.fromJson(reader)
                7 -> userName = nullableStringAdapter.fromJson(reader)
                // user must be a non-null object, and the UserThumbnailDTO adapter parses its
                // contents.
                8 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user",
                        "user", reader)
                9 -> country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country",
                        "country", reader)
                10 -> language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language",
                        "language", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader positioned at the next name, so
                    // unknown keys are tolerated.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing field is reported only
        // after the whole object has been read.
        reader.endObject()
        // For example, an object with id, user_id, user and country but no language passes the
        // first four checks and fails at language.
        return RecipeAndAuthorPreviewDTO(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title,
                userId = userId ?: throw missingProperty("userId", "user_id", reader),
                imageVerticalOffset = imageVerticalOffset,
                imageHorizontalOffset = imageHorizontalOffset,
                image = image,
                publishedAt = publishedAt,
                userName = userName,
                user = user ?: throw missingProperty("user", "user", reader),
                country = country ?: throw missingProperty("country", "country", reader),
                language = language ?: throw missingProperty("language", "language", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipeAndAuthorPreviewDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, and nullable values are passed
        // to their adapters as they are.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("image_vertical_offset")
        nullableFloatAdapter.toJson(writer, value.imageVerticalOffset)
        writer.name("image_horizontal_offset")
        nullableFloatAdapter.toJson(writer, value.imageHorizontalOffset)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("published_at")
        nullableStringAdapter.toJson(writer, value.publishedAt)
        writer.name("user_name")
        nullableStringAdapter.toJson(writer, value.userName)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value.user)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }

    /**
     * Capacity 47 equals the length of GeneratedJsonAdapter(RecipeAndAuthorPreviewDTO).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RecipeAndAuthorPreviewDTO").append(')')
    }
}
