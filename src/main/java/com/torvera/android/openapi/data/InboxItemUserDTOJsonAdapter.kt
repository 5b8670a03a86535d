/*
 * Converts InboxItemUserDTO to and from JSON with Moshi, passing each property value to a delegate
 * adapter fetched once from the Moshi instance at construction. fromJson matches names in any
 * order against an index table and tracks in a bit mask which defaulted properties appeared. It
 * then either calls the constructor directly or uses a defaults constructor found by reflection
 * and cached after first use. toJson writes all eighteen properties in a fixed order under the
 * same names. Required properties fail differently for an explicit null and for an absent name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.net.URI

/**
 * Reads and writes InboxItemUserDTO under snake_case JSON names. type, id, href, staff and
 * torvera_id are required and must not be null. The six count fields that clear a mask bit fall
 * back to the data class defaults when they are absent.
 */
internal class InboxItemUserDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InboxItemUserDTO>() {
    @Volatile
    private var constructorRef: Constructor<InboxItemUserDTO>? = null

    /**
     * The position of each name is the branch number matched in fromJson, and it also equals that
     * property's constructor parameter index and mask bit, so reordering this list would send
     * values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "last_published_at", "id", "name",
            "profile_message", "location", "image", "background_image", "recipe_count", "follower_count",
            "followee_count", "href", "staff", "draft_recipes_count", "geolocation", "torvera_id",
            "published_valrilia_count", "published_tips_count")

    /**
     * Delegate adapters are shared by every property of the same type, and the trailing name is
     * only the first property that uses it: stringAdapter also serves torveraId, and intAdapter
     * serves every non-null Int.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastPublishedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    /**
     * javaObjectType asks for boxed Integer, so the three nullable counts can receive JSON null,
     * while intAdapter is for primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "recipeCount")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "staff")

    private val nullableGeolocationDTOAdapter: JsonAdapter<GeolocationDTO?> =
            moshi.adapter(GeolocationDTO::class.java, emptySet(), "geolocation")

    /**
     * Values are stored as their names arrive; after endObject, required values still null throw
     * missingProperty, and the mask decides which constructor builds the result.
     */
    override fun fromJson(reader: JsonReader): InboxItemUserDTO {
        // Every local starts null so an absent required name can be detected after the loop.
        var type: String? = null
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
        var draftRecipesCount: Int = 0
        var geolocation: GeolocationDTO? = null
        var torveraId: String? = null
        var publishedValriliaCount: Int = 0
        var publishedTipsCount: Int = 0
        // One bit per parameter with a default value; a cleared bit means the value was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name runs its branch again, so the last value wins and its mask bit
            // simply stays cleared.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here through unexpectedNull; an absent name is
                // caught only after the loop, by missingProperty.
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                // Nullable properties without a default get null whether the name is absent or its
                // value is null.
                1 -> lastPublishedAt = nullableStringAdapter.fromJson(reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> profileMessage = nullableStringAdapter.fromJson(reader)
                5 -> location = nullableStringAdapter.fromJson(reader)
                6 -> image = nullableImageDTOAdapter.fromJson(reader)
                7 -> backgroundImage = nullableImageDTOAdapter.fromJson(reader)
                8 -> {
                    recipeCount = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so "recipe_count": null
                    // replaces the default with null, while an absent name keeps the default.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    followerCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    followeeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> href = uRIAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
                12 -> staff = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("staff", "staff",
                        reader)
                13 -> {
                    draftRecipesCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("draftRecipesCount",
                            "draft_recipes_count", reader)
                    // draftRecipesCount rejects null but may be absent, in which case bit 13 stays
                    // set and the default applies.
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> geolocation = nullableGeolocationDTOAdapter.fromJson(reader)
                // torvera_id shares stringAdapter with type and is required in the same way.
                15 -> torveraId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("torveraId",
                        "torvera_id", reader)
                16 -> {
                    publishedValriliaCount = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("publishedValriliaCount", "published_valrilia_count", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    publishedTipsCount = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("publishedTipsCount", "published_tips_count",
                            reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so skipName consumes it
                    // and skipValue drops the whole value, nested objects included, leaving the
                    // reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -206593 is -1 with bits 8, 9, 10, 13, 16 and 17 cleared:
        // 0x100+0x200+0x400+0x2000+0x10000+0x20000 = 0x32700 = 206592, and -1 - 206592 = -206593.
        // If only published_tips_count is missing, bit 17 stays set, mask0 is -75521 and the else
        // branch runs.
        if (mask0 == -206593) {
            // Every parameter with a default value was read, so the constructor is called directly.
            return InboxItemUserDTO(
                    type = type ?: throw missingProperty("type", "type", reader),
                    lastPublishedAt = lastPublishedAt,
                    id = id ?: throw missingProperty("id", "id", reader),
                    name = name,
                    profileMessage = profileMessage,
                    location = location,
                    image = image,
                    backgroundImage = backgroundImage,
                    recipeCount = recipeCount,
                    followerCount = followerCount,
                    followeeCount = followeeCount,
                    href = href ?: throw missingProperty("href", "href", reader),
                    staff = staff ?: throw missingProperty("staff", "staff", reader),
                    draftRecipesCount = draftRecipesCount,
                    geolocation = geolocation,
                    torveraId = torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
                    publishedValriliaCount = publishedValriliaCount,
                    publishedTipsCount = publishedTipsCount
            )
        } else {
            // Some defaulted values are absent; the synthetic defaults constructor fills them in from the mask.
            val localConstructor: Constructor<InboxItemUserDTO> = this.constructorRef
                    ?: InboxItemUserDTO::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, ImageDTO::class.java, ImageDTO::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, URI::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, GeolocationDTO::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The parameter list is the eighteen property types, then Int for the
                        // mask, then the marker type, which matches the synthetic constructor
                        // Kotlin generates for default arguments.
                        this.constructorRef = it
                    }
            // Arguments follow declaration order, then mask0, where each set bit makes the
            // constructor use that parameter's default, then null for the marker. Unlike the
            // direct call, an exception thrown by the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                    type ?: throw missingProperty("type", "type", reader),
                    lastPublishedAt,
                    id ?: throw missingProperty("id", "id", reader),
                    name,
                    profileMessage,
                    location,
                    image,
                    backgroundImage,
                    recipeCount,
                    followerCount,
                    followeeCount,
                    href ?: throw missingProperty("href", "href", reader),
                    staff ?: throw missingProperty("staff", "staff", reader),
                    draftRecipesCount,
                    geolocation,
                    torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
                    publishedValriliaCount,
                    publishedTipsCount,
                    mask0,
                    null
            )
        }
    }

    /**
     * Every property is written even when null; whether a null-valued name appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: InboxItemUserDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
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
     * Capacity 38 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("InboxItemUserDTO").append(')')
    }
}
