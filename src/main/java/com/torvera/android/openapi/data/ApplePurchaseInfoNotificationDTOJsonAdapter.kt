/*
 * Converts ApplePurchaseInfoNotificationDTO to and from a JSON object with payload and
 * referral_code keys. The required payload uses a non-null String adapter and is checked for
 * presence after the object closes. The referral code goes through a nullable adapter and stays
 * null when absent. Unrecognised keys are skipped.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ApplePurchaseInfoNotificationDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplePurchaseInfoNotificationDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload", "referral_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "payload")

    /**
     * Typed as nullable so that a JSON null for referral_code reads back as null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "referralCode")

    override fun fromJson(reader: JsonReader): ApplePurchaseInfoNotificationDTO {
        var payload: String? = null
        var referralCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike referral_code, an explicit null payload throws at once.
                    payload = stringAdapter.fromJson(reader) ?: throw unexpectedNull("payload",
                            "payload", reader)
                }
                1 -> {
                    referralCode = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // referral_code needs no presence check, since a missing key and a null value both yield a
        // null referralCode.
        return ApplePurchaseInfoNotificationDTO(
                payload = payload ?: throw missingProperty("payload", "payload", reader),
                referralCode = referralCode
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplePurchaseInfoNotificationDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.payload)
        writer.name("referral_code")
        // A null referral code is written as a JSON null, which Moshi's writer drops along with
        // the name unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value.referralCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("ApplePurchaseInfoNotificationDTO").append(')')
    }
}
