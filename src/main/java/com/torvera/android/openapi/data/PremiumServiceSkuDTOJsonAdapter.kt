/*
 * Maps PremiumServiceSkuDTO to and from a JSON object with four required keys. Three delegate
 * adapters are fetched from Moshi at construction: one for the Type enum, one String adapter
 * shared by id and highlight, and one for a list of strings. fromJson fills nullable locals in
 * whatever key order the JSON uses, then checks all four after endObject. toJson always writes the
 * keys in the order type, id, highlight, eligible_offer_ids.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PremiumServiceSkuDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumServiceSkuDTO>() {
    /**
     * These positions are the branch numbers in fromJson: 0 is type, 1 is id, 2 is highlight, 3 is
     * eligible_offer_ids.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "highlight",
            "eligible_offer_ids")

    private val typeAdapter: JsonAdapter<PremiumServiceSkuDTO.Type> =
            moshi.adapter<PremiumServiceSkuDTO.Type>(PremiumServiceSkuDTO.Type::class.java,
            emptySet(), "type")

    /**
     * Used for both id and highlight, because both are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Builds the List<String> type at runtime, because a class literal alone cannot carry the
     * generic argument.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "eligibleOfferIds")

    override fun fromJson(reader: JsonReader): PremiumServiceSkuDTO {
        var type: PremiumServiceSkuDTO.Type? = null
        var id: String? = null
        var highlight: String? = null
        var eligibleOfferIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A type string that matches no constant fails inside the enum adapter, before
                // this null check runs.
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                2 -> highlight = stringAdapter.fromJson(reader) ?: throw unexpectedNull("highlight",
                        "highlight", reader)
                // The list itself must be non-null. An empty array [] is accepted and gives an
                // empty list.
                3 -> eligibleOfferIds = listOfStringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("eligibleOfferIds", "eligible_offer_ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order. With {"id":"a"}, the error names type,
        // because that check runs before the others.
        return PremiumServiceSkuDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                id = id ?: throw missingProperty("id", "id", reader),
                highlight = highlight ?: throw missingProperty("highlight", "highlight", reader),
                eligibleOfferIds = eligibleOfferIds ?: throw missingProperty("eligibleOfferIds",
                        "eligible_offer_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremiumServiceSkuDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, even empty strings or lists, so the output always carries all
        // four keys.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("highlight")
        stringAdapter.toJson(writer, value_.highlight)
        writer.name("eligible_offer_ids")
        listOfStringAdapter.toJson(writer, value_.eligibleOfferIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PremiumServiceSkuDTO").append(')')
    }
}
