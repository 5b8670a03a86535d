/*
 * Groups a list of PopularIdea values under one title string.
 */
package com.torvera.android.entity

public data class PopularIdeasWithTitle(
    public final val ideas: List<PopularIdea>,
    public final val title: String
) {
    public companion object {
    }
}
