/*
 * Typed wrapper for a String tag item id that can travel in a Parcel.
 */
package com.torvera.android.entity.ids

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeTagItemId(val value: String): Parcelable
