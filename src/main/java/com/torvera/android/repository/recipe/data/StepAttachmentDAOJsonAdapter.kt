/*
 * Converts StepAttachmentDAO to and from JSON for Moshi. The constructor asks the given Moshi for
 * one adapter per property type. fromJson passes each recognized key to those adapters, holds the
 * values in locals, and uses a bitmask to record whether the defaulted position key appeared. Once
 * the object is read, id and mediaType must be non-null. The object is then built either directly
 * or through a reflective defaults constructor cached in constructorRef. toJson writes the same
 * keys back under their JSON names.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StepAttachmentDAOJsonAdapter(moshi: Moshi) : JsonAdapter<StepAttachmentDAO>() {

    @Volatile
    private var constructorRef: Constructor<StepAttachmentDAO>? = null

    /**
     * The order of keys here fixes the indices that selectName returns in fromJson, so reordering
     * them means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "image", 
            "image_id", "video_id", "_destroy", "video", "media_type")

    /**
     * This adapter does not enforce the non-null rule for id; the throw in fromJson does.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "position")

    private val nullableImageDAOAdapter: JsonAdapter<ImageDAO?> = moshi.adapter(ImageDAO::class.java, setOf(),
            "image")

    /**
     * Shared by image_id and video_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "imageId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
            "isDeleted")

    private val nullableVideoDAOAdapter: JsonAdapter<VideoDAO?> = moshi.adapter(VideoDAO::class.java, setOf(), "video")

    private val mediaTypeAdapter: JsonAdapter<StepAttachmentDAO.MediaType> = moshi.adapter(StepAttachmentDAO.MediaType::class.java, setOf(), "mediaType")

    override fun fromJson(reader: JsonReader): StepAttachmentDAO {
        // Starts with all bits set; clearing bit 1 (0x2) records that position was present in the
        // JSON.
        var mask0 = -1
        var id: String? = null
        var position: Int? = null
        var image: ImageDAO? = null
        var imageId: String? = null
        var videoId: String? = null
        var isDeleted: Boolean? = null
        var video: VideoDAO? = null
        var mediaType: StepAttachmentDAO.MediaType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here as unexpectedNull, while a missing id
                // key fails later as missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> image = nullableImageDAOAdapter.fromJson(reader)
                3 -> imageId = nullableStringAdapter.fromJson(reader)
                4 -> videoId = nullableStringAdapter.fromJson(reader)
                5 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
                6 -> video = nullableVideoDAOAdapter.fromJson(reader)
                7 -> mediaType = mediaTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType", "media_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3, meaning position was read, so no default is needed and the
        // primary constructor is called directly.
        if (mask0 == -3) {
            return StepAttachmentDAO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                position = position,
                image = image,
                imageId = imageId,
                videoId = videoId,
                isDeleted = isDeleted,
                video = video,
                mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type", reader)
            )
        }
        // Absent fields fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<StepAttachmentDAO> = this.constructorRef
            ?: StepAttachmentDAO::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                ImageDAO::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                VideoDAO::class.java,
                StepAttachmentDAO.MediaType::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is passed so that position gets its default (null) while bit 1 is still set; for
        // example, mask0 is -1 when position is absent. The trailing null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            position,
            image,
            imageId,
            videoId,
            isDeleted,
            video,
            mediaType ?: throw Util.missingProperty("mediaType", "media_type", reader),
            mask0,
            null
        )
    }

    /**
     * Writes all eight keys in declaration order; whether null-valued keys appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: StepAttachmentDAO?) {
        // A null top-level value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("image")
        nullableImageDAOAdapter.toJson(writer, value.image)
        writer.name("image_id")
        nullableStringAdapter.toJson(writer, value.imageId)
        writer.name("video_id")
        nullableStringAdapter.toJson(writer, value.videoId)
        writer.name("_destroy")
        nullableBooleanAdapter.toJson(writer, value.isDeleted)
        writer.name("video")
        nullableVideoDAOAdapter.toJson(writer, value.video)
        writer.name("media_type")
        mediaTypeAdapter.toJson(writer, value.mediaType)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact result length: 21 for the prefix, 17 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("StepAttachmentDAO").append(')').toString()
    }
}
