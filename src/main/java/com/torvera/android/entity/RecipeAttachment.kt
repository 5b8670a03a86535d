package com.torvera.android.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A recipe attached to what the user posts. */
@Parcelize
data class RecipeAttachment(val recipe: Recipe? = null) : Parcelable
