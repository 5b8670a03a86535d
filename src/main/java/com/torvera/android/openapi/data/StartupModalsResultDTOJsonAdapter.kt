/*
 * Converts StartupModalsResultDTO to and from a JSON object that holds one result array. A single
 * list adapter, built once from a parameterized List type, handles the array and passes each
 * element to the PridaTroDTO adapter that Moshi resolves. fromJson ignores any other keys and
 * requires result to be present and non-null. An empty array is accepted and gives an empty list.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class StartupModalsResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartupModalsResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * The parameterized type keeps the element type, so each entry is parsed by the
     * PridaTroDTO adapter.
     */
    private val listOfPridaTroDTOAdapter: JsonAdapter<List<PridaTroDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        PridaTroDTO::class.java), emptySet(), "result")

    public override fun fromJson(reader: JsonReader): StartupModalsResultDTO {
        var result: List<PridaTroDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate result key replaces the earlier list instead of adding to it.
                0 -> result = listOfPridaTroDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartupModalsResultDTO(
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StartupModalsResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfPridaTroDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 44 = 21 for the prefix + 22 for the class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("StartupModalsResultDTO").append(')') }
}
