/*
 * Converts between JSON objects and UserDTO values with Moshi. fromJson streams one object into
 * local variables, then builds a UserDTO, and toJson writes every property back under its JSON
 * key. Each property goes through a child adapter fetched from the Moshi instance when this
 * adapter is created, and several of those adapters are shared across fields. fromJson records in
 * a bit mask which of six defaulted constructor parameters appeared in the input. If all six did,
 * it calls the constructor directly; otherwise it calls Kotlin's default-argument constructor
 * through reflection, caching that Constructor after the first lookup.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

/**
 * Moshi adapter for UserDTO. It reads keys in any order, skips unknown keys, and fails on a
 * missing or null value for id, href, staff, torvera_id or type.
 */
class UserDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserDTO>() {
    /**
     * selectName returns the position of a matched name in this list, and those positions are the
     * branch numbers in fromJson, so reordering or inserting names here means renumbering every
     * branch there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("last_published_at", "id", "name", "profile_message",
                "location", "image", "background_image", "recipe_count", "follower_count",
                "followee_count", "href", "staff", "draft_recipes_count", "geolocation",
                "torvera_id", "published_valrilia_count", "published_tips_count", "type")

    /**
     * Shared by last_published_at, name, profile_message and location; the last argument only
     * describes the field if Moshi cannot find an adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastPublishedAt")

    /**
     * One non-null Int adapter serves id, draft_recipes_count and both published counts.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
        moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so this adapter accepts a JSON
     * null for the three nullable counts, unlike intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "recipeCount")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "staff")

    private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> =
        moshi.adapter(GeolocationDTO::class.java, emptySet(), "geolocation")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "torveraId")

    private val typeAdapter: JsonAdapter<UserDTO.Type> =
        moshi.adapter(UserDTO.Type::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<UserDTO>? = null

    override fun fromJson(reader: JsonReader): UserDTO {
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        // Each local starts unset; a key that appears twice is overwritten, so its last occurrence
        // wins.
        var lastPublishedAt: String? = null
        var id: Int? = null
        var name: String? = null
        var profileMessage: String? = null
        var location: String? = null
        var image: ImageDTO? = null
        var backgroundImage: ImageDTO? = null
        var recipeCount: Int? = null
        var followerCount: Int? = null
        var followeeCount: Int? = null
        var href: URI? = null
        var staff: Boolean? = null
        // Starting at 0 rather than null lets draftRecipesCount!! below succeed when the key never
        // appears; the two published counts start the same way.
        var draftRecipesCount: Int? = 0
        var geolocation: GeolocationDTO? = null
        var torveraId: String? = null
        var publishedValriliaCount: Int? = 0
        var publishedTipsCount: Int? = 0
        var type: UserDTO.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lastPublishedAt = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                    // This check rejects a JSON null for id, while an absent key is caught after
                    // the loop by missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    profileMessage = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    location = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    image = nullableImageDTOAdapter.fromJson(reader)
                }
                6 -> {
                    backgroundImage = nullableImageDTOAdapter.fromJson(reader)
                }
                7 -> {
                    recipeCount = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit
                    // "recipe_count": null stays null instead of taking the constructor's default.
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    followerCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    followeeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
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
                    draftRecipesCount = intAdapter.fromJson(reader)
                    if (draftRecipesCount == null) {
                        throw Util.unexpectedNull("draftRecipesCount",
                                "draft_recipes_count", reader)
                    }
                    // Bit 12 is cleared only after the null check passes, because a null value has
                    // already thrown.
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    geolocation = nullableGeolocationDTOAdapter.fromJson(reader)
                }
                14 -> {
                    torveraId = stringAdapter.fromJson(reader)
                    if (torveraId == null) {
                        throw Util.unexpectedNull("torveraId", "torvera_id", reader)
                    }

                }
                15 -> {
                    publishedValriliaCount = intAdapter.fromJson(reader)
                    if (publishedValriliaCount == null) {
                        throw Util.unexpectedNull("publishedValriliaCount",
                                "published_valrilia_count", reader)
                    }
                    // 0xFFFF7FFF equals 0x00008000.inv(), clearing bit 15 for
                    // publishedValriliaCount.
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    publishedTipsCount = intAdapter.fromJson(reader)
                    if (publishedTipsCount == null) {
                        throw Util.unexpectedNull("publishedTipsCount",
                                "published_tips_count", reader)
                    }
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }

                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After the loop, mask0 equals 0xFFFE6C7F exactly when bits 7, 8, 9, 12, 15 and 16 were
        // all cleared: 0x80+0x100+0x200+0x1000+0x8000+0x10000 = 0x19380, and 0xFFFFFFFF minus
        // 0x19380 is 0xFFFE6C7F. Bit n matches constructor parameter n, so recipeCount, the eighth
        // parameter, is bit 7.
        reader.endObject()
        // All defaulted parameters present: call the primary constructor directly.
        return if (mask0 == 0xFFFE6C7F.toInt()) {
            // Every defaulted parameter was supplied, so the ordinary constructor works without
            // reflection; required fields that never appeared still throw missingProperty.
            @Suppress("UNCHECKED_CAST")
            UserDTO(
                    lastPublishedAt = lastPublishedAt,
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name,
                    profileMessage = profileMessage,
                    location = location,
                    image = image,
                    backgroundImage = backgroundImage,
                    recipeCount = recipeCount,
                    followerCount = followerCount,
                    followeeCount = followeeCount,
                    href = href ?: throw Util.missingProperty("href", "href", reader),
                    staff = staff ?: throw Util.missingProperty("staff", "staff", reader),
                    draftRecipesCount = draftRecipesCount!!,
                    geolocation = geolocation,
                    torveraId = torveraId ?: throw Util.missingProperty("torveraId",
                            "torvera_id", reader),
                    publishedValriliaCount = publishedValriliaCount!!,
                    publishedTipsCount = publishedTipsCount!!,
                    type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            // The parameter types list UserDTO's properties in constructor order, followed by an
            // Int mask and the marker type that Kotlin's default-argument constructor takes; also
            // stores the result for later calls.
            val localConstructor: Constructor<UserDTO> = this.constructorRef ?:
                    @Suppress("UNCHECKED_CAST")
                    (UserDTO::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, ImageDTO::class.java, ImageDTO::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, URI::class.java, Boolean::class.java,
                            Int::class.javaPrimitiveType, GeolocationDTO::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, UserDTO.Type::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            // A set bit in mask0 makes this constructor use the declared default for that position
            // instead of the passed argument, so the 0 held for an absent count is ignored; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    lastPublishedAt,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name,
                    profileMessage,
                    location,
                    image,
                    backgroundImage,
                    recipeCount,
                    followerCount,
                    followeeCount,
                    href ?: throw Util.missingProperty("href", "href", reader),
                    staff ?: throw Util.missingProperty("staff", "staff", reader),
                    draftRecipesCount!!,
                    geolocation,
                    torveraId ?: throw Util.missingProperty("torveraId", "torvera_id",
                            reader),
                    publishedValriliaCount!!,
                    publishedTipsCount!!,
                    type ?: throw Util.missingProperty("type", "type", reader),
                    mask0,
                    null)
        }
    }

    /**
     * Writes the eighteen names in the same order as options; null properties pass through the
     * nullable adapters, and whether their key is kept depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: UserDTO?) {
        // A null top-level value is rejected here rather than written.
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
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed, for example in error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDTO)"
    }
}
