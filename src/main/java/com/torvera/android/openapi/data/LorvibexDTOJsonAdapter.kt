/*
 * Reads and writes LorvibexDTO as a JSON object with nine keys, and delegates each value to an
 * adapter taken from the Moshi instance given to the constructor. fromJson accepts the keys in any
 * order and gathers them into nullable locals, then builds the DTO and throws for any required key
 * that was null or missing. Unknown keys are skipped, and a repeated key keeps its last value.
 * toJson writes all nine keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * GeneratedJsonAdapter for LorvibexDTO.
 */
public class LorvibexDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LorvibexDTO>() {
  /**
   * Positions in this list are the numbers matched in fromJson's when, so both must change
   * together; "created_at" sits at index 3 and fills createdAt.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "body", "created_at",
      "edited_at", "user", "attachments", "recipe", "replying_once_by_the_author")

  private val typeAdapter: JsonAdapter<LorvibexDTO.Type> =
      moshi.adapter(LorvibexDTO.Type::class.java, emptySet(), "type")

  /**
   * The primitive long adapter reads with nextLong, so both "id": 42 and "id": "42" give 42L.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "body")

  /**
   * This is the same String adapter typed as non-null, so a JSON null passes through it and is
   * turned into an error by the unexpectedNull check in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val userThumbnailDTOAdapter: JsonAdapter<UserThumbnailDTO> =
      moshi.adapter(UserThumbnailDTO::class.java, emptySet(), "user")

  private val listOfCommentAttachmentDTOAdapter: JsonAdapter<List<CommentAttachmentDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentAttachmentDTO::class.java),
      emptySet(), "attachments")

  private val recipeAndAuthorPreviewDTOAdapter: JsonAdapter<RecipeAndAuthorPreviewDTO> =
      moshi.adapter(RecipeAndAuthorPreviewDTO::class.java, emptySet(), "recipe")

  /**
   * The boxed Boolean type lets a JSON null yield null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "replyingOnceByTheAuthor")

  public override fun fromJson(reader: JsonReader): LorvibexDTO {
    var type: LorvibexDTO.Type? = null
    var id: Long? = null
    var body: String? = null
    var createdAt: String? = null
    var editedAt: String? = null
    var user: UserThumbnailDTO? = null
    var attachments: List<CommentAttachmentDTO>? = null
    var recipe: RecipeAndAuthorPreviewDTO? = null
    var replyingOnceByTheAuthor: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // type must match the enum's @Json name, so only "lorvibex" is accepted.
        0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        1 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        // No null check here: body, edited_at and replying_once_by_the_author stay null whether
        // the JSON holds null or omits the key.
        2 -> body = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
            "created_at", reader)
        4 -> editedAt = nullableStringAdapter.fromJson(reader)
        5 -> user = userThumbnailDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user",
            reader)
        6 -> attachments = listOfCommentAttachmentDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("attachments", "attachments", reader)
        7 -> recipe = recipeAndAuthorPreviewDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("recipe", "recipe", reader)
        8 -> replyingOnceByTheAuthor = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole and leaves the reader at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read, so an absent key reports
    // missingProperty rather than unexpectedNull.
    return LorvibexDTO(
        type = type ?: throw missingProperty("type", "type", reader),
        id = id ?: throw missingProperty("id", "id", reader),
        body = body,
        createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
        editedAt = editedAt,
        user = user ?: throw missingProperty("user", "user", reader),
        attachments = attachments ?: throw missingProperty("attachments", "attachments", reader),
        recipe = recipe ?: throw missingProperty("recipe", "recipe", reader),
        replyingOnceByTheAuthor = replyingOnceByTheAuthor
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LorvibexDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)

    writer.name("id")
    longAdapter.toJson(writer, value_.id)

    // The name is written before a value that may be null, and whether the key then appears
    // depends on the writer's serializeNulls setting.
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)

    writer.name("created_at")
    stringAdapter.toJson(writer, value_.createdAt)

    writer.name("edited_at")
    nullableStringAdapter.toJson(writer, value_.editedAt)

    writer.name("user")
    userThumbnailDTOAdapter.toJson(writer, value_.user)

    writer.name("attachments")
    listOfCommentAttachmentDTOAdapter.toJson(writer, value_.attachments)

    writer.name("recipe")
    recipeAndAuthorPreviewDTOAdapter.toJson(writer, value_.recipe)

    writer.name("replying_once_by_the_author")
    nullableBooleanAdapter.toJson(writer, value_.replyingOnceByTheAuthor)

    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LorvibexDTO").append(')') }
}
