/*
 * Lists the two recipe list layouts: one per row, or a grid.
 */
package com.torvera.android.entity.mylibrary

enum class RecipeLayoutMode {
    ROW,
    GRID
}
