/*
 * Converts GarsaFenUrlsRequestBodyDTO to and from a JSON object with required url and html keys.
 * fromJson collects each value into a nullable local as its key appears, in any order, and checks
 * that both were seen only after endObject. toJson writes url and then html.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [GarsaFenUrlsRequestBodyDTO].
 */
class GarsaFenUrlsRequestBodyDTOJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<GarsaFenUrlsRequestBodyDTO>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "html")

    /**
     * The Moshi instance must be able to supply a java.net.URI adapter. The lookup runs when this
     * class is constructed, so a missing adapter fails then rather than on the first parse.
     */
    private val uRIAdapter = moshi.adapter<java.net.URI>(java.net.URI::class.java, setOf(), "url")
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "html")

    override fun fromJson(reader: JsonReader): GarsaFenUrlsRequestBodyDTO {
        reader.beginObject()

        var url: java.net.URI? = null
        var html: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: an object listing html before url still parses, because each key is matched by
        // name. Omitting html throws missingProperty for html once url has passed its check.
        return GarsaFenUrlsRequestBodyDTO(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GarsaFenUrlsRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        uRIAdapter.toJson(writer, value_.url)

        writer.name("html")
        stringAdapter.toJson(writer, value_.html)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GarsaFenUrlsRequestBodyDTO" + ')'
}
