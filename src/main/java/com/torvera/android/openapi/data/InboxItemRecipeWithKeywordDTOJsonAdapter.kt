/*
 * Reads and writes InboxItemRecipeWithKeywordDTO as a JSON object with the keys type, id, keyword
 * and order. The constructor takes one adapter per field type from the given Moshi instance, and
 * fromJson and toJson hand each field's value to those adapters. The two String fields share
 * stringAdapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class InboxItemRecipeWithKeywordDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemRecipeWithKeywordDTO>() {
    /**
     * The order of these names fixes the indices that selectName returns and the when branches
     * below match: 0 type, 1 id, 2 keyword, 3 order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "keyword",
        "order"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")
    private val orderAdapter: JsonAdapter<InboxItemRecipeWithKeywordDTO.Order> = moshi.adapter(InboxItemRecipeWithKeywordDTO.Order::class.java,
            emptySet(), "order")
    /**
     * Keys may arrive in any order, so each value waits in a nullable local until the object ends;
     * a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): InboxItemRecipeWithKeywordDTO {
        reader.beginObject()
        var type: String? = null
        var id: Int? = null
        var keyword: String? = null
        var order: InboxItemRecipeWithKeywordDTO.Order? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with JSON null throws here at once, while an absent key is
                // only caught after the loop.
                0 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type",
                        reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id",
                        reader)
                2 -> keyword = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("keyword", "keyword", reader)
                3 -> order = orderAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("order", "order", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name and
                    // then its value must both be skipped; unknown keys are therefore ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required, and the arguments are checked in the order written. For
        // example, {"type":"x","id":1} fails with missingProperty for keyword.
        return InboxItemRecipeWithKeywordDTO(
            type = type ?: throw
                    Util.missingProperty("type", "type", reader),
            id = id ?: throw
                    Util.missingProperty("id", "id", reader),
            keyword = keyword ?: throw
                    Util.missingProperty("keyword", "keyword",
                reader),
            order = order ?: throw
                    Util.missingProperty("order", "order", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: InboxItemRecipeWithKeywordDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("keyword")
        stringAdapter.toJson(writer, value_.keyword)
        writer.name("order")
        orderAdapter.toJson(writer, value_.order)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("InboxItemRecipeWithKeywordDTO")
        append(')')
    }
}
