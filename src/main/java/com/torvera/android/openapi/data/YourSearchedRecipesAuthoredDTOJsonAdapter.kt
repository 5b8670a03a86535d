/*
 * Converts the authored search item between JSON and YourSearchedRecipesAuthoredDTO. Each key is
 * matched by its position in an options table and decoded by one of five delegate adapters that
 * are fetched from Moshi at construction. The Int adapter serves both id and user_id, and the
 * Float adapter serves both image offsets. A required field fails at once if it is null and at the
 * end if it is absent, while an optional field stays null in either case.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YourSearchedRecipesAuthoredDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<YourSearchedRecipesAuthoredDTO>() {
    /**
     * The branch numbers in fromJson are positions in this list: type is 0, user_id is 3 and image
     * is 6. Reordering the list without changing the branches would store values in the wrong
     * locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "title", "user_id",
        "image_vertical_offset", "image_horizontal_offset", "image"
    )

    private val yourSearchedRecipesItemTypeDTOAdapter:
        JsonAdapter<YourSearchedRecipesItemTypeDTO> =
        moshi.adapter(YourSearchedRecipesItemTypeDTO::class.java,
            emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title")

    /**
     * javaObjectType asks for the boxed Float adapter, so a JSON null reaches the offset fields as
     * null instead of failing as a primitive float would.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "imageVerticalOffset")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    override fun fromJson(reader: JsonReader): YourSearchedRecipesAuthoredDTO {
        var type: YourSearchedRecipesItemTypeDTO? = null
        var id: Int? = null
        var title: String? = null
        var userId: Int? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = yourSearchedRecipesItemTypeDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    // An optional field takes the delegate's result directly, so an explicit null
                    // and a missing key both leave it null and cannot be told apart.
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                }
                4 -> {
                    imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                }
                5 -> {
                    imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                }
                6 -> {
                    image = nullableImageDTOAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type, id and userId are checked here; for example, an object that holds just type
        // and id throws a missing-property error naming userId and user_id.
        return YourSearchedRecipesAuthoredDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            userId = userId ?: throw Util.missingProperty("userId",
                "user_id", reader),
            imageVerticalOffset = imageVerticalOffset,
            imageHorizontalOffset = imageHorizontalOffset,
            image = image)
    }

    override fun toJson(writer: JsonWriter, value_: YourSearchedRecipesAuthoredDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        yourSearchedRecipesItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        // With a writer that does not serialize nulls, a null title drops the title key from the
        // output, and reading that output back still gives null.
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("image_vertical_offset")
        nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
        writer.name("image_horizontal_offset")
        nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
		"YourSearchedRecipesAuthoredDTO" + ")"
}
