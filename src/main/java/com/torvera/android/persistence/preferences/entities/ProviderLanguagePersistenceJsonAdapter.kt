/*
 * Reads and writes a ProviderLanguagePersistence as a JSON object with one "provider_language"
 * key, handing the value to the ProviderLanguage adapter that Moshi supplies. Reading fails when
 * the key is absent or null, and writing emits only that key.
 */
package com.torvera.android.persistence.preferences.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import language.ProviderLanguage

class ProviderLanguagePersistenceJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderLanguagePersistence>() {
    /**
     * Index 0 is the only recognized name; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider_language")
    private val providerLanguageAdapter: JsonAdapter<ProviderLanguage> = moshi.adapter(ProviderLanguage::class.java, emptySet(), "providerLanguage")

    override fun fromJson(reader: JsonReader): ProviderLanguagePersistence {
        var providerLanguage: ProviderLanguage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value, and a JSON null here throws rather than
                // leaving the field unset.
                0 -> providerLanguage = providerLanguageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("providerLanguage", "provider_language", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field is still null only when no "provider_language" key was read, so {} fails here
        // instead of getting a default.
        return ProviderLanguagePersistence(providerLanguage = providerLanguage ?: throw Util.missingProperty("providerLanguage", "provider_language", reader))
    }

    override fun toJson(writer: JsonWriter, value: ProviderLanguagePersistence?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider_language")
        providerLanguageAdapter.toJson(writer, value.providerLanguage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProviderLanguagePersistence)"
}
