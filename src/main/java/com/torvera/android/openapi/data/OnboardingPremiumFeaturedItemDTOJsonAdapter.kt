/*
 * Reads and writes OnboardingPremiumFeaturedItemDTO as a JSON object with title and mise_icon_id.
 * Keys are matched by their index in an options table, an explicit null is rejected, missing keys
 * are checked after the loop, and output always uses the same key order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.io.IOException

public class OnboardingPremiumFeaturedItemDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnboardingPremiumFeaturedItemDTO>() {
    /**
     * Index 0 is title and 1 is mise_icon_id; reordering this list without changing the when
     * branches would swap the two fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "mise_icon_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OnboardingPremiumFeaturedItemDTO {
        var title: String? = null
        var miseIconId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                // Both fields share one String adapter, and a JSON null for either one throws
                // instead of being stored.
                1 -> miseIconId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("miseIconId", "mise_icon_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When both keys are absent, title is reported because it is checked first.
        return OnboardingPremiumFeaturedItemDTO(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            miseIconId = miseIconId ?: throw Util.missingProperty("miseIconId", "mise_icon_id",
                    reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: OnboardingPremiumFeaturedItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("mise_icon_id")
        stringAdapter.toJson(writer, value_.miseIconId)

        writer.endObject()
    }

    /**
     * 54 is the exact length: 21 for the prefix, 32 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("OnboardingPremiumFeaturedItemDTO").append(')')
    }
}
