/*
 * Parses and writes TipDTO JSON objects with eleven keys. The constructor looks up one child
 * adapter per distinct value type and reuses it for every field of that type. fromJson reads keys
 * in any order into nullable locals and skips unknown keys. It builds TipDTO only after endObject,
 * so required fields are checked against the whole object. The five nullable fields accept both
 * null and absence, while every other field rejects either; toJson emits all eleven keys in
 * declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TipDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TipDTO>() {
  /**
   * Each key's position here is the index selectName returns, which the when branches 0 to 10
   * match, so inserting a key shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "title", "created_at", "updated_at",
      "published_at", "edited_at", "cover_image", "main_description", "sections", "user")

  @OptIn(ExperimentalStdlibApi::class)
  private val typeAdapter: JsonAdapter<TipDTO.Type> = moshi.adapter(TipDTO.Type::class.java,
      emptySet(), "type")

  @OptIn(ExperimentalStdlibApi::class)
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by title, published_at, edited_at and main_description; the "title" argument does not
   * tie it to that field.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The same String adapter serves created_at and updated_at, and a null read from it becomes
   * unexpectedNull on both branches.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
      moshi.adapter(ImageDTO::class.java, emptySet(), "coverImage")

  /**
   * Built from a List<TipSectionDTO> parameterized type so Moshi can resolve the element adapter;
   * an empty array is accepted, and only null or absence fails.
   */
  private val listOfTipSectionDTOAdapter: JsonAdapter<List<TipSectionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TipSectionDTO::class.java),
      emptySet(), "sections")

  private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(UserDTO::class.java, emptySet(),
      "user")

  override fun fromJson(reader: JsonReader): TipDTO {
    var type: TipDTO.Type? = null
    var id: Int? = null
    var title: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var publishedAt: String? = null
    var editedAt: String? = null
    var coverImage: ImageDTO? = null
    var mainDescription: String? = null
    var sections: List<TipSectionDTO>? = null
    var user: UserDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // Example: "type":"article" fails inside typeAdapter rather than here, because the enum
        // adapter rejects names it does not know.
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)

        1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        // Optional fields have no elvis check, so both "title":null and a missing title leave
        // null.
        2 -> title = nullableStringAdapter.fromJson(reader)

        3 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
            "created_at", reader)

        4 -> updatedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt",
            "updated_at", reader)

        5 -> publishedAt = nullableStringAdapter.fromJson(reader)

        6 -> editedAt = nullableStringAdapter.fromJson(reader)

        7 -> coverImage = nullableImageDTOAdapter.fromJson(reader)

        8 -> mainDescription = nullableStringAdapter.fromJson(reader)

        9 -> sections = listOfTipSectionDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
            "sections", "sections", reader)

        10 -> user = userDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an otherwise complete object without "user" reaches this point with user null and
    // throws missingProperty.
    return TipDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        title = title,
        createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updated_at", reader),
        publishedAt = publishedAt,
        editedAt = editedAt,
        coverImage = coverImage,
        mainDescription = mainDescription,
        sections = sections ?: throw missingProperty("sections", "sections", reader),
        user = user ?: throw missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TipDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("published_at")
    nullableStringAdapter.toJson(writer, value_.publishedAt)
    writer.name("edited_at")
    nullableStringAdapter.toJson(writer, value_.editedAt)
    writer.name("cover_image")
    // Null optional values are passed on to their adapters; whether the key then appears with a
    // null value depends on the writer's serializeNulls setting.
    nullableImageDTOAdapter.toJson(writer, value_.coverImage)
    writer.name("main_description")
    nullableStringAdapter.toJson(writer, value_.mainDescription)
    writer.name("sections")
    listOfTipSectionDTOAdapter.toJson(writer, value_.sections)
    writer.name("user")
    userDTOAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "TipDTO" + ")"
}
