/*
 * Converts FeedSeasonalRecipeDTO to and from JSON by walking a Moshi JsonReader or JsonWriter key
 * by key. Each value is handed to a per-type adapter that is fetched from the Moshi instance once,
 * at construction. fromJson collects every key into a local nullable var and builds the DTO only
 * after the object closes, so the required-field checks run after all keys are read. toJson writes
 * all eleven keys in a fixed order, whatever order the input had.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedSeasonalRecipeDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedSeasonalRecipeDTO>() {
    /**
     * The position of each key here is the index that selectName returns and that the when
     * branches in fromJson match on. Reordering this list without renumbering those branches sends
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
        "user_id", "image_vertical_offset", "image_horizontal_offset", "image", "published_at",
        "user_name", "reaction_counts", "user")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * This one instance serves title, published_at and user_name, since all three have type
     * String? and no qualifiers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "userId")

    /**
     * javaObjectType asks for a boxed Float so that JSON null can decode to null. The same adapter
     * reads both image offsets.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "imageVerticalOffset")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
        emptySet(), "image")

    private val listOfReactionCountDTOAdapter: JsonAdapter<List<ReactionCountDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReactionCountDTO::class.java),
            emptySet(), "reactionCounts")

    private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
        moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

    /**
     * Reads exactly one JSON object and returns a DTO or throws. Input such as an array or string
     * fails at beginObject.
     */
    public override fun fromJson(reader: JsonReader): FeedSeasonalRecipeDTO {
        var id: Long? = null
        var type: String? = null
        var title: String? = null
        var userId: Int? = null
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var image: ImageDTO? = null
        var publishedAt: String? = null
        var userName: String? = null
        var reactionCounts: List<ReactionCountDTO>? = null
        var user: UserThumbnailDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1 rather than an exception. A key that appears twice
            // overwrites its earlier value.
            when (reader.selectName(options)) {
                // For a required field, an explicit JSON null fails here with an error naming both
                // the property and the JSON key. An absent key fails only at construction below.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)

                // For nullable fields, JSON null and absence both give null. For example, "title":
                // null gives title = null.
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)

                4 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                5 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                6 -> image = nullableImageDTOAdapter.fromJson(reader)
                7 -> publishedAt = nullableStringAdapter.fromJson(reader)
                8 -> userName = nullableStringAdapter.fromJson(reader)
                // An empty array is accepted and gives an empty list. Only null or absence fails.
                9 -> reactionCounts = listOfReactionCountDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("reactionCounts", "reaction_counts", reader)

                10 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the unknown key's whole value, nested objects or arrays
                    // included, so the next loop pass starts at a name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object so an enclosing
        // adapter, such as a list adapter, can continue.
        reader.endObject()
        // Example: {"id":5,"type":"t","user_id":3,"reaction_counts":[],"user":{...}} yields a DTO
        // whose title, image, offsets, publishedAt and userName are null. Required properties are
        // checked in argument order, so if both id and type are missing, id is the one reported.
        return FeedSeasonalRecipeDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            imageVerticalOffset = imageVerticalOffset,
            imageHorizontalOffset = imageHorizontalOffset,
            image = image,
            publishedAt = publishedAt,
            userName = userName,
            reactionCounts = reactionCounts ?: throw Util.missingProperty("reactionCounts", "reaction_counts", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
        )
    }

    /**
     * A caller that needs null to be written wraps this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: FeedSeasonalRecipeDTO?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included. Whether a null is emitted or dropped
        // along with its name depends on the writer's serializeNulls setting. Unknown keys skipped
        // while reading are never written back.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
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
        writer.name("published_at")
        nullableStringAdapter.toJson(writer, value_.publishedAt)
        writer.name("user_name")
        nullableStringAdapter.toJson(writer, value_.userName)
        writer.name("reaction_counts")
        listOfReactionCountDTOAdapter.toJson(writer, value_.reactionCounts)
        writer.name("user")
        userThumbnailDTOAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * Capacity 43 is 21 chars for "GeneratedJsonAdapter(", 21 for the class name and 1 for ')', so
     * the builder never has to grow.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FeedSeasonalRecipeDTO").append(')')
    }
}
