/*
 * Converts SearchResultsPremiumTeaserBannerItemDTO to and from a JSON object with the keys
 * banner_cta and image. fromJson matches each key against options, hands the value to the Boolean
 * or ImageDTO adapter, and then builds the DTO. toJson writes both keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class SearchResultsPremiumTeaserBannerItemDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<SearchResultsPremiumTeaserBannerItemDTO>() {
    /**
     * The position of each name sets the index that selectName returns, so 0 means banner_cta and
     * 1 means image; reordering these names breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner_cta", "image")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "bannerCta")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "image")

    public override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("SearchResultsPremiumTeaserBannerItemDTO").append(')') }

    public override fun fromJson(reader: JsonReader): SearchResultsPremiumTeaserBannerItemDTO {
        // Null means the key has not been read yet; if a key appears twice, the last value wins.
        var bannerCta: Boolean? = null
        var image: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of leaving the field unset.
                    bannerCta = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerCta",
                            "banner_cta", reader)
                }
                1 -> {
                    image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                }
            }
        }
        reader.endObject()
        // An absent key throws; for example, {"image":{}} alone fails on bannerCta.
        return SearchResultsPremiumTeaserBannerItemDTO(
            bannerCta = bannerCta ?: throw Util.missingProperty("bannerCta", "banner_cta", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SearchResultsPremiumTeaserBannerItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banner_cta")
        booleanAdapter.toJson(writer, value_.bannerCta)
        writer.name("image")
        imageDTOAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
