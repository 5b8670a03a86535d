/*
 * Converts PurchaseInfoNotificationDTO to and from a JSON object with the keys payload, signature,
 * source and referral_code, using string adapters taken from the given Moshi instance. fromJson
 * accepts keys in any order and collects them into local nullable variables. It builds the DTO
 * only after the closing brace, so a required key that is absent is reported once the whole object
 * has been read. toJson writes all four keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseInfoNotificationDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseInfoNotificationDTO>() {
    /**
     * The position of each name here is the number that selectName returns: payload 0, signature
     * 1, source 2, referral_code 3. Reordering this list without changing the when branches would
     * store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "signature",
            "source", "referral_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "payload")

    /**
     * Same String type as stringAdapter, but nullable, so a JSON null under referral_code is
     * accepted instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "referralCode")

    /**
     * 49 is only a capacity hint: "GeneratedJsonAdapter(" is 21 characters, the class name is 27
     * and ")" is 1, which makes 49.
     */
    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("PurchaseInfoNotificationDTO").append(')') }

    override fun fromJson(reader: JsonReader): PurchaseInfoNotificationDTO {
        var payload: String? = null
        var signature: String? = null
        var source: String? = null
        var referralCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws here at once, while a key that
                // is never seen throws missingProperty after the loop. If a key appears twice, the
                // last value wins.
                0 -> payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                        "payload", reader)
                1 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
                        "signature", reader)
                2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
                        "source", reader)
                // An explicit null and an absent key both leave referralCode null.
                3 -> referralCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must run
                    // before skipValue. Otherwise the reader would be left out of step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key still null at this point means it never appeared, and the exception
        // names both the Kotlin property and the JSON key.
        return PurchaseInfoNotificationDTO(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
            signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            referralCode = referralCode,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: PurchaseInfoNotificationDTO?) {
        // Only non-null values are written. Callers that need null support wrap this adapter with
        // nullSafe().
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, `value`.payload)
        writer.name("signature")
        stringAdapter.toJson(writer, `value`.signature)
        writer.name("source")
        stringAdapter.toJson(writer, `value`.source)
        writer.name("referral_code")
        // referral_code is always named, even when it is null. Whether the writer keeps a null
        // name/value pair depends on its serializeNulls setting.
        nullableStringAdapter.toJson(writer, `value`.referralCode)
        writer.endObject()
    }
}
