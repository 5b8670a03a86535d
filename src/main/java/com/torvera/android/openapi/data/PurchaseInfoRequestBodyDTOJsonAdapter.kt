/*
 * Converts PurchaseInfoRequestBodyDTO to and from a two-key JSON object. The notification value is
 * read and written by the Moshi adapter for PurchaseInfoNotificationDTO, and application_id is
 * read and written as a string. Reading follows the same pattern as the notification adapter:
 * names are matched by index, unknown keys are skipped, and the DTO is built once the object
 * closes.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseInfoRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseInfoRequestBodyDTO>() {
    /**
     * Index 0 is notification and index 1 is application_id, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notification", "application_id")

    /**
     * Requested from Moshi instead of being constructed here, so whatever adapter Moshi returns
     * for PurchaseInfoNotificationDTO parses the nested object.
     */
    private val purchaseInfoNotificationDTOAdapter: JsonAdapter<PurchaseInfoNotificationDTO> =
            moshi.adapter<PurchaseInfoNotificationDTO>(PurchaseInfoNotificationDTO::class.java,
            emptySet(), "notification")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "applicationId")

    /**
     * Capacity 48 is 21 characters of prefix, 26 for "PurchaseInfoRequestBodyDTO" and 1 for ")".
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("PurchaseInfoRequestBodyDTO").append(')') }

    override fun fromJson(reader: JsonReader): PurchaseInfoRequestBodyDTO {
        var notification: PurchaseInfoNotificationDTO? = null
        var applicationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The whole nested object is consumed by the delegate adapter. Errors it raises,
                // such as a missing payload, propagate out of this method.
                0 -> notification = purchaseInfoNotificationDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notification", "notification", reader)
                // The error names the Kotlin property applicationId and the JSON key
                // application_id, because the two differ.
                1 -> applicationId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("applicationId", "application_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys other than the two listed are discarded together with their values,
                    // including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so an object with only one of the keys fails here.
        return PurchaseInfoRequestBodyDTO(
            notification = notification ?: throw Util.missingProperty("notification",
                    "notification", reader),
            applicationId = applicationId ?: throw Util.missingProperty("applicationId",
                    "application_id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, `value`: PurchaseInfoRequestBodyDTO?) {
        // A null top-level value throws rather than writing JSON null.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification")
        purchaseInfoNotificationDTOAdapter.toJson(writer, `value`.notification)
        writer.name("application_id")
        stringAdapter.toJson(writer, `value`.applicationId)
        writer.endObject()
    }
}
