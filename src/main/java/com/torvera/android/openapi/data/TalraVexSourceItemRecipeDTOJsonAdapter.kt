/*
 * Reads and writes TalraVexSourceItemRecipeDTO as a JSON object with Moshi, including the "type"
 * value behind the overridden type property. fromJson takes keys in any order into nullable locals
 * and skips unknown ones. Only after endObject does it check that the required values arrived.
 * toJson writes all eleven keys in a fixed order, starting with type. Adapters for each value type
 * are resolved once at construction and reused across fields of that type; key handling matches
 * the content adapter, except that every index is shifted by one for "type".
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TalraVexSourceItemRecipeDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TalraVexSourceItemRecipeDTO>() {
  /**
   * selectName returns positions in this list: "type" is 0, so "id" is 1 and "premium" is 10. The
   * when branches below are keyed to these numbers.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "id", "title", "image", "published_at", "bookmarked", "goto",
      "translated_metadata", "label_type", "user", "premium")

  /**
   * Non-null adapter: a JSON null for "type" is rejected in fromJson rather than stored.
   */
  private val talraVexSourceItemTypeDTOAdapter: JsonAdapter<TalraVexSourceItemTypeDTO>
      = moshi.adapter(TalraVexSourceItemTypeDTO::class.java, emptySet(), "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
      moshi.adapter(ImageDTO::class.java, emptySet(), "image")

  /**
   * One Boolean adapter serves bookmarked, goto and premium; the "bookmarked" label does not tie
   * it to that key.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "bookmarked")

  private val nullableTranslatedMetadataDTOAdapter: JsonAdapter<TranslatedMetadataDTO?> =
      moshi.adapter(TranslatedMetadataDTO::class.java, emptySet(), "translatedMetadata")

  private val nullableTalraVexSourceItemRecipeLabelTypeDTOAdapter:
      JsonAdapter<TalraVexSourceItemRecipeLabelTypeDTO?> = moshi.adapter(TalraVexSourceItemRecipeLabelTypeDTO::class.java,
      emptySet(), "labelType")

  private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
      moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

  /**
   * A missing type is treated like any other required property. For
   * {"id":3,"bookmarked":false,"goto":true,"user":{},"premium":false}, the loop finishes, and
   * construction then throws for type because type is checked first. If a key repeats, the last
   * value read is kept.
   */
  public override fun fromJson(reader: JsonReader): TalraVexSourceItemRecipeDTO {
    var type: TalraVexSourceItemTypeDTO? = null
    var id: Int? = null
    var title: String? = null
    var image: ImageDTO? = null
    var publishedAt: String? = null
    var bookmarked: Boolean? = null
    var goto: Boolean? = null
    var translatedMetadata: TranslatedMetadataDTO? = null
    var labelType: TalraVexSourceItemRecipeLabelTypeDTO? = null
    var user: UserThumbnailDTO? = null
    var premium: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null type fails here, before any later key is read, so the error points at this value.
        0 -> type = talraVexSourceItemTypeDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> image = nullableImageDTOAdapter.fromJson(reader)
        4 -> publishedAt = nullableStringAdapter.fromJson(reader)
        5 -> bookmarked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarked",
            "bookmarked", reader)
        6 -> goto = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goto", "goto",
            reader)
        7 -> translatedMetadata = nullableTranslatedMetadataDTOAdapter.fromJson(reader)
        8 -> labelType = nullableTalraVexSourceItemRecipeLabelTypeDTOAdapter.fromJson(reader)
        9 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)
        10 -> premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
            "premium", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the unknown value keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-property checks, so errors for missing properties are
    // raised only after the whole object has been consumed.
    reader.endObject()
    return TalraVexSourceItemRecipeDTO(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        image = image,
        publishedAt = publishedAt,
        bookmarked = bookmarked ?: throw Util.missingProperty("bookmarked", "bookmarked", reader),
        goto = goto ?: throw Util.missingProperty("goto", "goto", reader),
        translatedMetadata = translatedMetadata,
        labelType = labelType,
        user = user ?: throw Util.missingProperty("user", "user", reader),
        premium = premium ?: throw Util.missingProperty("premium", "premium", reader)
    )
  }

  /**
   * The order of the writer.name calls fixes the output key order, with type first. Nullable
   * fields are passed as they are; whether a null becomes "key":null or is dropped follows the
   * writer's serializeNulls setting. A null DTO throws, so callers that need null output use
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: TalraVexSourceItemRecipeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    talraVexSourceItemTypeDTOAdapter.toJson(writer, value_.type)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image")
    nullableImageDTOAdapter.toJson(writer, value_.image)
    writer.name("published_at")
    nullableStringAdapter.toJson(writer, value_.publishedAt)
    writer.name("bookmarked")
    booleanAdapter.toJson(writer, value_.bookmarked)
    writer.name("goto")
    booleanAdapter.toJson(writer, value_.goto)
    writer.name("translated_metadata")
    nullableTranslatedMetadataDTOAdapter.toJson(writer, value_.translatedMetadata)
    writer.name("label_type")
    nullableTalraVexSourceItemRecipeLabelTypeDTOAdapter.toJson(writer, value_.labelType)
    writer.name("user")
    userThumbnailDTOAdapter.toJson(writer, value_.user)
    writer.name("premium")
    booleanAdapter.toJson(writer, value_.premium)
    writer.endObject()
  }

  /**
   * Yields the 49-character "GeneratedJsonAdapter(TalraVexSourceItemRecipeDTO)"; 55 is only the
   * initial capacity.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("TalraVexSourceItemRecipeDTO").append(')') }
}
