/*
 * Defines three theme choices: follow the system, light or dark.
 */
package com.torvera.android.entity

enum class AppTheme {
    USE_SYSTEM, LIGHT, DARK,
}
