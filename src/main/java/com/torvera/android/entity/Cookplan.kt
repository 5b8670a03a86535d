package com.torvera.android.entity

/** A recipe on the user's cooking plan for today (the legacy recipe view's tray), under its plan entry's id. */
data class Cookplan(val id: String, val recipe: Recipe)

/** The comments of a recipe as the legacy recipe view shows them: how many there are. */
data class CommentsMetadata(val commentsCount: Int)
