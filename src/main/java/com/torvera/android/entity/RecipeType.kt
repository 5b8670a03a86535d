/*
 * Maps a recipe type string to an enum constant, falling back to UNKNOWN.
 */
package com.torvera.android.entity

import java.util.Locale

enum class RecipeType(private val type: String) {
    TRANSLATED_RECIPE("translated_recipe"),
    RECIPE("recipe"),
    RECIPE_WITH_FEATURED_REACTIONS("recipe_with_featured_reactions"),
    UNKNOWN("unknown");

    companion object {

        /**
         * Matches the constant name after uppercasing, so "recipe" gives RECIPE; null, blank or
         * unmatched input gives UNKNOWN.
         */
        fun parse(type: String?) = try {
            if (type?.isNotBlank() == true) valueOf(type.uppercase(Locale.ROOT)) else UNKNOWN
        } catch (ex: IllegalArgumentException) {
            UNKNOWN
        }
    }
}
