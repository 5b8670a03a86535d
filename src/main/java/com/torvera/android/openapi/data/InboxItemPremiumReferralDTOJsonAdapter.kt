/*
 * Converts InboxItemPremiumReferralDTO to and from JSON with Moshi. The constructor gets one
 * delegate adapter per field type from the supplied Moshi. fromJson matches each key against the
 * options table, decodes the value into a nullable local, and builds the DTO only after the object
 * closes. toJson writes all eight keys in a fixed order. Every field is required and non-null, so
 * an explicit JSON null fails while the value is read, and an absent key fails after the object
 * ends.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.net.URI

class InboxItemPremiumReferralDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboxItemPremiumReferralDTO>() {
    /**
     * selectName returns a key's position in this table, so the order must match the when branches
     * in fromJson. For example, "sent_at" is index 6 and lands in sentAt, so a new key must be
     * appended here and given its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "referral_code",
        "referral_url", "referral_text", "fan", "friend", "sent_at", "status"
    )

    /**
     * One String adapter is shared by type, referral_code, referral_text and sent_at.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )

    /**
     * Moshi has no built-in adapter for java.net.URI, so the Moshi passed in must supply one or
     * construction fails here.
     */
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(
        URI::class.java, emptySet(),
        "referralUrl"
    )

    /**
     * Shared by both fan and friend, which have the same type.
     */
    private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(
        UserDTO::class.java, emptySet(),
        "fan"
    )

    private val statusAdapter: JsonAdapter<InboxItemPremiumReferralDTO.Status> =
        moshi.adapter<InboxItemPremiumReferralDTO.Status>(
            InboxItemPremiumReferralDTO.Status::class.java, emptySet(),
            "status"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(InboxItemPremiumReferralDTO)"
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): InboxItemPremiumReferralDTO {
        // Every local starts null, so null after the loop means the key never appeared. A JSON
        // null is rejected earlier by unexpectedNull, so the two errors tell "present but null"
        // apart from "absent".
        var type: String? = null
        var referralCode: String? = null
        var referralUrl: URI? = null
        var referralText: String? = null
        var fan: UserDTO? = null
        var friend: UserDTO? = null
        var sentAt: String? = null
        var status: InboxItemPremiumReferralDTO.Status? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key occurs twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> referralCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referralCode", "referral_code", reader)
                2 -> referralUrl = uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referralUrl", "referral_url", reader)
                3 -> referralText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referralText", "referral_text", reader)
                4 -> fan = userDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fan", "fan", reader)
                5 -> friend = userDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("friend", "friend", reader)
                6 -> sentAt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sentAt", "sent_at", reader)
                7 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned, so unknown
                    // keys are ignored rather than treated as errors.
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before any missing-field check, so every present key has
        // been seen first.
        reader.endObject()
        // Each missingProperty call passes the Kotlin property name and then the JSON key, in that
        // order.
        return InboxItemPremiumReferralDTO(
            type = type ?: throw Util.missingProperty(
                "type",
                "type",
                reader
            ),
            referralCode = referralCode ?: throw Util.missingProperty(
                "referralCode",
                "referral_code",
                reader
            ),
            referralUrl = referralUrl ?: throw Util.missingProperty(
                "referralUrl",
                "referral_url",
                reader
            ),
            referralText = referralText ?: throw Util.missingProperty(
                "referralText",
                "referral_text",
                reader
            ),
            fan = fan ?: throw Util.missingProperty("fan", "fan", reader),
            friend = friend ?: throw Util.missingProperty("friend", "friend", reader),
            sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sent_at", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxItemPremiumReferralDTO?) {
        if (value_ == null) {
            // A null value is rejected instead of writing a JSON null, so callers that need nulls
            // must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written in this order because every field is non-null.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("referral_code")
        stringAdapter.toJson(writer, value_.referralCode)
        writer.name("referral_url")
        uRIAdapter.toJson(writer, value_.referralUrl)
        writer.name("referral_text")
        stringAdapter.toJson(writer, value_.referralText)
        writer.name("fan")
        userDTOAdapter.toJson(writer, value_.fan)
        writer.name("friend")
        userDTOAdapter.toJson(writer, value_.friend)
        writer.name("sent_at")
        stringAdapter.toJson(writer, value_.sentAt)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
