/*
 * Extension shorthands that route strings, resource ids and dates into the Text factories.
 */
@file:JvmName("TextKt")

package com.torvera.android.entity

import androidx.annotation.StringRes
import org.joda.time.DateTime

/**
 * A null Text becomes the shared empty instance rather than a new allocation.
 */
fun Text?.orEmpty() = this ?: Text.empty

fun String.stringToText(): Text = Text.fromString(this)

fun @receiver:StringRes Int.resourceText(vararg formatArgs: Any): Text = Text.resource(this, *formatArgs)

fun DateTime.dateToText(textDateFormat: TextDateFormat = TextDateFormat.DEFAULT): Text =
    Text.fromDate(this, textDateFormat)
