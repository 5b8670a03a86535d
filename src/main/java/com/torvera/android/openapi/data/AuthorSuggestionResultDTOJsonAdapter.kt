/*
 * Reads and writes AuthorSuggestionResultDTO with Moshi. It hands the suggestion list to a list
 * adapter, which decodes each element with Moshi's adapter for AuthorSuggestionDTO, and hands the
 * extra object to its own adapter. fromJson accepts the two keys in either order, ignores unknown
 * keys, and requires both to be present and non-null. toJson writes result first, then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AuthorSuggestionResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthorSuggestionResultDTO>() {
    /**
     * Index 0 is "result" and index 1 is "extra"; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    /**
     * Types.newParameterizedType builds List<AuthorSuggestionDTO> at runtime because a class
     * literal cannot carry a type argument; Moshi finds the element adapter from it.
     */
    private val listOfAuthorSuggestionDTOAdapter: JsonAdapter<List<AuthorSuggestionDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AuthorSuggestionDTO::class.java), emptySet(),
                    "result")

    private val authorSuggestionResultExtraDTOAdapter: JsonAdapter<AuthorSuggestionResultExtraDTO>
            = moshi.adapter(AuthorSuggestionResultExtraDTO::class.java, emptySet(), "extra")

    /**
     * Capacity 47 is 21 for the prefix, 25 for the class name and 1 for ')'.
     */
    public override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter("). append("AuthorSuggestionResultDTO")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): AuthorSuggestionResultDTO {
        reader.beginObject()
        var result: List<AuthorSuggestionDTO>? = null
        var extra: AuthorSuggestionResultExtraDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = listOfAuthorSuggestionDTOAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                1 -> {
                    extra = authorSuggestionResultExtraDTOAdapter.fromJson(reader)
                    if (extra == null) {
                        throw Util.unexpectedNull("extra", "extra", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An empty result array is accepted, but {"result": []} with no extra gets through the
        // loop and then fails here with missingProperty("extra", "extra").
        return AuthorSuggestionResultDTO(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthorSuggestionResultDTO?): Unit {
        // Null objects are refused here; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfAuthorSuggestionDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        authorSuggestionResultExtraDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
