/*
 * An event that asks the recipe view to open a report dialog for one recipe and content type.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.report.ReportContentType

internal sealed class RecipeViewEvent : RecipeViewEvent2() {
    data class LaunchReportDialog(val recipeId: RecipeId, val contentType: ReportContentType) : RecipeViewEvent()
}
