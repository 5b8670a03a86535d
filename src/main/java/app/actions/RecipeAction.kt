/*
 * Empty sealed root shared by the recipe events declared in this package.
 */
package app.actions

sealed class RecipeAction
