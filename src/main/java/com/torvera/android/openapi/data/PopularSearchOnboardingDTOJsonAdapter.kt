/*
 * Converts PopularSearchOnboardingDTO to and from a JSON object, handing each field to a Moshi
 * adapter for its type. fromJson collects fields into nullable locals in whatever order they
 * appear and skips unknown names. It records in a bit mask whether rank_status was seen. After the
 * object closes, it calls the primary constructor when rank_status was present; otherwise it calls
 * a reflectively found defaults constructor that fills in false. On both paths, any other missing
 * field throws.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PopularSearchOnboardingDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PopularSearchOnboardingDTO>() {

    /**
     * The position of each name fixes the branch number selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "subtitle", "call_to_action",
        "rank_status", "recipes_preview")

    private val typeAdapter: JsonAdapter<PopularSearchOnboardingDTO.Type> =
        moshi.adapter(PopularSearchOnboardingDTO.Type::class.java, emptySet(), "type")

    /**
     * One String adapter serves title, subtitle and call_to_action.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "rankStatus")

    private val listOfRecipePreviewDTOAdapter: JsonAdapter<List<RecipePreviewDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecipePreviewDTO::class.java),
            emptySet(), "recipesPreview")

    /**
     * Holds the reflective constructor after its first lookup so later fromJson calls skip
     * getDeclaredConstructor; Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PopularSearchOnboardingDTO>? = null

    override fun fromJson(reader: JsonReader): PopularSearchOnboardingDTO {
        var type: PopularSearchOnboardingDTO.Type? = null
        var title: String? = null
        var subtitle: String? = null
        var callToAction: String? = null
        // Starts at false like the data class default, but on the reflective path the constructor
        // applies its own default because the mask marks this parameter as unset.
        var rankStatus: Boolean = false
        var recipesPreview: List<RecipePreviewDTO>? = null
        // Each bit stands for a constructor parameter, and -1 starts with every bit set, meaning
        // "not supplied"; only bit 4 (0x10, the fifth parameter, rankStatus) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> subtitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subtitle", "subtitle", reader)
                3 -> callToAction = stringAdapter.fromJson(reader) ?: throw unexpectedNull("callToAction", "call_to_action", reader)
                4 -> {
                    rankStatus = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("rankStatus", "rank_status", reader)
                    // Clearing bit 4 turns -1 into 0xffffffef, the exact value compared after the
                    // loop.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> recipesPreview = listOfRecipePreviewDTOAdapter.fromJson(reader) ?: throw unexpectedNull("recipesPreview", "recipes_preview", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with type, title, subtitle, call_to_action and recipes_preview but no
        // rank_status leaves mask0 at -1, so the else branch runs and rankStatus comes out false.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PopularSearchOnboardingDTO(
                type = type ?: throw missingProperty("type", "type", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                callToAction = callToAction ?: throw missingProperty("callToAction", "call_to_action",
                        reader),
                rankStatus = rankStatus,
                recipesPreview = recipesPreview ?: throw missingProperty("recipesPreview",
                        "recipes_preview", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor. Pass the default values as well.
            val constructorRef = this.constructorRef ?:
                    PopularSearchOnboardingDTO::class.java.getDeclaredConstructor(PopularSearchOnboardingDTO.Type::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which defaults to apply, and the trailing null fills
            // the DefaultConstructorMarker slot; a missing required field throws while the
            // arguments are built, before the constructor runs.
            return constructorRef.newInstance(
                type ?: throw missingProperty("type", "type", reader),
                title ?: throw missingProperty("title", "title", reader),
                subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
                callToAction ?: throw missingProperty("callToAction", "call_to_action", reader),
                rankStatus,
                recipesPreview ?: throw missingProperty("recipesPreview", "recipes_preview", reader),
                mask0,
            null
            )
        }
    }

    /**
     * Writes every key in declaration order regardless of the order in which they were read.
     */
    override fun toJson(writer: JsonWriter, value_: PopularSearchOnboardingDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("call_to_action")
        stringAdapter.toJson(writer, value_.callToAction)
        writer.name("rank_status")
        // rank_status is written even when false, so the output always has six keys.
        booleanAdapter.toJson(writer, value_.rankStatus)
        writer.name("recipes_preview")
        listOfRecipePreviewDTOAdapter.toJson(writer, value_.recipesPreview)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PopularSearchOnboardingDTO").append(')')
    }
}
