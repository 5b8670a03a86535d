/*
 * Converts BaseRecipeWithContextualMetadataResultDTO to and from a JSON object holding one "extra"
 * key, handing the nested value to an adapter that the Moshi instance supplies at construction.
 * Reading fails if extra is null or absent; writing rejects a null top-level value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class BaseRecipeWithContextualMetadataResultDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaseRecipeWithContextualMetadataResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("extra")

    private val baseRecipeWithContextualMetadataResultExtraDTOAdapter:
        JsonAdapter<BaseRecipeWithContextualMetadataResultExtraDTO> =
        moshi.adapter(
            BaseRecipeWithContextualMetadataResultExtraDTO::class.java,
            emptySet(),
            "extra",
        )

    override fun toString(): String = "GeneratedJsonAdapter(" + "BaseRecipeWithContextualMetadataResultDTO" + ")"

    override fun fromJson(reader: JsonReader): BaseRecipeWithContextualMetadataResultDTO {
        var extra: BaseRecipeWithContextualMetadataResultExtraDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "extra", the only entry in options, and -1 for any other
            // name.
            when (reader.selectName(options)) {
                0 ->
                    extra =
                        baseRecipeWithContextualMetadataResultExtraDTOAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "extra",
                                "extra",
                                reader,
                            )
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // name; an unknown key such as "meta" is thus ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // extra can be null here only when the key never appeared, since an explicit null already
        // threw inside the loop.
        return BaseRecipeWithContextualMetadataResultDTO(
            extra = extra ?: throw missingProperty("extra", "extra", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BaseRecipeWithContextualMetadataResultDTO?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extra")
        baseRecipeWithContextualMetadataResultExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
