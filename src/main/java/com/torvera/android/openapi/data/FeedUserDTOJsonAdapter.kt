/*
 * Reads and writes FeedUserDTO JSON through Moshi, with one shared adapter per value type.
 * fromJson collects keys into locals and records in mask0 which defaulted count fields were
 * actually read. It then builds the object in one of two ways. It uses the ordinary constructor
 * when both counts came from the JSON. When either count is missing, it uses Kotlin's synthetic
 * defaults constructor, looked up by reflection and cached in constructorRef, so the data class
 * supplies its own default. toJson writes all eight keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.net.URI

class FeedUserDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedUserDTO>() {

    /**
     * Key order matters: selectName returns these positions, and positions 6 and 7 are also the
     * bit numbers cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type",
            "name",
            "image",
            "url",
            "torvera_id",
            "published_valrilia_count",
            "published_recipes_count")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Obtained the same way as stringAdapter. The difference is that fromJson accepts a null
     * result from this one for name, while a null from stringAdapter throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "publishedValriliaCount")

    @Volatile
    private var constructorRef: Constructor<FeedUserDTO>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"FeedUserDTO"})"
    }

    override fun fromJson(reader: JsonReader): FeedUserDTO {
        var id: Long? = null
        var type: String? = null
        var name: String? = null
        var image: ImageDTO? = null
        var url: URI? = null
        var torveraId: String? = null
        // Both counts start at 0 and are only replaced by non-null adapter results, which is why
        // the !! below never throws.
        var publishedValriliaCount: Int? = 0
        var publishedRecipesCount: Int? = 0
        // All 32 bits set means every defaultable parameter still needs its default. A bit is
        // cleared when its key is read, and the defaults constructor treats a set bit as "use the
        // default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                            reader)
                }
                2 -> {
                    // An explicit null and an absent key both leave name null.
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    image = nullableImageDTOAdapter.fromJson(reader)
                }
                4 -> {
                    url = uRIAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url",
                            reader)
                }
                5 -> {
                    torveraId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("torveraId",
                            "torvera_id", reader)
                }
                6 -> {
                    publishedValriliaCount = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("publishedValriliaCount",
                            "published_valrilia_count", reader)
                    // Clears bit 6 (0x40), the parameter position of publishedValriliaCount.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    publishedRecipesCount = intAdapter.fromJson(reader) ?:
                            throw unexpectedNull("publishedRecipesCount",
                            "published_recipes_count", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff3f is -1 with bits 6 and 7 cleared, meaning both counts were read. For example,
        // if only published_valrilia_count is present, the mask is 0xffffffbf, so the reflective
        // path runs and publishedRecipesCount becomes 0.
        if (mask0 == 0xffffff3f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeedUserDTO(
                    id = id ?: throw missingProperty("id", "id", reader),
                    type = type ?: throw missingProperty("type", "type", reader),
                    name = name,
                    image = image,
                    url = url ?: throw missingProperty("url", "url", reader),
                    torveraId = torveraId ?: throw missingProperty("torveraId", "torvera_id",
                            reader),
                    publishedValriliaCount = publishedValriliaCount!!,
                    publishedRecipesCount = publishedRecipesCount!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            FeedUserDTO::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    ImageDTO::class.java,
                    URI::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }
            // The arguments mirror the getDeclaredConstructor signature: the eight properties,
            // then mask0 so unread counts take their defaults, then null for the marker. Required
            // fields still throw missingProperty first. Example: JSON with only
            // published_recipes_count leaves bit 6 set, so publishedValriliaCount resolves to the
            // declared default 0 while publishedRecipesCount keeps the value that was read.
            return localConstructor.newInstance(
                    id ?: throw missingProperty("id", "id", reader),
                    type ?: throw missingProperty("type", "type", reader),
                    name,
                    image,
                    url ?: throw missingProperty("url", "url", reader),
                    torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
                    publishedValriliaCount,
                    publishedRecipesCount,
                    mask0,
                    null
            )
        }
    }

    /**
     * Emits every key, including name and image when they are null; whether a null actually
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FeedUserDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("url")
        uRIAdapter.toJson(writer, value_.url)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value_.torveraId)
        writer.name("published_valrilia_count")
        // The counts are always written, even when they hold the default 0, so a round trip takes
        // the direct-constructor path.
        intAdapter.toJson(writer, value_.publishedValriliaCount)
        writer.name("published_recipes_count")
        intAdapter.toJson(writer, value_.publishedRecipesCount)
        writer.endObject()
    }
}
