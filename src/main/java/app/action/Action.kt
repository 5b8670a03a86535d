/*
 * Declares a single-method callback type plus a shared do-nothing instance.
 */
package app.action

fun interface Action {
    fun run()

    companion object {
        val action = Action { }
    }
}
