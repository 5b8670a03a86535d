package com.torvera.android.analyticscontract.puree.logs

/**
 * A top-level constant, so it can be referenced without creating any log object.
 */
const val RECIPE_COMMENTS_VISIT_EVENT = "recipe.comments.visit"
