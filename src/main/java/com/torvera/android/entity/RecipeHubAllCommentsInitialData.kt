/*
 * Sealed Parcelable base whose subclasses must supply a comment label, a logging context and a
 * nullable find method.
 */
package com.torvera.android.entity

import android.os.Parcelable
import com.torvera.mobile.kmp.type.FindMethod

sealed class RecipeHubAllCommentsInitialData : Parcelable {
    abstract val label: CommentLabel
    abstract val loggingContext: LoggingContext
    abstract val findMethod: FindMethod?
}
