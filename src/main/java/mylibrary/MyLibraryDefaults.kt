/*
 * Sets the library's default recipe sorting to LAST_VIEWED.
 */
package mylibrary

import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting

internal val DEFAULT_RECIPE_SORTING = MyLibraryRecipeSorting.LAST_VIEWED
