/*
 * Converts SearchTopBannerRedeemAndroidPromoCodeDTO to and from JSON, using the same
 * read-then-validate pattern as the other banner adapters. While reading, each known key's value
 * goes into its own nullable local; unknown keys are dropped. After endObject, every local must be
 * set, or missingProperty throws. Writing emits the six keys in one fixed order and expects a
 * non-null value.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchTopBannerRedeemAndroidPromoCodeDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchTopBannerRedeemAndroidPromoCodeDTO>() {
  /**
   * The order of these options fixes the branch numbers below; "campaign_name" at index 5 is the
   * key specific to this banner variant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "banner_id",
      "image",
      "image_width",
      "image_height",
      "campaign_name")

  private val searchTopBannerItemTypeDTOAdapter: JsonAdapter<SearchTopBannerItemTypeDTO> =
      moshi.adapter(SearchTopBannerItemTypeDTO::class.java, emptySet(), "type")

  /**
   * This one String adapter serves both bannerId and campaignName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerId")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "imageWidth")

  override fun fromJson(reader: JsonReader): SearchTopBannerRedeemAndroidPromoCodeDTO? {
    var type: SearchTopBannerItemTypeDTO? = null
    var bannerId: String? = null
    var image: ImageDTO? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var campaignName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "type" throws here. An enum string that is not a listed wire value
          // makes the enum adapter throw as well.
          type = searchTopBannerItemTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          bannerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerId", "banner_id", reader)
        }
        2 -> {
          image = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
        }
        3 -> {
          imageWidth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageWidth", "image_width", reader)
        }
        4 -> {
          imageHeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageHeight", "image_height",
              reader)
        }
        5 -> {
          // If campaign_name is null it is rejected like the other fields, since the DTO declares
          // it non-nullable.
          campaignName =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignName", "campaign_name", reader)
        }
      }
    }
    reader.endObject()
    // For example, input missing only "campaign_name" passes the first five checks and then throws
    // missingProperty("campaignName", "campaign_name").
    return SearchTopBannerRedeemAndroidPromoCodeDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        bannerId = bannerId ?: throw Util.missingProperty("bannerId", "banner_id", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        imageWidth = imageWidth ?: throw Util.missingProperty("imageWidth", "image_width", reader),
        imageHeight = imageHeight ?: throw Util.missingProperty("imageHeight", "image_height", reader),
        campaignName = campaignName ?: throw Util.missingProperty("campaignName", "campaign_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchTopBannerRedeemAndroidPromoCodeDTO?) {
    if (value_ == null) {
      // Passing null directly throws. A nullable field holding this DTO must use nullSafe() on the
      // adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    searchTopBannerItemTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("banner_id")
    stringAdapter.toJson(writer, value_.bannerId)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.name("image_width")
    intAdapter.toJson(writer, value_.imageWidth)
    writer.name("image_height")
    intAdapter.toJson(writer, value_.imageHeight)
    writer.name("campaign_name")
    stringAdapter.toJson(writer, value_.campaignName)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("SearchTopBannerRedeemAndroidPromoCodeDTO")
      .append(')') }
}
