/*
 * Lists two tabs, each carrying the string resource used as its title.
 */
package app.search

import androidx.annotation.StringRes
import resources.Icons

enum class ContentTab(@StringRes val titleResource: Int) {
    TIPS(Icons.tipsTabTitle),
    RECIPE(Icons.recipeTabTitle)
}
