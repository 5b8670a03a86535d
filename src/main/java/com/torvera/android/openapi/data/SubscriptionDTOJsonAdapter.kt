/*
 * Converts SubscriptionDTO to and from JSON with Moshi. The constructor fetches one delegate
 * adapter per distinct field type, and some fields share a delegate. fromJson matches each key to
 * an index in options and keeps the decoded value in a local. After endObject it builds the DTO,
 * and it fails if any of the three required keys never appeared. toJson writes all nine keys in
 * the fixed options order.
 */
package com.torvera.android.openapi.data

import com.torvera.android.openapi.data.SubscriptionDTO.CancellationReason
import com.torvera.android.openapi.data.SubscriptionDTO.Platform
import com.torvera.android.openapi.data.SubscriptionDTO.Status
import com.torvera.android.openapi.data.SubscriptionDTO.Type
import com.torvera.android.openapi.data.SubscriptionDTO.UnsubscribeContext
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionDTO>() {

    /**
     * The index order must match the when branches in fromJson: 1 is order_id, 5 is
     * cancellation_reason and 8 is unsubscribe_context.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("type", "order_id", "subscription_id", "start_at", "expire_at",
            "cancellation_reason", "status", "platform", "unsubscribe_context")

    private val typeAdapter: JsonAdapter<Type> = moshi.adapter<Type>(Type::class.java,
            emptySet(), "type")

    /**
     * orderId and subscriptionId share this adapter; the "orderId" label shows up only in lookup
     * errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "orderId")

    /**
     * startAt and expireAt share this adapter, and it passes a JSON null through as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "startAt")

    private val nullableCancellationReasonAdapter: JsonAdapter<CancellationReason?> =
            moshi.adapter<CancellationReason?>(CancellationReason::class.java, emptySet(),
            "cancellationReason")

    private val nullableStatusAdapter: JsonAdapter<Status?> =
            moshi.adapter<Status?>(Status::class.java, emptySet(), "status")

    private val nullablePlatformAdapter: JsonAdapter<Platform?> =
            moshi.adapter<Platform?>(Platform::class.java, emptySet(), "platform")

    private val nullableUnsubscribeContextAdapter: JsonAdapter<UnsubscribeContext?> =
            moshi.adapter<UnsubscribeContext?>(UnsubscribeContext::class.java, emptySet(),
            "unsubscribeContext")

    override fun fromJson(reader: JsonReader): SubscriptionDTO {
        // A null local marks a key not yet seen; if a key repeats, the later value wins.
        var type: Type? = null
        var orderId: String? = null
        var subscriptionId: String? = null
        var startAt: String? = null
        var expireAt: String? = null
        var cancellationReason: CancellationReason? = null
        var status: Status? = null
        var platform: Platform? = null
        var unsubscribeContext: UnsubscribeContext? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                1 -> {
                    // A required key that is present with a JSON null fails at once, and the
                    // message carries both names, here orderId and order_id.
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                            "order_id", reader)
                }
                2 -> {
                    subscriptionId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subscriptionId", "subscription_id", reader)
                }
                // An optional key that is missing and one set to null give the same result, so the
                // DTO cannot tell which one occurred.
                3 -> startAt = nullableStringAdapter.fromJson(reader)
                4 -> expireAt = nullableStringAdapter.fromJson(reader)
                5 -> cancellationReason = nullableCancellationReasonAdapter.fromJson(reader)
                // An enum string that matches no constant still fails, even though the field is
                // nullable; only a JSON null gives null.
                6 -> status = nullableStatusAdapter.fromJson(reader)
                7 -> platform = nullablePlatformAdapter.fromJson(reader)
                8 -> unsubscribeContext = nullableUnsubscribeContextAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with type and order_id but no subscription_id reaches this point
        // with subscriptionId null, so missingProperty fails for "subscription_id". The six
        // optional fields pass through as they were read.
        return SubscriptionDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
                subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
                    "subscription_id", reader),
                startAt = startAt,
                expireAt = expireAt,
                cancellationReason = cancellationReason,
                status = status,
                platform = platform,
                unsubscribeContext = unsubscribeContext
        )
    }

    /**
     * A null DTO is rejected; wrap the adapter in nullSafe() to write an absent subscription.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("subscription_id")
        stringAdapter.toJson(writer, value_.subscriptionId)
        // If the writer's serializeNulls is off, a null startAt, or any null optional field below,
        // drops its key; if it is on, the key is written with null.
        writer.name("start_at")
        nullableStringAdapter.toJson(writer, value_.startAt)
        writer.name("expire_at")
        nullableStringAdapter.toJson(writer, value_.expireAt)
        writer.name("cancellation_reason")
        nullableCancellationReasonAdapter.toJson(writer, value_.cancellationReason)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("platform")
        nullablePlatformAdapter.toJson(writer, value_.platform)
        writer.name("unsubscribe_context")
        nullableUnsubscribeContextAdapter.toJson(writer, value_.unsubscribeContext)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 15 for "SubscriptionDTO" and 1 for ')'.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("SubscriptionDTO").append(')')
        }
    }
}
