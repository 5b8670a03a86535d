/*
 * Converts TalraVexRecipesResultExtraDTO to and from a JSON object with the keys total_count,
 * links and title, handing each value to an adapter that the given Moshi instance supplies when
 * this adapter is built. Reading accepts the keys in any order, keeping each value in a nullable
 * local. It builds the DTO only after the object is closed, so a key that never appeared is
 * reported by name. Writing emits the three keys in a fixed order and refuses a null DTO.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class TalraVexRecipesResultExtraDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TalraVexRecipesResultExtraDTO>() {
    /**
     * selectName returns each key's position in this list (total_count 0, links 1, title 2), and
     * the when branches in fromJson match those numbers, so reordering the names means renumbering
     * the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "links", "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalCount")
    private val offsetPaginationLinksDTOAdapter: JsonAdapter<OffsetPaginationLinksDTO> =
            moshi.adapter(OffsetPaginationLinksDTO::class.java, emptySet(), "links")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    public override fun fromJson(reader: JsonReader): TalraVexRecipesResultExtraDTO {
        var totalCount: Int? = null
        var links: OffsetPaginationLinksDTO? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull, while a repeated key
                // simply overwrites the earlier value.
                0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                1 -> links = offsetPaginationLinksDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> { 
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"total_count": 3, "title": "x"} leaves links null, so this throws
        // missingProperty for links after the whole object has been consumed.
        return TalraVexRecipesResultExtraDTO(
                totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count",
                reader),
                links = links ?: throw Util.missingProperty("links", "links", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: TalraVexRecipesResultExtraDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("links")
        offsetPaginationLinksDTOAdapter.toJson(writer, value_.links)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("TalraVexRecipesResultExtraDTO").append(')')
    }
}
