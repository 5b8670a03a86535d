/*
 * Base for context menu entries, each carrying a nullable key of any type.
 */
package app.textmenu

abstract class KeyedMenuItem(val key: Any?)
