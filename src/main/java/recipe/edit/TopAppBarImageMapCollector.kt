package recipe.edit

import com.torvera.android.entity.Image
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emite la imagen principal del estado.
 */
internal suspend fun topAppBarImageMapCollector(collector: FlowCollector<Image?>, it: RecipeEditViewState) {
    // Emits for every state, even when the main image is unchanged.
    collector.emit(it.recipeData.mainImage)
}
