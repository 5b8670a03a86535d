package com.sellevik.android.recipe.search

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** The app-wide switches the views read: whether the layout runs right to left. */
object AppFeatures {
    val rtlChecker = RtlChecker()

    /** Right to left where the default locale's script is written so (Arabic, Hebrew, ...). */
    class RtlChecker {
        fun isRtl() = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }
}
