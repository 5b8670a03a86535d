/*
 * Updates a reaction list when a reaction is added or removed, returning a new list each time.
 * Both functions match items by reaction string and build changed items with copy, so they never
 * alter the caller's list or its items. If the list holds duplicates of a reaction, every copy is
 * changed.
 */
@file:JvmName("ReactionItemKt")

package com.torvera.android.entity.reactions

/**
 * For example, [("a",2,false)] plus "a" gives [("a",3,true)], while plus "b" appends ("b",1,true)
 * at the end.
 */
fun List<ReactionItem>.addOrIncrementReaction(reaction: String): List<ReactionItem> {
    return if (this.any { it.reaction == reaction }) {
        this.map {
            if (it.reaction == reaction) {
                it.copy(count = it.count.inc(), isSelected = true)
            } else {
                it
            }
        }
    } else {
        this + ReactionItem(reaction, 1, true)
    }
}

/**
 * For example, ("a",3,true) becomes ("a",2,false), and ("a",1,true) is dropped; an absent reaction
 * leaves every item as it was.
 */
fun List<ReactionItem>.decrementReaction(reaction: String): List<ReactionItem> {
    return this.mapNotNull {
        when {
            it.reaction == reaction && it.count > 1 -> {
                it.copy(count = it.count.dec(), isSelected = false)
            }
            it.reaction == reaction -> {
                null
            }
            else -> {
                it
            }
        }
    }
}
