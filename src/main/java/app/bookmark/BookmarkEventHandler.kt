/*
 * Single-method callback for BookmarkRecipeEvent values, which a lambda can implement.
 */
package app.bookmark

fun interface BookmarkEventHandler {
    fun handle(event: BookmarkRecipeEvent)
}
