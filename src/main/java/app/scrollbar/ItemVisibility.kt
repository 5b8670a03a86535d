/*
 * Lists the three visibility states an element can report.
 */
package app.scrollbar

enum class ItemVisibility {
    FULLY_VISIBLE,
    PARTIALLY_VISIBLE,
    NOT_VISIBLE
}
