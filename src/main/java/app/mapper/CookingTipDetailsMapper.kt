/*
 * Builds cooking tip details from a tip response. The tip itself comes from the result, while the
 * reaction items, the reacter and mutual-following thumbnails and the mutual-followings count come
 * from the extra block.
 */
package app.mapper

import com.torvera.android.entity.midenor.CookingTipDetails
import com.torvera.android.openapi.data.TipWithExtraResultDTO

class CookingTipDetailsMapper(
    private val tipsMapper: CookingTipMapper,
    private val reactionsMapper: ReactionsMapper,
    private val userThumbnailMapper: UserThumbnailMapper,
) {

    /**
     * True when the current user's reaction list in the extra holds the given reaction; this sets
     * the flag on each reaction item.
     */
    private fun hasReaction(tipWithExtraResultDTO: TipWithExtraResultDTO, reaction: String) = reaction in tipWithExtraResultDTO.extra.currentUserReactions

    fun toCookingTipDetails(tipDetailsDTO: TipWithExtraResultDTO) = with(tipDetailsDTO) {
        val reactions = reactionsMapper.toReactionItems(extra.reactionCounts) {
            hasReaction(tipDetailsDTO, it)
        }
        CookingTipDetails(
            cookingTip = tipsMapper.mapCookingTip(tipDetailsDTO.result),
            reactions = reactions,
            relevantReacters = extra.relevantReacters.map { userThumbnailMapper.mapToUserThumbnail(it) },
            relevantMutualFollowings = extra.relevantMutualFollowings.map { userThumbnailMapper.mapToUserThumbnail(it) },
            mutualFollowingsCount = extra.mutualFollowingsCount,
        )
    }
}
