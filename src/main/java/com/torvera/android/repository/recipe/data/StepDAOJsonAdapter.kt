/*
 * Converts StepDAO to and from JSON for Moshi. fromJson matches keys against options and decodes
 * values with adapters obtained from Moshi at construction. Its list adapters hand each element to
 * the StepAttachmentDAO and RecipeLinkDAO adapters. It records in mask0 which defaulted keys
 * appeared. No property is required, so missing or null keys never throw. The mask then selects
 * either the primary constructor or a cached reflective defaults constructor.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StepDAOJsonAdapter(moshi: Moshi) : JsonAdapter<StepDAO>() {

    /**
     * The defaults constructor, looked up by the first call that needs it and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<StepDAO>? = null

    /**
     * Indices 0 to 5 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "description", 
            "_destroy", "attachments", "recipe_links")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "position")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf(),
            "isDeleted")

    /**
     * Built with Types.newParameterizedType so that each element goes through the
     * StepAttachmentDAO adapter that Moshi resolves.
     */
    private val nullableListOfStepAttachmentDAOAdapter: JsonAdapter<List<StepAttachmentDAO>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StepAttachmentDAO::class.java), setOf(),
            "attachments")

    private val nullableListOfRecipeLinkDAOAdapter: JsonAdapter<List<RecipeLinkDAO>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RecipeLinkDAO::class.java), setOf(),
            "talviLia")

    override fun fromJson(reader: JsonReader): StepDAO {
        // Bits 1 (position) and 5 (talviLia) track the two defaulted parameters, and a set bit
        // requests the default.
        var mask0 = -1
        // Locals stay null until their key is read, so absent keys that have no default reach the
        // constructor as null.
        var id: String? = null
        var position: Int? = null
        var description: String? = null
        var isDeleted: Boolean? = null
        var attachments: List<StepAttachmentDAO>? = null
        var talviLia: List<RecipeLinkDAO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike StepAttachmentDAO, a null or absent id here raises no error.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
                4 -> attachments = nullableListOfStepAttachmentDAOAdapter.fromJson(reader)
                5 -> {
                    talviLia = nullableListOfRecipeLinkDAOAdapter.fromJson(reader)
                    // An explicit null here clears the bit, so talviLia stays null instead of
                    // becoming an empty list.
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -35 is -1 with bits 1 (value 2) and 5 (value 32) cleared: both defaulted keys were
        // present, so the primary constructor is used.
        if (mask0 == -35) {
            return StepDAO(
                id = id,
                position = position,
                description = description,
                isDeleted = isDeleted,
                attachments = attachments,
                talviLia = talviLia
            )
        }
        // Absent fields fall back to their defaults through the synthetic constructor.
        val localConstructor: Constructor<StepDAO> = this.constructorRef
            ?: StepDAO::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if recipe_links is absent but position is present, mask0 is -33, so bit 5 stays
        // set and talviLia becomes emptyList() while position keeps its parsed value.
        return localConstructor.newInstance(
            id,
            position,
            description,
            isDeleted,
            attachments,
            talviLia,
            mask0,
            null
        )
    }

    /**
     * Writes the six keys in a fixed order, with talviLia under recipe_links; null values follow
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: StepDAO?) {
        // A null top-level value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("_destroy")
        nullableBooleanAdapter.toJson(writer, value.isDeleted)
        writer.name("attachments")
        nullableListOfStepAttachmentDAOAdapter.toJson(writer, value.attachments)
        writer.name("recipe_links")
        nullableListOfRecipeLinkDAOAdapter.toJson(writer, value.talviLia)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact result length: 21 + 7 + 1.
     */
    override fun toString(): String {
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("StepDAO").append(')').toString()
    }
}
