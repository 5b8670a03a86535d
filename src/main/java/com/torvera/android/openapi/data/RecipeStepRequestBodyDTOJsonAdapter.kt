/*
 * Reads and writes RecipeStepRequestBodyDTO as a JSON object, handing scalars to Moshi's built-in
 * adapters and the two lists to list adapters whose element adapters come from the same Moshi
 * instance. No property has a default, so fromJson needs no bit mask or reflection. It collects
 * the values and then calls the constructor, throwing when position, recipe_links, attachments or
 * _destroy is absent or null; id and description may be missing. toJson names the six keys in
 * declaration order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeStepRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeStepRequestBodyDTO>() {
    /**
     * Index order must stay aligned with the when branches in fromJson: 0 for id through 5 for
     * _destroy.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "description", "position", "recipe_links", "attachments", "_destroy")


    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")


    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")


    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "position")


    /**
     * Types.newParameterizedType builds List<RecipeLinkRequestBodyDTO> so that Moshi can pick an
     * adapter for the element type, which a plain Class object cannot carry because of erasure.
     */
    private val listOfRecipeLinkRequestBodyDTOAdapter: JsonAdapter<List<RecipeLinkRequestBodyDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, RecipeLinkRequestBodyDTO::class.java
            ), emptySet(), "talviLia"
        )


    private val listOfRecipeStepAttachmentRequestBodyDTOAdapter: JsonAdapter<List<RecipeStepAttachmentRequestBodyDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, RecipeStepAttachmentRequestBodyDTO::class.java
            ), emptySet(), "attachments"
        )


    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "destroy")


    override fun fromJson(reader: JsonReader): RecipeStepRequestBodyDTO {
        // Every local starts as null; for the required properties, a null after the loop means the
        // key never appeared.
        var id: Long? = null
        var description: String? = null
        var position: Int? = null
        var talviLia: List<RecipeLinkRequestBodyDTO>? = null
        var attachments: List<RecipeStepAttachmentRequestBodyDTO>? = null
        var destroy: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                }

                // id and description accept an explicit JSON null, and if the key is absent they
                // also reach the constructor as null, so the two cases cannot be told apart
                // afterwards.
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position", "position", reader
                    )
                }

                3 -> {
                    // An empty array is accepted and yields an empty list; only a JSON null or a
                    // missing key is rejected.
                    talviLia = listOfRecipeLinkRequestBodyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "talviLia", "recipe_links", reader
                    )
                }

                4 -> {
                    attachments = listOfRecipeStepAttachmentRequestBodyDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attachments", "attachments", reader
                    )
                }

                5 -> {
                    destroy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "destroy", "_destroy", reader
                    )
                }

                -1 -> {
                    // Unknown keys are skipped with their whole value, so nested objects or arrays
                    // under them are consumed too.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in parameter order, so when several keys are missing the error
        // names position first.
        return RecipeStepRequestBodyDTO(
            id = id,
            description = description,
            position = position ?: throw Util.missingProperty("position", "position", reader),
            talviLia = talviLia ?: throw Util.missingProperty("talviLia", "recipe_links", reader),
            attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
            destroy = destroy ?: throw Util.missingProperty("destroy", "_destroy", reader),
        )
    }


    override fun toJson(writer: JsonWriter, value_: RecipeStepRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("recipe_links")
        // Each list element is written by its element adapter, so attachments come out in the same
        // shape the attachment adapter reads.
        listOfRecipeLinkRequestBodyDTOAdapter.toJson(writer, value_.talviLia)
        writer.name("attachments")
        listOfRecipeStepAttachmentRequestBodyDTOAdapter.toJson(writer, value_.attachments)
        writer.name("_destroy")
        booleanAdapter.toJson(writer, value_.destroy)
        writer.endObject()
    }


    /**
     * 46 is the exact length of the result: 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecipeStepRequestBodyDTO").append(')')
    }
}
