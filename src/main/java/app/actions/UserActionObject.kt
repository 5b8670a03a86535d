/*
 * Payload-free singleton user action using the default object toString.
 */
package app.actions

object UserActionObject : UserAction()
