package caption

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId

/**
 * Safe Args of a cookbook entry's caption (the home graph's cookbookRecipeEntryCaption destination): the cookbook, the
 * recipe and its entry there, the entry's caption as it stands, and where the screen was opened from.
 */
data class CookbookRecipeEntryCaptionFragmentArgs(
    val cookbookId: CookbookId,
    val recipeId: RecipeId,
    val entryId: String,
    val caption: String? = null,
    val source: FindMethod = FindMethod.UNKNOWN,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("cookbookId", cookbookId)
        putParcelable("recipeId", recipeId)
        putString("entryId", entryId)
        putString("caption", caption)
        putSerializable("source", source)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookRecipeEntryCaptionFragmentArgs {
            bundle.classLoader = CookbookRecipeEntryCaptionFragmentArgs::class.java.classLoader
            return CookbookRecipeEntryCaptionFragmentArgs(
                requireNotNull(bundle.get("cookbookId") as CookbookId?) { "Required argument \"cookbookId\" is missing or null." },
                requireNotNull(bundle.get("recipeId") as RecipeId?) { "Required argument \"recipeId\" is missing or null." },
                requireNotNull(bundle.getString("entryId")) { "Required argument \"entryId\" is missing or null." },
                bundle.getString("caption"),
                bundle.get("source") as FindMethod? ?: FindMethod.UNKNOWN,
            )
        }
    }
}
