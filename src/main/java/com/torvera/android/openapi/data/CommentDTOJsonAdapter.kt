/*
 * Converts comment JSON objects to CommentDTO and back with Moshi. Construction fetches one
 * delegate adapter per property type from the Moshi instance. fromJson matches each key by its
 * position in options, hands the value to the matching delegate, and records in a bit mask which
 * of the three count fields with Kotlin defaults were present. After the object ends, it checks
 * the required fields and then calls the constructor directly when all counts were seen, or
 * otherwise a reflected default-arguments constructor that is cached across calls. toJson writes
 * every property under its JSON key in one fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

class CommentDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommentDTO>() {
    /**
     * The index in this list is what selectName returns, so the order must stay in step with the
     * branch numbers in fromJson; adding or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "body",
        "click_action",
        "created_at",
        "cursor",
        "edited_at",
        "href",
        "id",
        "label",
        "liker_ids",
        "likes_count",
        "replies_count",
        "status",
        "total_replies_count",
        "parent_id",
        "root",
        "user",
        "attachments",
        "commentable",
        "mentions",
        "type",
        "replies",
    )

    /**
     * Each delegate is fetched once per adapter instance, and the last argument only names the
     * property in Moshi's error if no adapter for the type exists. Built-in adapters return null
     * for a JSON null, which is why non-null properties add their own null check when reading.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "body")
    private val nullableClickActionDTOAdapter: JsonAdapter<ClickActionDTO?> =
        moshi.adapter(ClickActionDTO::class.java, emptySet(), "clickAction")
    /**
     * Shared by createdAt and cursor; both are required, so a JSON null is rejected at the call
     * site rather than here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")
    private val uRIAdapter: JsonAdapter<URI> =
        moshi.adapter(URI::class.java, emptySet(), "href")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")
    private val nullableCommentLabelDTOAdapter: JsonAdapter<CommentLabelDTO?> =
        moshi.adapter(CommentLabelDTO::class.java, emptySet(), "label")
    /**
     * Type arguments of a parameterized type must be reference types, hence the boxed Integer
     * class.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "likerIds")
    /**
     * Shared by the three count fields and built on the primitive int class, unlike
     * nullableIntAdapter, which needs the boxed class so parentId may be null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "likesCount")
    private val nullableStatusAdapter: JsonAdapter<CommentDTO.Status?> =
        moshi.adapter(CommentDTO.Status::class.java, emptySet(), "status")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "parentId")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "root")
    private val userDTOAdapter: JsonAdapter<UserDTO> =
        moshi.adapter(UserDTO::class.java, emptySet(), "user")
    private val listOfCommentAttachmentDTOAdapter: JsonAdapter<List<CommentAttachmentDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentAttachmentDTO::class.java), emptySet(), "attachments")
    private val commentableDTOAdapter: JsonAdapter<CommentableDTO> =
        moshi.adapter(CommentableDTO::class.java, emptySet(), "commentable")
    private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java), emptySet(), "mentions")
    private val typeAdapter: JsonAdapter<CommentDTO.Type> =
        moshi.adapter(CommentDTO.Type::class.java, emptySet(), "type")
    /**
     * Replies are CommentDTO again, so each nested reply is read and written through an adapter
     * for this same type, to whatever depth the JSON has.
     */
    private val listOfCommentDTOAdapter: JsonAdapter<List<CommentDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentDTO::class.java), emptySet(), "replies")

    /**
     * Holds the reflected default-arguments constructor after its first lookup; volatile makes the
     * stored value visible to other threads, and two first calls at once may both look it up, each
     * getting an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommentDTO>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CommentDTO").append(')')
    }

    /**
     * Keys may come in any order, unknown keys are skipped, and a repeated key keeps its last
     * value. A required key holding JSON null fails at once with unexpectedNull, while a required
     * key that is absent fails only after the whole object is read, with missingProperty. Nullable
     * properties accept either null or absence.
     */
    override fun fromJson(reader: JsonReader): CommentDTO {
        var body: String? = null
        var clickAction: ClickActionDTO? = null
        var createdAt: String? = null
        var cursor: String? = null
        var editedAt: String? = null
        var href: URI? = null
        var id: Long? = null
        var label: CommentLabelDTO? = null
        var likerIds: List<Int>? = null
        // The three counts start at 0 only so the reflective path has an int to pass; while their
        // mask bit stays set, the constructor ignores that 0 and applies the property's own
        // default.
        var likesCount: Int? = 0
        var repliesCount: Int? = 0
        var status: CommentDTO.Status? = null
        var totalRepliesCount: Int? = 0
        var parentId: Int? = null
        var root: Boolean? = null
        var user: UserDTO? = null
        var attachments: List<CommentAttachmentDTO>? = null
        var commentable: CommentableDTO? = null
        var mentions: List<MentionDTO>? = null
        var type: CommentDTO.Type? = null
        var replies: List<CommentDTO>? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(this.options)) {
                0 -> body = this.nullableStringAdapter.fromJson(reader)
                1 -> clickAction = this.nullableClickActionDTOAdapter.fromJson(reader)
                2 -> createdAt = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> cursor = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cursor", "cursor", reader)
                4 -> editedAt = this.nullableStringAdapter.fromJson(reader)
                5 -> href = this.uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("href", "href", reader)
                6 -> id = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                7 -> label = this.nullableCommentLabelDTOAdapter.fromJson(reader)
                8 -> likerIds = this.listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likerIds", "liker_ids", reader)
                9 -> {
                    likesCount = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likesCount", "likes_count", reader)
                    // Bit 9 matches the zero-based position of likesCount among the constructor
                    // parameters, likewise bit 10 for repliesCount and bit 12 for
                    // totalRepliesCount; bits for all other positions stay set.
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    repliesCount = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("repliesCount", "replies_count", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> status = this.nullableStatusAdapter.fromJson(reader)
                12 -> {
                    totalRepliesCount = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalRepliesCount", "total_replies_count", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> parentId = this.nullableIntAdapter.fromJson(reader)
                14 -> root = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("root", "root", reader)
                15 -> user = this.userDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                16 -> attachments = this.listOfCommentAttachmentDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                17 -> commentable = this.commentableDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("commentable", "commentable", reader)
                18 -> mentions = this.listOfMentionDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mentions", "mentions", reader)
                19 -> type = this.typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                20 -> replies = this.listOfCommentDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("replies", "replies", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value leaves the reader at the next key, so the loop
                    // continues normally.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFE9FF is -1 with bits 9, 10 and 12 cleared (0x200 + 0x400 + 0x1000 = 0x1600), so
        // this holds only when all three counts appeared. Example: an object lacking
        // total_replies_count leaves 0xFFFFF9FF, fails this test and goes to the reflective
        // branch, where the default fills that count.
        if (mask0 == 0xFFFFE9FF.toInt()) {
            // Checked in declaration order, so when several keys are absent the error names the
            // first one.
            if (createdAt == null) {
                throw Util.missingProperty("createdAt", "created_at", reader)
            }
            if (cursor == null) {
                throw Util.missingProperty("cursor", "cursor", reader)
            }
            if (href == null) {
                throw Util.missingProperty("href", "href", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (likerIds == null) {
                throw Util.missingProperty("likerIds", "liker_ids", reader)
            }
            if (root == null) {
                throw Util.missingProperty("root", "root", reader)
            }
            if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            }
            if (attachments == null) {
                throw Util.missingProperty("attachments", "attachments", reader)
            }
            if (commentable == null) {
                throw Util.missingProperty("commentable", "commentable", reader)
            }
            if (mentions == null) {
                throw Util.missingProperty("mentions", "mentions", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (replies == null) {
                throw Util.missingProperty("replies", "replies", reader)
            }
            // All three counts were read on this path, so the !! cannot meet a null, and the
            // constructor is called directly with no reflection.
            return CommentDTO(
                body = body,
                clickAction = clickAction,
                createdAt = createdAt,
                cursor = cursor,
                editedAt = editedAt,
                href = href,
                id = id,
                label = label,
                likerIds = likerIds,
                likesCount = likesCount!!,
                repliesCount = repliesCount!!,
                status = status,
                totalRepliesCount = totalRepliesCount!!,
                parentId = parentId,
                root = root,
                user = user,
                attachments = attachments,
                commentable = commentable,
                mentions = mentions,
                type = type,
                replies = replies,
            )
        } else {
            // The parameter list has to match CommentDTO's synthetic default-arguments constructor
            // exactly: the declared types in order, with primitive classes for the non-null id,
            // counts and root and the boxed class for nullable parentId, then one int mask and the
            // marker type. Any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentDTO> = this.constructorRef ?: CommentDTO::class.java.getDeclaredConstructor(
                String::class.java,
                ClickActionDTO::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                URI::class.java,
                Long::class.javaPrimitiveType,
                CommentLabelDTO::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                CommentDTO.Status::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                UserDTO::class.java,
                List::class.java,
                CommentableDTO::class.java,
                List::class.java,
                CommentDTO.Type::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // The lookup above runs before these checks, so the constructor is cached even when
            // this object is then rejected for a missing key.
            if (createdAt == null) {
                throw Util.missingProperty("createdAt", "created_at", reader)
            }
            if (cursor == null) {
                throw Util.missingProperty("cursor", "cursor", reader)
            }
            if (href == null) {
                throw Util.missingProperty("href", "href", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (likerIds == null) {
                throw Util.missingProperty("likerIds", "liker_ids", reader)
            }
            if (root == null) {
                throw Util.missingProperty("root", "root", reader)
            }
            if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            }
            if (attachments == null) {
                throw Util.missingProperty("attachments", "attachments", reader)
            }
            if (commentable == null) {
                throw Util.missingProperty("commentable", "commentable", reader)
            }
            if (mentions == null) {
                throw Util.missingProperty("mentions", "mentions", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (replies == null) {
                throw Util.missingProperty("replies", "replies", reader)
            }
            // mask0 tells the constructor which count arguments to replace with defaults, and the
            // trailing null fills the marker parameter; reflection unboxes the boxed values for
            // the primitive parameters.
            return localConstructor.newInstance(
                body,
                clickAction,
                createdAt,
                cursor,
                editedAt,
                href,
                id,
                label,
                likerIds,
                likesCount,
                repliesCount,
                status,
                totalRepliesCount,
                parentId,
                root,
                user,
                attachments,
                commentable,
                mentions,
                type,
                replies,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all 21 keys in a fixed order, however they were read. A null value_ is refused
     * instead of written, so callers needing JSON null must wrap the adapter with nullSafe().
     * Whether keys holding null, such as body, edited_at or label, appear in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CommentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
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
        writer.name("replies")
        this.listOfCommentDTOAdapter.toJson(writer, value_.replies)
        writer.endObject()
    }
}
