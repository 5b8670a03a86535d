/*
 * Reads and writes a SearchTopBannerAndroidPremiumServiceSkusDTO as a JSON object with snake_case
 * keys. The constructor asks Moshi once for an adapter per field type and reuses them on every
 * call. fromJson accepts keys in any order, holds each value in a nullable local, and builds the
 * DTO only after the object is closed. toJson writes all six keys in one fixed order. A JSON null
 * or an absent key both throw instead of giving a partial object.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchTopBannerAndroidPremiumServiceSkusDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchTopBannerAndroidPremiumServiceSkusDTO>() {
  /**
   * Each index here matches a when branch in fromJson, from "type" at 0 to "premium_service_skus"
   * at 5; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "banner_id",
      "image",
      "image_width",
      "image_height",
      "premium_service_skus")

  private val searchTopBannerItemTypeDTOAdapter: JsonAdapter<SearchTopBannerItemTypeDTO> =
      moshi.adapter(SearchTopBannerItemTypeDTO::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bannerId")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

  /**
   * Both imageWidth and imageHeight use this one adapter, even though only the first name is
   * passed when it is created.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "imageWidth")

  /**
   * Types.newParameterizedType builds the List<PremiumServiceSkuDTO> type so that Moshi can find
   * the adapter for the element type.
   */
  private val listOfPremiumServiceSkuDTOAdapter:
      JsonAdapter<List<PremiumServiceSkuDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PremiumServiceSkuDTO::class.java), emptySet(), "premiumServiceSkus")

  override fun fromJson(reader: JsonReader): SearchTopBannerAndroidPremiumServiceSkusDTO? {
    var type: SearchTopBannerItemTypeDTO? = null
    var bannerId: String? = null
    var image: ImageDTO? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null
    var premiumServiceSkus: List<PremiumServiceSkuDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name and the value of an unknown key are both consumed, so extra fields from the
          // server are ignored instead of breaking the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present key whose value is JSON null throws unexpectedNull, naming both the Kotlin
          // property and the JSON key. If a key appears twice, the later value overwrites the
          // earlier one.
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
          premiumServiceSkus =
              listOfPremiumServiceSkuDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiumServiceSkus",
              "premium_service_skus", reader)
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so an object holding only "type" and
    // "banner_id" fails on "image", the first absent key in that order.
    return SearchTopBannerAndroidPremiumServiceSkusDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        bannerId = bannerId ?: throw Util.missingProperty("bannerId", "banner_id", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        imageWidth = imageWidth ?: throw Util.missingProperty("imageWidth", "image_width", reader),
        imageHeight = imageHeight ?: throw Util.missingProperty("imageHeight", "image_height", reader),
        premiumServiceSkus = premiumServiceSkus ?: throw Util.missingProperty("premiumServiceSkus",
            "premium_service_skus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchTopBannerAndroidPremiumServiceSkusDTO?) {
    if (value_ == null) {
      // Callers that may pass null must wrap this adapter with nullSafe(), which writes JSON null
      // before this method is reached.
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
    writer.name("premium_service_skus")
    listOfPremiumServiceSkuDTOAdapter.toJson(writer, value_.premiumServiceSkus)
    writer.endObject()
  }

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("SearchTopBannerAndroidPremiumServiceSkusDTO")
      .append(')') }
}
