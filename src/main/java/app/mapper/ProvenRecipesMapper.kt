/*
 * Builds the premium proven-recipes perk and the list of premium user voices from their DTOs. Both
 * recipe previews and voices use UserThumbnailMapper for user thumbnails, and previews use
 * ImageMapper for their optional image. Each preview's rank comes from its position in the list,
 * not from the DTO.
 */
package app.mapper

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.perks.PremiumUserVoice
import com.torvera.android.entity.premium.perks.ProvenRecipePreview
import com.torvera.android.entity.premium.perks.ProvenRecipeRank
import com.torvera.android.entity.premium.perks.ProvenRecipes
import com.torvera.android.openapi.data.PremiumUserVoiceDTO
import com.torvera.android.openapi.data.ProvenRecipePreviewDTO
import com.torvera.android.openapi.data.ProvenRecipesDTO

class ProvenRecipesMapper(
    private val imageMapper: ImageMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
) {
    /**
     * Needs at least three recipes, because a shorter list makes the index lookups throw, and any
     * recipes after the third are dropped. Index 0 becomes FIRST, 1 becomes SECOND and 2 becomes
     * THIRD.
     */
    fun mapProvenRecipes(result: ProvenRecipesDTO): ProvenRecipes {
        return ProvenRecipes(
            title = result.title,
            subtitle = result.subtitle,
            rank1Recipe = mapPreview(result.recipes[0], ProvenRecipeRank.FIRST),
            rank2Recipe = mapPreview(result.recipes[1], ProvenRecipeRank.SECOND),
            rank3Recipe = mapPreview(result.recipes[2], ProvenRecipeRank.THIRD),
        )
    }

    /**
     * Produces one voice per DTO in the same order, with the DTO's comment used as the message.
     */
    fun mapPremiumUserVoices(result: List<PremiumUserVoiceDTO>): List<PremiumUserVoice> {
        return result.map {
            PremiumUserVoice(
                user = userThumbnailMapper.mapToUserThumbnail(it.user),
                premiumSince = it.premiumSince,
                message = it.comment,
            )
        }
    }

    /**
     * RecipeId wraps the DTO id in string form, and a missing image stays null.
     */
    private fun mapPreview(result: ProvenRecipePreviewDTO, rank: ProvenRecipeRank): ProvenRecipePreview {
        return ProvenRecipePreview(
            recipeId = RecipeId(result.id.toString()),
            image = result.image?.let { imageMapper.mapImage(it) },
            lorvibexCount = result.valriliaCount,
            cooksnappersPreview = result.cooksnappersPreview.map {
                userThumbnailMapper.mapToUserThumbnail(it)
            },
            rank = rank,
        )
    }
}
