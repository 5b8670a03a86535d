// Stand-in (README: Stand-ins): the API stand-in's premium home (PremiumApi): the plans on sale (the store's catalogue of
// store product ids; the billing stand-in gives them no price), the proven recipes (the three published recipes with
// the most cooksnaps) and the user voices (premium members' profile messages). No subscription exists, so no user is
// premium unless a test's own call sets it (StandInStore.setPremium). The search teaser's preview: the pictures of the
// published recipes that match the query, the most cooksnapped first, with the first one's cooksnap count.
package apistub

import com.torvera.android.openapi.data.PremiumProvenRecipesResultDTO
import com.torvera.android.openapi.data.PreviewPremiumResultDTO
import com.torvera.android.openapi.data.PreviewPremiumResultExtraDTO
import com.torvera.android.openapi.data.PremiumServiceSkuDTO
import com.torvera.android.openapi.data.PremiumServiceSkusResultDTO
import com.torvera.android.openapi.data.PremiumServiceSkusResultExtraDTO
import com.torvera.android.openapi.data.PremiumUserVoiceDTO
import com.torvera.android.openapi.data.PremiumUserVoicesResultDTO
import com.torvera.android.openapi.data.ProvenRecipePreviewDTO
import com.torvera.android.openapi.data.ProvenRecipesDTO
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

fun ApiStandIn.premiumRoutes() {
    route("GET", "payment/google_iab/premium_service_skus") {
        // no plan has an introductory offer here, so none is eligible for a free trial
        PremiumServiceSkusResultDTO(
            store.premiumSkus.map { PremiumServiceSkuDTO(PremiumServiceSkuDTO.Type.PAYMENT_SLASH_GOOGLE_IAB_SLASH_PREMIUM_SERVICE_SKU, it, "none", emptyList()) },
            PremiumServiceSkusResultExtraDTO(false),
        )
    }
    route("GET", "recipe_images/preview_premium") {
        val ranked = store.recipes.values.filter { it.published && it.image != null && store.matches(it, query("query")) }
            .sortedByDescending { store.cooksnapCount(it) }
            .take(query("limit")?.toInt() ?: Int.MAX_VALUE)
        val topCount = ranked.firstOrNull()?.let { store.cooksnapCount(it) } ?: 0
        PreviewPremiumResultDTO(ranked.mapNotNull { it.image }, PreviewPremiumResultExtraDTO(topCount, "%,d".format(topCount)))
    }
    route("GET", "premium/proven_recipes") {
        val ranked = store.recipes.values.filter { it.published && store.cooksnapCount(it) > 0 }
            .sortedWith(compareByDescending<StandInStore.Recipe> { store.cooksnapCount(it) }.thenByDescending { it.viewCount })
            .take(3)
        PremiumProvenRecipesResultDTO(
            ProvenRecipesDTO(
                ProvenRecipesDTO.Type.PROVEN_RECIPES, "Proven recipes", "The recipes cooked most by the community",
                ranked.map { recipe ->
                    val cooksnappers = store.comments.values
                        .filter { it.recipeId == recipe.id && it.label == StandInStore.COOKSNAP && it.parentId == null }
                        .map { it.userId }.distinct().take(3).map { store.thumbnail(store.user(it)) }
                    ProvenRecipePreviewDTO(
                        ProvenRecipePreviewDTO.Type.PROVEN_RECIPE_PREVIEW, recipe.id, recipe.title, recipe.imageVerticalOffset,
                        recipe.imageHorizontalOffset, recipe.userId, recipe.image, store.cooksnapCount(recipe), cooksnappers,
                    )
                },
            ),
        )
    }
    route("GET", "premium/user_voices") {
        val now = Instant.now().atOffset(ZoneOffset.UTC)
        PremiumUserVoicesResultDTO(
            store.users.values.filter { it.premium && !it.profileMessage.isNullOrBlank() }.map { user ->
                val since = Instant.parse(user.createdAt).atOffset(ZoneOffset.UTC)
                PremiumUserVoiceDTO(
                    PremiumUserVoiceDTO.Type.PREMIUM_USER_VOICE, user.id, store.thumbnail(user),
                    ChronoUnit.YEARS.between(since, now).toInt(), user.profileMessage!!,
                )
            },
        )
    }
}
