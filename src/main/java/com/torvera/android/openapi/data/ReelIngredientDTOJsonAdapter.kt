/*
 * Converts a ReelIngredientDTO to and from a JSON object with snake_case keys, using per-type
 * adapters obtained once from the Moshi instance passed in. fromJson reads the object in one pass,
 * storing each matched value in a local nullable variable, and builds the DTO only after endObject
 * so that every required key can be checked once the whole object has been read. toJson writes all
 * seven keys in a fixed order through the same adapters. The order of names in options must match
 * the when branch indices, because selectName returns a position in that list.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelIngredientDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelIngredientDTO>() {
    /**
     * selectName returns the position in this list, so id is 0 and sanitized_name is 6; inserting
     * a name shifts every later branch index in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "quantity",
        "quantity_and_name",
        "sorted_quantity_and_name",
        "headline",
        "sanitized_name"
    )

    /**
     * The last argument only labels the field in Moshi error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by name, quantity and sanitized_name; for these three, a JSON null and an absent key
     * both end up as null in the DTO.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * A JSON null read through this adapter is rejected by the ?: throw at the call site in
     * fromJson, not by the adapter itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "quantityAndName"
    )

    private val listOfSortedQuantityAndNameDTOAdapter:
            JsonAdapter<List<SortedQuantityAndNameDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SortedQuantityAndNameDTO::class.java
            ),
            emptySet(),
            "sortedQuantityAndName"
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "headline"
    )

    override fun fromJson(reader: JsonReader): ReelIngredientDTO {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared in the object.
        var id: Int? = null
        var name: String? = null
        var quantity: String? = null
        var quantityAndName: String? = null
        var sortedQuantityAndName: List<SortedQuantityAndNameDTO>? = null
        var headline: Boolean? = null
        var sanitizedName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name and its
                    // whole value (scalar, array or nested object) are both skipped, and unknown
                    // keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present but null fails here with unexpectedNull, separately from a
                // missing key, which is caught after the loop; if a key repeats, the later value
                // overwrites the earlier one.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> quantity = nullableStringAdapter.fromJson(reader)
                3 -> quantityAndName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "quantityAndName",
                        "quantity_and_name",
                        reader
                    )
                4 -> sortedQuantityAndName = listOfSortedQuantityAndNameDTOAdapter
                    .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "sortedQuantityAndName",
                        "sorted_quantity_and_name",
                        reader
                    )
                5 -> headline = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("headline", "headline", reader)
                6 -> sanitizedName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are checked in order, so {"id":3,"headline":true} fails on quantity_and_name,
        // the first required key that is missing.
        return ReelIngredientDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            quantity = quantity,
            quantityAndName = quantityAndName
                ?: throw Util.missingProperty(
                    "quantityAndName",
                    "quantity_and_name",
                    reader
                ),
            sortedQuantityAndName = sortedQuantityAndName
                ?: throw Util.missingProperty(
                    "sortedQuantityAndName",
                    "sorted_quantity_and_name",
                    reader
                ),
            headline = headline
                ?: throw Util.missingProperty("headline", "headline", reader),
            sanitizedName = sanitizedName
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelIngredientDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this order no matter how they were read; for null name, quantity or
        // sanitized_name, whether the key is emitted depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value_.quantity)
        writer.name("quantity_and_name")
        stringAdapter.toJson(writer, value_.quantityAndName)
        writer.name("sorted_quantity_and_name")
        listOfSortedQuantityAndNameDTOAdapter.toJson(writer, value_.sortedQuantityAndName)
        writer.name("headline")
        booleanAdapter.toJson(writer, value_.headline)
        writer.name("sanitized_name")
        nullableStringAdapter.toJson(writer, value_.sanitizedName)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReelIngredientDTO").append(')')
    }
}
