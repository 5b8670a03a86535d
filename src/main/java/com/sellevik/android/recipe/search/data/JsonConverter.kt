/*
 * Holds one shared Gson that writes a Joda DateTime as its ISO text and reads it back with
 * DateTime.parse. The reified overloads capture the full generic type through a TypeToken, so
 * lists and other generic types round-trip.
 */
package com.sellevik.android.recipe.search.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * The JSON that screens put in and read back from their launch extras. Dates travel as ISO text.
 */
object JsonConverter {
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, JsonSerializer<DateTime> { date, _, _ -> JsonPrimitive(date.toString()) })
        .registerTypeAdapter(DateTime::class.java, JsonDeserializer { json, _, _ -> DateTime.parse(json.asString) })
        .create()

    fun toJson(value: Any?, type: Type): String = gson.toJson(value, type)

    inline fun <reified T> toJson(value: T): String = gson.toJson(value, object : com.google.gson.reflect.TypeToken<T>() {}.type)

    /**
     * Gson returns null for null JSON, so callers must supply their own default.
     */
    fun <T> fromJson(json: String?, type: Type): T? = gson.fromJson<T>(json, type)

    inline fun <reified T> fromJson(json: String?): T? = fromJson(json, object : com.google.gson.reflect.TypeToken<T>() {}.type)
}
