/*
 * Payload-free recipe event; as a data object, every reference is the one instance.
 */
package app.actions

data object RecipeActionChangedByMe: RecipeAction()
