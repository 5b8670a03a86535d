/*
 * Reads and writes SubscriptionDto as a JSON object with Moshi, using one String adapter for both
 * date fields and one adapter each for the CancellationReason, Status and Platform types. fromJson
 * matches keys by their position in a name table, parses each value through its delegate, and
 * clears one bit of a mask for each key seen. The mask then chooses between the plain constructor
 * and a cached reflective defaults constructor. toJson writes the five names in the same order as
 * the table.
 */
package com.torvera.android.network.data.premium

import com.torvera.android.openapi.data.SubscriptionDTO.CancellationReason as CancellationReasonDto
import com.torvera.android.openapi.data.SubscriptionDTO.Platform as BillingPlatformDto
import com.torvera.android.openapi.data.SubscriptionDTO.Status as SubscriptionStatusDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto-generated adapter for SubscriptionDto
 */
class SubscriptionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionDto>() {

    /**
     * These indices must line up with the when branches below, running from 0 for start_at to 4
     * for platform.
     */
    private val options = JsonReader.Options.of(
        "start_at",
        "expire_at",
        "cancellation_reason",
        "status",
        "platform"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "startAt")
    private val nullableCancellationReasonDtoAdapter = moshi.adapter<CancellationReasonDto?>(CancellationReasonDto::class.java, emptySet(), "cancellationReason")
    private val nullableSubscriptionStatusDtoAdapter = moshi.adapter<SubscriptionStatusDto?>(SubscriptionStatusDto::class.java, emptySet(), "status")
    private val nullableBillingPlatformDtoAdapter = moshi.adapter<BillingPlatformDto?>(BillingPlatformDto::class.java, emptySet(), "platform")

    /**
     * This field is shared between calls and threads; racing first lookups each find the same
     * constructor, and one of them is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionDto>? = null

    override fun fromJson(reader: JsonReader): SubscriptionDto {
        reader.beginObject()

        // The mask starts with every bit set. Bits 0x1 through 0x10 are cleared as start_at
        // through platform are read, and a bit still set tells the defaults constructor to use
        // that property's default.
        var mask = -0x1

        var startAt: String? = null
        var expireAt: String? = null
        var cancellationReason: CancellationReasonDto? = null
        var status: SubscriptionStatusDto? = null
        var platform: BillingPlatformDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property holds the null
                    // read from input rather than its default.
                    startAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    expireAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    cancellationReason = nullableCancellationReasonDtoAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    status = nullableSubscriptionStatusDtoAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }
                4 -> {
                    platform = nullableBillingPlatformDtoAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                -1 -> {
                    // Keys outside the table are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only a full set of five keys yields 0xffffffe0. A payload with status alone gives
        // 0xfffffff7, which leaves four default bits set, so the else branch runs.
        return if (mask == 0xffffffe0.toInt()) {
            SubscriptionDto(
                startAt = startAt,
                expireAt = expireAt,
                cancellationReason = cancellationReason,
                status = status,
                platform = platform
            )
        } else {
            val localConstructor = constructorRef ?: SubscriptionDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, CancellationReasonDto::class.java, SubscriptionStatusDto::class.java, BillingPlatformDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, which exists only to identify the
            // defaults constructor.
            localConstructor.newInstance(
                startAt,
                expireAt,
                cancellationReason,
                status,
                platform,
                mask,
                null
            )
        }
    }

    /**
     * This throws on a null value, so wrap the adapter with nullSafe() to allow one. Null
     * properties are written or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start_at")
        nullableStringAdapter.toJson(writer, value_.startAt)

        writer.name("expire_at")
        nullableStringAdapter.toJson(writer, value_.expireAt)

        writer.name("cancellation_reason")
        nullableCancellationReasonDtoAdapter.toJson(writer, value_.cancellationReason)

        writer.name("status")
        nullableSubscriptionStatusDtoAdapter.toJson(writer, value_.status)

        writer.name("platform")
        nullableBillingPlatformDtoAdapter.toJson(writer, value_.platform)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"SubscriptionDto"})"
}
