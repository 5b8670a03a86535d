package com.torvera.android.entity.insights

/**
 * A user's recipe figures over a span: views, bookmarks and prints (the API's total and periodic
 * stats).
 */
data class UserStats(
    val views: Int,
    val bookmarks: Int,
    val prints: Int
)
