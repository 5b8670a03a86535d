/*
 * Maps LorvibexThumbnailDTO to and from JSON with the keys "id", "body" and "image". The secondary
 * constructor resolves one Moshi adapter per field and stores it for use in both directions.
 * Writing emits the three keys in that order. Reading accepts them in any order and skips unknown
 * keys. It checks that id and body are present only after the object is closed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class LorvibexThumbnailDTOJsonAdapter : JsonAdapter<LorvibexThumbnailDTO> {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "body", "image")

  private val longAdapter: JsonAdapter<Long>

  private val stringAdapter: JsonAdapter<String>

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?>

  public constructor(moshi: Moshi) {
    this.longAdapter = moshi.adapter(Long::class.java, emptySet(), "id")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "body")
    this.nullableImageDTOAdapter = moshi.adapter(ImageDTO::class.java, emptySet(), "image")
  }

  public override fun toJson(writer: JsonWriter, value_: LorvibexThumbnailDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("body")
    stringAdapter.toJson(writer, value_.`body`)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LorvibexThumbnailDTO {
    var id: Long? = null
    var `body`: String? = null
    var image: ImageDTO? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Both id and body reject an explicit JSON null immediately, and a repeated key replaces
          // the earlier value.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          `body` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
              "body", reader)
        }

        2 -> {
          // There is no null check here, so image stays null both when its value is JSON null and
          // when the key never appears.
          image = nullableImageDTOAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":5,"body":"x"} yields id 5, body "x" and image null, while {"body":"x"}
    // fails at the id check with missingProperty.
    return LorvibexThumbnailDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        `body` = `body` ?: throw Util.missingProperty("body", "body", reader),
        image = image,
    )
  }

  /**
   * The capacity 42 equals the 21-character prefix plus the 20-character class name plus the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LorvibexThumbnailDTO").append(')')
  }
}
