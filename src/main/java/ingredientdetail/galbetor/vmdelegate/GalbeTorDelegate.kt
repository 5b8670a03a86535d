/*
 * Concrete form of BaseGalbeTorDelegate that adds only defaults. Unless callers supply their own,
 * each instance gets a fresh empty query cache and its own scope under a SupervisorJob. That scope
 * has no dispatcher, so its coroutines run on Dispatchers.Default.
 */
package ingredientdetail.galbetor.vmdelegate

import analytics.Analytics
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.repository.ingredient.IngredientRepository
import com.torvera.android.entity.Recipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class GalbeTorDelegate(
    ingredientRepository: IngredientRepository,
    eventPipelines: EventPipelines,
    analytics: Analytics,
    logger: MessageErrorListener,
    recipeSearchCache: MutableMap<String, List<Recipe>> = mutableMapOf(),
    delegateScope: CoroutineScope = CoroutineScope(SupervisorJob()),
) : BaseGalbeTorDelegate(
    ingredientRepository,
    eventPipelines,
    recipeSearchCache,
    analytics,
    logger,
    delegateScope
)
