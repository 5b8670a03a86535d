/*
 * Converts SectionDAO to and from JSON with Moshi. fromJson fills ten nullable locals from the
 * matching keys through six delegate adapters. It tracks in a mask only whether "position"
 * appeared, then builds the object through the primary constructor or a cached defaults
 * constructor. toJson writes all ten properties under the same keys in options order.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SectionDAOJsonAdapter(moshi: Moshi) : JsonAdapter<SectionDAO>() {
  /**
   * Capacity 32 is the length of "GeneratedJsonAdapter(SectionDAO)": 21 + 10 + 1 characters.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SectionDAO").append(')')
    }

  /**
   * The indices 0 to 9 that selectName returns follow this order, and the when branches in
   * fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "description",
      "_destroy", "image_id", "video_id", "type", "image", "video", "media_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isDeleted")

  private val nullableImageDAOAdapter: JsonAdapter<ImageDAO?> = moshi.adapter(ImageDAO::class.java,
      emptySet(), "image")

  private val nullableVideoDAOAdapter: JsonAdapter<VideoDAO?> = moshi.adapter(VideoDAO::class.java,
      emptySet(), "video")

  private val nullableSectionMediaTypeDtoAdapter: JsonAdapter<SectionDAO.SectionMediaTypeDto?> =
      moshi.adapter(SectionDAO.SectionMediaTypeDto::class.java, emptySet(), "mediaType")

  @Volatile
  private var constructorRef: Constructor<SectionDAO>? = null

  public override fun fromJson(reader: JsonReader): SectionDAO {
    var id: String? = null
    var position: Int? = null
    var description: String? = null
    var isDeleted: Boolean? = null
    var imageId: String? = null
    var videoId: String? = null
    var type: String? = null
    var image: ImageDAO? = null
    var video: VideoDAO? = null
    var mediaType: SectionDAO.SectionMediaTypeDto? = null
    // Only bit 1 is ever cleared, by the position branch, because position is the only parameter
    // with a default. An explicit JSON null for position still clears the bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The other keys assign without touching the mask, so any of them left out of the JSON
        // simply stays null. A key that is repeated overwrites the earlier value.
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> {
          position = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
        4 -> imageId = nullableStringAdapter.fromJson(reader)
        5 -> videoId = nullableStringAdapter.fromJson(reader)
        6 -> type = nullableStringAdapter.fromJson(reader)
        7 -> image = nullableImageDAOAdapter.fromJson(reader)
        8 -> video = nullableVideoDAOAdapter.fromJson(reader)
        9 -> mediaType = nullableSectionMediaTypeDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value of an unknown entry keeps the reader aligned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "position" present, mask0 is 0xfffffffd and the primary constructor runs. Without it,
    // mask0 stays -1 (0xffffffff) and the else branch runs.
    return if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted property was present, so the primary constructor is called
      SectionDAO(
        id = id,
        position = position,
        description = description,
        isDeleted = isDeleted,
        imageId = imageId,
        videoId = videoId,
        type = type,
        image = image,
        video = video,
        mediaType = mediaType
      )
    } else {
      // At least one defaulted property was absent, so the synthetic defaults constructor is used
      @Suppress("UNCHECKED_CAST", "RedundantSuppression")
      val localConstructor: Constructor<SectionDAO> = this.constructorRef ?:
          SectionDAO::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, ImageDAO::class.java,
          VideoDAO::class.java, SectionDAO.SectionMediaTypeDto::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // mask0 comes after the ten values and before the null marker. Its set bit 1 makes position
      // take its declared default of null. Parameters without defaults take the passed values
      // whatever their bits.
      localConstructor.newInstance(
          id,
          position,
          description,
          isDeleted,
          imageId,
          videoId,
          type,
          image,
          video,
          mediaType,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every key is written on every call; null properties pass through the nullable adapters, and a
   * writer with serializeNulls off omits those entries.
   */
  public override fun toJson(writer: JsonWriter, value_: SectionDAO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("_destroy")
    nullableBooleanAdapter.toJson(writer, value_.isDeleted)
    writer.name("image_id")
    nullableStringAdapter.toJson(writer, value_.imageId)
    writer.name("video_id")
    nullableStringAdapter.toJson(writer, value_.videoId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("image")
    nullableImageDAOAdapter.toJson(writer, value_.image)
    writer.name("video")
    nullableVideoDAOAdapter.toJson(writer, value_.video)
    writer.name("media_type")
    nullableSectionMediaTypeDtoAdapter.toJson(writer, value_.mediaType)
    writer.endObject()
  }
}
