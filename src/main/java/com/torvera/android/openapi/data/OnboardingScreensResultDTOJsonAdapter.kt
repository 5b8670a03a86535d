/*
 * Converts OnboardingScreensResultDTO to and from a JSON object with one required key, result,
 * whose array elements go through a list adapter Moshi builds for OnboardingScreenDTO. Keys other
 * than result are skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import com.squareup.moshi.internal.Util

class OnboardingScreensResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingScreensResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Moshi composes this list adapter from the OnboardingScreenDTO adapter, so each array entry
     * follows that adapter's rules and errors.
     */
    private val listOfOnboardingScreenDTOAdapter: JsonAdapter<List<OnboardingScreenDTO>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OnboardingScreenDTO::class.java
        ),
        emptySet(), "result"
    )

    override fun fromJson(reader: JsonReader): OnboardingScreensResultDTO? {
        var result: List<OnboardingScreenDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "result": null fails at once, while an empty array [] is accepted and gives an
                // empty list.
                0 -> result = listOfOnboardingScreenDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking "result", such as {}, fails here with a missing-property error, after
        // endObject has run.
        return OnboardingScreensResultDTO(
            result = result
                ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OnboardingScreensResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfOnboardingScreenDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OnboardingScreensResultDTO)"
    }
}
