/*
 * Converts between JSON objects and CommentableDTO using Moshi, reading fields in any order and
 * writing them in a fixed order. The constructor asks the given Moshi once for a delegate adapter
 * per field type. fromJson keeps each recognized field in a local variable and builds the DTO only
 * after the whole object is read, while toJson writes every property through the same delegates.
 * heading and image may be null or absent, but type, id, model and user must be present and
 * non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CommentableDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentableDTO>() {
  /**
   * selectName matches keys against this table by position, so reordering the names would shift
   * every branch of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "model", "heading",
      "user", "image")

  private val typeAdapter: JsonAdapter<CommentableDTO.Type> =
      moshi.adapter<CommentableDTO.Type>(CommentableDTO.Type::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val modelAdapter: JsonAdapter<CommentableDTO.Model> =
      moshi.adapter<CommentableDTO.Model>(CommentableDTO.Model::class.java, emptySet(), "model")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "heading")

  private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
      moshi.adapter<UserThumbnailDTO>(UserThumbnailDTO::class.java, emptySet(), "user")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter<ImageDTO>(ImageDTO::class.java,
      emptySet(), "image")

  override fun fromJson(reader: JsonReader): CommentableDTO {
    var type: CommentableDTO.Type? = null
    var id: Int? = null
    var model: CommentableDTO.Model? = null
    var heading: String? = null
    var user: UserThumbnailDTO? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched key (for example "model" gives 2) or -1 for
      // any unlisted key. A key repeated in the input is read again, and its later value replaces
      // the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        1 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }

        2 -> model = modelAdapter.fromJson(reader) ?: throw unexpectedNull("model", "model", reader)

        3 -> {
          // An explicit JSON null is kept as is, so a null heading and an absent heading both end
          // up as null.
          heading = nullableStringAdapter.fromJson(reader)
        }

        4 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user",
            reader)

        5 -> {
          image = nullableImageDTOAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null here never appeared in the object, so missingProperty
    // throws rather than building a partial DTO.
    return CommentableDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        model = model ?: throw missingProperty("model", "model", reader),
        heading = heading,
        user = user ?: throw missingProperty("user", "user", reader),
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentableDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.name("heading")
    // Null values are written as JSON null, and the writer's serializeNulls setting decides
    // whether the name is kept.
    nullableStringAdapter.toJson(writer, value_.heading)
    writer.name("user")
    userThumbnailDTOAdapter.toJson(writer, value_.user)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length of the result: 21 for the prefix, 14 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("CommentableDTO").append(')') }
}
