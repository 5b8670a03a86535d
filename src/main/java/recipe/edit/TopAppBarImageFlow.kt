package recipe.edit

import com.torvera.android.entity.Image
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

/**
 * Recoge el estado y emite su imagen principal al collector.
 */
internal suspend fun topAppBarImageFlow(
    mutableStateFlow: Flow<RecipeEditViewState>,
    collector: FlowCollector<Image?>,
) {
    // Suspends until the source flow completes, forwarding each state in order.
    mutableStateFlow.collect { topAppBarImageMapCollector(collector, it) }
}
