/*
 * Converts VideoDAO to and from a JSON object with the keys id, url, thumbnail_url and
 * audio_enabled, using Moshi's streaming reader and writer. fromJson collects the values, records
 * in a bit mask whether id and url were present, and then builds the object either directly or
 * through a cached reflective constructor that takes that mask. toJson writes the four keys back
 * in the same order.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class VideoDAOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VideoDAO>() {
    /**
     * selectName returns a position in this list, so its order fixes the when branches in
     * fromJson: 0 is id and 3 is audio_enabled, and an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "thumbnail_url", "audio_enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "audioEnabled")

    @Volatile
    private var constructorRef: Constructor<VideoDAO>? = null

    public override fun toString(): String = buildString(30) {
        this.append("GeneratedJsonAdapter(").append("VideoDAO").append(')') }

    public override fun fromJson(reader: JsonReader): VideoDAO {
        var id: String? = null
        var url: String? = null
        var thumbnailUrl: String? = null
        var audioEnabled: Boolean? = null
        // Starts with every bit set. Reading id clears bit 0 and reading url clears bit 1, so both
        // present gives -1 and ~1 and ~2 = -4, while only id present leaves -2 with bit 1 still
        // set.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1 as Int).inv()
                }
                1 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2 as Int).inv()
                }
                2 -> thumbnailUrl = this.nullableStringAdapter.fromJson(reader)
                // An explicit JSON null is rejected here, but a missing key is only reported when
                // the object is built. A repeated key overwrites the earlier value.
                3 -> audioEnabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioEnabled",
                    "audio_enabled", reader)
            }
        }
        reader.endObject()
        // Both defaulted parameters were read, so the primary constructor can be used.
        if (mask0 == -4) {
            return VideoDAO(
                id = id,
                url = url,
                thumbnailUrl = thumbnailUrl,
                audioEnabled = audioEnabled ?: throw Util.missingProperty("audioEnabled", "audio_enabled",
                    reader)
            )
        }
        val localConstructor: Constructor<VideoDAO>? = this.constructorRef
        // The constructor is looked up once and kept in the volatile field. The trailing int and
        // marker are the Kotlin default-argument constructor's parameters, where a set mask bit
        // means that parameter takes its default; for example, mask -2 keeps the passed id but
        // defaults url.
        val constructorRef = localConstructor ?: (VideoDAO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
        return constructorRef.newInstance(
            id,
            url,
            thumbnailUrl,
            audioEnabled ?: throw Util.missingProperty("audioEnabled", "audio_enabled", reader),
            mask0,
            null,
        )

    }

    /**
     * A null value throws instead of writing JSON null. Every key is written, and whether a null
     * string appears is left to the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: VideoDAO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("thumbnail_url")
        this.nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("audio_enabled")
        this.booleanAdapter.toJson(writer, value_.audioEnabled)
        writer.endObject()
    }
}
