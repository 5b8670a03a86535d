/*
 * Converts JSON objects to and from SearchResultsReferralBannerDTO, whose only key is "type".
 * fromJson reads the object, skips every other key, and builds the DTO once the object is closed;
 * toJson writes the single key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class SearchResultsReferralBannerDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultsReferralBannerDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val searchResultsItemTypeDTOAdapter: JsonAdapter<SearchResultsItemTypeDTO> =
      moshi.adapter(SearchResultsItemTypeDTO::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): SearchResultsReferralBannerDTO? {
    var type: SearchResultsItemTypeDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for type fails at once; an absent key fails later, when the DTO is
        // constructed.
        0 -> {
          type = searchResultsItemTypeDTOAdapter.fromJson(reader) ?: throw unexpectedNull("type",
              "type", reader)
        }
        -1 -> {
          // Unknown keys are consumed whole, so extra fields in the payload are ignored.
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    return SearchResultsReferralBannerDTO(
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchResultsReferralBannerDTO?) {
    // Null is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    searchResultsItemTypeDTOAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * 52 is the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SearchResultsReferralBannerDTO").append(')') }
}
