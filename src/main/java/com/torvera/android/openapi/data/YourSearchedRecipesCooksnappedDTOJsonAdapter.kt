/*
 * Converts the cooksnapped search item between JSON and YourSearchedRecipesCooksnappedDTO, with
 * recipe_id as an eighth key beside the authored fields. Each name is matched against the options
 * table and decoded by a delegate fetched from Moshi at construction. The results are held in
 * locals until the object ends. The type, id, user_id and recipe_id values are required, while the
 * title, offsets and image stay null when they are null or absent. Writing emits all eight keys in
 * a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YourSearchedRecipesCooksnappedDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<YourSearchedRecipesCooksnappedDTO>() {
    /**
     * recipe_id sits at index 7 and matches branch 7 in fromJson. Appending new keys with matching
     * branches keeps the existing indices aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "title", "user_id",
        "image_vertical_offset", "image_horizontal_offset", "image", "recipe_id"
    )

    private val yourSearchedRecipesItemTypeDTOAdapter:
        JsonAdapter<YourSearchedRecipesItemTypeDTO> =
        moshi.adapter(YourSearchedRecipesItemTypeDTO::class.java,
            emptySet(), "type")

    /**
     * One Int adapter decodes and encodes id, user_id and recipe_id, so any change to Int handling
     * affects all three.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "title")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "imageVerticalOffset")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    override fun fromJson(reader: JsonReader): YourSearchedRecipesCooksnappedDTO {
        var type: YourSearchedRecipesItemTypeDTO? = null
        var id: Int? = null
        var title: String? = null
        var userId: Int? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var image: ImageDTO? = null
        // recipeId is nullable only while reading, to record whether recipe_id was seen; the DTO
        // field itself is non-null.
        var recipeId: Int? = null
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
                7 -> {
                    // An explicit null for recipe_id fails here with unexpectedNull at the
                    // reader's current path, before any later keys are read.
                    recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
                        "recipe_id", reader)
                }
                -1 -> {
                    // An unknown key such as "extra": [1, 2] is skipped whole, including its
                    // nested value, so unrecognized fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body that has every other required key but no recipe_id throws missingProperty for
        // recipeId here, even though all the other values were decoded.
        return YourSearchedRecipesCooksnappedDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            userId = userId ?: throw Util.missingProperty("userId",
                "user_id", reader),
            imageVerticalOffset = imageVerticalOffset,
            imageHorizontalOffset = imageHorizontalOffset,
            image = image,
            recipeId = recipeId ?: throw Util.missingProperty("recipeId",
                "recipe_id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: YourSearchedRecipesCooksnappedDTO?) {
        // Null is rejected rather than written as JSON null; nullable callers use the nullSafe
        // wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        yourSearchedRecipesItemTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("image_vertical_offset")
        nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
        writer.name("image_horizontal_offset")
        nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("recipe_id")
        intAdapter.toJson(writer, value_.recipeId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
		"YourSearchedRecipesCooksnappedDTO" + ")"
}
