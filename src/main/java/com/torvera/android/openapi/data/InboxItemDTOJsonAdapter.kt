/*
 * Converts between JSON objects and InboxItemDTO with Moshi, using one property adapter per value
 * type that is fetched from the Moshi instance at construction and shared by all properties of
 * that type. fromJson walks the object's keys once, matches each against options by index and
 * stores the values in locals, then builds the DTO after endObject. toJson writes every property
 * back under its snake_case key in a fixed order. A required property fails on an explicit null
 * while reading and on a missing key after reading. The two remainder counts are the only
 * properties tracked in a bitmask, which decides between the primary constructor and a defaults
 * constructor found by reflection and cached in constructorRef.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InboxItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<InboxItemDTO>() {
    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * in fromJson; for example created_at sits at index 5 and is handled by branch 5. Any name not
     * in the list yields -1.
     */
    private val options = JsonReader.Options.of(
        "type",
        "id",
        "description",
        "action",
        "target_type",
        "created_at",
        "read_at",
        "image",
        "sender_remainder_count",
        "icons_remainder_count",
        "checked_at",
        "target",
        "notification_type",
        "senders",
        "recipe",
        "icons",
        "sender",
        "message"
    )

    private val typeAdapter = moshi.adapter<InboxItemDTO.Type>(
        InboxItemDTO.Type::class.java,
        emptySet(),
        "type"
    )

    /**
     * Serves id, sender_remainder_count and icons_remainder_count alike.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    /**
     * Serves all four optional strings (description, read_at, checked_at and message); a JSON null
     * comes back as null rather than failing.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "description"
    )

    private val actionAdapter = moshi.adapter<InboxItemDTO.Action>(
        InboxItemDTO.Action::class.java,
        emptySet(),
        "action"
    )

    private val targetTypeAdapter = moshi.adapter<InboxItemDTO.TargetType>(
        InboxItemDTO.TargetType::class.java,
        emptySet(),
        "targetType"
    )

    /**
     * Non-null counterpart, used only for created_at.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "createdAt"
    )

    private val nullableImageDTOAdapter = moshi.adapter<ImageDTO?>(
        ImageDTO::class.java,
        emptySet(),
        "image"
    )

    /**
     * target is typed by the InboxItemExtraDTO interface, so the concrete class read here depends
     * on whichever adapter Moshi supplies for that interface.
     */
    private val nullableInboxItemExtraDTOAdapter = moshi.adapter<InboxItemExtraDTO?>(
        InboxItemExtraDTO::class.java,
        emptySet(),
        "target"
    )

    private val chimeNotificationTypeDTOAdapter = moshi.adapter<ChimeNotificationTypeDTO>(
        ChimeNotificationTypeDTO::class.java,
        emptySet(),
        "notificationType"
    )

    private val listOfUserThumbnailDTOAdapter = moshi.adapter<List<UserThumbnailDTO>>(
        Types.newParameterizedType(
            List::class.java,
            UserThumbnailDTO::class.java
        ),
        emptySet(),
        "senders"
    )

    private val nullableRecipeDTOAdapter = moshi.adapter<RecipeDTO?>(
        RecipeDTO::class.java,
        emptySet(),
        "recipe"
    )

    @Volatile
    private var constructorRef: Constructor<InboxItemDTO>? = null

    private val listOfEmojiIconDTOAdapter = moshi.adapter<List<EmojiIconDTO>>(
        Types.newParameterizedType(
            List::class.java,
            EmojiIconDTO::class.java
        ),
        emptySet(),
        "icons"
    )

    private val nullableUserDTOAdapter = moshi.adapter<UserDTO?>(
        UserDTO::class.java,
        emptySet(),
        "sender"
    )

    /**
     * Values land in locals first because the DTO can only be built once every key has been seen,
     * and JSON keys may come in any order; if a key repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): InboxItemDTO {
        var type: InboxItemDTO.Type? = null
        var id: Int? = null
        var description: String? = null
        var action: InboxItemDTO.Action? = null
        var targetType: InboxItemDTO.TargetType? = null
        var createdAt: String? = null
        var readAt: String? = null
        var image: ImageDTO? = null
        // These start at 0 rather than null because they are passed to primitive int parameters
        // through newInstance, where null would fail. When a count is absent, its mask bit stays
        // set, so the constructor ignores this 0 and uses InboxItemDTO's own default.
        var senderRemainderCount: Int? = 0
        var iconsRemainderCount: Int? = 0
        var checkedAt: String? = null
        var target: InboxItemExtraDTO? = null
        var notificationType: ChimeNotificationTypeDTO? = null
        var senders: List<UserThumbnailDTO>? = null
        var recipe: RecipeDTO? = null
        var icons: List<EmojiIconDTO>? = null
        var sender: UserDTO? = null
        var message: String? = null
        // A set bit i in mask0 means constructor parameter i was not read from JSON. Starting at
        // -1 sets every bit, and only bits 8 and 9 (the two counts, the 9th and 10th constructor
        // parameters) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, nested objects
                    // included, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required property fails here at once; a key that
                    // never appears fails later, after endObject, through missingProperty.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }

                1 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                }

                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action", "action", reader
                    )
                }

                4 -> {
                    targetType = targetTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "targetType", "target_type", reader
                    )
                }

                5 -> {
                    createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "created_at", reader
                    )
                }

                6 -> {
                    readAt = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    image = nullableImageDTOAdapter.fromJson(reader)
                }

                8 -> {
                    // Reading a count clears its mask bit even if the same key appears again
                    // later, so the value read last is the one used.
                    senderRemainderCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "senderRemainderCount", "sender_remainder_count",
                            reader
                        )
                    // $mask = $mask and 0xfffffeff
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    iconsRemainderCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "iconsRemainderCount", "icons_remainder_count",
                            reader
                        )
                    // $mask = $mask and 0xfffffdff
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    checkedAt = nullableStringAdapter.fromJson(reader)
                }

                11 -> {
                    target = nullableInboxItemExtraDTOAdapter.fromJson(reader)
                }

                12 -> {
                    notificationType = chimeNotificationTypeDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "notificationType", "notification_type", reader
                        )
                }

                13 -> {
                    senders = listOfUserThumbnailDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "senders", "senders", reader
                        )
                }

                14 -> {
                    recipe = nullableRecipeDTOAdapter.fromJson(reader)
                }

                15 -> {
                    icons = listOfEmojiIconDTOAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("icons", "icons", reader)
                }

                16 -> {
                    sender = nullableUserDTOAdapter.fromJson(reader)
                }

                17 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffcff is -1 with only bits 8 and 9 cleared, which means both counts were present.
        // Example: JSON with sender_remainder_count but no icons_remainder_count leaves mask0 at
        // 0xfffffeff, fails this test and takes the reflective path below.
        if (mask0 == 0xfffffcff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InboxItemDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                description = description,
                action = action ?: throw Util.missingProperty("action", "action", reader),
                targetType = targetType ?: throw Util.missingProperty(
                    "targetType", "target_type",
                    reader
                ),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                readAt = readAt,
                image = image,
                senderRemainderCount = senderRemainderCount!!,
                iconsRemainderCount = iconsRemainderCount!!,
                checkedAt = checkedAt,
                target = target,
                notificationType = notificationType ?: throw Util.missingProperty(
                    "notificationType", "notification_type", reader
                ),
                senders = senders ?: throw Util.missingProperty("senders", "senders", reader),
                recipe = recipe,
                icons = icons ?: throw Util.missingProperty("icons", "icons", reader),
                sender = sender,
                message = message
            )
        }
        // Kotlin's default-argument constructor takes the 18 declared parameters, then an Int mask
        // and a DefaultConstructorMarker. This type list must match InboxItemDTO's primary
        // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
        val constructorRef = this.constructorRef ?: InboxItemDTO::class.java.getDeclaredConstructor(
            InboxItemDTO.Type::class.java, Int::class.javaPrimitiveType,
            String::class.java,
            InboxItemDTO.Action::class.java, InboxItemDTO.TargetType::class.java,
            String::class.java,
            String::class.java, ImageDTO::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java, InboxItemExtraDTO::class.java, ChimeNotificationTypeDTO::class.java,
            List::class.java, RecipeDTO::class.java,
            List::class.java, UserDTO::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }
        // mask0 tells the constructor which parameters to replace with their declared defaults,
        // and the final null fills the marker slot. Required properties are still checked here, so
        // a missing one throws on this path too.
        return constructorRef.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            id ?: throw Util.missingProperty("id", "id", reader),
            description,
            action ?: throw Util.missingProperty("action", "action", reader),
            targetType
                ?: throw Util.missingProperty("targetType", "target_type", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            readAt,
            image,
            senderRemainderCount,
            iconsRemainderCount,
            checkedAt,
            target,
            notificationType
                ?: throw Util.missingProperty("notificationType", "notification_type", reader),
            senders ?: throw Util.missingProperty("senders", "senders", reader),
            recipe,
            icons ?: throw Util.missingProperty("icons", "icons", reader),
            sender,
            message,
            mask0,
            null
        )
    }

    /**
     * Writes all 18 keys in the same order as options. Whether an optional key with a null value
     * appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: InboxItemDTO?) {
        // A null value_ is rejected rather than written as JSON null; callers that need JSON null
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("target_type")
        targetTypeAdapter.toJson(writer, value_.targetType)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("read_at")
        nullableStringAdapter.toJson(writer, value_.readAt)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("sender_remainder_count")
        intAdapter.toJson(writer, value_.senderRemainderCount)
        writer.name("icons_remainder_count")
        intAdapter.toJson(writer, value_.iconsRemainderCount)
        writer.name("checked_at")
        nullableStringAdapter.toJson(writer, value_.checkedAt)
        writer.name("target")
        nullableInboxItemExtraDTOAdapter.toJson(writer, value_.target)
        writer.name("notification_type")
        chimeNotificationTypeDTOAdapter.toJson(
            writer,
            value_.notificationType
        )
        writer.name("senders")
        listOfUserThumbnailDTOAdapter.toJson(writer, value_.senders)
        writer.name("recipe")
        nullableRecipeDTOAdapter.toJson(writer, value_.recipe)
        writer.name("icons")
        listOfEmojiIconDTOAdapter.toJson(writer, value_.icons)
        writer.name("sender")
        nullableUserDTOAdapter.toJson(writer, value_.sender)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * Names the DTO class only, which helps when adapters show up in logs or debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "InboxItemDTO" + ")"
}
