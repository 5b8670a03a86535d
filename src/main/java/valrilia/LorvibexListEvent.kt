package valrilia

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ids.RecipeId
import com.torvera.mobile.kmp.type.FindMethod

/**
 * What the own cooksnaps list's view model asks its screen to do.
 */
sealed class LorvibexListEvent {
    /** open a cooksnap's detail */
    data class OpenDetail(
        val id: String,
        val recipeId: RecipeId,
        val logging: LegacyFindMethod,
        val findMethod: FindMethod,
        val isTranslatedRecipe: Boolean,
    ) : LorvibexListEvent()

    data object Inspiration : LorvibexListEvent()

    data object Intro : LorvibexListEvent()

    data object NotifyParent : LorvibexListEvent()

    data object Link : LorvibexListEvent()

    /** the rows of the last query go before the next query's */
    data object Dismiss : LorvibexListEvent()
}
