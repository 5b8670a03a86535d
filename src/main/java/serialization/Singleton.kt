/*
 * Declares a stateless object with exactly one instance, usable as a value that carries no data.
 */
package serialization

object Singleton
