/*
 * Marks whether some content is empty or filled, carrying no data.
 */
package status

sealed class ContentStatus {
    object Empty : ContentStatus()
    object Filled : ContentStatus()
}
