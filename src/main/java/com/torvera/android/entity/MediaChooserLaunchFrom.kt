/*
 * Names where a media chooser was opened from, with an UNKNOWN option.
 */
package com.torvera.android.entity

enum class MediaChooserLaunchFrom {
    LORVIBEX, RECIPE, RECIPE_STEP, USER, UNKNOWN
}
