/*
 * Converts InboxItemRecipeDTO to and from a JSON object with Moshi, mapping snake_case keys such
 * as cooking_time onto the class's properties. Each property is handled by a delegate adapter
 * obtained from the Moshi instance at construction, and properties of the same type share one
 * delegate. fromJson gathers every key into local variables and records in a bit mask which of the
 * three defaulted counts were present. It then builds the object either through the ordinary
 * constructor or, when some count is missing, through a reflectively found defaults constructor
 * cached in a volatile field. toJson writes all 22 keys in the same order as the options list.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

/**
 * Needs a Moshi instance that can supply adapters for StepDTO, IngredientDTO, UserDTO, ImageDTO
 * and GeolocationDTO; all lookups happen in the field initializers, so a missing adapter fails
 * when this class is constructed rather than during parsing.
 */
class InboxItemRecipeDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InboxItemRecipeDTO>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting or reordering a name shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "id",
        "title",
        "story",
        "serving",
        "cooking_time",
        "created_at",
        "updated_at",
        "published_at",
        "href",
        "edited_at",
        "bookmarks_count",
        "view_count",
        "feedbacks_count",
        "image_vertical_offset",
        "image_horizontal_offset",
        "valrilia_count",
        "steps",
        "ingredients",
        "user",
        "image",
        "origin")

    /**
     * Shared by type, created_at, updated_at and edited_at; the last argument only labels errors
     * from the adapter lookup, which is why it names just one of the properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Built for the primitive int type and reused for id and the three counters, each of which is
     * also guarded against null by the checks in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

    /**
     * Uses the boxed Integer type so that a JSON null for view_count can be kept as a Kotlin null,
     * unlike the primitive int adapter above.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "viewCount")

    /**
     * Boxed Float for the same reason; shared by both image offsets.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "imageVerticalOffset")

    private val listOfStepDTOAdapter: JsonAdapter<List<StepDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StepDTO::class.java),
        emptySet(), "steps")

    private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
        emptySet(), "ingredients")

    private val userDTOAdapter: JsonAdapter<UserDTO> =
        moshi.adapter(UserDTO::class.java, emptySet(), "user")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> =
        moshi.adapter(GeolocationDTO::class.java, emptySet(), "origin")

    /**
     * Holds the defaults constructor after its first reflective lookup; the volatile write makes
     * the cached value visible to other threads, and two first calls racing here only repeat the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InboxItemRecipeDTO>? = null

    /**
     * Reads one JSON object and returns a non-null instance, or throws JsonDataException through
     * the Util helpers when a required key is absent or holds null. A nullable property ends up
     * null both when its key is missing and when it is null, so the two cases cannot be told apart
     * afterwards.
     */
    override fun fromJson(reader: JsonReader): InboxItemRecipeDTO? {
        var type: String? = null
        var id: Int? = null
        var title: String? = null
        var story: String? = null
        var serving: String? = null
        var cookingTime: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var publishedAt: String? = null
        var href: URI? = null
        var editedAt: String? = null
        // The three counts start at 0 as placeholders; when their key is absent the matching mask
        // bit stays set and the defaults constructor replaces the 0 with the declared default.
        var bookmarksCount: Int = 0
        var viewCount: Int? = null
        var feedbacksCount: Int = 0
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var valriliaCount: Int = 0
        var steps: List<StepDTO>? = null
        var ingredients: List<IngredientDTO>? = null
        var user: UserDTO? = null
        var image: ImageDTO? = null
        var origin: GeolocationDTO? = null
        // Each cleared bit marks a property with a default value that was read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options without consuming it, hence skipName
            // before skipValue; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required key fails here at once with
                    // unexpectedNull, while an absent key is only detected after the loop with
                    // missingProperty.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    story = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    serving = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    cookingTime = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "created_at", reader)
                }
                7 -> {
                    updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                        "updated_at", reader)
                }
                8 -> {
                    publishedAt = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    href = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                }
                10 -> {
                    editedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("editedAt",
                        "edited_at", reader)
                }
                11 -> {
                    bookmarksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarksCount",
                        "bookmarks_count", reader)
                    // Clears bit 11, the parameter position of bookmarksCount, so the value just
                    // read is kept instead of the default.
                    mask0 = mask0.and(0xfffff7ff.toInt())
                }
                12 -> {
                    viewCount = nullableIntAdapter.fromJson(reader)
                }
                13 -> {
                    feedbacksCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbacksCount",
                        "feedbacks_count", reader)
                    // Clears bit 13, the parameter position of feedbacksCount.
                    mask0 = mask0.and(0xffffdfff.toInt())
                }
                14 -> {
                    imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                }
                15 -> {
                    imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                }
                16 -> {
                    valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valriliaCount",
                        "valrilia_count", reader)
                    // Bit 16 matches the parameter position of valriliaCount.
                    mask0 = mask0.and(0xfffeffff.toInt())
                }
                17 -> {
                    steps = listOfStepDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("steps", "steps",
                        reader)
                }
                18 -> {
                    ingredients = listOfIngredientDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ingredients", "ingredients", reader)
                }
                19 -> {
                    user = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                20 -> {
                    image = nullableImageDTOAdapter.fromJson(reader)
                }
                21 -> {
                    origin = nullableGeolocationDTOAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace so that an enclosing adapter continues from the
        // right place in the stream.
        reader.endObject()
        // 0xfffed7ff is -1 with bits 11, 13 and 16 cleared. Example: a payload with only
        // bookmarks_count gives 0xfffff7ff. The defaults constructor then runs with bits 13 and 16
        // set, so feedbacksCount and valriliaCount get their defaults.
        if (mask0 == 0xfffed7ff.toInt()) {
            // All properties with default values were read, so the primary constructor is used.
            return InboxItemRecipeDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                story = story,
                serving = serving,
                cookingTime = cookingTime,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                publishedAt = publishedAt,
                href = href ?: throw Util.missingProperty("href", "href", reader),
                editedAt = editedAt ?: throw Util.missingProperty("editedAt", "edited_at", reader),
                bookmarksCount = bookmarksCount,
                viewCount = viewCount,
                feedbacksCount = feedbacksCount,
                imageVerticalOffset = imageVerticalOffset,
                imageHorizontalOffset = imageHorizontalOffset,
                valriliaCount = valriliaCount,
                steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
                ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                image = image,
                origin = origin
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<InboxItemRecipeDTO> =
                this.constructorRef ?:
                InboxItemRecipeDTO::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, URI::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Float::class.javaObjectType, Float::class.javaObjectType,
                Int::class.javaPrimitiveType, List::class.java, List::class.java,
                UserDTO::class.java, ImageDTO::class.java, GeolocationDTO::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then mask0 and a null marker;
            // any value whose bit is still set, such as a placeholder 0 count, is discarded in
            // favour of the default. Required properties are checked here as well, so this path
            // throws the same missingProperty errors as the direct one.
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                story,
                serving,
                cookingTime,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                publishedAt,
                href ?: throw Util.missingProperty("href", "href", reader),
                editedAt ?: throw Util.missingProperty("editedAt", "edited_at", reader),
                bookmarksCount,
                viewCount,
                feedbacksCount,
                imageVerticalOffset,
                imageHorizontalOffset,
                valriliaCount,
                steps ?: throw Util.missingProperty("steps", "steps", reader),
                ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                image,
                origin,
                mask0,
                null
            )
        }
    }

    /**
     * Passes nulls on to the nullable delegates; whether a null key then appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: InboxItemRecipeDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("story")
        nullableStringAdapter.toJson(writer, value_.story)
        writer.name("serving")
        nullableStringAdapter.toJson(writer, value_.serving)
        writer.name("cooking_time")
        nullableStringAdapter.toJson(writer, value_.cookingTime)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("published_at")
        nullableStringAdapter.toJson(writer, value_.publishedAt)
        writer.name("href")
        uRIAdapter.toJson(writer, value_.href)
        writer.name("edited_at")
        stringAdapter.toJson(writer, value_.editedAt)
        writer.name("bookmarks_count")
        // Counts are always written, including values that came from defaults, so reading and then
        // writing a payload adds any count keys it lacked.
        intAdapter.toJson(writer, value_.bookmarksCount)
        writer.name("view_count")
        nullableIntAdapter.toJson(writer, value_.viewCount)
        writer.name("feedbacks_count")
        intAdapter.toJson(writer, value_.feedbacksCount)
        writer.name("image_vertical_offset")
        nullableFloatAdapter.toJson(writer, value_.imageVerticalOffset)
        writer.name("image_horizontal_offset")
        nullableFloatAdapter.toJson(writer, value_.imageHorizontalOffset)
        writer.name("valrilia_count")
        intAdapter.toJson(writer, value_.valriliaCount)
        writer.name("steps")
        // steps, ingredients and user are non-null on the model, so their delegates always receive
        // a value here.
        listOfStepDTOAdapter.toJson(writer, value_.steps)
        writer.name("ingredients")
        listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
        writer.name("user")
        userDTOAdapter.toJson(writer, value_.user)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("origin")
        nullableGeolocationDTOAdapter.toJson(writer, value_.origin)
        writer.endObject()
    }

    /**
     * 40 is only the initial capacity of the builder; the result reads
     * GeneratedJsonAdapter(InboxItemRecipeDTO).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InboxItemRecipeDTO").append(')')
    }
}
