/*
 * Converts IngredientDTO to and from a JSON object with ten keys. One delegate adapter is built
 * from the Moshi instance for each distinct value type, and fields of the same type share it.
 * fromJson reads keys in any order into nullable locals, skips unknown keys, and then constructs
 * the object, throwing if any of the six non-null properties was never set. toJson writes all ten
 * keys in a fixed order and passes null values on to their adapters.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IngredientDTOJsonAdapter(moshi: Moshi) : JsonAdapter<IngredientDTO>() {
    /**
     * Each key's position is the index handled by the when in fromJson, so reordering or inserting
     * keys means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name", "quantity", "quantity_and_name", "sorted_quantity_and_name", "headline", "recipe_links", "sanitized_name", "converter")

    private val typeAdapter: JsonAdapter<IngredientDTO.Type> = moshi.adapter(IngredientDTO.Type::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * This adapter is shared by name, quantity and sanitized_name, whose results are stored
     * without a null check. quantity_and_name goes through stringAdapter instead, and a null there
     * throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "quantityAndName")

    /**
     * Types.newParameterizedType builds the List<SortedQuantityAndNameDTO> type at runtime,
     * because a class literal cannot carry the element type. Moshi then supplies a list adapter
     * that reads each element with that element's own adapter.
     */
    private val listOfSortedQuantityAndNameDTOAdapter: JsonAdapter<List<SortedQuantityAndNameDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, SortedQuantityAndNameDTO::class.java), emptySet(), "sortedQuantityAndName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "headline")

    /**
     * The last argument names the Kotlin property talviLia, not the JSON key recipe_links.
     */
    private val listOfRecipeLinkDTOAdapter: JsonAdapter<List<RecipeLinkDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, RecipeLinkDTO::class.java), emptySet(), "talviLia")

    private val nullableQuantityConverterDTOAdapter: JsonAdapter<QuantityConverterDTO?> = moshi.adapter(QuantityConverterDTO::class.java, emptySet(), "converter")

    override fun fromJson(reader: JsonReader): IngredientDTO {
        reader.beginObject()
        var typeType: IngredientDTO.Type? = null
        var idLong: Long? = null
        var nameString: String? = null
        var quantityString: String? = null
        var quantityAndNameString: String? = null
        var sortedQuantityAndNameList: List<SortedQuantityAndNameDTO>? = null
        var headlineBoolean: Boolean? = null
        var talviLiaList: List<RecipeLinkDTO>? = null
        var sanitizedNameString: String? = null
        var converterQuantityConverterDTO: QuantityConverterDTO? = null
        while (reader.hasNext()) {
            // Example: in {"type":"ingredient","id":7,"extra":1,"id":9}, extra is skipped and the
            // second id replaces the first, leaving 9.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Non-null properties reject an explicit JSON null right away through
                // unexpectedNull, which reports both the property name and the JSON key.
                0 -> typeType = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> idLong = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Nullable keys accept JSON null and may also be absent; in either case the
                // property ends up null.
                2 -> nameString = nullableStringAdapter.fromJson(reader)
                3 -> quantityString = nullableStringAdapter.fromJson(reader)
                4 -> quantityAndNameString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantityAndName", "quantity_and_name", reader)
                5 -> sortedQuantityAndNameList = listOfSortedQuantityAndNameDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortedQuantityAndName", "sorted_quantity_and_name", reader)
                6 -> headlineBoolean = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline", reader)
                7 -> talviLiaList = listOfRecipeLinkDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("talviLia", "recipe_links", reader)
                8 -> sanitizedNameString = nullableStringAdapter.fromJson(reader)
                9 -> converterQuantityConverterDTO = nullableQuantityConverterDTOAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared. The checks run in
        // argument order, so an object lacking both type and id reports type.
        return IngredientDTO(type = typeType ?: throw Util.missingProperty("type", "type", reader), id = idLong ?: throw Util.missingProperty("id", "id", reader), name = nameString, quantity = quantityString, quantityAndName = quantityAndNameString ?: throw Util.missingProperty("quantityAndName", "quantity_and_name", reader), sortedQuantityAndName = sortedQuantityAndNameList ?: throw Util.missingProperty("sortedQuantityAndName", "sorted_quantity_and_name", reader), headline = headlineBoolean ?: throw Util.missingProperty("headline", "headline", reader), talviLia = talviLiaList ?: throw Util.missingProperty("talviLia", "recipe_links", reader), sanitizedName = sanitizedNameString, converter = converterQuantityConverterDTO)
    }

    override fun toJson(writer: JsonWriter, value_: IngredientDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        // Nullable values go to their adapter even when null, so how a null shows up in the output
        // is left to that adapter and the writer.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value_.quantity)
        writer.name("quantity_and_name")
        stringAdapter.toJson(writer, value_.quantityAndName)
        writer.name("sorted_quantity_and_name")
        listOfSortedQuantityAndNameDTOAdapter.toJson(writer, value_.sortedQuantityAndName)
        writer.name("headline")
        booleanAdapter.toJson(writer, value_.headline)
        writer.name("recipe_links")
        listOfRecipeLinkDTOAdapter.toJson(writer, value_.talviLia)
        writer.name("sanitized_name")
        nullableStringAdapter.toJson(writer, value_.sanitizedName)
        writer.name("converter")
        nullableQuantityConverterDTOAdapter.toJson(writer, value_.converter)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the output length: 21 for the prefix, 13 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("IngredientDTO").append(')') }
}
