/*
 * Converts VideoDTO to and from JSON with Moshi, mapping snake_case JSON names onto the DTO's
 * properties. The constructor looks up one child adapter per value type, and both directions hand
 * each field's value to those adapters. fromJson reads fields in any order into local holders and
 * skips unknown names. It then builds the DTO, throwing if a required field was null or absent,
 * while the three merbow id and URL fields may be null or missing. toJson writes all ten names in
 * a fixed order and rejects a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.net.URI

public class VideoDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoDTO>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "id", "url", "low_quality_url", "thumbnail_url", "merbow_video_id",
        "merbow_fine_url", "merbow_eco_url", "merbow_transcode_status", "audio_enabled"
    )

    private val typeAdapter: JsonAdapter<VideoDTO.Type> =
        moshi.adapter(VideoDTO.Type::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One URI adapter serves url, low_quality_url and thumbnail_url.
     */
    private val uRIAdapter: JsonAdapter<URI> =
        moshi.adapter(URI::class.java, emptySet(), "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "merbowVideoId")

    /**
     * Shared by both optional merbow URL fields.
     */
    private val nullableURIAdapter: JsonAdapter<URI?> =
        moshi.adapter(URI::class.java, emptySet(), "merbowFineUrl")

    /**
     * The transcode status is required even though it sits among the optional merbow fields:
     * fromJson rejects a null or missing value.
     */
    private val merbowTranscodeStatusAdapter: JsonAdapter<VideoDTO.MerbowTranscodeStatus> =
        moshi.adapter(VideoDTO.MerbowTranscodeStatus::class.java, emptySet(), "merbowTranscodeStatus")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "audioEnabled")

    /**
     * The capacity of 30 is the output's length: 21 characters of prefix, 8 for VideoDTO and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("VideoDTO").append(')')
    }

    /**
     * A null local means the name has not been seen yet. A repeated name overwrites the earlier
     * value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): VideoDTO {
        var type: VideoDTO.Type? = null
        var id: String? = null
        var url: URI? = null
        var lowQualityUrl: URI? = null
        var thumbnailUrl: URI? = null
        var merbowVideoId: String? = null
        var merbowFineUrl: URI? = null
        var merbowEcoUrl: URI? = null
        var merbowTranscodeStatus: VideoDTO.MerbowTranscodeStatus? = null
        var audioEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> url = uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> lowQualityUrl = uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lowQualityUrl", "low_quality_url", reader)
                4 -> thumbnailUrl = uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("thumbnailUrl", "thumbnail_url", reader)
                // For optional fields, an explicit JSON null and an absent name both leave the
                // value null without an error.
                5 -> merbowVideoId = nullableStringAdapter.fromJson(reader)
                6 -> merbowFineUrl = nullableURIAdapter.fromJson(reader)
                7 -> merbowEcoUrl = nullableURIAdapter.fromJson(reader)
                8 -> merbowTranscodeStatus = merbowTranscodeStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("merbowTranscodeStatus", "merbow_transcode_status", reader)
                9 -> audioEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioEnabled", "audio_enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because skipping only the name would leave the reader
                    // sitting on the unknown value.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object is closed. For {"id":"a","extra":1},
        // extra is skipped, the whole object is consumed, and then missingProperty reports type as
        // the first absent field.
        reader.endObject()
        return VideoDTO(
            type ?: throw Util.missingProperty("type", "type", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            lowQualityUrl ?: throw Util.missingProperty("lowQualityUrl", "low_quality_url", reader),
            thumbnailUrl ?: throw Util.missingProperty("thumbnailUrl", "thumbnail_url", reader),
            merbowVideoId,
            merbowFineUrl,
            merbowEcoUrl,
            merbowTranscodeStatus
                ?: throw Util.missingProperty("merbowTranscodeStatus", "merbow_transcode_status", reader),
            audioEnabled ?: throw Util.missingProperty("audioEnabled", "audio_enabled", reader)
        )
    }

    /**
     * A null DTO is rejected here. Callers that may pass null must use the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: VideoDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("url")
        uRIAdapter.toJson(writer, value_.url)
        writer.name("low_quality_url")
        uRIAdapter.toJson(writer, value_.lowQualityUrl)
        writer.name("thumbnail_url")
        uRIAdapter.toJson(writer, value_.thumbnailUrl)
        // The names of optional fields are written even when their values are null. Whether the
        // null pair appears in the output depends on the writer's serializeNulls setting.
        writer.name("merbow_video_id")
        nullableStringAdapter.toJson(writer, value_.merbowVideoId)
        writer.name("merbow_fine_url")
        nullableURIAdapter.toJson(writer, value_.merbowFineUrl)
        writer.name("merbow_eco_url")
        nullableURIAdapter.toJson(writer, value_.merbowEcoUrl)
        writer.name("merbow_transcode_status")
        merbowTranscodeStatusAdapter.toJson(writer, value_.merbowTranscodeStatus)
        writer.name("audio_enabled")
        booleanAdapter.toJson(writer, value_.audioEnabled)
        writer.endObject()
    }
}
