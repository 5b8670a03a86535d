/*
 * Converts TipSectionDTO to and from a six-key JSON object, with one delegate adapter per property
 * resolved from Moshi when this adapter is built. While reading, each known key's value goes to
 * its delegate and lands in a local variable. After the object closes, "type" and "id" must have
 * been seen, while the four optional fields stay null if absent. Writing emits all six keys in a
 * fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class TipSectionDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TipSectionDTO>() {
  /**
   * The order of these names fixes the indexes 0 to 5 that selectName returns and that the when
   * branches in fromJson depend on, so adding or reordering a key must change both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "description",
      "image", "media_type", "video")

  private val typeAdapter: JsonAdapter<TipSectionDTO.Type> = moshi.adapter(TipSectionDTO.Type::class.java,
      emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  private val nullableMediaTypeAdapter: JsonAdapter<TipSectionDTO.MediaType?> =
      moshi.adapter(TipSectionDTO.MediaType::class.java, emptySet(), "mediaType")

  private val nullableVideoDTOAdapter: JsonAdapter<VideoDTO?> = moshi.adapter(VideoDTO::class.java,
      emptySet(), "video")

  /**
   * 35 = 21 for "GeneratedJsonAdapter(" + 13 for "TipSectionDTO" + 1 for ')'.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TipSectionDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): TipSectionDTO {
    var type: TipSectionDTO.Type? = null
    var id: Int? = null
    var description: String? = null
    var image: ImageDTO? = null
    var mediaType: TipSectionDTO.MediaType? = null
    var video: VideoDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        // The optional fields use nullable adapters, so an explicit null and a missing key both
        // leave the local variable at null.
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableImageDTOAdapter.fromJson(reader)
        4 -> mediaType = nullableMediaTypeAdapter.fromJson(reader)
        5 -> video = nullableVideoDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"type":"tip_section","id":7,"x":true} skips "x" and builds a section with id 7
    // and all four optional fields null, while input that omits "id" throws missingProperty here.
    return TipSectionDTO(
      type = type ?: throw missingProperty("type", "type", reader),
      id = id ?: throw missingProperty("id", "id", reader),
      description = description,
      image = image,
      mediaType = mediaType,
      video = video,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TipSectionDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    // Nullable fields are named every time. A null value is written as JSON null, or is dropped
    // together with its name when the writer is not serializing nulls.
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("media_type")
    nullableMediaTypeAdapter.toJson(writer, value_.mediaType)
    writer.name("video")
    nullableVideoDTOAdapter.toJson(writer, value_.video)
    writer.endObject()
  }
}
