/*
 * Enumerates two reference values, drawer and settings, for theme selection.
 */
package com.torvera.android.entity.themeselection

enum class ThemeSelectionRef {
    DRAWER,
    SETTINGS
}
