/*
 * Converts InboxItemCommentDTO objects to and from JSON with Moshi, mapping snake_case keys such
 * as created_at and liker_ids onto the class's properties. The constructor asks the supplied Moshi
 * for one delegate adapter per property type, and fromJson and toJson hand each field's value to
 * the matching delegate. Reading collects fields into locals while a bit mask records which of
 * likes_count, replies_count and total_replies_count were seen. It then builds the object either
 * through the ordinary constructor or through Kotlin's synthetic defaults constructor, which is
 * found by reflection and cached in a volatile field. Writing emits all 21 fields under their JSON
 * keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.torvera.android.openapi.data.InboxItemCommentDTO.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.net.URI
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Uses the Moshi instance only to look up delegates while constructing and does not keep it. Apart
 * from the cached constructor it holds no per-call state, so one instance serves repeated reads
 * and writes.
 */
internal class InboxItemCommentDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboxItemCommentDTO>() {
    /**
     * selectName returns the position of a matched key in this list, and the when branches in
     * fromJson are keyed by those positions. Adding, removing or reordering names here means the
     * branches must be renumbered. Keys not in the list yield -1.
     */
    private val options: JsonReader.Options = 
            JsonReader.Options.of("type", 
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
            "replies")
    /**
     * Shared by type, created_at and cursor. A JSON null read through it is turned into an error
     * by fromJson rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, 
            emptySet(), "type")
    /**
     * Shared by body and edited_at, the two string fields where a JSON null is accepted and kept
     * as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class
            .java, 
                    emptySet(), "body")
    private val nullableClickActionDTOAdapter: JsonAdapter<ClickActionDTO?> =
            moshi.adapter(ClickActionDTO::class.java, 
                    emptySet(), "clickAction")
    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(),
            "href")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.java, emptySet(),
            "id")
    private val nullableCommentLabelDTOAdapter: JsonAdapter<CommentLabelDTO?> =
            moshi.adapter(CommentLabelDTO::class.java, 
                    emptySet(), "label")
    /**
     * The element type is given as the boxed Integer because a generic type argument cannot be a
     * primitive. A null list itself is rejected in fromJson.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.javaObjectType), 
                    emptySet(), "likerIds")
    /**
     * Used for all three counters (likes, replies, total replies), which are the only fields with
     * a presence bit in the fromJson mask.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.java, emptySet(),
            "likesCount")
    /**
     * A null or absent status is allowed and stays null.
     */
    private val nullableStatusAdapter: JsonAdapter<Status?> =
            moshi.adapter(InboxItemCommentDTO.Status::class.java,
                    emptySet(), "status")
    /**
     * Looked up with the boxed Integer class rather than primitive int, so parent_id can hold
     * null, unlike the counters read through intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Integer::class.java, emptySet(), "parentId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(kotlin.Boolean::class.java, emptySet(),
            "root")
    /**
     * user and commentable are single nested objects that must be present and non-null.
     */
    private val userDTOAdapter: JsonAdapter<UserDTO> = moshi.adapter(UserDTO::class.java, emptySet(),
            "user")
    private val listOfCommentAttachmentDTOAdapter: JsonAdapter<List<CommentAttachmentDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CommentAttachmentDTO::class.java),
                    emptySet(), "attachments")
    private val commentableDTOAdapter: JsonAdapter<CommentableDTO> =
            moshi.adapter(CommentableDTO::class.java, emptySet(), "commentable")
    private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MentionDTO::class.java),
                    emptySet(), "mentions")
    private val listOfCommentDTOAdapter: JsonAdapter<List<CommentDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CommentDTO::class.java),
                    emptySet(), "replies")

    @Volatile
    private var constructorRef: Constructor<InboxItemCommentDTO>? = null

    /**
     * The capacity 41 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 19
     * for "InboxItemCommentDTO" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("InboxItemCommentDTO").append(')') }

    override fun fromJson(reader: JsonReader): InboxItemCommentDTO {
        // The counters start at 0 rather than null because the reflective constructor takes
        // primitive ints, and unboxing a null would fail. While a counter's mask bit stays set,
        // the constructor uses the parameter's default instead of this 0.
        var likesCount: Int? = 0
        var repliesCount: Int? = 0
        var totalRepliesCount: Int? = 0
        // Null here means not seen yet. After the loop, null in a required field means its key was
        // missing. Null in a nullable field is passed on unchanged, whether the key was absent or
        // held JSON null.
        var type: String? = null
        var body: String? = null
        var clickAction: ClickActionDTO? = null
        var createdAt: String? = null
        var cursor: String? = null
        var editedAt: String? = null
        var href: URI? = null
        var id: Long? = null
        var label: CommentLabelDTO? = null
        var likerIds: List<Int>? = null
        var status: Status? = null
        var parentId: Int? = null
        var root: Boolean? = null
        var user: UserDTO? = null
        var attachments: List<CommentAttachmentDTO>? = null
        var commentable: CommentableDTO? = null
        var mentions: List<MentionDTO>? = null
        var replies: List<CommentDTO>? = null
        // Each set bit asks the synthetic constructor to use the default for the parameter at that
        // position, with bit n matching parameter n counted from zero. Reading a counter clears
        // its bit, so bits 10, 11 and 13 track likes_count, replies_count and total_replies_count.
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        // Keys may arrive in any order. If a key appears twice, the later value overwrites the
        // earlier one, and for a counter the already cleared bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                 -1 -> {
                     // Unknown name, skip it.
                      reader.skipName()
                      // skipName drops the unknown key and skipValue consumes its whole value,
                      // including nested objects or arrays, so the reader stays aligned on the
                      // next name.
                      reader.skipValue()
                 }
                 0 -> {
                     // A JSON null here throws at once through unexpectedNull, which names both
                     // the Kotlin property and the JSON key. A key that never appears is only
                     // caught after the loop, by missingProperty.
                     type = stringAdapter.fromJson(reader) ?:
                             throw unexpectedNull("type", "type", reader)
                 }
                 1 -> {
                     // There is no null check, so an explicit null and an absent key both leave
                     // body as null.
                     body = nullableStringAdapter.fromJson(reader)
                 }
                 2 -> {
                     clickAction = nullableClickActionDTOAdapter.fromJson(reader)
                 }
                 3 -> {
                     createdAt = stringAdapter.fromJson(reader) ?:
                             throw unexpectedNull("createdAt", "created_at", reader)
                 }
                 4 -> {
                     cursor = stringAdapter.fromJson(reader) ?:
                             throw unexpectedNull("cursor", "cursor", reader)
                 }
                 5 -> {
                     editedAt = nullableStringAdapter.fromJson(reader)
                 }
                 6 -> {
                     // The delegate turns the JSON value into a URI. A null result is rejected
                     // like the other required fields.
                     href = uRIAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("href", "href", reader)
                 }
                 7 -> {
                     // The reflective signature declares a primitive long for id, so a null must
                     // be stopped here.
                     id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                             reader)
                 }
                 8 -> {
                     label = nullableCommentLabelDTOAdapter.fromJson(reader)
                 }
                 9 -> {
                     likerIds = listOfIntAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("likerIds", "liker_ids", reader)
                 }
                 10 -> {
                     likesCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("likesCount",
                             "likes_count",
                             reader)
                     // Clearing bit 10 (0x400) marks likes_count as supplied, so the constructor
                     // keeps the read value. For example, 0xFFFFFFFF becomes 0xFFFFFBFF.
                     mask = mask and 0xFFFFFBFF.toInt()
                 }
                 11 -> {
                     repliesCount = intAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("repliesCount", "replies_count",
                             reader)
                     // Clears bit 11 (0x800) for replies_count.
                     mask = mask and 0xFFFFF7FF.toInt()
                 }
                 12 -> {
                     status = nullableStatusAdapter.fromJson(reader)
                 }
                 13 -> {
                     totalRepliesCount = intAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("totalRepliesCount", "total_replies_count",
                             reader)
                     // Clears bit 13 (0x2000) for total_replies_count. Bit 12, at status's
                     // position, is never touched.
                     mask = mask and 0xFFFFDFFF.toInt()
                 }
                 14 -> {
                     parentId = nullableIntAdapter.fromJson(reader)
                 }
                 15 -> {
                     // root maps to a primitive boolean parameter in the reflective signature, so
                     // a null must be stopped here.
                     root = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("root", "root",
                             reader)
                 }
                 16 -> {
                     user = userDTOAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user",
                             reader)
                 }
                 17 -> {
                     // Nested lists and objects are decoded recursively by their delegates. An
                     // empty array is accepted and gives an empty list; only null is refused.
                     attachments = listOfCommentAttachmentDTOAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("attachments", "attachments", reader)
                 }
                 18 -> {
                     commentable = commentableDTOAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("commentable", "commentable", reader)
                 }
                 19 -> {
                     mentions = listOfMentionDTOAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("mentions", "mentions", reader)
                 }
                 20 -> {
                     replies = listOfCommentDTOAdapter.fromJson(reader) ?: throw 
                             unexpectedNull("replies", "replies", reader)
                 }
            }
        }
        // hasNext has returned false, so every name has been consumed and endObject only has to
        // match the closing brace.
        reader.endObject()
        // The mask equals 0xFFFFD3FF only when bits 10, 11 and 13 are all cleared, that is, when
        // all three counters were read. For example, with total_replies_count absent the mask is
        // 0xFFFFF3FF and the reflective branch runs. In the direct branch the !! on the counters
        // cannot fail, because each bit is cleared only after a non-null read.
        if (mask == 0xFFFFD3FF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return InboxItemCommentDTO(
                type = type ?: throw missingProperty("type", "type", reader), 
                body = body, 
                clickAction = clickAction, 
                createdAt = createdAt ?: throw missingProperty("createdAt", "created_at", reader), 
                cursor = cursor ?: throw missingProperty("cursor", "cursor", reader), editedAt =
                        editedAt, 
                href = href ?: throw missingProperty("href", "href", reader), 
                id = id ?: throw missingProperty("id", "id", reader), label = label, likerIds =
                        likerIds ?:
                    throw missingProperty("likerIds", "liker_ids", reader), 
                likesCount = likesCount!!, 
                repliesCount = repliesCount!!,
                status = status, 
                totalRepliesCount = totalRepliesCount!!,
                parentId = parentId, 
                root = root ?: throw missingProperty("root", "root", reader),
                user = user ?: throw missingProperty("user", "user", reader), 
                attachments = attachments ?: throw missingProperty("attachments", "attachments",
                        reader),
                commentable = commentable ?: throw missingProperty("commentable", "commentable",
                        reader),
                mentions = mentions ?: throw missingProperty("mentions", "mentions", reader),
                replies = replies ?: throw missingProperty("replies", "replies", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (or cache it for future
            // uses).
             @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef ?:
                    InboxItemCommentDTO::class.java.getDeclaredConstructor( 
                            String::class.java,
                            String::class.java,
                            ClickActionDTO::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            URI::class.java,
                            java.lang.Long.TYPE,
                            CommentLabelDTO::class.java,
                            List::class.java,
                            Integer.TYPE,
                            Integer.TYPE,
                            InboxItemCommentDTO.Status::class.java,
                            Integer.TYPE,
                            Integer::class.javaObjectType,
                            java.lang.Boolean.TYPE,
                            UserDTO::class.java,
                            List::class.java,
                            CommentableDTO::class.java,
                            List::class.java,
                            List::class.java,
                            Integer.TYPE,
                            DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments follow the declared parameter order: the 21 fields, then the mask in
            // the extra int slot, then null for the DefaultConstructorMarker slot. Required fields
            // still throw missingProperty when absent. Any exception thrown by the constructor
            // itself arrives wrapped in an InvocationTargetException by reflection.
            return localConstructorRef.newInstance(
                    type ?: throw missingProperty("type", "type", reader),
                    body,
                    clickAction,
                    createdAt ?: throw missingProperty("createdAt", "created_at", reader),
                    cursor ?: throw missingProperty("cursor", "cursor", reader),
                    editedAt,
                    href ?: throw missingProperty("href", "href", reader),
                    id ?: throw missingProperty("id", "id", reader),
                    label,
                    likerIds ?: throw missingProperty("likerIds", "liker_ids", reader),
                    likesCount,
                    repliesCount,
                    status,
                    totalRepliesCount,
                    parentId,
                    root ?: throw missingProperty("root", "root", reader),
                    user ?: throw missingProperty("user", "user", reader),
                    attachments ?: throw missingProperty("attachments", "attachments", reader),
                    commentable ?: throw missingProperty("commentable", "commentable", reader),
                    mentions ?: throw missingProperty("mentions", "mentions", reader),
                    replies ?: throw missingProperty("replies", "replies", reader),
                    mask,
                    null // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null value throws before anything is written, so the writer is left unchanged by this
     * call.
     */
    override fun toJson(writer: JsonWriter, value_: InboxItemCommentDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                            "values.")
        }
        // Fields are written in the same order as the options list, and every key is named,
        // required or not. For a null nullable field, whether the pair appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("click_action")
        nullableClickActionDTOAdapter.toJson(writer, value_.clickAction)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("cursor")
        stringAdapter.toJson(writer, value_.cursor)
        writer.name("edited_at")
        nullableStringAdapter.toJson(writer, value_.editedAt)
        writer.name("href")
        uRIAdapter.toJson(writer, value_.href)
        writer.name("id")
        // id is written as a JSON number taken from the Long.
        longAdapter.toJson(writer, value_.id)
        writer.name("label")
        nullableCommentLabelDTOAdapter.toJson(writer, value_.label)
        writer.name("liker_ids")
        // An empty list is written as an empty array.
        listOfIntAdapter.toJson(writer, value_.likerIds)
        writer.name("likes_count")
        intAdapter.toJson(writer, value_.likesCount)
        writer.name("replies_count")
        intAdapter.toJson(writer, value_.repliesCount)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("total_replies_count")
        intAdapter.toJson(writer, value_.totalRepliesCount)
        writer.name("parent_id")
        nullableIntAdapter.toJson(writer, value_.parentId)
        writer.name("root")
        booleanAdapter.toJson(writer, value_.root)
        writer.name("user")
        userDTOAdapter.toJson(writer, value_.user)
        writer.name("attachments")
        listOfCommentAttachmentDTOAdapter.toJson(writer, value_.attachments)
        writer.name("commentable")
        commentableDTOAdapter.toJson(writer, value_.commentable)
        writer.name("mentions")
        listOfMentionDTOAdapter.toJson(writer, value_.mentions)
        writer.name("replies")
        listOfCommentDTOAdapter.toJson(writer, value_.replies)
        // Closes the object opened above. Each field's delegate must leave the writer back at the
        // object level for this to succeed.
        writer.endObject()
    }
}
