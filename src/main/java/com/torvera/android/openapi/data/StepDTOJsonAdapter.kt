/*
 * Converts StepDTO to and from Moshi JSON objects. The constructor fetches one delegate adapter
 * per field type from the given Moshi. fromJson matches each key against options by index, decodes
 * its value with the matching delegate, and builds the StepDTO only after endObject, once it knows
 * which required keys never appeared. toJson writes the same five keys in a fixed order, whatever
 * order they were read in.
 */
package com.torvera.android.openapi.data

import com.torvera.android.openapi.data.StepDTO.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StepDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StepDTO>() {

    /**
     * The position of each name is the index selectName returns, so the branches in fromJson must
     * keep this order; "recipe_links" at index 3 fills talviLia.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("type", "id", "description", "recipe_links", "attachments")

    private val typeAdapter: JsonAdapter<Type> = moshi.adapter<Type>(Type::class.java,
            emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "description")

    private val listOfRecipeLinkDTOAdapter: JsonAdapter<List<RecipeLinkDTO>> =
            moshi.adapter<List<RecipeLinkDTO>>(Types.newParameterizedType(List::class.java,
            RecipeLinkDTO::class.java), emptySet(), "talviLia")

    private val listOfStepAttachmentDTOAdapter: JsonAdapter<List<StepAttachmentDTO>> =
            moshi.adapter<List<StepAttachmentDTO>>(Types.newParameterizedType(List::class.java,
            StepAttachmentDTO::class.java), emptySet(), "attachments")

    override fun fromJson(reader: JsonReader): StepDTO {
        // Every local starts null, so a null after the loop means the key never appeared; a key
        // that appears twice keeps its last value.
        var type: Type? = null
        var id: Long? = null
        var description: String? = null
        var talviLia: List<RecipeLinkDTO>? = null
        var attachments: List<StepAttachmentDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the options index of the current key, or -1 for any other key. For
            // example, {"id":7,"extra":1} takes branch 1 for id and branch -1 for extra, whose
            // name and value are both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // A required key that is present with a JSON null fails here, and
                    // Util.unexpectedNull names both the Kotlin property and the JSON key; absent
                    // keys are caught only after the loop.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                1 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                // There is no null check because description alone may be null or missing, and
                // both give null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> {
                    talviLia = listOfRecipeLinkDTOAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("talviLia", "recipe_links", reader)
                }
                4 -> {
                    attachments = listOfStepAttachmentDTOAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("attachments", "attachments", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null here were never in the object, so Util.missingProperty
        // reports them, for example "recipe_links" for talviLia.
        return StepDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                description = description,
                talviLia = talviLia ?: throw Util.missingProperty("talviLia",
                    "recipe_links", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments",
                    "attachments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StepDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("description")
        // If the writer's serializeNulls is off, a null description drops this key from the
        // output.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("recipe_links")
        listOfRecipeLinkDTOAdapter.toJson(writer, value_.talviLia)
        writer.name("attachments")
        listOfStepAttachmentDTOAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 7 for "StepDTO" and 1 for ')'.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("StepDTO").append(')')
        }
    }
}
