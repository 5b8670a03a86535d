/*
 * Reads and writes ChallengesResultDTO as an object with "result" and "extra" keys. Adapters for
 * the contest list and the extra block are fetched once from the supplied Moshi and reused on
 * every call. fromJson accepts the two keys in any order and builds the object only after
 * endObject, while toJson writes them back in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChallengesResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengesResultDTO>() {

    /**
     * Position in this list is the index selectName returns: 0 for result, 1 for extra, and -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val listOfContestDTOAdapter: JsonAdapter<List<ContestDTO>>
            =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContestDTO::class.java), emptySet(), "result")

    private val offsetPaginationWithChallengeCountsExtraDTOAdapter:
            JsonAdapter<OffsetPaginationWithChallengeCountsExtraDTO> =
            moshi.adapter(OffsetPaginationWithChallengeCountsExtraDTO::class.java, emptySet(),
            "extra")

    override fun fromJson(reader: JsonReader): ChallengesResultDTO {
        var result: List<ContestDTO>? = null
        var extra: OffsetPaginationWithChallengeCountsExtraDTO? = null
        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty contest list is accepted; only a JSON null or an absent key fails.
                0 -> result = listOfContestDTOAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("result", "result", reader)
                1 -> extra = offsetPaginationWithChallengeCountsExtraDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipped values are discarded, so extra server fields do not break parsing
                    // but are not kept.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys absent, result is checked first and its error is the one thrown.
        return ChallengesResultDTO(result = result ?: throw Util.missingProperty("result", "result",
                reader), extra = extra ?: throw Util.missingProperty("extra", "extra", reader)) 
    }

    override fun toJson(writer: JsonWriter, value_: ChallengesResultDTO?) {
        if (value_ == null)
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("result")
        listOfContestDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        offsetPaginationWithChallengeCountsExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("ChallengesResultDTO").append(')').toString()
    }
}
