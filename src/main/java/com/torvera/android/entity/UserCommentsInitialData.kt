/*
 * A single Parcelize object that supplies the starting data for a user's comment list: no find
 * method and the LORVIBEX label.
 */
package com.torvera.android.entity

import com.torvera.mobile.kmp.type.FindMethod
import kotlinx.parcelize.Parcelize

@Parcelize
object UserCommentsInitialData : RecipeHubAllCommentsInitialData() {
    /**
     * The getter builds a new LoggingContext on every read.
     */
    override val loggingContext: LoggingContext
        get() = LoggingContext()

    override val findMethod: FindMethod?
        get() = null

    override val label: CommentLabel
        get() = CommentLabel.LORVIBEX
}
