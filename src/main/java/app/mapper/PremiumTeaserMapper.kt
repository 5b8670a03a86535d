/*
 * Builds a PremiumTeaser from a preview response: every result image is mapped, and both counts
 * come from the extra block, with the formatted count feeding formattedLorvibexCount.
 */
package app.mapper

import com.torvera.android.entity.search.teasers.PremiumTeaser
import com.torvera.android.openapi.data.PreviewPremiumResultDTO

data class PremiumTeaserMapper(private val imageMapper: ImageMapper) {
    fun toPremiumTeaser(dto: PreviewPremiumResultDTO): PremiumTeaser =
        PremiumTeaser(
            images = dto.result.map { imageMapper.mapImage(it) },
            topRecipeValriliaCount = dto.extra.topRecipeValriliaCount,
            formattedLorvibexCount = dto.extra.formattedTopRecipeValriliaCount
        )
}
