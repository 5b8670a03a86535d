/*
 * Converts between UserLorvibexCommentDTO and a JSON object by handing each of its twenty
 * properties to a Moshi adapter that is looked up once, in the constructor. fromJson reads the
 * object's keys, matches each against a fixed name table, and stores the value in a local for its
 * property. It also keeps a bit mask recording which of the three defaulted counts were seen.
 * After the object closes, it checks the required values and builds the DTO: directly when all
 * counts were present, otherwise through a cached reflective defaults constructor. toJson writes
 * the same keys in table order, and that cached constructor is the only state shared between
 * calls.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.net.URI

/**
 * Reads and writes UserLorvibexCommentDTO using snake_case JSON keys. If a required key is
 * missing, or a non-null property gets JSON null, it throws a JsonDataException that names both
 * the Kotlin property and the JSON key.
 */
class UserLorvibexCommentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UserLorvibexCommentDTO>() {
    /**
     * Each key's position here is its branch number in fromJson's when. Inserting or reordering a
     * key without renumbering those branches sends values into the wrong properties. Options
     * pre-encodes the names, so selectName can match a key without building a String for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "body", "click_action", "created_at", "cursor", "edited_at", "href", "id", "label",
        "liker_ids", "likes_count", "replies_count", "status", "total_replies_count", "parent_id",
        "root", "user", "attachments", "commentable", "mentions"
    )

    private val userLorvibexTypeDTOAdapter: JsonAdapter<UserLorvibexTypeDTO> =
        moshi.adapter(UserLorvibexTypeDTO::class.java, emptySet(), "type")

    /**
     * This adapter and stringAdapter come from the same String lookup, so the callers enforce
     * nullability: body and editedAt accept JSON null, while createdAt and cursor throw on it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "body")

    private val nullableClickActionDTOAdapter: JsonAdapter<ClickActionDTO?> =
        moshi.adapter(ClickActionDTO::class.java, emptySet(), "clickAction")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * Moshi has no built-in adapter for java.net.URI, so the Moshi passed in must supply one or
     * this lookup throws during construction.
     */
    private val uriAdapter: JsonAdapter<URI> =
        moshi.adapter(URI::class.java, emptySet(), "href")

    /**
     * Long::class.java is the primitive long class, which matches the primitive long slot used for
     * id in the reflective constructor.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableCommentLabelDTOAdapter: JsonAdapter<CommentLabelDTO?> =
        moshi.adapter(CommentLabelDTO::class.java, emptySet(), "label")

    /**
     * Int::class.javaObjectType makes the element type java.lang.Integer, because a generic List
     * cannot hold primitive ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "likerIds"
    )

    /**
     * Shared by likesCount, repliesCount and totalRepliesCount.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "likesCount")

    private val nullableStatusAdapter: JsonAdapter<UserLorvibexCommentDTO.Status?> =
        moshi.adapter(UserLorvibexCommentDTO.Status::class.java, emptySet(), "status")

    /**
     * The boxed Integer lookup lets parent_id be JSON null. It matches the
     * Int::class.javaObjectType slot in the reflective constructor.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "parentId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "root")

    private val userDTOAdapter: JsonAdapter<UserDTO> =
        moshi.adapter(UserDTO::class.java, emptySet(), "user")

    private val listOfCommentAttachmentDTOAdapter: JsonAdapter<List<CommentAttachmentDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CommentAttachmentDTO::class.java),
            emptySet(), "attachments"
        )

    private val commentableDTOAdapter: JsonAdapter<CommentableDTO> =
        moshi.adapter(CommentableDTO::class.java, emptySet(), "commentable")

    private val listOfMentionDTOAdapter: JsonAdapter<List<MentionDTO>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MentionDTO::class.java),
            emptySet(), "mentions"
        )

    @Volatile private var constructorRef: Constructor<UserLorvibexCommentDTO>? = null

    override fun fromJson(reader: JsonReader): UserLorvibexCommentDTO {
        var type: UserLorvibexTypeDTO? = null
        var body: String? = null
        var clickAction: ClickActionDTO? = null
        var createdAt: String? = null
        var cursor: String? = null
        var editedAt: String? = null
        var href: URI? = null
        var id: Long? = null
        var label: CommentLabelDTO? = null
        var likerIds: List<Int>? = null
        // The counts start at 0 rather than null, so the !! applied to them later cannot throw
        // when their key is absent. In that case the mask decides which value the constructor
        // uses.
        var likesCount: Int? = 0
        var repliesCount: Int? = 0
        var status: UserLorvibexCommentDTO.Status? = null
        var totalRepliesCount: Int? = 0
        var parentId: Int? = null
        var root: Boolean? = null
        var user: UserDTO? = null
        var attachments: List<CommentAttachmentDTO>? = null
        var commentable: CommentableDTO? = null
        var mentions: List<MentionDTO>? = null
        // All 32 bits start set, and bit n stands for constructor parameter n. The reader clears
        // bits 10, 11 and 13 (0x400, 0x800, 0x2000) when likes_count, replies_count and
        // total_replies_count are read. A bit still set asks the defaults constructor for that
        // parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; an unknown
            // key is skipped together with its value, so unlisted fields don't fail the parse. If
            // a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // For a required property, JSON null fails here at once with unexpectedNull. An
                // absent key is caught only after the loop, by missingProperty.
                0 -> { type = userLorvibexTypeDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader) }
                // Nullable properties end up null whether the JSON holds null or omits the key.
                1 -> body = nullableStringAdapter.fromJson(reader)
                2 -> clickAction = nullableClickActionDTOAdapter.fromJson(reader)
                3 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                4 -> cursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor", "cursor", reader)
                5 -> editedAt = nullableStringAdapter.fromJson(reader)
                6 -> href = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
                7 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                8 -> label = nullableCommentLabelDTOAdapter.fromJson(reader)
                9 -> likerIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likerIds", "liker_ids", reader)
                // Clearing bit 10 marks likesCount as supplied. Example: if only likes_count is
                // present, mask goes from -1 to -0x401, leaving bits 11 and 13 set, so replies and
                // total replies take their defaults. A JSON null here still throws rather than
                // defaulting.
                10 -> { likesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likesCount", "likes_count", reader); mask = mask and 0x400.inv() }
                11 -> { repliesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repliesCount", "replies_count", reader); mask = mask and 0x800.inv() }
                12 -> status = nullableStatusAdapter.fromJson(reader)
                13 -> { totalRepliesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalRepliesCount", "total_replies_count", reader); mask = mask and 0x2000.inv() }
                14 -> parentId = nullableIntAdapter.fromJson(reader)
                15 -> root = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("root", "root", reader)
                16 -> user = userDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                17 -> attachments = listOfCommentAttachmentDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                18 -> commentable = commentableDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentable", "commentable", reader)
                19 -> mentions = listOfMentionDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mentions", "mentions", reader)
            }
        }
        reader.endObject()
        // -0x2C01 equals ~0x2C00, which is -1 with bits 10, 11 and 13 cleared. This branch
        // therefore runs only when all three counts were read, and it calls the primary
        // constructor directly without reflection.
        if (mask == -0x2C01) {
            // The checks run in constructor order, so when several keys are missing the error
            // names the first of them.
            type ?: throw Util.missingProperty("type", "type", reader)
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
            cursor ?: throw Util.missingProperty("cursor", "cursor", reader)
            href ?: throw Util.missingProperty("href", "href", reader)
            id ?: throw Util.missingProperty("id", "id", reader)
            likerIds ?: throw Util.missingProperty("likerIds", "liker_ids", reader)
            root ?: throw Util.missingProperty("root", "root", reader)
            user ?: throw Util.missingProperty("user", "user", reader)
            attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
            commentable ?: throw Util.missingProperty("commentable", "commentable", reader)
            mentions ?: throw Util.missingProperty("mentions", "mentions", reader)
            // The !! on the counts cannot fail, because they started at 0 and any JSON null was
            // already rejected.
            return UserLorvibexCommentDTO(type, body, clickAction, createdAt, cursor, editedAt, href, id, label, likerIds, likesCount!!, repliesCount!!, status, totalRepliesCount!!, parentId, root, user, attachments, commentable, mentions)
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                // Looks up the constructor Kotlin emits for default arguments: the 20 property
                // types in order, then an int mask and the DefaultConstructorMarker. Each
                // primitive or boxed class must match its parameter exactly (long for id, Integer
                // for parentId), or the lookup throws NoSuchMethodException.
                ctor = UserLorvibexCommentDTO::class.java.getDeclaredConstructor(
                    UserLorvibexTypeDTO::class.java,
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
                    UserLorvibexCommentDTO.Status::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    UserDTO::class.java,
                    List::class.java,
                    CommentableDTO::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also<Constructor<UserLorvibexCommentDTO>> { constructorRef = it }
            }
            // 22 slots: the 20 properties, then the mask at index 20 and the marker at 21.
            val args = arrayOfNulls<Any>(22)
            args[0] = type ?: throw Util.missingProperty("type", "type", reader)
            args[1] = body
            args[2] = clickAction
            args[3] = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
            args[4] = cursor ?: throw Util.missingProperty("cursor", "cursor", reader)
            args[5] = editedAt
            args[6] = href ?: throw Util.missingProperty("href", "href", reader)
            args[7] = id ?: throw Util.missingProperty("id", "id", reader)
            args[8] = label
            args[9] = likerIds ?: throw Util.missingProperty("likerIds", "liker_ids", reader)
            // The count is boxed into the Object array, and newInstance unboxes it for the
            // primitive int parameter.
            args[10] = likesCount!!
            args[11] = repliesCount!!
            args[12] = status
            args[13] = totalRepliesCount!!
            args[14] = parentId
            args[15] = root ?: throw Util.missingProperty("root", "root", reader)
            args[16] = user ?: throw Util.missingProperty("user", "user", reader)
            args[17] = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
            args[18] = commentable ?: throw Util.missingProperty("commentable", "commentable", reader)
            args[19] = mentions ?: throw Util.missingProperty("mentions", "mentions", reader)
            args[20] = mask
            // The marker argument is always passed as null; the parameter exists only to keep this
            // constructor's signature distinct.
            args[21] = null
            // Any exception thrown inside the constructor reaches the caller wrapped in
            // InvocationTargetException.
            return ctor.newInstance(*args)
        }
    }

    /**
     * Writes every property under its snake_case key, in the same order as options. Whether keys
     * with null values appear depends on the writer's serializeNulls setting. A null DTO is
     * rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UserLorvibexCommentDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type"); userLorvibexTypeDTOAdapter.toJson(writer, value.type)
        writer.name("body"); nullableStringAdapter.toJson(writer, value.body)
        writer.name("click_action"); nullableClickActionDTOAdapter.toJson(writer, value.clickAction)
        writer.name("created_at"); stringAdapter.toJson(writer, value.createdAt)
        writer.name("cursor"); stringAdapter.toJson(writer, value.cursor)
        writer.name("edited_at"); nullableStringAdapter.toJson(writer, value.editedAt)
        writer.name("href"); uriAdapter.toJson(writer, value.href)
        writer.name("id"); longAdapter.toJson(writer, value.id)
        writer.name("label"); nullableCommentLabelDTOAdapter.toJson(writer, value.label)
        writer.name("liker_ids"); listOfIntAdapter.toJson(writer, value.likerIds)
        writer.name("likes_count"); intAdapter.toJson(writer, value.likesCount)
        writer.name("replies_count"); intAdapter.toJson(writer, value.repliesCount)
        writer.name("status"); nullableStatusAdapter.toJson(writer, value.status)
        writer.name("total_replies_count"); intAdapter.toJson(writer, value.totalRepliesCount)
        writer.name("parent_id"); nullableIntAdapter.toJson(writer, value.parentId)
        writer.name("root"); booleanAdapter.toJson(writer, value.root)
        writer.name("user"); userDTOAdapter.toJson(writer, value.user)
        writer.name("attachments"); listOfCommentAttachmentDTOAdapter.toJson(writer, value.attachments)
        writer.name("commentable"); commentableDTOAdapter.toJson(writer, value.commentable)
        writer.name("mentions"); listOfMentionDTOAdapter.toJson(writer, value.mentions)
        writer.endObject()
    }

    /**
     * A capacity of 44 is the exact length of the result: 21 characters of prefix, 22 for the
     * class name, and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("UserLorvibexCommentDTO").append(')')
        }
}
