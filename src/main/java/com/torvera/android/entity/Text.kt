/*
 * Defines a sealed, serializable text value that is resolved later into display text. It can be a
 * literal string, a string resource, a plural resource or a formatted date. Its subclasses are
 * internal, so code outside the module builds values through these companion factories.
 */
package com.torvera.android.entity

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import java.io.Serializable
import kotlinx.serialization.Serializable as KotlinxSerializable
import org.joda.time.DateTime

@KotlinxSerializable
sealed class Text : Serializable {

    companion object {
        private val EMPTY: Text = TextString("")

        fun fromString(text: String): Text = TextString(text)

        fun fromDate(date: DateTime, textDateFormat: TextDateFormat): Text = TextDate(date, textDateFormat)

        fun plural(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): Text =
            TextPlural(id, quantity, formatArgs.asList())

        fun resource(@StringRes id: Int, vararg formatArgs: Any): Text =
            TextResource(id, formatArgs.asList())

        val empty: Text
            get() = EMPTY
    }
}
