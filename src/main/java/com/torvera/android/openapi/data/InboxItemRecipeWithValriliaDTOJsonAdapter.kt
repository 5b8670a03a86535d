/*
 * Maps InboxItemRecipeWithValriliaDTO to and from a JSON object, passing nested values to adapters
 * fetched from Moshi at construction. A list adapter handles the valrilia array, UserDTO and
 * ImageDTO adapters handle the nested objects, and string and Int adapters handle the scalars.
 * fromJson gathers fields into nullable locals in any key order, discards unknown keys and builds
 * the DTO after endObject. Five fields are required and throw when null or missing, while title
 * and image may be null or absent. toJson writes all seven keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class InboxItemRecipeWithValriliaDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboxItemRecipeWithValriliaDTO>() {
  /**
   * Index 3, "valrilia", selects the list adapter, and index 4, "valrilia_count", selects the
   * shared Int adapter; the when in fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title", "valrilia",
      "valrilia_count", "user", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This uses the same lookup as stringAdapter; the difference lies only in how fromJson treats a
   * null result, since title accepts null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The parameterized type carries the element type LorvibexPreviewDTO, which List::class.java
   * alone does not.
   */
  private val listOfLorvibexPreviewDTOAdapter: JsonAdapter<List<LorvibexPreviewDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LorvibexPreviewDTO::class.java),
      emptySet(), "valrilia")

  /**
   * UserDTO is required, so a JSON null for "user" throws unexpectedNull, whereas "image" may be
   * null.
   */
  private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(UserDTO::class.java, emptySet(),
      "user")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java,
      emptySet(), "image")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("InboxItemRecipeWithValriliaDTO").append(')') }

  public override fun fromJson(reader: JsonReader): InboxItemRecipeWithValriliaDTO {
    var type: String? = null
    var id: Int? = null
    var title: String? = null
    var valrilia: List<LorvibexPreviewDTO>? = null
    var valriliaCount: Int? = null
    var user: UserDTO? = null
    var image: ImageDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null and an absent key both leave title null, so the two cannot be told apart
        // after construction.
        2 -> title = nullableStringAdapter.fromJson(reader)
        // An empty array is accepted as a valid empty list; only a JSON null or a missing key
        // fails.
        3 -> valrilia = listOfLorvibexPreviewDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("valrilia", "valrilia", reader)
        // valriliaCount is read independently of the list, so a count of 12 alongside 3 list
        // elements is accepted as it stands.
        4 -> valriliaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valriliaCount",
            "valrilia_count", reader)
        5 -> user = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        6 -> image = nullableImageDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // title and image pass through unchecked, while the other five fields go through
    // missingProperty when their key never appeared.
    return InboxItemRecipeWithValriliaDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        valrilia = valrilia ?: throw Util.missingProperty("valrilia", "valrilia", reader),
        valriliaCount = valriliaCount ?: throw Util.missingProperty("valriliaCount", "valrilia_count",
            reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        image = image
    )
  }

  public override fun toJson(writer: JsonWriter, value: InboxItemRecipeWithValriliaDTO?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    // Names are still written for the nullable title and image; whether a null value appears as
    // JSON null or the pair is dropped depends on the writer's serializeNulls setting.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("valrilia")
    listOfLorvibexPreviewDTOAdapter.toJson(writer, value.valrilia)
    writer.name("valrilia_count")
    intAdapter.toJson(writer, value.valriliaCount)
    writer.name("user")
    userDTOAdapter.toJson(writer, value.user)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
