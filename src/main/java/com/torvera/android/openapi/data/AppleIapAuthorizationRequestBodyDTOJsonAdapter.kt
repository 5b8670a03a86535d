/*
 * Maps AppleIapAuthorizationRequestBodyDTO to and from a JSON object with receipt and
 * bundle_identifier keys. Both values pass through one shared String adapter. fromJson gathers
 * them into nullable locals while walking the object in any key order. It then builds the DTO and
 * throws if either key was never seen. toJson writes both keys, receipt first.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AppleIapAuthorizationRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppleIapAuthorizationRequestBodyDTO>() {
    /**
     * Order matters: selectName returns 0 for receipt and 1 for bundle_identifier, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receipt",
            "bundle_identifier")

    /**
     * One adapter serves both string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "receipt")

    override fun fromJson(reader: JsonReader): AppleIapAuthorizationRequestBodyDTO {
        var receipt: String? = null
        var bundleIdentifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws immediately rather than waiting for the
                    // missing-key check.
                    receipt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receipt",
                            "receipt", reader)
                }
                1 -> {
                    bundleIdentifier = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "bundleIdentifier", "bundle_identifier", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Receipt is checked before bundle identifier, so when both are absent the error names
        // receipt.
        return AppleIapAuthorizationRequestBodyDTO(
                receipt = receipt ?: throw missingProperty("receipt", "receipt", reader),
                bundleIdentifier = bundleIdentifier ?: throw missingProperty("bundleIdentifier",
                "bundle_identifier", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppleIapAuthorizationRequestBodyDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receipt")
        stringAdapter.toJson(writer, value.receipt)
        writer.name("bundle_identifier")
        stringAdapter.toJson(writer, value.bundleIdentifier)
        writer.endObject()
    }

    /**
     * 57 is the length of GeneratedJsonAdapter(AppleIapAuthorizationRequestBodyDTO).
     */
    override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("AppleIapAuthorizationRequestBodyDTO").append(')')
    }
}
