/*
 * Converts UserReacterDTO to and from a JSON object, handing each property value to a Moshi
 * adapter obtained once in the constructor. fromJson matches each key against options by index and
 * stores the value in a local. It also clears bits in a mask for the three properties that have
 * class defaults. After the object closes, it either calls the primary constructor or goes through
 * a reflectively found default-arguments constructor, which is cached in a volatile field. toJson
 * writes all nine keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * Reads and writes UserReacterDTO using the JSON names in options. The keys type, id and
 * torvera_id are required, and unknown keys are skipped.
 */
class UserReacterDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserReacterDTO>() {
    @Volatile
    private var constructorRef: Constructor<UserReacterDTO>? = null

    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches and the mask bits: recipe_count is index 4 (0x10), published_valrilia_count 6
     * (0x40), published_tips_count 7 (0x80).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
                "type", 
                "id", 
                "image", 
                "name", 
                "recipe_count", 
                "torvera_id", 
                "published_valrilia_count", 
                "published_tips_count", 
                "location"
            )

    private val typeAdapter: JsonAdapter<UserReacterDTO.Type> = moshi.adapter(UserReacterDTO.Type::class.java,
            emptySet(), "type")

    /**
     * Resolved with the primitive int type and shared by id and both published counts, unlike
     * nullableIntAdapter, which uses the boxed type and so accepts a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
            moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "recipeCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "torveraId")

    override fun fromJson(reader: JsonReader): UserReacterDTO {
        reader.beginObject()
        // Required properties start as null so a missing key can be detected after the loop. The
        // published counts are non-null Ints, and the class default replaces them when their key
        // is absent.
        var type: UserReacterDTO.Type? = null
        var id: Int? = null
        var image: ImageDTO? = null
        var name: String? = null
        var recipeCount: Int? = null
        var torveraId: String? = null
        var publishedValriliaCount: Int = 0
        var publishedTipsCount: Int = 0
        var location: String? = null
        // A cleared bit marks a property with a default value that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                // image, name and location have no mask bit, so an absent key and a JSON null both
                // leave null.
                2 ->
                    image = nullableImageDTOAdapter.fromJson(reader)

                3 ->
                    name = nullableStringAdapter.fromJson(reader)

                4 -> {
                    recipeCount = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through instead of the class default.
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> torveraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("torveraId",
                        "torvera_id", reader)

                6 -> {
                    publishedValriliaCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publishedValriliaCount",
                                    "published_valrilia_count", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    publishedTipsCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publishedTipsCount", "published_tips_count",
                                    reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 ->
                    location = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Both the name and its value are discarded so that the reader sits at the
                    // next entry, whatever shape the unknown value has.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-property checks come after the whole object is consumed, so type, id and
        // torvera_id may appear in any position.
        reader.endObject()
        // All properties with default values were present, so the primary constructor can be used.
        if (mask0 == -209) {
            return UserReacterDTO(
                    type ?: throw Util.missingProperty("type", "type", reader),
                    id ?: throw Util.missingProperty("id", "id", reader),
                    image,
                    name,
                    recipeCount,
                    torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader),
                    publishedValriliaCount,
                    publishedTipsCount,
                    location)
        }
        // The parameter list is the nine property types followed by an Int mask and the
        // DefaultConstructorMarker, the shape Kotlin gives the constructor that fills default
        // arguments. If this list does not match the class, getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<UserReacterDTO> = this.constructorRef
                ?: UserReacterDTO::class.java.getDeclaredConstructor(
                        UserReacterDTO.Type::class.java,
                        Int::class.javaPrimitiveType,
                        ImageDTO::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Bits still set in mask0 tell the constructor which parameters to replace with their
        // declared defaults, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                image,
                name,
                recipeCount,
                torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader),
                publishedValriliaCount,
                publishedTipsCount,
                location,
                mask0,
                null)
    }

    /**
     * Every key is written on each call. A null nullable value goes through its adapter as JSON
     * null, so whether that key appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserReacterDTO?) {
        if (value == null) {
            // The adapter handles only non-null values, and callers that need null must wrap it
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("recipe_count")
        nullableIntAdapter.toJson(writer, value.recipeCount)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value.torveraId)
        writer.name("published_valrilia_count")
        intAdapter.toJson(writer, value.publishedValriliaCount)
        writer.name("published_tips_count")
        intAdapter.toJson(writer, value.publishedTipsCount)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is 21 characters for the prefix plus 14 for the type name plus 1 for the
        // parenthesis.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("UserReacterDTO").append(')')
        return sb.toString()
    }
}
