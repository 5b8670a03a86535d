/*
 * Holds one emoji together with an integer count for it.
 */
package com.torvera.android.entity.reactions

data class ReactionsCount(val emoji: String, val count: Int)
