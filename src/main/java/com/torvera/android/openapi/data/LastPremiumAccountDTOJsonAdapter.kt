/*
 * Converts LastPremiumAccountDTO to and from JSON with Moshi. fromJson reads the four members in
 * any order into nullable locals, requiring non-null type and access_started_at while letting
 * expiration_at and subscription stay null. toJson writes all four names every time. Subscription
 * objects are handed to whatever SubscriptionDTO adapter Moshi supplies.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LastPremiumAccountDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LastPremiumAccountDTO>() {
    public override fun fromJson(reader: JsonReader): LastPremiumAccountDTO {
        var type: LastPremiumAccountDTO.Type? = null
        var accessStartedAt: String? = null
        var expirationAt: String? = null
        var subscription: SubscriptionDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    accessStartedAt = stringAdapter.fromJson(reader)
                    if (accessStartedAt == null) {
                        throw unexpectedNull("accessStartedAt", "access_started_at", reader)
                    }
                }
                // Optional members need no null check: an explicit null and a missing key both
                // leave the value null.
                2 -> expirationAt = nullableStringAdapter.fromJson(reader)
                3 -> subscription = nullableSubscriptionDTOAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only type and access_started_at can fail here; an object with only a type member throws
        // missingProperty for access_started_at.
        return LastPremiumAccountDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                accessStartedAt = accessStartedAt ?: throw missingProperty("accessStartedAt", "access_started_at", reader),
                expirationAt = expirationAt,
                subscription = subscription
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LastPremiumAccountDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("access_started_at")
        stringAdapter.toJson(writer, value_.accessStartedAt)
        writer.name("expiration_at")
        // For a null expiration or subscription the name is still written first; Moshi's
        // serializeNulls setting on the writer decides whether the null appears or the pair is
        // dropped.
        nullableStringAdapter.toJson(writer, value_.expirationAt)
        writer.name("subscription")
        nullableSubscriptionDTOAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters for the prefix, 21 for the
     * class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LastPremiumAccountDTO").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "access_started_at",
            "expiration_at",
            "subscription")

    private val typeAdapter: JsonAdapter<LastPremiumAccountDTO.Type> =
            moshi.adapter(LastPremiumAccountDTO.Type::class.java, emptySet(), "type")

    /**
     * Both String adapters come from the same lookup; only their declared nullability differs, and
     * the checks in fromJson decide which fields may be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessStartedAt")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "expirationAt")

    private val nullableSubscriptionDTOAdapter: JsonAdapter<SubscriptionDTO?> =
            moshi.adapter(SubscriptionDTO::class.java, emptySet(), "subscription")
}
