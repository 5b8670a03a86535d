/*
 * Reads and writes FeedAuthorDTO as a JSON object with Moshi, mapping snake_case keys such as
 * torvera_id and published_recipes_count onto the Kotlin properties. fromJson gathers each field
 * into a local variable, then builds the object after the object ends. It uses the plain
 * constructor when the type key was present. When type was absent, it uses the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef. toJson writes
 * the eight keys back in a fixed order through the same delegate adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.net.URI

class FeedAuthorDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedAuthorDTO>() {

    /**
     * The position of each name here is the branch number in fromJson's when; reordering this list
     * without renumbering those branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "url", "torvera_id",
        "published_recipes_count", "recipes", "type")

    /**
     * Shared by id and published_recipes_count, the two integer fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableImageDTOAdapter: JsonAdapter<ImageDTO?> = moshi.adapter(ImageDTO::class.java, emptySet(), "image")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(URI::class.java, emptySet(), "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "torveraId")

    private val listOfRecipePreviewDTOAdapter = moshi.adapter<List<RecipePreviewDTO>>(Types.newParameterizedType(
        List::class.java, RecipePreviewDTO::class.java), emptySet(), "recipes")

    private val nullableTypeAdapter: JsonAdapter<FeedAuthorDTO.Type?> = moshi.adapter(FeedAuthorDTO.Type::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<FeedAuthorDTO>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FeedAuthorDTO" + ")"
    }

    override fun fromJson(reader: JsonReader): FeedAuthorDTO {
        // Bit mask of defaultable constructor parameters still unset: it starts with every bit
        // set, and only bit 7, for type, is ever cleared.
        var mask0 = -1
        reader.beginObject()

        var id: Int? = null
        var name: String? = null
        var image: ImageDTO? = null
        var url: URI? = null
        var torveraId: String? = null
        var publishedRecipesCount: Int? = null
        var recipes: List<RecipePreviewDTO>? = null
        var type: FeedAuthorDTO.Type? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null property fails here, while a key that never appears
                // fails later in the missingProperty checks.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableImageDTOAdapter.fromJson(reader)
                3 -> url = uRIAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                4 -> torveraId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("torveraId", "torvera_id", reader)
                5 -> publishedRecipesCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("publishedRecipesCount", "published_recipes_count", reader)
                6 -> recipes = listOfRecipePreviewDTOAdapter.fromJson(reader) ?: throw unexpectedNull("recipes", "recipes", reader)
                7 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    // Clearing bit 7 records that type was given, even when its JSON value is
                    // null, so an explicit null is passed on rather than the class default.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with type present mask0 equals 0xffffff7f and the plain constructor runs; with
        // type absent mask0 stays -1 and the branch below lets the class supply type's default.
        return if (mask0 == 0xffffff7f.toInt()) {
            FeedAuthorDTO(
                id ?: throw missingProperty("id", "id", reader),
                name,
                image,
                url ?: throw missingProperty("url", "url", reader),
                torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
                publishedRecipesCount ?: throw missingProperty("publishedRecipesCount", "published_recipes_count", reader),
                recipes ?: throw missingProperty("recipes", "recipes", reader),
                type
            )
        } else {
            // The parameters are the eight properties, then the mask, then a marker argument,
            // matching the signature Kotlin generates for constructors with default values; the
            // marker is passed as null.
            val constructorRef = this.constructorRef ?: FeedAuthorDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, ImageDTO::class.java, URI::class.java, String::class.java, Int::class.javaPrimitiveType, List::class.java, FeedAuthorDTO.Type::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name,
                image,
                url ?: throw missingProperty("url", "url", reader),
                torveraId ?: throw missingProperty("torveraId", "torvera_id", reader),
                publishedRecipesCount ?: throw missingProperty("publishedRecipesCount", "published_recipes_count", reader),
                recipes ?: throw missingProperty("recipes", "recipes", reader),
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedAuthorDTO?) {
        if (value == null) {
            // Null authors need the nullSafe wrapper; this adapter only writes a non-null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written, including name, image and type when they are null; whether a null
        // entry appears in the output depends on the writer's null setting.
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("image")
        nullableImageDTOAdapter.toJson(writer, value.image)
        writer.name("url")
        uRIAdapter.toJson(writer, value.url)
        writer.name("torvera_id")
        stringAdapter.toJson(writer, value.torveraId)
        writer.name("published_recipes_count")
        intAdapter.toJson(writer, value.publishedRecipesCount)
        writer.name("recipes")
        listOfRecipePreviewDTOAdapter.toJson(writer, value.recipes)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
