/*
 * Reads and writes JSONWebKeyDTO objects with Moshi. fromJson walks the object's members once,
 * holding each field in a nullable local, and builds the DTO only after the object ends. toJson
 * writes the six fields in a fixed order. The option table, the three enum adapters and one shared
 * string adapter are built once per adapter instance from the supplied Moshi and reused on every
 * call.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class JSONWebKeyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<JSONWebKeyDTO>() {
    public override fun fromJson(reader: JsonReader): JSONWebKeyDTO {
        var kty: JSONWebKeyDTO.Kty? = null
        var use: JSONWebKeyDTO.Use? = null
        var alg: JSONWebKeyDTO.Alg? = null
        var n: String? = null
        var e: String? = null
        var kid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the member's index in options (kty is 0, kid is 5) or -1 for an
            // unknown name; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    kty = ktyAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, naming the property and JSON member,
                    // apart from an absent key, which is caught after the loop.
                    if (kty == null) {
                        throw unexpectedNull("kty", "kty", reader)
                    }
                }
                1 -> {
                    use = useAdapter.fromJson(reader)
                    if (use == null) {
                        throw unexpectedNull("use", "use", reader)
                    }
                }
                2 -> {
                    alg = algAdapter.fromJson(reader)
                    if (alg == null) {
                        throw unexpectedNull("alg", "alg", reader)
                    }
                }
                3 -> {
                    n = stringAdapter.fromJson(reader)
                    if (n == null) {
                        throw unexpectedNull("n", "n", reader)
                    }
                }
                4 -> {
                    e = stringAdapter.fromJson(reader)
                    if (e == null) {
                        throw unexpectedNull("e", "e", reader)
                    }
                }
                5 -> {
                    kid = stringAdapter.fromJson(reader)
                    if (kid == null) {
                        throw unexpectedNull("kid", "kid", reader)
                    }
                }
                -1 -> {
                    // On -1 the name is still unread, so both skipName and skipValue are needed to
                    // move past an unknown member such as x5c.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the six keys never seen leaves its local null and missingProperty throws naming
        // it; a key object without kid fails here even if the other five parsed.
        return JSONWebKeyDTO(
                kty = kty ?: throw missingProperty("kty", "kty", reader),
                use = use ?: throw missingProperty("use", "use", reader),
                alg = alg ?: throw missingProperty("alg", "alg", reader),
                n = n ?: throw missingProperty("n", "n", reader),
                e = e ?: throw missingProperty("e", "e", reader),
                kid = kid ?: throw missingProperty("kid", "kid", reader)
        )
    }

    /**
     * A null value is refused outright rather than written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: JSONWebKeyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kty")
        ktyAdapter.toJson(writer, value_.kty)
        writer.name("use")
        useAdapter.toJson(writer, value_.use)
        writer.name("alg")
        algAdapter.toJson(writer, value_.alg)
        writer.name("n")
        stringAdapter.toJson(writer, value_.n)
        writer.name("e")
        stringAdapter.toJson(writer, value_.e)
        writer.name("kid")
        stringAdapter.toJson(writer, value_.kid)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for the
     * class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("JSONWebKeyDTO").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("kty",
            "use",
            "alg",
            "n",
            "e",
            "kid")

    private val ktyAdapter: JsonAdapter<JSONWebKeyDTO.Kty> =
            moshi.adapter(JSONWebKeyDTO.Kty::class.java, emptySet(), "kty")

    private val useAdapter: JsonAdapter<JSONWebKeyDTO.Use> =
            moshi.adapter(JSONWebKeyDTO.Use::class.java, emptySet(), "use")

    private val algAdapter: JsonAdapter<JSONWebKeyDTO.Alg> =
            moshi.adapter(JSONWebKeyDTO.Alg::class.java, emptySet(), "alg")

    /**
     * One String adapter serves n, e and kid; the "n" passed in is only a label for the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "n")
}
