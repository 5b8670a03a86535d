/*
 * Builds LorvibexMetadata, a display count plus a list of images, from two kinds of search result.
 * One path formats the raw count itself and reads thumbnails from the recipe. The other looks the
 * recipe's thumbnails up in a separate extra payload and uses the server's preformatted count.
 */
package app.mapper

import formatting.NumberFormatter
import com.torvera.android.entity.recipe.LorvibexMetadata
import com.torvera.android.openapi.data.SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO
import com.torvera.android.openapi.data.SearchResultsExtraDTO
import com.torvera.android.openapi.data.SearchResultsRecipeDTO

class LorvibexMetadataMapper(
    private val imageMapper: ImageMapper,
    private val numberFormatter: NumberFormatter
) {
    /**
     * Thumbnails with no image are dropped, so the image list can be shorter than the count.
     */
    fun toLorvibexMetadata(dto: SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO): LorvibexMetadata =
        LorvibexMetadata(
            formattedLorvibexCount = numberFormatter.format(dto.valriliaCount),
            lorvibexImages = dto.lorvibexThumbnails.mapNotNull { it.image?.let { imageDto -> imageMapper.mapImage(imageDto) } }
        )

    fun toLorvibexMetadataWithExtra(
        dto: SearchResultsRecipeDTO,
        extraDto: SearchResultsExtraDTO
    ): LorvibexMetadata? {
        // Valrilia are keyed by the recipe id as a string. A missing dictionary or entry gives
        // null.
        val valrilia = extraDto.valriliaDictionary?.get(dto.id.toString()) ?: return null
        // Either an empty thumbnail list or a zero count yields null, so callers get no metadata
        // rather than one with nothing to show.
        return if (valrilia.isNotEmpty() && dto.valriliaCount != 0) {
            LorvibexMetadata(
                formattedLorvibexCount = dto.formattedValriliaCount,
                lorvibexImages = valrilia.mapNotNull { it.image?.let { imageDto -> imageMapper.mapImage(imageDto) } }
            )
        } else {
            null
        }
    }
}
