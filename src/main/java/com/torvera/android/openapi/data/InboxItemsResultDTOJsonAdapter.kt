/*
 * Converts InboxItemsResultDTO to and from JSON with Moshi, using a parameterized list adapter for
 * the items and a nested adapter for the extra object. fromJson reads both names in any order and
 * skips unknown ones. It builds the result only when both values are present and non-null, and
 * toJson writes them back in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class InboxItemsResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InboxItemsResultDTO>() {
    /**
     * Indexes 0 and 1 are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * Types.newParameterizedType builds List<InboxItemDTO> at runtime, so Moshi returns an adapter
     * that decodes each element as InboxItemDTO.
     */
    private val listOfInboxItemDTOAdapter: JsonAdapter<List<InboxItemDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InboxItemDTO::class.java), emptySet(),
            "result")

    private val inboxItemsResultExtraDTOAdapter: JsonAdapter<InboxItemsResultExtraDTO> =
            moshi.adapter(InboxItemsResultExtraDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): InboxItemsResultDTO {
        var result: List<InboxItemDTO>? = null
        var extra: InboxItemsResultExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = listOfInboxItemDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result",
                        "result", reader)
                1 -> extra = inboxItemsResultExtraDTOAdapter.fromJson(reader) ?: throw unexpectedNull("extra",
                        "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent name throws missingProperty here, while an explicit null was already rejected
        // by unexpectedNull inside the loop.
        return InboxItemsResultDTO(
                result = result ?: throw missingProperty("result", "result", reader),
                extra = extra ?: throw missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InboxItemsResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfInboxItemDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        inboxItemsResultExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * 41 is 21 characters for the prefix, 19 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("InboxItemsResultDTO").append(')')
    }
}
