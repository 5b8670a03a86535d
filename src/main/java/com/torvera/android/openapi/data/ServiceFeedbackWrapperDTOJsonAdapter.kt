/*
 * Converts ServiceFeedbackWrapperDTO by reading or writing one object key and handing its value to
 * the ServiceFeedbackDTO adapter obtained from Moshi. The inner object must be present and
 * non-null. Errors from the inner adapter, such as a missing message, propagate out of this one.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ServiceFeedbackWrapperDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceFeedbackWrapperDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("service_feedback")

    /**
     * Fetched once at construction, so Moshi resolves the inner adapter a single time per wrapper
     * adapter.
     */
    private val serviceFeedbackDTOAdapter: JsonAdapter<ServiceFeedbackDTO> =
            moshi.adapter(ServiceFeedbackDTO::class.java, emptySet(), "serviceFeedback")

    public override fun fromJson(reader: JsonReader): ServiceFeedbackWrapperDTO {
        var serviceFeedback: ServiceFeedbackDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceFeedback = serviceFeedbackDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serviceFeedback", "service_feedback", reader)
                -1 -> {
                    // Unknown keys beside service_feedback are skipped, name and value, so extra
                    // server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceFeedbackWrapperDTO(
            serviceFeedback = serviceFeedback ?: throw Util.missingProperty("serviceFeedback",
                    "service_feedback", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ServiceFeedbackWrapperDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service_feedback")
        serviceFeedbackDTOAdapter.toJson(writer, value_.serviceFeedback)
        writer.endObject()
    }

    /**
     * Capacity 47 is 21 prefix characters, plus 25 for the class name, plus 1.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ServiceFeedbackWrapperDTO").append(')')
    }
}
