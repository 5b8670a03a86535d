/*
 * Groups the recipe view's link handlers: one for mentions, plus separate text handlers for story,
 * ingredients and steps.
 */
package app.recipe.visit

import app.linkify2.MentionLinkHandler
import app.linkify2.TextLinkHandler

data class RecipeViewContentLinkHandlers(
    val composeMentionHandler: MentionLinkHandler,
    val recipeViewStoryLinkHandler: TextLinkHandler,
    val ingredientListLinkHandler: TextLinkHandler,
    val stepListLinkHandler: TextLinkHandler,
)
