/*
 * Converts an Extra's result with a mapper while copying every other field unchanged.
 */
@file:JvmName("ExtraKt")

package com.torvera.android.entity

fun <T, R> Extra<T>.map(mapper: (T) -> R): Extra<R> {
    // Arguments are positional, and several Int and nullable Boolean fields share types, so a
    // wrong order here would still compile.
    return Extra(
        mapper(result),
        totalCount,
        nextPage,
        nextCursor,
        hasNext,
        totalUnseenItemsCount,
        isYourNetworkFeedSeen,
        showBookmarksDialog,
        commentsCount,
        screenTitle,
        visitedDates,
        notificationPreferenceCard
    )
}
