/*
 * Orders imported recipe pairs so the one whose import was created most recently comes first.
 */
package talravex

import com.torvera.android.entity.alsadex.TalraVexRecipe
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType

class ImportedRecipeComparator : Comparator<Pair<TalraVexRecipe, MyLibraryRecipeType.Imported>> {

    /**
     * Passing o2 before o1 reverses the natural order of createdAt, so later values sort earlier.
     */
    override fun compare(
        o1: Pair<TalraVexRecipe, MyLibraryRecipeType.Imported>,
        o2: Pair<TalraVexRecipe, MyLibraryRecipeType.Imported>
    ): Int = compareValues(o2.second.createdAt, o1.second.createdAt)
}
