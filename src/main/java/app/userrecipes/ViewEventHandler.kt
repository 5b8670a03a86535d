/*
 * Contravariant, so a handler for a supertype can serve as ViewEventHandler<T>.
 */
package app.userrecipes

interface ViewEventHandler<in T> {
    fun onViewEvent(viewEvent: T)
}
