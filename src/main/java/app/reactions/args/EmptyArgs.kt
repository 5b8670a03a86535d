/*
 * Single shared BaseArgs instance for cases that carry no values.
 */
package app.reactions.args

object EmptyArgs : BaseArgs()
