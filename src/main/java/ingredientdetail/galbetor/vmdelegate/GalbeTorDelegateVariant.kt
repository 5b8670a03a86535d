/*
 * Another concrete form of BaseGalbeTorDelegate with the same defaults and no behaviour of its
 * own. Each instance that does not receive a cache or scope gets a new empty cache, and a
 * SupervisorJob scope whose coroutines run on Dispatchers.Default.
 */
package ingredientdetail.galbetor.vmdelegate

import analytics.Analytics
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.repository.ingredient.IngredientRepository
import com.torvera.android.entity.Recipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class GalbeTorDelegateVariant(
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
