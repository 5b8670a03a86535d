/*
 * Converts GarsaFenVideosRequestBodyDTO to and from a JSON object whose only known key,
 * "video_sizes", holds a required array of numbers. fromJson scans the keys and builds the DTO
 * once the object is closed, and toJson writes that one key back through the same list adapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GarsaFenVideosRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GarsaFenVideosRequestBodyDTO>() {
    /**
     * selectName returns 0 for "video_sizes" and -1 for any other key, which is then skipped along
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video_sizes")

    private val listOfLongAdapter: JsonAdapter<kotlin.collections.List<kotlin.Long>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "videoSizes")

    @Suppress("NullableProblems")
    public override fun fromJson(reader: JsonReader): GarsaFenVideosRequestBodyDTO {
        var videoSizes: kotlin.collections.List<kotlin.Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here, and an absent key fails at construction below.
                    // If the key is repeated, the last value wins.
                    videoSizes = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "videoSizes", "video_sizes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"video_sizes":[1,2]} gives videoSizes = [1, 2], and {} throws the
        // missing-property error.
        return GarsaFenVideosRequestBodyDTO(
                videoSizes = videoSizes ?: throw Util.missingProperty("videoSizes", "video_sizes",
                reader)
        )
    }

    @Suppress("NullableProblems")
    public override fun toJson(writer: JsonWriter, value_: GarsaFenVideosRequestBodyDTO?):
            Unit {
        // Null is refused, so a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video_sizes")
        listOfLongAdapter.toJson(writer, value_.videoSizes)
        writer.endObject()
    }

    /**
     * The number passed to buildString only sets the builder's starting capacity.
     */
    public override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("GarsaFenVideosRequestBodyDTO").append(')')
    }
}
