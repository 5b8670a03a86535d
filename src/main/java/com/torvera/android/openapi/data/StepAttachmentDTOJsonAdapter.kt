/*
 * Converts StepAttachmentDTO to and from JSON using one delegate adapter per property type, each
 * created once per instance. fromJson walks the object's keys in any order. It rejects a missing
 * or explicit null value for type, id and media_type, and lets image and video stay null. toJson
 * writes all five keys in declaration order, and passes image and video to their adapters even
 * when they are null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class StepAttachmentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<StepAttachmentDTO>() {
    /**
     * Positions 0 to 4 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "image",
            "media_type", "video")

    private val typeAdapter: JsonAdapter<StepAttachmentDTO.Type> = moshi.adapter(
            StepAttachmentDTO.Type::class.java, emptySet(), "type")

    /**
     * Reads the id as a JSON number that must fit a Long; for example, 12 parses while 1.5 does
     * not.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    private val mediaTypeAdapter: JsonAdapter<StepAttachmentDTO.MediaType> =
            moshi.adapter(StepAttachmentDTO.MediaType::class.java, emptySet(), "mediaType")

    private val nullableVideoDTOAdapter: JsonAdapter<VideoDTO?> = moshi.adapter(VideoDTO::class.java,
            emptySet(), "video")

    public override fun fromJson(reader: JsonReader): StepAttachmentDTO {
        var type: StepAttachmentDTO.Type? = null
        var id: Long? = null
        var image: ImageDTO? = null
        var mediaType: StepAttachmentDTO.MediaType? = null
        var video: VideoDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // There is no null check here: when the key is absent, the local stays null and
                // the constructor receives null for image.
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> mediaType = mediaTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("mediaType", "media_type", reader)
                4 -> video = nullableVideoDTOAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type, id and mediaType are checked for absence. For example, an object with just
        // type, id and media_type builds an attachment with both image and video null.
        return StepAttachmentDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image,
            mediaType = mediaType ?: throw Util.missingProperty("mediaType", "media_type",
                    reader),
            video = video
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StepAttachmentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("media_type")
        mediaTypeAdapter.toJson(writer, value_.mediaType)
        writer.name("video")
        nullableVideoDTOAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    /**
     * Capacity 39 = 21 for the prefix + 17 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StepAttachmentDTO").append(')') }
}
