// Stand-in (README: Stand-ins): the API stand-in's premium gifts (PremiumGiftsApi): the store's gift collections with
// previews of their recipes, and one collection with its recipes and the caller's bookmarked ones among them; a
// collection is unlocked for a caller the store knows as premium.
package apistub

import com.torvera.android.openapi.data.BookmarkedRecipeIdsExtraDTO
import com.torvera.android.openapi.data.PremiumGiftsCollectionWithPreviewsDTO
import com.torvera.android.openapi.data.PremiumGiftsCollectionWithRecipesDTO
import com.torvera.android.openapi.data.PremiumGiftsCollectionWithRecipesResultDTO
import com.torvera.android.openapi.data.PremiumGiftsCollectionsResultDTO
import com.torvera.android.openapi.data.RecipePreviewDTO

fun ApiStandIn.premiumGiftsRoutes() {
    route("GET", "premium_gifts_collections") {
        val unlocked = userOrNull?.premium == true
        PremiumGiftsCollectionsResultDTO(
            store.giftCollections.values.map { collection ->
                PremiumGiftsCollectionWithPreviewsDTO(
                    PremiumGiftsCollectionWithPreviewsDTO.PremiumGiftsCollectionWithPreviewsType.PREMIUM_GIFTS_COLLECTION_WITH_PREVIEWS,
                    collection.id,
                    collection.recipeIds.mapNotNull { store.recipes[it] }.map {
                        RecipePreviewDTO(
                            RecipePreviewDTO.Type.RECIPE_PREVIEW, it.id, it.title, it.imageVerticalOffset,
                            it.imageHorizontalOffset, it.publishedAt, it.userId, it.image,
                        )
                    },
                    collection.subtitle,
                    collection.title,
                    unlocked,
                )
            },
        )
    }
    route("GET", "premium_gifts_collections/{collection_id}") {
        val collection = store.giftCollections[pathInt("collection_id")] ?: throw ApiStandIn.ApiError(404, "not_found", "No collection")
        val user = userOrNull
        val recipes = collection.recipeIds.mapNotNull { store.recipes[it] }
        val bookmarked = user?.let { store.bookmarks[it.id].orEmpty().map { it.recipeId } }.orEmpty()
        PremiumGiftsCollectionWithRecipesResultDTO(
            PremiumGiftsCollectionWithRecipesDTO(
                PremiumGiftsCollectionWithRecipesDTO.CollectionType.PREMIUM_GIFTS_COLLECTION_WITH_RECIPES,
                collection.id, recipes.map { store.recipePreview(it) }, collection.subtitle, collection.title,
                user?.premium == true,
            ),
            BookmarkedRecipeIdsExtraDTO(recipes.map { it.id }.filter { it in bookmarked }),
        )
    }
}
