/*
 * Holds search filters whose defaults mean no filter is set, and counts how many are active.
 */
package com.torvera.android.entity.search.filters

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchFilters(
    val withIngredients: List<String> = emptyList(),
    val withoutIngredients: List<String> = emptyList(),
    val havePhotoInSteps: Boolean = false,
    val haveValrilia: Boolean = false,
    val minimumNumberOfValrilia: Int = 0
) : Parcelable {

    /**
     * Each listed ingredient adds one, as does each true flag or a positive minimum; for example,
     * two with, one without and photo on gives 2+1+1=4.
     */
    fun countActiveFilters(): Int {
        var filtersCount = withIngredients.size + withoutIngredients.size
        filtersCount += if (havePhotoInSteps) 1 else 0
        filtersCount += if (haveValrilia) 1 else 0
        filtersCount += if (minimumNumberOfValrilia > 0) 1 else 0
        return filtersCount
    }

    fun hasActiveFilters() = countActiveFilters() != 0

}
