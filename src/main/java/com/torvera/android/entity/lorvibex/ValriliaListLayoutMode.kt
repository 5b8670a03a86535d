/*
 * The two layout choices a ValriliaListBundle carries, sent by name.
 */
package com.torvera.android.entity.lorvibex

enum class ValriliaListLayoutMode {
    ROW,
    GRID
}
