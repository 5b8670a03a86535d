/*
 * Offers a Boolean callback target that ignores every value it receives.
 */
package recipe.edit.components

object NoOpBooleanCallback {
    fun consume(value: Boolean) {}
}
