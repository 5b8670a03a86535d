package app.navigation.event

import app.actions.BookmarkAction
import app.actions.RecipeActionBookmark
import app.actions.toBookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.billing.PricingDetail
import kotlinx.coroutines.withContext

interface NavigationEventDestination : Destination {

    suspend fun fetchSkus(): TorveraSku {
        // Only the first value from the use case is taken.
        return getSkuDetailsUseCase()
            .invoke()
            .first()
    }

    private suspend fun fetchPricingDetail(): PricingDetail {
        val sku = getSkuDetailsUseCase()
            .invoke()
            .first()

        // Throws IllegalStateException when the SKU has no pricing detail, so callers get a
        // failure instead of a null price.
        return checkNotNull(sku.pricingDetail) {
            "Pricing detail is null"
        }
    }

    private suspend fun prefetchRecipeDetails(recipeId: RecipeId) {
        // Already cached recipes are not fetched again
        if (getRecipeMemoryCache().contains(recipeId.value)) return

        val recipeDetails = withContext(getIoDispatcher()) {
            getRecipeDetailsUseCase().getRecipeDetails(recipeId.value, isLoggedIn = false)
        }
        // Sends one prefetch event per image, only after the details request on the IO dispatcher
        // has returned.
        recipeDetails.recipe.images.forEach {
            getEventChannel().send(NavigationEvent.PrefetchRecipeImage(it))
        }
    }

    suspend fun emitRecipeSearch(action: RecipeActionBookmark) {
        bookmarkStateChanged(RecipeId(action.recipeId), action.bookmarkButtonState)
    }

    suspend fun emitRecipeSelection(action: BookmarkAction.RecipeBookmarkFolderUpdated) {
        bookmarkStateChanged(RecipeId(action.recipeId.value), action.toBookmarkButtonState())
    }

}
