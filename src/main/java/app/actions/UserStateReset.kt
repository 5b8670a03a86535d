/*
 * Singleton user event with no payload; every use refers to one shared instance.
 */
package app.actions

object UserStateReset : UserAction()
