/*
 * Reads and writes PopularSearchOnboardingResultDTO, an object whose single "result" key holds a
 * list of onboarding cards. Each card is parsed by the element adapter Moshi supplies for
 * PopularSearchOnboardingDTO, so a bad card fails while the list is being read. Unknown keys are
 * skipped. A null "result" fails when it is read, and an absent one fails only after the whole
 * object has been consumed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PopularSearchOnboardingResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PopularSearchOnboardingResultDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Created once per adapter instance and reused for every read and write of the list.
     */
    private val listOfPopularSearchOnboardingDTOAdapter: JsonAdapter<List<PopularSearchOnboardingDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PopularSearchOnboardingDTO::class.java), emptySet(), "result")

    override fun fromJson(reader: JsonReader): PopularSearchOnboardingResultDTO {
        var result_: List<PopularSearchOnboardingDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result_ = listOfPopularSearchOnboardingDTOAdapter.fromJson(reader) ?:
                        throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated "result" key overwrites the earlier value, so the last list in the input is
        // the one kept.
        return PopularSearchOnboardingResultDTO(
            result = result_ ?: throw missingProperty("result", "result", reader)
        )
    }

    /**
     * The output contains only "result", so unknown keys skipped while reading do not come back
     * out.
     */
    override fun toJson(writer: JsonWriter, value_: PopularSearchOnboardingResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfPopularSearchOnboardingDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PopularSearchOnboardingResultDTO").append(')')
    }
}
