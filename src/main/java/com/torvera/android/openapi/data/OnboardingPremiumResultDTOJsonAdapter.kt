/*
 * Unwraps a response object. fromJson reads the result key and hands its content to the
 * OnboardingPremiumDTO adapter, skipping every other key. toJson writes back an object with that
 * single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.io.IOException

public class OnboardingPremiumResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingPremiumResultDTO>() {
    /**
     * Only result is recognised, so selectName yields 0 for it and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val onboardingPremiumDTOAdapter: JsonAdapter<OnboardingPremiumDTO> =
        moshi.adapter(OnboardingPremiumDTO::class.java, emptySet(), "result")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OnboardingPremiumResultDTO {
        var result: OnboardingPremiumDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors raised by the nested adapter, such as a missing title, pass out of this
                // call unchanged.
                0 -> result = onboardingPremiumDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without result, such as {}, throws missingProperty instead of returning an empty
        // wrapper.
        return OnboardingPremiumResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OnboardingPremiumResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        onboardingPremiumDTOAdapter.toJson(writer, value_.result)

        writer.endObject()
    }

    /**
     * 48 equals 21 + 26 + 1, the exact length of the appended text.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("OnboardingPremiumResultDTO").append(')')
    }
}
