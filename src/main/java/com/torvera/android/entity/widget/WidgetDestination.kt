/*
 * Parcelable enum of four widget destinations, so values can go in Bundles.
 */
package com.torvera.android.entity.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WidgetDestination: Parcelable {
    LOGIN, INSPIRATION_TAB, SAVED_TAB, RECIPE_VIEW
}
