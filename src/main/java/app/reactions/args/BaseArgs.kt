/*
 * Sealed base for argument types, so every subclass is known at compile time.
 */
package app.reactions.args

sealed class BaseArgs
