package app.alsadex

import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting

/**
 * Sorting applied when no other choice is made: LAST_VIEWED.
 */
val defaultRecipeSorting: MyLibraryRecipeSorting = MyLibraryRecipeSorting.LAST_VIEWED
