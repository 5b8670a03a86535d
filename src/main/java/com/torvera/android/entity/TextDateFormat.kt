/*
 * Lists the rendering styles a TextDate can carry.
 */
package com.torvera.android.entity

enum class TextDateFormat { DEFAULT, SHORT_MONTH, SHORT_RELATIVE_TIME_SPAN }
