/*
 * Converts recipe JSON objects to and from RecipeDTO using Moshi's streaming reader and writer,
 * and hands each property to a delegate adapter obtained from the Moshi instance passed in.
 * fromJson matches each key against a fixed name table and stores its value in a local variable. A
 * bit mask records which of the five properties with Kotlin defaults were read. When all five were
 * read, fromJson calls the RecipeDTO constructor directly; otherwise it looks up, caches and
 * invokes the synthetic defaults constructor by reflection so that Kotlin fills in the missing
 * defaults. toJson writes every property back under the same JSON names, and a required property
 * that is null or absent ends a read with an exception from Moshi's Util helpers.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

/**
 * Holds one delegate adapter per distinct property type rather than per property. Every delegate
 * is requested from moshi in the field initializers, so each is resolved once, when this adapter
 * is constructed, and then reused on every read and write.
 */
@kotlin.Suppress("unused", "UNCHECKED_CAST") // generated code
public class RecipeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeDTO>() {
    /**
     * The position of each name in this table is the index selectName returns and the number of
     * the matching branch in fromJson; for example, "created_at" at position 6 lands in branch 6.
     * Here this order also equals the constructor parameter order that the mask bits use.
     * Inserting or reordering a name therefore shifts every later branch number and mask bit with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "story",
        "serving",
        "serving_converter",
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
        "formatted_valrilia_count",
        "steps",
        "ingredients",
        "user",
        "image",
        "origin",
        "advice",
        "mentions",
        "original_copy",
        "hall_of_fame",
        "comments_count",
        "search_category_keywords",
        "recipe_categories",
        "country",
        "language",
        "premium",
        "type",
    )

    /**
     * Requested with Int::class.java, the primitive int type. It is shared by id, bookmarksCount,
     * feedbacksCount, valriliaCount and commentsCount, and the name argument is that of the first
     * property using it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by the six optional text properties: title, story, serving, cookingTime, publishedAt
     * and advice. A null it returns is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Nested object delegate for servingConverter; a null result simply leaves that property null.
     */
    private val nullableQuantityConverterDTOAdapter: JsonAdapter<QuantityConverterDTO?> =
            moshi.adapter(
        QuantityConverterDTO::class.java,
                emptySet(),
        "servingConverter"
    )

    /**
     * Same String type as nullableStringAdapter, but used for the six required text properties:
     * createdAt, updatedAt, editedAt, formattedValriliaCount, country and language. Every read
     * through it is followed by an unexpectedNull check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "createdAt"
    )

    /**
     * Used only for href, which is required; turning the JSON value into a URI happens inside this
     * delegate.
     */
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(
        URI::class.java,
        emptySet(),
        "href"
    )

    /**
     * Requested with the boxed Integer type so that a JSON null can come back as null. It is
     * shared by viewCount and originalCopy, neither of which touches the mask.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "viewCount"
    )

    /**
     * Boxed Float for the same reason; it is shared by the two image offsets.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "imageVerticalOffset"
    )

    /**
     * newParameterizedType keeps the element type, which List::class.java alone loses to erasure,
     * so the delegate can convert each element to StepDTO. The other list delegates are built the
     * same way.
     */
    private val listOfStepDTOAdapter: JsonAdapter<List<StepDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, StepDTO::class.java),
        emptySet(),
        "steps"
    )

    private val listOfIngredientDTOAdapter: JsonAdapter<List<IngredientDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, IngredientDTO::class.java),
        emptySet(),
        "ingredients"
    )

    /**
     * Required nested object: unlike the image and origin delegates, a null result from this one
     * throws.
     */
    private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(
        UserDTO::class.java,
        emptySet(),
        "user"
    )

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(
        ImageDTO::class.java,
        emptySet(),
        "image"
    )

    private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> = moshi.adapter(
        GeolocationDTO::class.java,
        emptySet(),
        "origin"
    )

    private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, MentionDTO::class.java),
        emptySet(),
        "mentions"
    )

    /**
     * Shared by hallOfFame and premium, which are both required and have no default, so a missing
     * value is reported as missingProperty rather than filled in.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hallOfFame"
    )

    private val listOfSearchCategoryKeywordDTOAdapter:
            JsonAdapter<List<SearchCategoryKeywordDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SearchCategoryKeywordDTO::class.java),
        emptySet(),
        "searchCategoryKeywords"
    )

    private val listOfRecipeCategoryDTOAdapter: JsonAdapter<List<RecipeCategoryDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecipeCategoryDTO::class.java),
        emptySet(),
        "recipeCategories"
    )

    /**
     * Converts the type property to the nested RecipeDTO.Type; the property is required, so a null
     * result throws.
     */
    private val typeAdapter: JsonAdapter<RecipeDTO.Type> = moshi.adapter(
        RecipeDTO.Type::class.java,
        emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<RecipeDTO>? = null

    /**
     * The capacity 31 is the exact length of "GeneratedJsonAdapter(RecipeDTO)": 21 characters up
     * to the opening parenthesis, 9 for the class name and 1 for the closing one.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RecipeDTO").append(')')
    }

    /**
     * Reads one JSON object, and keys may come in any order. The reader must be positioned at an
     * object, or beginObject fails. Construction happens only after the closing brace is consumed,
     * so every value is known before the constructor path is chosen.
     */
    public override fun fromJson(reader: JsonReader): RecipeDTO {
        // All 32 bits start set, which means nothing with a default has been read. Example: an
        // object with every key except comments_count clears bits 11, 13, 16 and 17 but not 27,
        // giving 0xfffcd7ff. That differs from the target checked after the loop, so the
        // reflective path runs and Kotlin supplies the commentsCount default.
        var mask0 = -1
        reader.beginObject()
        // A null local means the key was absent, or, for optional properties, that the JSON value
        // was null. Required properties are checked for null after the loop.
        var id: Int? = null
        var title: String? = null
        var story: String? = null
        var serving: String? = null
        var servingConverter: QuantityConverterDTO? = null
        var cookingTime: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var publishedAt: String? = null
        var href: URI? = null
        var editedAt: String? = null
        // The defaulted counts start at 0 instead of null. The value is a placeholder for the
        // primitive int slot of the synthetic constructor and is ignored there while its mask bit
        // is still set. These counts are only ever reassigned non-null values, so the !! in the
        // direct call cannot fail.
        var bookmarksCount: Int? = 0
        var viewCount: Int? = null
        var feedbacksCount: Int? = 0
        var imageVerticalOffset: Float? = null
        var imageHorizontalOffset: Float? = null
        var valriliaCount: Int? = 0
        var formattedValriliaCount: String? = null
        var steps: List<StepDTO>? = null
        var ingredients: List<IngredientDTO>? = null
        var user: UserDTO? = null
        var image: ImageDTO? = null
        var origin: GeolocationDTO? = null
        var advice: String? = null
        var mentions: List<MentionDTO>? = null
        var originalCopy: Int? = null
        var hallOfFame: Boolean? = null
        var commentsCount: Int? = 0
        var searchCategoryKeywords: List<SearchCategoryKeywordDTO>? = null
        var recipeCategories: List<RecipeCategoryDTO>? = null
        var country: String? = null
        var language: String? = null
        var premium: Boolean? = null
        var type: RecipeDTO.Type? = null
        // A key that occurs twice is simply read twice: the later value overwrites the earlier
        // one, and clearing a mask bit a second time changes nothing.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the next hasNext call sees the following key.
                    reader.skipValue()
                }
                0 -> {
                    // For a required property, a null result throws unexpectedNull right here. A
                    // missing key is only detected later, when the constructor arguments are
                    // built.
                    id = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                // Optional: a JSON null and an absent key both leave title null, and no mask bit
                // is involved, so the two cases cannot be told apart afterwards.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> story = nullableStringAdapter.fromJson(reader)
                3 -> serving = nullableStringAdapter.fromJson(reader)
                4 -> servingConverter = nullableQuantityConverterDTOAdapter.fromJson(reader)
                5 -> cookingTime = nullableStringAdapter.fromJson(reader)
                // The non-null stringAdapter can still return null for a JSON null. That null is
                // turned into unexpectedNull, reported with both the Kotlin name and the JSON
                // name.
                6 -> createdAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                7 -> updatedAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                8 -> publishedAt = nullableStringAdapter.fromJson(reader)
                9 -> href = uRIAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("href", "href", reader)
                10 -> editedAt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("editedAt", "edited_at", reader)
                11 -> {
                    bookmarksCount = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("bookmarksCount", "bookmarks_count", reader)
                    // Bit 11 (0x800) is bookmarksCount's parameter position. It is cleared only
                    // after a non-null value has been stored.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                // viewCount has no mask bit, so its absence does not force the reflective path.
                12 -> viewCount = nullableIntAdapter.fromJson(reader)
                13 -> {
                    feedbacksCount = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("feedbacksCount", "feedbacks_count", reader)
                    // Bit 13 (0x2000) for feedbacksCount.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> imageVerticalOffset = nullableFloatAdapter.fromJson(reader)
                15 -> imageHorizontalOffset = nullableFloatAdapter.fromJson(reader)
                16 -> {
                    valriliaCount = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("valriliaCount", "valrilia_count", reader)
                    // Bit 16 (0x10000) for valriliaCount.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    formattedValriliaCount = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("formattedValriliaCount", "formatted_valrilia_count",
                            reader)
                    // Bit 17 (0x20000). It is cleared only after a non-null read, which is why the
                    // direct constructor call can use formattedValriliaCount!!.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                // Lists are required, so a missing or null steps value fails the read. An empty
                // array is accepted.
                18 -> steps = listOfStepDTOAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("steps", "steps", reader)
                19 -> ingredients = listOfIngredientDTOAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("ingredients", "ingredients", reader)
                20 -> user = userDTOAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("user", "user", reader)
                // image and origin are optional nested objects and may stay null.
                21 -> image = nullableImageDTOAdapter.fromJson(reader)
                22 -> origin = nullableGeolocationDTOAdapter.fromJson(reader)
                23 -> advice = nullableStringAdapter.fromJson(reader)
                24 -> mentions = listOfMentionDTOAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("mentions", "mentions", reader)
                25 -> originalCopy = nullableIntAdapter.fromJson(reader)
                26 -> hallOfFame = booleanAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("hallOfFame", "hall_of_fame", reader)
                27 -> {
                    commentsCount = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("commentsCount", "comments_count", reader)
                    // Bit 27 (0x8000000) for commentsCount, the last defaulted parameter.
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> searchCategoryKeywords = listOfSearchCategoryKeywordDTOAdapter.fromJson(
                        reader
                        ) ?: throw Util.unexpectedNull("searchCategoryKeywords", "search_category_keywords",
                        reader)
                29 -> recipeCategories = listOfRecipeCategoryDTOAdapter.fromJson(
                        reader
                        ) ?: throw Util.unexpectedNull("recipeCategories", "recipe_categories", reader)
                // country and language are required strings with no default.
                30 -> country = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("country", "country", reader)
                31 -> language = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("language", "language", reader)
                32 -> premium = booleanAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("premium", "premium", reader)
                // type is the last option, index 33, and also the last constructor parameter
                // before the two masks; it is required.
                33 -> type = typeAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("type", "type", reader)
            }
        }
        // Consumes the closing brace that made hasNext return false. From here on the locals are
        // final, and only the choice of constructor remains.
        reader.endObject()
        // Each defaulted field clears its own bit in mask0 when read. The bit number is the
        // parameter position. 0xf7fcd7ff is -1 with bits 11, 13, 16, 17 and 27 cleared, for
        // bookmarksCount, feedbacksCount, valriliaCount, formattedValriliaCount and
        // commentsCount. Equality therefore means every defaulted field was present and the plain
        // constructor can be called. If any of them is absent, the reflective path below is used.
        if (mask0 == 0xf7fcd7ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecipeDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                story = story,
                serving = serving,
                servingConverter = servingConverter,
                cookingTime = cookingTime,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                publishedAt = publishedAt,
                href = href ?: throw Util.missingProperty("href", "href", reader),
                editedAt = editedAt ?: throw Util.missingProperty("editedAt", "edited_at", reader),
                bookmarksCount = bookmarksCount!!,
                viewCount = viewCount,
                feedbacksCount = feedbacksCount!!,
                imageVerticalOffset = imageVerticalOffset,
                imageHorizontalOffset = imageHorizontalOffset,
                valriliaCount = valriliaCount!!,
                formattedValriliaCount = formattedValriliaCount!!,
                steps = steps ?: throw Util.missingProperty("steps", "steps", reader),
                ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                image = image,
                origin = origin,
                advice = advice,
                mentions = mentions ?: throw Util.missingProperty("mentions", "mentions", reader),
                originalCopy = originalCopy,
                hallOfFame = hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame", reader),
                commentsCount = commentsCount!!,
                searchCategoryKeywords = searchCategoryKeywords ?:
                        throw Util.missingProperty("searchCategoryKeywords", "search_category_keywords", reader),
                recipeCategories = recipeCategories ?:
                        throw Util.missingProperty("recipeCategories", "recipe_categories", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                premium = premium ?: throw Util.missingProperty("premium", "premium", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    RecipeDTO::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                QuantityConverterDTO::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                URI::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                List::class.java,
                UserDTO::class.java,
                ImageDTO::class.java,
                GeolocationDTO::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                RecipeDTO.Type::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // In the synthetic constructor a set bit tells Kotlin to use the declared default, so
            // the placeholders of unread fields are replaced: 0 for the primitive counts, null for
            // formattedValriliaCount. The second mask, -1, covers parameters 32 and up (premium,
            // type). Both are required here, so no bit of it is ever cleared. The trailing null
            // fills the DefaultConstructorMarker slot. Required properties still throw
            // missingProperty before the call is made.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                story,
                serving,
                servingConverter,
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
                formattedValriliaCount,
                steps ?: throw Util.missingProperty("steps", "steps", reader),
                ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                image,
                origin,
                advice,
                mentions ?: throw Util.missingProperty("mentions", "mentions", reader),
                originalCopy,
                hallOfFame ?: throw Util.missingProperty("hallOfFame", "hall_of_fame", reader),
                commentsCount,
                searchCategoryKeywords ?: throw Util.missingProperty("searchCategoryKeywords",
                        "search_category_keywords", reader),
                recipeCategories ?: throw Util.missingProperty("recipeCategories", "recipe_categories", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                language ?: throw Util.missingProperty("language", "language", reader),
                premium ?: throw Util.missingProperty("premium", "premium", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                mask0,
                -1,
                null
            )
        }
    }

    /**
     * Writes value_ as one JSON object with the same 34 keys, in the order of the options table,
     * so its output can be read back by fromJson.
     */
    public override fun toJson(writer: JsonWriter, value_: RecipeDTO?) {
        // A null argument is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() is the route for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every property, even a null one. Whether a name with a null value
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("story")
        nullableStringAdapter.toJson(writer, value_.story)
        writer.name("serving")
        nullableStringAdapter.toJson(writer, value_.serving)
        writer.name("serving_converter")
        nullableQuantityConverterDTOAdapter.toJson(writer, value_.servingConverter)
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
        // The five defaulted values are always written, so reading this output back clears all
        // five mask bits and takes the direct constructor path.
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
        writer.name("formatted_valrilia_count")
        // formattedValriliaCount goes through the non-null adapter even though it has a default,
        // because the property itself is non-null.
        stringAdapter.toJson(writer, value_.formattedValriliaCount)
        writer.name("steps")
        listOfStepDTOAdapter.toJson(writer, value_.steps)
        writer.name("ingredients")
        listOfIngredientDTOAdapter.toJson(writer, value_.ingredients)
        writer.name("user")
        userDTOAdapter.toJson(writer, value_.user)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("origin")
        nullableGeolocationDTOAdapter.toJson(writer, value_.origin)
        writer.name("advice")
        nullableStringAdapter.toJson(writer, value_.advice)
        writer.name("mentions")
        listOfMentionDTOAdapter.toJson(writer, value_.mentions)
        writer.name("original_copy")
        nullableIntAdapter.toJson(writer, value_.originalCopy)
        writer.name("hall_of_fame")
        booleanAdapter.toJson(writer, value_.hallOfFame)
        writer.name("comments_count")
        intAdapter.toJson(writer, value_.commentsCount)
        writer.name("search_category_keywords")
        listOfSearchCategoryKeywordDTOAdapter.toJson(writer, value_.searchCategoryKeywords)
        writer.name("recipe_categories")
        listOfRecipeCategoryDTOAdapter.toJson(writer, value_.recipeCategories)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("premium")
        booleanAdapter.toJson(writer, value_.premium)
        writer.name("type")
        // The enum goes through its own delegate, which decides the JSON form of each constant.
        typeAdapter.toJson(writer, value_.type)
        // Closes the object opened by beginObject; the two calls must be paired for the writer to
        // complete the object.
        writer.endObject()
    }
}
