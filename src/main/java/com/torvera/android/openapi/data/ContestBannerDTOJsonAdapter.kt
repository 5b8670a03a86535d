/*
 * Converts ContestBannerDTO to and from a JSON object, using four delegate adapters taken from
 * Moshi when this adapter is built. fromJson holds type, viewport, state and image in nullable
 * locals until the object closes and then requires all four. toJson writes them back in that same
 * fixed order. The enum fields are decoded by the adapters Moshi supplies for the nested enums, so
 * they accept only the strings their constants declare.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ContestBannerDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContestBannerDTO>() {
  /**
   * The order of names here must match the when branches in fromJson: type is 0, viewport 1, state
   * 2 and image 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "viewport", "state",
      "image")

  private val typeAdapter: JsonAdapter<ContestBannerDTO.Type> =
      moshi.adapter<ContestBannerDTO.Type>(ContestBannerDTO.Type::class.java, emptySet(), "type")

  private val viewportAdapter: JsonAdapter<ContestBannerDTO.Viewport> =
      moshi.adapter<ContestBannerDTO.Viewport>(ContestBannerDTO.Viewport::class.java, emptySet(),
      "viewport")

  private val stateAdapter: JsonAdapter<ContestBannerDTO.State> =
      moshi.adapter<ContestBannerDTO.State>(ContestBannerDTO.State::class.java, emptySet(), "state")

  private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter<ImageDTO>(ImageDTO::class.java,
      emptySet(), "image")

  override fun fromJson(reader: JsonReader): ContestBannerDTO {
    var type: ContestBannerDTO.Type? = null
    var viewport: ContestBannerDTO.Viewport? = null
    var state: ContestBannerDTO.State? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unlisted key yields -1, and both its name and its value are skipped, so extra fields in
      // the input do not stop parsing.
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        1 -> {
          viewport = viewportAdapter.fromJson(reader) ?: throw unexpectedNull("viewport",
              "viewport", reader)
        }

        2 -> state = stateAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)

        3 -> image = imageDTOAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property is required, so an object lacking, say, image throws missingProperty, but
    // only after the whole object has been consumed.
    return ContestBannerDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        viewport = viewport ?: throw missingProperty("viewport", "viewport", reader),
        state = state ?: throw missingProperty("state", "state", reader),
        image = image ?: throw missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContestBannerDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("viewport")
    viewportAdapter.toJson(writer, value_.viewport)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("image")
    imageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The capacity of 38 is 21 + 16 + 1, the exact length of the returned text.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ContestBannerDTO").append(')') }
}
