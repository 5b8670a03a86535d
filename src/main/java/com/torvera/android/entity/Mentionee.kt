package com.torvera.android.entity

/** The reply a new reply answers: its author is named above the reply box and the new reply joins [parent]'s thread. */
data class Mentionee(val reply: Comment, val parent: Comment) {
    val name: String get() = reply.user.name
}
