/*
 * Converts between a JSON object and ReelRecipeDTO with Moshi. The constructor builds one delegate
 * adapter per value type from the given Moshi, and both directions reuse them. fromJson reads keys
 * in any order, matches each against options by index and keeps the values in local variables. It
 * builds the DTO only after the object closes, when it can check that every required key was seen.
 * toJson writes all eleven keys in a fixed order, and the nullable ones are written even when they
 * hold null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ReelRecipeDTO. id, title, ingredients, user and valrilia_count are required.
 * The other six keys may be absent or null.
 */
class ReelRecipeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelRecipeDTO>() {
    /**
     * selectName returns a name's position in this list, so the order must match branches 0 to 10
     * in fromJson. A new key needs both an entry here and a branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "ingredients",
            "user", "image", "story", "serving", "cooking_time", "valrilia_count",
            "image_vertical_offset", "image_horizontal_offset")

    /**
     * The id and valrilia_count fields share this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Only title uses this non-null String adapter. Story, serving and cooking_time go through
     * nullableStringAdapter instead, so a null there is accepted.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Types.newParameterizedType keeps the element type, so each array item is decoded as a
     * ReelIngredientDTO rather than a generic map.
     */
    private val listOfReelIngredientDTOAdapter: JsonAdapter<List<ReelIngredientDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReelIngredientDTO::class.java),
            emptySet(), "ingredients")

    private val reelUserDTOAdapter: JsonAdapter<ReelUserDTO> = moshi.adapter(ReelUserDTO::class.java,
            emptySet(), "user")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "story")

    /**
     * javaObjectType asks for the boxed Float so JSON null can be returned as null. Both
     * image_vertical_offset and image_horizontal_offset share this adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "imageVerticalOffset")

    override fun toString(): String = "GeneratedJsonAdapter(${"ReelRecipeDTO"})"

    override fun fromJson(reader: JsonReader): ReelRecipeDTO {
        // Every slot starts as null, so after the loop a null required slot means its key never
        // appeared. If a key occurs twice, the later value overwrites the earlier one.
        var id: Int? = null
        var title: String? = null
        var ingredients: List<ReelIngredientDTO>? = null
        var user: ReelUserDTO? = null
        var image: ImageDTO? = null
        var story: String? = null
        var serving: String? = null
        var cookingTime: String? = null
        var valriliaCount: Int? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys need both skipName and skipValue to move past the pair, so
                    // {"likes": 3} is dropped silently.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit {"id": null} fails here with unexpectedNull. An absent id fails
                // later with missingProperty, so the two cases give different errors.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> ingredients = listOfReelIngredientDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ingredients", "ingredients", reader)
                3 -> user = reelUserDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                        "user", reader)
                // For optional keys an explicit null and an absent key both leave the slot null.
                4 -> image = nullableImageDTOAdapter.fromJson(reader)
                5 -> story = nullableStringAdapter.fromJson(reader)
                6 -> serving = nullableStringAdapter.fromJson(reader)
                7 -> cookingTime = nullableStringAdapter.fromJson(reader)
                8 -> valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valriliaCount", "valrilia_count", reader)
                9 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                10 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required checks run in argument order, so when several keys are absent only the
        // first one, id, is reported.
        return ReelRecipeDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients",
                    reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            image = image,
            story = story,
            serving = serving,
            cookingTime = cookingTime,
            valriliaCount = valriliaCount ?: throw Util.missingProperty("valriliaCount",
                    "valrilia_count", reader),
            imageVerticalOffset = imageVerticalOffset,
            imageHorizontalOffset = imageHorizontalOffset
        )
    }

    /**
     * A null DTO is rejected here, so callers that may pass null must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ReelRecipeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("ingredients")
        listOfReelIngredientDTOAdapter.toJson(writer, value_.ingredients)
        writer.name("user")
        reelUserDTOAdapter.toJson(writer, value_.user)
        writer.name("image")
        // When image is null, the nullable adapter writes a null value. Whether the key then
        // appears in the output depends on the writer's serializeNulls setting.
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("story")
        nullableStringAdapter.toJson(writer, value_.story)
        writer.name("serving")
        nullableStringAdapter.toJson(writer, value_.serving)
        writer.name("cooking_time")
        nullableStringAdapter.toJson(writer, value_.cookingTime)
        writer.name("valrilia_count")
        intAdapter.toJson(writer, value_.valriliaCount)
        writer.name("image_vertical_offset")
        nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
        writer.name("image_horizontal_offset")
        nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
        writer.endObject()
    }
}
