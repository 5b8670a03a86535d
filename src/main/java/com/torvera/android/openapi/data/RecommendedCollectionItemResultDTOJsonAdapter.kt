/*
 * Maps the single-item response DTO to and from a JSON object that holds "result" and "extra".
 * Decoding reads keys in any order and passes each value to the nested item or extra adapter, both
 * fetched once from Moshi. It throws if either key is missing or explicitly null. Encoding writes
 * result first, then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RecommendedCollectionItemResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendedCollectionItemResultDTO>() {

    /**
     * selectName returns 0 for "result" and 1 for "extra", which are the indices the when branches
     * below expect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result",
        "extra"     // Nested object
    )

    /**
     * An error thrown while decoding the nested item propagates out of this fromJson, so the whole
     * response fails.
     */
    private val recommendedCollectionItemDTOAdapter: JsonAdapter<RecommendedCollectionItemDTO> =
        moshi.adapter(RecommendedCollectionItemDTO::class.java, emptySet(), "result") // Specific name for `result` adapter
    private val recommendedCollectionItemResultExtraDTOAdapter: JsonAdapter<RecommendedCollectionItemResultExtraDTO> =
        moshi.adapter(RecommendedCollectionItemResultExtraDTO::class.java, emptySet(), "extra") // Specific name for the `extra` adapter

    override fun fromJson(reader: JsonReader): RecommendedCollectionItemResultDTO {
        var result: RecommendedCollectionItemDTO? = null
        var extra: RecommendedCollectionItemResultExtraDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { // result
                    // A repeated "result" key replaces the earlier item, so the last one read is
                    // kept.
                    result = recommendedCollectionItemDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("result", "result", reader)
                }
                1 -> { // extra
                    extra = recommendedCollectionItemResultExtraDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extra", "extra", reader)
                }
                -1 -> { // Skip unknown fields
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, for example past a "meta" object of any depth.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Ensure all required fields are present
        if (result == null) {
            // This is reached only when the key was absent, because a present null already threw
            // inside the loop.
            throw Util.missingProperty("result", "result", reader)
        }
        if (extra == null) {
            throw Util.missingProperty("extra", "extra", reader)
        }

        return RecommendedCollectionItemResultDTO(
            result = result,
            extra = extra
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendedCollectionItemResultDTO?) {
        // Throws before any output, so the writer is left untouched.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("result")
        recommendedCollectionItemDTOAdapter.toJson(writer, value.result)

        writer.name("extra")
        recommendedCollectionItemResultExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendedCollectionItemResultDTO)"
}
