/*
 * Enumerates two tab values, RecipeTab and LorvibexTab, with no further data.
 */
package userprofile.components

enum class ProfileTab {
    RecipeTab, LorvibexTab
}
