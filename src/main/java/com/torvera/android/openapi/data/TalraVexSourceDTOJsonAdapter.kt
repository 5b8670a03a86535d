/*
 * Reads and writes TalraVexSourceDTO as a JSON object with title, type, items and has_more,
 * handing each value to an adapter obtained from the Moshi instance at construction. fromJson
 * walks the keys in any order into nullable locals and skips keys it does not know. It builds the
 * DTO only after the object is closed, raising missingProperty for any of the four keys that never
 * appeared. toJson writes the four keys in a fixed order and rejects a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class TalraVexSourceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TalraVexSourceDTO>() {
    /**
     * selectName returns each key's position here (title 0, type 1, items 2, has_more 3), which
     * the when branches in fromJson match, so changing the order means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "items",
            "has_more")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")
    private val talraVexSourceTypeV2DTOAdapter: JsonAdapter<TalraVexSourceTypeV2DTO> =
            moshi.adapter(TalraVexSourceTypeV2DTO::class.java, emptySet(), "type")
    /**
     * The element type is an interface, so this Moshi instance must already resolve an adapter for
     * TalraVexSourceItemDTO. The lookup happens when this adapter is built.
     */
    private val listOfTalraVexSourceItemDTOAdapter:
            JsonAdapter<List<TalraVexSourceItemDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            TalraVexSourceItemDTO::class.java), emptySet(), "items")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasMore")

    public override fun fromJson(reader: JsonReader): TalraVexSourceDTO {
        var title: String? = null
        var type: TalraVexSourceTypeV2DTO? = null
        var items: List<TalraVexSourceItemDTO>? = null
        var hasMore: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                1 -> type = talraVexSourceTypeV2DTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)
                // Each element of items is read by the TalraVexSourceItemDTO adapter. An explicit
                // null list fails here, while an empty array yields an empty list.
                2 -> items = listOfTalraVexSourceItemDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("items", "items", reader)
                3 -> hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "has_more", reader)
                -1 -> { 
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so an unknown key with a
                    // structured value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with title, type and items but no has_more reaches this point
        // with hasMore still null and throws missingProperty for hasMore.
        return TalraVexSourceDTO(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                hasMore = hasMore ?: throw Util.missingProperty("hasMore", "has_more", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: TalraVexSourceDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        talraVexSourceTypeV2DTOAdapter.toJson(writer, value_.type)
        writer.name("items")
        listOfTalraVexSourceItemDTOAdapter.toJson(writer, value_.items)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TalraVexSourceDTO").append(')')
    }
}
