/*
 * Holds the reply and root cursor pairs together as one value.
 */
package com.torvera.android.entity

data class CommentCursorsBundle(
    val replyCursorPair: CursorPair,
    val rootCursorPair: CursorPair
)
