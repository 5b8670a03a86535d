/*
 * Converts author suggestion objects between JSON and AuthorSuggestionDTO using Moshi. The
 * constructor asks the given Moshi for one delegate adapter per field type. fromJson walks the
 * object's keys, matches each one by index against the options table, and keeps each decoded value
 * in a local; it builds the DTO once the object is closed. type, id, href, torvera_id and recipes
 * are required and may not be JSON null, while image, name and published_recipes_count may be
 * absent or null. toJson writes the eight fields in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.net.URI

public class AuthorSuggestionDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthorSuggestionDTO>() {
    /**
     * The position of each key here is the branch number in fromJson, from "type" at 0 to
     * "recipes" at 7. Reordering this list without renumbering the when branches would put values
     * into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "image", "name",
            "href", "torvera_id", "published_recipes_count", "recipes")

    private val typeAdapter: JsonAdapter<AuthorSuggestionDTO.SuggestionType> =
            moshi.adapter(AuthorSuggestionDTO.SuggestionType::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> =
            moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "href")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "torveraId")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null, so
     * published_recipes_count can decode to null, unlike id, which uses the primitive Int adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "publishedRecipesCount")

    private val listOfRecipePreviewDTOAdapter: JsonAdapter<List<RecipePreviewDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RecipePreviewDTO::class.java), emptySet(), "recipes")

    /**
     * The capacity exactly fits the result: "GeneratedJsonAdapter(" is 21 chars, plus 19 for the
     * class name and 1 for ')' makes 41.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AuthorSuggestionDTO").append(')')
    }

    public override fun fromJson(reader: JsonReader): AuthorSuggestionDTO {
        reader.beginObject()
        // Every local starts as null, so after the loop a null means the key never appeared;
        // construction relies on this to detect missing required keys.
        var type: AuthorSuggestionDTO.SuggestionType? = null
        var id: Int? = null
        var image: ImageDTO? = null
        var name: String? = null
        var href: URI? = null
        var torveraId: String? = null
        var publishedRecipesCount: Int? = null
        var recipes: List<RecipePreviewDTO>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options; skipping both name and value lets
            // unknown fields pass without error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    // A required key that is present with a JSON null fails at once with
                    // unexpectedNull, naming both the Kotlin property and the JSON key; a key that
                    // is absent fails later with missingProperty.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // Optional fields are assigned without checks. For this and every other branch, a
                // repeated key overwrites the earlier value, so the last one wins.
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> {
                    href = uRIAdapter.fromJson(reader)
                    if (href == null) {
                        throw Util.unexpectedNull("href", "href", reader)
                    }
                }
                5 -> {
                    torveraId = stringAdapter.fromJson(reader)
                    if (torveraId == null) {
                        throw Util.unexpectedNull("torveraId", "torvera_id", reader)
                    }
                }
                6 -> publishedRecipesCount = nullableIntAdapter.fromJson(reader)
                7 -> {
                    recipes = listOfRecipePreviewDTOAdapter.fromJson(reader)
                    if (recipes == null) {
                        throw Util.unexpectedNull("recipes", "recipes", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The elvis throws catch required keys that never appeared; for example, {"type": …, "id":
        // 1} with no href fails here with missingProperty("href", "href").
        return AuthorSuggestionDTO(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                image = image,
                name = name,
                href = href ?: throw Util.missingProperty("href", "href", reader),
                torveraId = torveraId ?: throw Util.missingProperty("torveraId", "torvera_id", reader),
                publishedRecipesCount = publishedRecipesCount,
                recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthorSuggestionDTO?): Unit {
        // Plain adapters reject a null object; callers that need null must use the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        // A null image goes through the nullable adapter as a JSON null, which the writer keeps or
        // drops depending on its serializeNulls setting.
        nullableImageDTOAdapter.toJson(writer, value_.image)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("href")
        uRIAdapter.toJson(writer, value_.href)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value_.torveraId)
        writer.name("published_recipes_count")
        nullableIntAdapter.toJson(writer, value_.publishedRecipesCount)
        writer.name("recipes")
        listOfRecipePreviewDTOAdapter.toJson(writer, value_.recipes)
        writer.endObject()
    }
}
