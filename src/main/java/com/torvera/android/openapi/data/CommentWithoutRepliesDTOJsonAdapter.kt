/*
 * Converts between JSON objects and CommentWithoutRepliesDTO for Moshi, mapping snake_case keys
 * such as created_at to the DTO's properties. Per-type adapters are built once from the given
 * Moshi and handle each value. After reading every key, fromJson builds the result in one of two
 * ways. When likes_count, replies_count and total_replies_count all appeared, it calls the primary
 * constructor directly. Otherwise it calls, by reflection, the constructor that fills in default
 * arguments, and caches that lookup in constructorRef. toJson writes all twenty keys back in the
 * same fixed order that options lists them.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.net.URI
import com.squareup.moshi.internal.Util

/**
 * Each instance reads or writes one JSON object per call and keeps no per-call state;
 * constructorRef is the only field that changes after construction.
 */
public class CommentWithoutRepliesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CommentWithoutRepliesDTO>() {
  /**
   * The position of a name in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", 
      "click_action", "created_at", "cursor", "edited_at", "href", "id", "label", "liker_ids",
      "likes_count", "replies_count", "status", "total_replies_count", "parent_id", "root", "user",
      "attachments", "commentable", "mentions", "type")

  /**
   * Shared by body and edited_at, which may be JSON null or absent and then stay null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "body")

  private val nullableClickActionDTOAdapter: JsonAdapter<ClickActionDTO?> =
      moshi.adapter(ClickActionDTO::class.java, emptySet(), "clickAction")

  /**
   * Shared by created_at and cursor; because these properties are non-null, fromJson treats a JSON
   * null from this adapter as an error rather than storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val nullableCommentLabelDTOAdapter: JsonAdapter<CommentLabelDTO?> =
      moshi.adapter(CommentLabelDTO::class.java, emptySet(), "label")

  /**
   * Elements are requested as the boxed Integer type because Java generic type arguments cannot be
   * primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "likerIds")

  /**
   * One adapter serves likes_count, replies_count and total_replies_count, all non-null ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "likesCount")

  private val nullableStatusAdapter: JsonAdapter<CommentWithoutRepliesDTO.Status?> =
      moshi.adapter(CommentWithoutRepliesDTO.Status::class.java, emptySet(), "status")

  /**
   * Uses the boxed Integer class rather than primitive int so that parent_id can decode to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "parentId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "root")

  private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(UserDTO::class.java, emptySet(),
      "user")

  private val listOfCommentAttachmentDTOAdapter: JsonAdapter<List<CommentAttachmentDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentAttachmentDTO::class.java),
      emptySet(), "attachments")

  private val commentableDTOAdapter: JsonAdapter<CommentableDTO> =
      moshi.adapter(CommentableDTO::class.java, emptySet(), "commentable")

  private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java), emptySet(),
      "mentions")

  private val typeAdapter: JsonAdapter<CommentWithoutRepliesDTO.Type> =
      moshi.adapter(CommentWithoutRepliesDTO.Type::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<CommentWithoutRepliesDTO>? = null

  /**
   * The capacity 46 is exactly the length of the result: GeneratedJsonAdapter( is 21 characters,
   * the class name 24, and the closing parenthesis 1.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CommentWithoutRepliesDTO").append(')') }

  /**
   * Collects values into local nullable variables, skips keys not listed in options, and checks
   * required properties and builds the instance only after endObject. A key given twice keeps its
   * last value, because each branch just reassigns its variable.
   */
  public override fun fromJson(reader: JsonReader): CommentWithoutRepliesDTO {
      // These zeros only hold the slots; if the key is missing, its mask bit stays set and the
      // constructor's own default replaces whatever is passed here.
      var likesCount: Int? = 0
      var repliesCount: Int? = 0
      var totalRepliesCount: Int? = 0
      reader.beginObject()
      var root: Boolean? = null
      // Each cleared bit marks a defaulted property that was present in the JSON
      var mask = -1
      var id: Long? = null
      var body: String? = null
      var clickAction: ClickActionDTO? = null
      var createdAt: String? = null
      var cursor: String? = null
      var editedAt: String? = null
      var href: URI? = null
      var label: CommentLabelDTO? = null
      var likerIds: List<Int>? = null
      var status: CommentWithoutRepliesDTO.Status? = null
      var parentId: Int? = null
      var user: UserDTO? = null
      var attachments: List<CommentAttachmentDTO>? = null
      var commentable: CommentableDTO? = null
      var mentions: List<MentionDTO>? = null
      var type: CommentWithoutRepliesDTO.Type? = null
      while (reader.hasNext()) {
        when (reader.selectName(this.options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            body = this.nullableStringAdapter.fromJson(reader)
          }
          1 -> {
            clickAction = this.nullableClickActionDTOAdapter.fromJson(reader)
          }
          2 -> {
            // A non-null property that arrives as explicit JSON null fails immediately here,
            // naming both the Kotlin property and the JSON key; a key that is absent altogether is
            // caught later by missingProperty instead.
            createdAt = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                "created_at", reader)
          }
          3 -> {
            cursor = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor", "cursor",
                reader)
          }
          4 -> {
            editedAt = this.nullableStringAdapter.fromJson(reader)
          }
          5 -> {
            href = this.uRIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
          }
          6 -> {
            id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
          }
          7 -> {
            label = this.nullableCommentLabelDTOAdapter.fromJson(reader)
          }
          8 -> {
            likerIds = this.listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likerIds",
                "liker_ids", reader)
          }
          9 -> {
            likesCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likesCount",
                "likes_count", reader)
            // Clears bit 9, the constructor position of likesCount, to record that the key was
            // present; 1024 and 4096 below do the same for positions 10 and 12.
            mask = mask and 512.inv()
          }
          10 -> {
            repliesCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repliesCount",
                "replies_count", reader)
            mask = mask and 1024.inv()
          }
          11 -> {
            status = this.nullableStatusAdapter.fromJson(reader)
          }
          12 -> {
            totalRepliesCount = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRepliesCount",
                "total_replies_count", reader)
            mask = mask and 4096.inv()
          }
          13 -> {
            parentId = this.nullableIntAdapter.fromJson(reader)
          }
          14 -> {
            root = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("root", "root",
                reader)
          }
          15 -> {
            user = this.userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
                reader)
          }
          16 -> {
            attachments = this.listOfCommentAttachmentDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments",
                "attachments", reader)
          }
          17 -> {
            commentable = this.commentableDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentable",
                "commentable", reader)
          }
          18 -> {
            mentions = this.listOfMentionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mentions",
                "mentions", reader)
          }
          19 -> {
            type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          }
        }
      }
      reader.endObject()
      // -5633 is -1 with bits 512, 1024 and 4096 cleared (-1 - 5632), meaning all three counts
      // were present and no default is needed. If only replies_count was missing, mask is -1 &
      // ~512 & ~4096 = -4609, which takes the reflective branch.
      if (mask == -5633) {
        return CommentWithoutRepliesDTO(body, clickAction,
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            cursor ?: throw Util.missingProperty("cursor", "cursor", reader),
            editedAt,
            href ?: throw Util.missingProperty("href", "href", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            label,
            likerIds ?: throw Util.missingProperty("likerIds", "liker_ids", reader),
            likesCount as Int, repliesCount as Int, status, totalRepliesCount as Int, parentId,
            root ?: throw Util.missingProperty("root", "root", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
            commentable ?: throw Util.missingProperty("commentable", "commentable", reader),
            mentions ?: throw Util.missingProperty("mentions", "mentions", reader),
            type ?: throw Util.missingProperty("type", "type", reader))
      } else {
        // The parameter types must match the synthetic constructor Kotlin generates for default
        // arguments: the twenty properties with primitives for long, int and boolean, boxed
        // Integer for the nullable parent_id and java.util.List for the lists, then an int bitmask
        // and the marker type. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val constructor: Constructor<CommentWithoutRepliesDTO> = this.constructorRef
            ?: CommentWithoutRepliesDTO::class.java.getDeclaredConstructor(String::class.java, ClickActionDTO::class.java,
              String::class.java, String::class.java, String::class.java, URI::class.java,
              java.lang.Long.TYPE, CommentLabelDTO::class.java, MutableList::class.java,
              java.lang.Integer.TYPE, java.lang.Integer.TYPE,
              CommentWithoutRepliesDTO.Status::class.java, java.lang.Integer.TYPE,
              Int::class.javaObjectType, java.lang.Boolean.TYPE, UserDTO::class.java, MutableList::class.java,
              CommentableDTO::class.java, MutableList::class.java,
              CommentWithoutRepliesDTO.Type::class.java, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
        // Required properties are checked in constructor order, so when several are missing only
        // the first one in this chain is reported.
        if (createdAt == null) {
          throw Util.missingProperty("createdAt", "created_at", reader)
        } else if (cursor == null) {
          throw Util.missingProperty("cursor", "cursor", reader)
        } else if (href == null) {
          throw Util.missingProperty("href", "href", reader)
        } else if (id == null) {
          throw Util.missingProperty("id", "id", reader)
        } else if (likerIds == null) {
          throw Util.missingProperty("likerIds", "liker_ids", reader)
        } else if (root == null) {
          throw Util.missingProperty("root", "root", reader)
        } else if (user == null) {
          throw Util.missingProperty("user", "user", reader)
        } else if (attachments == null) {
          throw Util.missingProperty("attachments", "attachments", reader)
        } else if (commentable == null) {
          throw Util.missingProperty("commentable", "commentable", reader)
        } else if (mentions == null) {
          throw Util.missingProperty("mentions", "mentions", reader)
        } else if (type == null) {
          throw Util.missingProperty("type", "type", reader)
        } else {
          // mask tells the constructor which count parameters to replace with their defaults, each
          // still-set bit meaning that key was absent; the trailing null fills the marker
          // parameter.
          return constructor.newInstance(body, clickAction, createdAt, cursor, editedAt, href, id, label, likerIds,
              likesCount, repliesCount, status, totalRepliesCount, parentId, root, user,
              attachments, commentable, mentions, type, mask, null)
        }
      }
    }

  /**
   * Writes every property, nullable ones included, using the same adapters and key names as
   * fromJson. Output read back by fromJson therefore takes the primary-constructor path, since all
   * three counts are present.
   */
  public override fun toJson(writer: JsonWriter, value_: CommentWithoutRepliesDTO?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
        writer.beginObject()
        writer.name("body")
        // Null values are handed to the writer as null; whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.body)
        writer.name("click_action")
        this.nullableClickActionDTOAdapter.toJson(writer, value_.clickAction)
        writer.name("created_at")
        this.stringAdapter.toJson(writer, value_.createdAt)
        writer.name("cursor")
        this.stringAdapter.toJson(writer, value_.cursor)
        writer.name("edited_at")
        this.nullableStringAdapter.toJson(writer, value_.editedAt)
        writer.name("href")
        this.uRIAdapter.toJson(writer, value_.href)
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("label")
        this.nullableCommentLabelDTOAdapter.toJson(writer, value_.label)
        writer.name("liker_ids")
        this.listOfIntAdapter.toJson(writer, value_.likerIds)
        writer.name("likes_count")
        this.intAdapter.toJson(writer, value_.likesCount)
        writer.name("replies_count")
        this.intAdapter.toJson(writer, value_.repliesCount)
        writer.name("status")
        this.nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("total_replies_count")
        this.intAdapter.toJson(writer, value_.totalRepliesCount)
        writer.name("parent_id")
        this.nullableIntAdapter.toJson(writer, value_.parentId)
        writer.name("root")
        this.booleanAdapter.toJson(writer, value_.root)
        writer.name("user")
        this.userDTOAdapter.toJson(writer, value_.user)
        writer.name("attachments")
        this.listOfCommentAttachmentDTOAdapter.toJson(writer, value_.attachments)
        writer.name("commentable")
        this.commentableDTOAdapter.toJson(writer, value_.commentable)
        writer.name("mentions")
        this.listOfMentionDTOAdapter.toJson(writer, value_.mentions)
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.endObject()
      }
    }
}
