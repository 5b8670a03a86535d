/*
 * Reads and writes YourSearchedRecipesSavedDTO as a JSON object, using one child adapter per field
 * type that it gets from the Moshi instance at construction. fromJson gathers fields into locals,
 * matching each key against the options table, and builds the object only after the closing brace.
 * toJson writes every field in the same fixed order. The integer adapter serves both id and
 * user_id, and the float adapter serves both image offsets.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YourSearchedRecipesSavedDTOJsonAdapter(moshi: Moshi) : JsonAdapter<YourSearchedRecipesSavedDTO>() {
    /**
     * selectName returns a position in this list, so the when branches 0 to 6 must stay in the
     * same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "title", "user_id", "image_vertical_offset", "image_horizontal_offset", "image"
    )
    private val yourSearchedRecipesItemTypeDTOAdapter: JsonAdapter<YourSearchedRecipesItemTypeDTO> =
        moshi.adapter(
            YourSearchedRecipesItemTypeDTO::class.java,
            emptySet(), "type"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "imageVerticalOffset")
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    /**
     * Required fields type, id and user_id can fail in two ways: an explicit null throws
     * unexpectedNull inside the loop, and a missing key throws missingProperty when the object is
     * built. Nullable fields stay null if absent. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): YourSearchedRecipesSavedDTO {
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

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = yourSearchedRecipesItemTypeDTOAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type", "type",
                            reader
                        )
                    }
                }

                1 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    }
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull(
                            "userId", "user_id", reader
                        )
                    }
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
            }
        }
        reader.endObject()
        // Worked case: {"type":"saved","id":5} fails here because user_id never arrived, and
        // missingProperty names userId and user_id.
        return YourSearchedRecipesSavedDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            imageVerticalOffset = imageVerticalOffset,
            imageHorizontalOffset = imageHorizontalOffset,
            image = image
        )
    }

    /**
     * Writes keys in the same order as options. A null value throws instead of producing JSON
     * null, so callers that need nulls must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: YourSearchedRecipesSavedDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        yourSearchedRecipesItemTypeDTOAdapter.toJson(writer, value.type)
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
        writer.endObject()
    }

    /**
     * Capacity 49 is 21 characters for the prefix, 27 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(49)
        .append("GeneratedJsonAdapter(")
        .append("YourSearchedRecipesSavedDTO")
        .append(')')
        .toString()
}
