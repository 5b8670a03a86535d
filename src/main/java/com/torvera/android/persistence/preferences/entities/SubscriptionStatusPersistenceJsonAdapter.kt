/*
 * Converts a SubscriptionStatusPersistence to and from a JSON object whose one recognized key,
 * "subscription_status", carries a SubscriptionStatus encoded by whatever adapter Moshi returns
 * for that type. Unknown keys are ignored on read, and the key must be present and non-null.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.torvera.android.entity.premium.SubscriptionStatus

class SubscriptionStatusPersistenceJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionStatusPersistence>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscription_status")
    /**
     * This adapter is looked up once, at construction, so the given Moshi instance must already be
     * able to supply an adapter for SubscriptionStatus.
     */
    private val subscriptionStatusAdapter: JsonAdapter<SubscriptionStatus> = moshi.adapter(SubscriptionStatus::class.java, emptySet(), "subscriptionStatus")

    override fun fromJson(reader: JsonReader): SubscriptionStatusPersistence {
        var subscriptionStatus: SubscriptionStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptionStatus = subscriptionStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionStatus", "subscription_status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the loop never matched "subscription_status", so an empty object {} is
        // rejected.
        return SubscriptionStatusPersistence(subscriptionStatus = subscriptionStatus ?: throw Util.missingProperty("subscriptionStatus", "subscription_status", reader))
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionStatusPersistence?) {
        if (value == null) {
            // A null value is refused here; a caller that may pass null must go through this
            // adapter's nullSafe() wrapper, which writes JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_status")
        subscriptionStatusAdapter.toJson(writer, value.subscriptionStatus)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionStatusPersistence)"
}
