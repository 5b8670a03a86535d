/*
 * Holds a keyword string together with an image that may be null.
 */
package com.torvera.android.entity

public data class PopularIdea(
    public final val keyword: String,
    public final val image: Image?
)
