/*
 * Reads and writes RecipeStepAttachmentRequestBodyDTO as a JSON object, handing each value to a
 * Moshi adapter chosen by its Kotlin type. fromJson collects the values and throws when position
 * or _destroy is absent or null. It also tracks in a bit mask whether audio_enabled arrived, so an
 * absent key takes the constructor's default rather than being passed in directly. When the key is
 * missing, the adapter calls the synthetic defaults constructor by reflection and caches it for
 * later calls. toJson names all six keys in declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RecipeStepAttachmentRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeStepAttachmentRequestBodyDTO>() {
    @Volatile
    private var constructorRef: Constructor<RecipeStepAttachmentRequestBodyDTO>? = null


    /**
     * The order here fixes the index that selectName returns and the when branches below match: 0
     * for id through 5 for audio_enabled.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "image_id", "position", "video_id", "_destroy", "audio_enabled")


    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")


    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageId")


    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "position")


    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "destroy")


    /**
     * A boxed Boolean adapter, so an explicit JSON null for audio_enabled is read as null instead
     * of being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "audioEnabled")


    override fun fromJson(reader: JsonReader): RecipeStepAttachmentRequestBodyDTO {
        // Starts with every bit set, and a set bit means that parameter was not read and must take
        // its default. Only bit 5, for the sixth parameter audioEnabled, is ever cleared.
        var mask0 = -1
        var id: Long? = null
        var imageId: String? = null
        // position and destroy are held boxed so that a null left after the loop means the key
        // never appeared.
        var position: Int? = null
        var videoId: String? = null
        var destroy: Boolean? = null
        var audioEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    // A later duplicate key overwrites the earlier value, here and in every other
                    // branch.
                    id = nullableLongAdapter.fromJson(reader)
                }

                1 -> {
                    imageId = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position", "position", reader
                    )
                }

                3 -> videoId = nullableStringAdapter.fromJson(reader)

                4 -> {
                    destroy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "destroy", "_destroy", reader
                    )
                }

                5 -> {
                    audioEnabled = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 5: audioEnabled was present
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "audio_enabled":true, mask0 goes from -1 to 0xffffffdf, which is -33, and
        // matches. Without that key it stays -1 and falls through to the reflective path.
        if (mask0 == 0xffffffdf.toInt()) {
            // Every defaulted parameter was read, so the constructor is called directly
            return RecipeStepAttachmentRequestBodyDTO(
                id = id,
                imageId = imageId,
                position = position ?: throw Util.missingProperty("position", "position", reader),
                videoId = videoId,
                destroy = destroy ?: throw Util.missingProperty("destroy", "_destroy", reader),
                audioEnabled = audioEnabled,
            )
        }
        // Otherwise the synthetic defaults constructor is invoked reflectively
        val localConstructor: Constructor<RecipeStepAttachmentRequestBodyDTO> = this.constructorRef
            ?: RecipeStepAttachmentRequestBodyDTO::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Kotlin's defaults constructor takes the six values, then the mask, then a null marker.
        // With bit 5 set it ignores the null passed for audioEnabled and uses its default. The
        // missingProperty checks run before the call, so the primitive slots never receive null.
        return localConstructor.newInstance(
            id,
            imageId,
            position ?: throw Util.missingProperty("position", "position", reader),
            videoId,
            destroy ?: throw Util.missingProperty("destroy", "_destroy", reader),
            audioEnabled,
            mask0,
            null
        )
    }


    override fun toJson(writer: JsonWriter, value_: RecipeStepAttachmentRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values go through the nullable adapters as JSON null, so whether their keys appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("image_id")
        nullableStringAdapter.toJson(writer, value_.imageId)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("video_id")
        nullableStringAdapter.toJson(writer, value_.videoId)
        writer.name("_destroy")
        booleanAdapter.toJson(writer, value_.destroy)
        writer.name("audio_enabled")
        nullableBooleanAdapter.toJson(writer, value_.audioEnabled)
        writer.endObject()
    }


    /**
     * 56 is the exact length: a 21-character prefix, a 34-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("RecipeStepAttachmentRequestBodyDTO").append(')')
    }
}
