/*
 * Converts JSON objects to and from BaseUserDTO through Moshi. fromJson matches each key against a
 * fixed options table and reads its value with one of the cached property adapters. For each
 * defaulted property it meets, it clears a bit in mask0, and that mask then decides whether the
 * primary constructor can be called directly or a reflective constructor must fill in the
 * defaults. The reflective constructor is looked up once, stored in constructorRef, and reused by
 * later calls. toJson writes all seventeen keys in a fixed order with the same adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.net.URI
import com.squareup.moshi.internal.Util

/**
 * Reads and writes BaseUserDTO under snake_case keys. id, href, staff and torvera_id have no
 * defaults, so each must be present and non-null. The six count properties have constructor
 * defaults, so any of them may be absent.
 */
public class BaseUserDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaseUserDTO>() {

    /**
     * The position of each name here is the index selectName returns, and it matches BaseUserDTO's
     * constructor parameter order. So the mask bit for a defaulted key is 1 shl its index;
     * reordering or inserting names would shift both the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "last_published_at",
        "id",
        "name",
        "profile_message",
        "location",
        "image",
        "background_image",
        "recipe_count",
        "follower_count",
        "followee_count",
        "href",
        "staff",
        "draft_recipes_count",
        "geolocation",
        "torvera_id",
        "published_valrilia_count",
        "published_tips_count",
    )
    /**
     * One adapter serves all four nullable string keys; the last argument names only the first of
     * them and is used by Moshi to label an error if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lastPublishedAt",
    )
    /**
     * Backs id and the three counts whose constructor parameters are non-null ints, which is why a
     * null result for any of them is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )
    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(
        ImageDTO::class.java,
        emptySet(),
        "image",
    )
    /**
     * Backs recipe_count, follower_count and followee_count, whose properties accept null, so an
     * explicit JSON null is kept as null rather than replaced by the default.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "recipeCount",
    )
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(
        URI::class.java,
        emptySet(),
        "href",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "staff",
    )
    private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> = moshi.adapter(
        GeolocationDTO::class.java,
        emptySet(),
        "geolocation",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "torveraId",
    )

    /**
     * Cached defaults constructor, volatile so a value stored by one thread is visible to others;
     * two threads that both see null each look it up and store an equivalent Constructor, costing
     * only a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BaseUserDTO>? = null

    override fun fromJson(reader: JsonReader): BaseUserDTO {
        // These three start at 0 rather than null because their parameters are non-null Ints; when
        // the key is absent the 0 is only a placeholder, which the defaults constructor discards
        // because the mask bit stays set.
        var draftRecipesCount: Int? = 0
        var publishedValriliaCount: Int? = 0
        var publishedTipsCount: Int? = 0
        var lastPublishedAt: String? = null
        var id: Int? = null
        var name: String? = null
        var profileMessage: String? = null
        var location: String? = null
        var image: ImageDTO? = null
        var backgroundImage: ImageDTO? = null
        // The nullable counts start at null, which likewise is only a placeholder when the key is
        // absent.
        var recipeCount: Int? = null
        var followerCount: Int? = null
        var followeeCount: Int? = null
        var href: URI? = null
        var staff: Boolean? = null
        var geolocation: GeolocationDTO? = null
        var torveraId: String? = null
        // -1 has every bit set, meaning every defaulted parameter is assumed absent until its key
        // is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; skipName and skipValue drop the name and its
            // value so unknown keys are ignored instead of failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> lastPublishedAt = nullableStringAdapter.fromJson(reader)
                1 -> {
                    id = intAdapter.fromJson(reader)
                    // A key present with a null value fails here with unexpectedNull, which is
                    // distinct from the missingProperty error raised after the loop when the key
                    // never appears.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> profileMessage = nullableStringAdapter.fromJson(reader)
                4 -> location = nullableStringAdapter.fromJson(reader)
                5 -> image = nullableImageDTOAdapter.fromJson(reader)
                6 -> backgroundImage = nullableImageDTOAdapter.fromJson(reader)
                7 -> {
                    // Bit 7 (0x80) is cleared on presence, before the value is read, so an
                    // explicit null replaces the default instead of falling back to it.
                    mask0 = mask0 and 0x00000080.inv()
                    recipeCount = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    mask0 = mask0 and 0x00000100.inv()
                    followerCount = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    mask0 = mask0 and 0x00000200.inv()
                    followeeCount = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    href = uRIAdapter.fromJson(reader)
                    if (href == null) {
                        throw Util.unexpectedNull("href", "href", reader)
                    }
                }
                11 -> {
                    staff = booleanAdapter.fromJson(reader)
                    if (staff == null) {
                        throw Util.unexpectedNull("staff", "staff", reader)
                    }
                }
                12 -> {
                    // Bit 12 matches this key's index; unlike the nullable counts, a present key
                    // must hold a non-null value.
                    mask0 = mask0 and 0x00001000.inv()
                    draftRecipesCount = intAdapter.fromJson(reader)
                    if (draftRecipesCount == null) {
                        throw Util.unexpectedNull(
                            "draftRecipesCount",
                            "draft_recipes_count",
                            reader,
                        )
                    }
                }
                13 -> geolocation = nullableGeolocationDTOAdapter.fromJson(reader)
                14 -> {
                    torveraId = stringAdapter.fromJson(reader)
                    if (torveraId == null) {
                        throw Util.unexpectedNull("torveraId", "torvera_id", reader)
                    }
                }
                15 -> {
                    mask0 = mask0 and 0x00008000.inv()
                    publishedValriliaCount = intAdapter.fromJson(reader)
                    if (publishedValriliaCount == null) {
                        throw Util.unexpectedNull(
                            "publishedValriliaCount",
                            "published_valrilia_count",
                            reader,
                        )
                    }
                }
                16 -> {
                    mask0 = mask0 and 0x00010000.inv()
                    publishedTipsCount = intAdapter.fromJson(reader)
                    if (publishedTipsCount == null) {
                        throw Util.unexpectedNull(
                            "publishedTipsCount",
                            "published_tips_count",
                            reader,
                        )
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        // All properties with default values were present: call the primary constructor directly
        if (mask0 == 0x00019380.inv()) {
            // Required keys are checked again because an absent key leaves its variable null
            // without ever reaching the per-key null check in the loop.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (href == null) {
                throw Util.missingProperty("href", "href", reader)
            }
            if (staff == null) {
                throw Util.missingProperty("staff", "staff", reader)
            }
            if (torveraId == null) {
                throw Util.missingProperty("torveraId", "torvera_id", reader)
            }
            // The !! on the three non-null counts cannot throw, since they start at 0 and a null
            // read throws inside the loop.
            return BaseUserDTO(
                lastPublishedAt = lastPublishedAt,
                id = id,
                name = name,
                profileMessage = profileMessage,
                location = location,
                image = image,
                backgroundImage = backgroundImage,
                recipeCount = recipeCount,
                followerCount = followerCount,
                followeeCount = followeeCount,
                href = href,
                staff = staff,
                draftRecipesCount = draftRecipesCount!!,
                geolocation = geolocation,
                torveraId = torveraId,
                publishedValriliaCount = publishedValriliaCount!!,
                publishedTipsCount = publishedTipsCount!!,
            )
        } else {
            // A local copy means the volatile field is read only once per call.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The seventeen parameter types come in declaration order, followed by an Int for
                // the mask and the marker type. This is Kotlin's constructor shape for calls with
                // default arguments, where each set mask bit makes it use that parameter's default
                // instead of the passed value.
                localConstructorRef = BaseUserDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImageDTO::class.java,
                    ImageDTO::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    URI::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    GeolocationDTO::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructorRef
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (href == null) {
                throw Util.missingProperty("href", "href", reader)
            }
            if (staff == null) {
                throw Util.missingProperty("staff", "staff", reader)
            }
            if (torveraId == null) {
                throw Util.missingProperty("torveraId", "torvera_id", reader)
            }
            // mask0 tells the constructor which passed values to discard for defaults; the
            // trailing null fills the marker parameter.
            return localConstructorRef.newInstance(
                lastPublishedAt,
                id,
                name,
                profileMessage,
                location,
                image,
                backgroundImage,
                recipeCount,
                followerCount,
                followeeCount,
                href,
                staff,
                draftRecipesCount,
                geolocation,
                torveraId,
                publishedValriliaCount,
                publishedTipsCount,
                mask0,
                null,
            )
        }
    }

    /**
     * Keys are written in options order; each null property goes through its nullable adapter, and
     * whether the key then appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BaseUserDTO?) {
        // A null root value throws rather than being written as null; a nullSafe() wrapper handles
        // null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_published_at")
        nullableStringAdapter.toJson(writer, value_.lastPublishedAt)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("profile_message")
        nullableStringAdapter.toJson(writer, value_.profileMessage)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value_.location)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("background_image")
        nullableImageDTOAdapter.toJson(writer, value_.backgroundImage)
        writer.name("recipe_count")
        nullableIntAdapter.toJson(writer, value_.recipeCount)
        writer.name("follower_count")
        nullableIntAdapter.toJson(writer, value_.followerCount)
        writer.name("followee_count")
        nullableIntAdapter.toJson(writer, value_.followeeCount)
        writer.name("href")
        uRIAdapter.toJson(writer, value_.href)
        writer.name("staff")
        booleanAdapter.toJson(writer, value_.staff)
        writer.name("draft_recipes_count")
        intAdapter.toJson(writer, value_.draftRecipesCount)
        writer.name("geolocation")
        nullableGeolocationDTOAdapter.toJson(writer, value_.geolocation)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value_.torveraId)
        writer.name("published_valrilia_count")
        intAdapter.toJson(writer, value_.publishedValriliaCount)
        writer.name("published_tips_count")
        intAdapter.toJson(writer, value_.publishedTipsCount)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of GeneratedJsonAdapter(BaseUserDTO): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BaseUserDTO").append(')')
    }
}
