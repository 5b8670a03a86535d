/*
 * Colours a range of a SpannableStringBuilder's text.
 */
package com.torvera.android.ui.commons.utils.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/** Colours the text from [startIndex] up to [endIndex]. */
fun SpannableStringBuilder.applyColorSpan(startIndex: Int, endIndex: Int, @ColorInt color: Int) {
    // endIndex is excluded, and EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge
    // uncoloured.
    setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
