package com.torvera.android.openapi.data

import ce0.AnnotationUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import mc0.JsonErrors

class ChallengesResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengesResultDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * List adapter for ContestDTO elements, looked up once at construction and then reused.
     */
    private val listOfContestDTOAdapter: JsonAdapter<List<ContestDTO>>
            =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ContestDTO::class.java), AnnotationUtil.emptySet(), "result")

    private val offsetPaginationWithChallengeCountsExtraDTOAdapter:
            JsonAdapter<OffsetPaginationWithChallengeCountsExtraDTO> =
            moshi.adapter(OffsetPaginationWithChallengeCountsExtraDTO::class.java, AnnotationUtil.emptySet(),
            "extra")

    override fun fromJson(reader: JsonReader): ChallengesResultDTO {
        var result: List<ContestDTO>? = null
        var extra: OffsetPaginationWithChallengeCountsExtraDTO? = null
        reader.c()
        
        while (reader.s()) {
            when (reader.o0(options)) {
                // An explicit null result fails here; an absent one fails after the loop. An empty
                // list is accepted.
                0 -> result = listOfContestDTOAdapter.fromJson(reader) ?: throw
                JsonErrors.unexpectedNull("result", "result", reader)
                1 -> extra = offsetPaginationWithChallengeCountsExtraDTOAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.H0()
                }
            }
        }
        reader.m()
        // If both fields are missing, the error names result, which is checked before extra.
        return ChallengesResultDTO(result = result ?: throw JsonErrors.missingProperty("result", "result",
                reader), extra = extra ?: throw JsonErrors.missingProperty("extra", "extra", reader)) 
    }

    override fun toJson(writer: JsonWriter, value_: ChallengesResultDTO?) {
        if (value_ == null)
        // No null is ever written; wrap this adapter with nullSafe() to allow it.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.i()
        writer.F("result")
        listOfContestDTOAdapter.toJson(writer, value_.result)
        writer.F("extra")
        offsetPaginationWithChallengeCountsExtraDTOAdapter.toJson(writer, value_.extra)
        writer.w()
    }

    override fun toString(): String {
        // 41 = 21 for the prefix + 19 for ChallengesResultDTO + 1 for the closing bracket.
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("ChallengesResultDTO").append(')').toString()
    }
}
