/*
 * Reads and writes LastPremiumAccountDto as a JSON object with Moshi. fromJson matches each key
 * against a fixed name table, passes the value to the delegate adapter for its type, and clears
 * one bit of a mask for each of the five keys seen. That mask then picks either the plain
 * constructor or a defaults constructor that is found once by reflection and cached in a shared
 * field. toJson writes all five names in a fixed order.
 */
package com.torvera.android.network.data.premium

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Auto-generated adapter for LastPremiumAccountDto
 */
class LastPremiumAccountDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LastPremiumAccountDto>() {

    /**
     * Index order here must match the when branches in fromJson: position 0 is type and position 4
     * is one_off_payment.
     */
    private val options = JsonReader.Options.of(
        "type",
        "access_started_at",
        "expiration_at",
        "subscription",
        "one_off_payment"
    )
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "type")
    private val nullableSubscriptionDtoAdapter = moshi.adapter<SubscriptionDto?>(SubscriptionDto::class.java, emptySet(), "subscription")
    private val nullableOneOffPaymentDtoAdapter = moshi.adapter<OneOffPaymentDto?>(OneOffPaymentDto::class.java, emptySet(), "oneOffPayment")

    /**
     * This field is shared across calls and threads; if two first calls race, each looks up the
     * same constructor and whichever result is stored is correct.
     */
    @Volatile
    private var constructorRef: Constructor<LastPremiumAccountDto>? = null

    override fun fromJson(reader: JsonReader): LastPremiumAccountDto {
        reader.beginObject()

        // All bits start set, and each key read clears its own bit, so a bit still set marks a
        // property whose default must be used.
        var mask = -0x1

        var type: String? = null
        var accessStartedAt: String? = null
        var expirationAt: String? = null
        var subscription: SubscriptionDto? = null
        var oneOffPayment: OneOffPaymentDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    accessStartedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    expirationAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    subscription = nullableSubscriptionDtoAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }
                4 -> {
                    oneOffPayment = nullableOneOffPaymentDtoAdapter.fromJson(reader)
                    mask = mask and (0x10.inv())
                }
                -1 -> {
                    // selectName returns -1 for a key outside the table, and both the name and its
                    // value are skipped so that extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Clearing all five low bits means every key was present, giving 0xffffffe0. If only type
        // and subscription arrive, the mask is 0xfffffff6; bits 0x2, 0x4 and 0x10 stay set, and
        // the else branch lets those three fields take their defaults.
        return if (mask == 0xffffffe0.toInt()) {
            LastPremiumAccountDto(
                type = type,
                accessStartedAt = accessStartedAt,
                expirationAt = expirationAt,
                subscription = subscription,
                oneOffPayment = oneOffPayment
            )
        } else {
            // This parameter list selects the Kotlin defaults constructor: the five properties,
            // then the int mask, then a marker passed as null.
            val localConstructor = constructorRef ?: LastPremiumAccountDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, SubscriptionDto::class.java, OneOffPaymentDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                type,
                accessStartedAt,
                expirationAt,
                subscription,
                oneOffPayment,
                mask,
                null
            )
        }
    }

    /**
     * Whether a null property's name actually appears in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LastPremiumAccountDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("access_started_at")
        nullableStringAdapter.toJson(writer, value_.accessStartedAt)

        writer.name("expiration_at")
        nullableStringAdapter.toJson(writer, value_.expirationAt)

        writer.name("subscription")
        nullableSubscriptionDtoAdapter.toJson(writer, value_.subscription)

        writer.name("one_off_payment")
        nullableOneOffPaymentDtoAdapter.toJson(writer, value_.oneOffPayment)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"LastPremiumAccountDto"})"
}
