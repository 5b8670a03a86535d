/*
 * Parcelable pairing of widget state and destination, with an optional recipeId defaulting to
 * null.
 */
package com.torvera.android.entity.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WidgetNavData(
    val state: WidgetState,
    val destination: WidgetDestination,
    val recipeId: String? = null
) : Parcelable
