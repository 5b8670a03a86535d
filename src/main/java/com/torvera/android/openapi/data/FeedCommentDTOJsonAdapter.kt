/*
 * Converts FeedCommentDTO objects to and from JSON objects with Moshi, mapping snake_case keys
 * such as created_at and comments_count to the Kotlin properties. fromJson reads keys in any order
 * into nullable locals, hands each value to a per-type adapter taken from the Moshi instance at
 * construction, and then builds the DTO. toJson writes every property back under its JSON key in a
 * fixed order. The only shared mutable state is a cached reflective constructor, which is used
 * when comments_count is absent so that the property's declared default applies.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Every nested adapter is fetched from the Moshi instance once, when this adapter is built, rather
 * than on each read or write.
 */
class FeedCommentDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedCommentDTO>() {
  /**
   * Order matters here: selectName returns the position of the matched key, so "id" is 0 and
   * "comments_count" is 11, and the when branches in fromJson rely on these exact positions.
   * Inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "body", "created_at", "commentable_id", "commentable_type", "click_action", "cursor", "root_comment", "attachments", "mentions", "comments_count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, kotlin.collections.emptySet(), "id")

  /**
   * Also reused for created_at and cursor, which, like type, are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "body")

  /**
   * Shared by commentable_id and comments_count; both read and write through this one Int adapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "commentableId")

  private val commentableTypeAdapter: JsonAdapter<FeedCommentDTO.CommentableType> = moshi.adapter(FeedCommentDTO.CommentableType::class.java, kotlin.collections.emptySet(), "commentableType")

  private val nullableClickActionDTOAdapter: JsonAdapter<ClickActionDTO?> = moshi.adapter(ClickActionDTO::class.java, kotlin.collections.emptySet(), "clickAction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, kotlin.collections.emptySet(), "rootComment")

  private val listOfFeedCommentAttachmentDTOAdapter: JsonAdapter<List<FeedCommentAttachmentDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, FeedCommentAttachmentDTO::class.java), kotlin.collections.emptySet(), "attachments")

  private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java), kotlin.collections.emptySet(), "mentions")

  @Volatile
  private var constructorRef: Constructor<FeedCommentDTO>? = null

  /**
   * Capacity 36 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 14 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FeedCommentDTO").append(')')
  }

  public override fun fromJson(reader: JsonReader): FeedCommentDTO {
    var id: Long? = null
    var type: String? = null
    var body: String? = null
    var createdAt: String? = null
    var commentableId: Int? = null
    var commentableType: FeedCommentDTO.CommentableType? = null
    var clickAction: ClickActionDTO? = null
    var cursor: String? = null
    var rootComment: Boolean? = null
    var attachments: List<FeedCommentAttachmentDTO>? = null
    var mentions: List<MentionDTO>? = null
    var commentsCount: Int = 0
    // Bit mask of parameters that still need their defaults. It starts as all ones, and only bit
    // 11 (commentsCount, 0x800) is ever cleared, so it ends as either -1 or 0xfffff7ff.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A key that is present with a JSON null fails here via unexpectedNull, while an absent
        // key is caught after the loop via missingProperty. A repeated key overwrites the earlier
        // value.
        0 -> id = this.longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> type = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
            reader)
        // body and clickAction accept null and may be absent, so they are never checked after the
        // loop.
        2 -> body = this.nullableStringAdapter.fromJson(reader)
        3 -> createdAt = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt",
            "created_at", reader)
        4 -> commentableId = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("commentableId", "commentable_id", reader)
        5 -> commentableType = this.commentableTypeAdapter.fromJson(reader) ?:
            throw unexpectedNull("commentableType", "commentable_type", reader)
        6 -> clickAction = this.nullableClickActionDTOAdapter.fromJson(reader)
        7 -> cursor = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("cursor", "cursor",
            reader)
        8 -> rootComment = this.booleanAdapter.fromJson(reader) ?: throw unexpectedNull("rootComment", "root_comment", reader)
        9 -> attachments = this.listOfFeedCommentAttachmentDTOAdapter.fromJson(reader) ?:
            throw unexpectedNull("attachments", "attachments", reader)
        10 -> mentions = this.listOfMentionDTOAdapter.fromJson(reader) ?: throw unexpectedNull("mentions", "mentions", reader)
        11 -> {
          commentsCount = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("commentsCount", "comments_count", reader)
          // Clear bit 11: commentsCount was present, so its default is not needed.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside options are consumed and dropped, so extra fields in the payload do not
          // cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if comments_count was read, mask0 is 0xfffff7ff and the plain constructor gets the
    // parsed count. If it was absent, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xfffff7ff.toInt()) {
      // All parameters with defaults are set, so the constructor can be called directly.
      return FeedCommentDTO(
          id = id ?: throw missingProperty("id", "id", reader),
          type = type ?: throw missingProperty("type", "type", reader),
          body = body,
          createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader),
          commentableId = commentableId ?: throw missingProperty("commentableId", "commentable_id", reader),
          commentableType = commentableType ?: throw missingProperty("commentableType",
              "commentable_type", reader),
          clickAction = clickAction,
          cursor = cursor ?: throw missingProperty("cursor", "cursor", reader),
          rootComment = rootComment ?: throw missingProperty("rootComment", "root_comment", reader),
          attachments = attachments ?: throw missingProperty("attachments", "attachments", reader),
          mentions = mentions ?: throw missingProperty("mentions", "mentions", reader),
          commentsCount = commentsCount,
      )
    } else {
      // Use the synthetic defaults constructor so missing values take their declared defaults.
      val localConstructor: Constructor<FeedCommentDTO> = this.constructorRef
          ?: FeedCommentDTO::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              FeedCommentDTO.CommentableType::class.java,
              ClickActionDTO::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              List::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Arguments follow the constructor's parameter order, then the mask and a null marker. The
      // set bit 11 makes the constructor ignore the passed commentsCount and use its default
      // instead. Required fields still throw missingProperty before the call is made.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          type ?: throw missingProperty("type", "type", reader),
          body,
          createdAt ?: throw missingProperty("createdAt", "created_at", reader),
          commentableId ?: throw missingProperty("commentableId", "commentable_id", reader),
          commentableType ?: throw missingProperty("commentableType", "commentable_type", reader),
          clickAction,
          cursor ?: throw missingProperty("cursor", "cursor", reader),
          rootComment ?: throw missingProperty("rootComment", "root_comment", reader),
          attachments ?: throw missingProperty("attachments", "attachments", reader),
          mentions ?: throw missingProperty("mentions", "mentions", reader),
          commentsCount,
          mask0,
          null
      )
    }
  }

  /**
   * Emits all twelve keys in the same order as options. A null body or click_action is passed to
   * its adapter as null, and whether that name and null pair appears in the output depends on the
   * writer's null handling.
   */
  public override fun toJson(writer: JsonWriter, value_: FeedCommentDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("body")
    this.nullableStringAdapter.toJson(writer, value_.body)
    writer.name("created_at")
    this.stringAdapter.toJson(writer, value_.createdAt)
    writer.name("commentable_id")
    this.intAdapter.toJson(writer, value_.commentableId)
    writer.name("commentable_type")
    this.commentableTypeAdapter.toJson(writer, value_.commentableType)
    writer.name("click_action")
    this.nullableClickActionDTOAdapter.toJson(writer, value_.clickAction)
    writer.name("cursor")
    this.stringAdapter.toJson(writer, value_.cursor)
    writer.name("root_comment")
    this.booleanAdapter.toJson(writer, value_.rootComment)
    writer.name("attachments")
    this.listOfFeedCommentAttachmentDTOAdapter.toJson(writer, value_.attachments)
    writer.name("mentions")
    this.listOfMentionDTOAdapter.toJson(writer, value_.mentions)
    writer.name("comments_count")
    this.intAdapter.toJson(writer, value_.commentsCount)
    writer.endObject()
  }
}
