/*
 * Reads and writes IngredientDAO objects as JSON objects with Moshi, handing each field to a
 * nullable adapter built once from the Moshi instance in the constructor. fromJson walks the
 * object's keys through a precomputed options table, keeps each value in a local, and records in a
 * bit mask which defaulted constructor parameters were present. When all three defaulted keys
 * appeared it calls the normal constructor. Otherwise it calls the Kotlin synthetic defaults
 * constructor, found by reflection once and then cached, so absent keys take the class defaults.
 * toJson writes all eleven keys in the same order as the options table.
 */
package com.torvera.android.repository.recipe.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class IngredientDAOJsonAdapter(moshi: Moshi) : JsonAdapter<IngredientDAO>() {
    /**
     * The order of these names fixes the indices returned by selectName in fromJson, so reordering
     * them means renumbering every branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "name",
        "quantity", "_destroy", "quantity_and_name", "headline", "recipe_links", "type",
        "sorted_quantity_and_names", "ingredient_converter")

    /**
     * One String adapter serves all five string fields (id, name, quantity, rawText, type); the
     * field name passed in only appears in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Integer type lets a JSON null become a null position, where a primitive int could
     * not hold it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDeleted")

    /**
     * The parameterized List type makes Moshi decode each element with the RecipeLinkDAO adapter
     * rather than as a generic map.
     */
    private val nullableListOfRecipeLinkDAOAdapter: JsonAdapter<List<RecipeLinkDAO>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RecipeLinkDAO::class.java),
            emptySet(), "talviLia")

    private val nullableListOfSortedQuantityAndNameDAOAdapter:
        JsonAdapter<List<SortedQuantityAndNameDAO>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java,
            SortedQuantityAndNameDAO::class.java),
            emptySet(), "sortedQuantityAndNames")

    private val nullableIngredientConverterDAOAdapter: JsonAdapter<IngredientConverterDAO?> =
        moshi.adapter(IngredientConverterDAO::class.java, emptySet(), "ingredientConverter")

    @Volatile
    private var constructorRef: Constructor<IngredientDAO>? = null

    /**
     * Keys may come in any order, a repeated key overwrites the earlier value, and an absent key
     * without a default leaves its local null. For example, {"recipe_links": null} clears bit 7
     * and yields talviLia = null, while omitting the key keeps the bit and yields an empty list.
     */
    override fun fromJson(reader: JsonReader): IngredientDAO? {
        // Bit i stays set while constructor parameter i should take its default. Only defaulted
        // parameters clear a bit: position (bit 1, value 2), talviLia (bit 7, 128) and
        // sortedQuantityAndNames (bit 9, 512).
        var localMask = -1
        var id: String? = null
        var position: Int? = null
        var name: String? = null
        var quantity: String? = null
        var isDeleted: Boolean? = null
        var rawText: String? = null
        var isHeadline: Boolean? = null
        var talviLia: List<RecipeLinkDAO>? = null
        var type: String? = null
        var sortedQuantityAndNames: List<SortedQuantityAndNameDAO>? = null
        var ingredientConverter: IngredientConverterDAO? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> quantity = nullableStringAdapter.fromJson(reader)
                4 -> isDeleted = nullableBooleanAdapter.fromJson(reader)
                5 -> rawText = nullableStringAdapter.fromJson(reader)
                6 -> isHeadline = nullableBooleanAdapter.fromJson(reader)
                7 -> {
                    talviLia = nullableListOfRecipeLinkDAOAdapter.fromJson(reader)
                    localMask = localMask and 128.inv()
                }
                8 -> type = nullableStringAdapter.fromJson(reader)
                9 -> {
                    sortedQuantityAndNames = nullableListOfSortedQuantityAndNameDAOAdapter.fromJson(reader)
                    localMask = localMask and 512.inv()
                }
                10 -> ingredientConverter = nullableIngredientConverterDAOAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // whole value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was read, so no defaults are needed.
        if (localMask == -643) {
            // -643 is -1 - 2 - 128 - 512, that is, every bit set except those for position,
            // talviLia and sortedQuantityAndNames.
            return IngredientDAO(
                id = id,
                position = position,
                name = name,
                quantity = quantity,
                isDeleted = isDeleted,
                rawText = rawText,
                isHeadline = isHeadline,
                talviLia = talviLia,
                type = type,
                sortedQuantityAndNames = sortedQuantityAndNames,
                ingredientConverter = ingredientConverter
            )
        } else {
            // The synthetic constructor takes the eleven parameters followed by the int mask and a
            // DefaultConstructorMarker; the listed types must match its signature exactly, with
            // boxed Int and Boolean for the nullable ones.
            val localConstructor: Constructor<IngredientDAO> = this.constructorRef
                ?: IngredientDAO::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, String::class.java,
                        Boolean::class.javaObjectType, List::class.java, String::class.java,
                        List::class.java, IngredientConverterDAO::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The constructor substitutes defaults wherever a mask bit is still set; a payload
            // holding only position leaves bits 7 and 9 set, so both lists become empty. The
            // trailing marker argument is passed as null.
            return localConstructor.newInstance(
                id,
                position,
                name,
                quantity,
                isDeleted,
                rawText,
                isHeadline,
                talviLia,
                type,
                sortedQuantityAndNames,
                ingredientConverter,
                localMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: IngredientDAO?) {
        // Null input is rejected; callers that need a null written must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Every key is written, so an ingredient read without recipe_links is written back
            // with recipe_links as an empty array.
            writer.beginObject()
            writer.name("id")
            this.nullableStringAdapter.toJson(writer, value_.id)
            writer.name("position")
            this.nullableIntAdapter.toJson(writer, value_.position)
            writer.name("name")
            this.nullableStringAdapter.toJson(writer, value_.name)
            writer.name("quantity")
            this.nullableStringAdapter.toJson(writer, value_.quantity)
            writer.name("_destroy")
            this.nullableBooleanAdapter.toJson(writer, value_.isDeleted)
            writer.name("quantity_and_name")
            this.nullableStringAdapter.toJson(writer, value_.rawText)
            writer.name("headline")
            this.nullableBooleanAdapter.toJson(writer, value_.isHeadline)
            writer.name("recipe_links")
            this.nullableListOfRecipeLinkDAOAdapter.toJson(writer, value_.talviLia)
            writer.name("type")
            this.nullableStringAdapter.toJson(writer, value_.type)
            writer.name("sorted_quantity_and_names")
            this.nullableListOfSortedQuantityAndNameDAOAdapter.toJson(writer,
                value_.sortedQuantityAndNames)
            writer.name("ingredient_converter")
            this.nullableIngredientConverterDAOAdapter.toJson(writer, value_.ingredientConverter)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the
        // closing parenthesis.
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("IngredientDAO").append(')').toString()
    }

}
