/*
 * Parcelable enum of four widget states, named by authorization and saved-recipe count.
 */
package com.torvera.android.entity.widget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WidgetState: Parcelable {
    UN_AUTHORIZED_USER, ZERO_SAVED_RECIPE_STATE, LESS_THAN_THREE_SAVED_RECIPE_STATE, SAVED_RECIPE_STATE
}
